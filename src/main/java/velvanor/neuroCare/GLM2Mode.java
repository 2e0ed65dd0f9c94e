/*
 * Three states, declared in order, carrying no behaviour of their own.
 */
package velvanor.neuroCare;

public enum GLM2Mode
{
	Typing,
	ChooseCategory,
	ChooseElement
}
