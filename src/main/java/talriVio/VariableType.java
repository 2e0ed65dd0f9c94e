package talriVio;

/**
 * Story play variable type
 */
public enum VariableType
{
	Boolean,
	Decimal,
	Integer,
	/**
	 * The trailing underscore keeps this name from clashing with java.lang.String.
	 */
	String_,
	Timer,
	List,
}
