/*
 * Names the three kinds of shape: triangle, circle and rectangle.
 */
package velvanor.neuroCare.querdenken;

public enum FormType
{
	Triangle, Circle, Rectangle;
	FormType()
	{

	}
}
