/*
 * Three vertical alignment choices: top, center and bottom.
 */
package gui;

public enum VerticalAlignment {
    Top,
     Center,
     Bottom;
}
