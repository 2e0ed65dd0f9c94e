/*
 * Lists four directions in clockwise order, starting from up.
 */
package tools;

public enum Direction
    {
		UP,
		RIGHT,
		DOWN,
		LEFT
    }
