package gui;

/**
 * Chooses which buttons a MessageBox builds; the box's size and layout depend on this.
 */
public enum MessageBoxType {
	/** Used for when you just want to show information and not ask a question.*/
	OK,
	/**
	 * Shows a yes and a no option; the target variable, if given, is set to
	 * "true" or "false" when the buttons are pressed.
	 */
	YES_NO
}
