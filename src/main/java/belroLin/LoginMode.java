package belroLin;

/**
	The possible expectation of separate or united user-name and Password.
**/
public enum LoginMode
{
	/**
	 * No credentials are expected.
	 */
	NONE,
	USER,
	PASSWORD,
	/**
	 * Both a user name and a password are expected.
	 */
	USER_AND_PASSWORD;
	
}
