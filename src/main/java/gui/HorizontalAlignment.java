/*
 * Three horizontal alignment choices: left, center and right.
 */
package gui;

public enum HorizontalAlignment
{
	Left,
	Center,
	Right
}
