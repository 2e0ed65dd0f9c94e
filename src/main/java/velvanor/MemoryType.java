/*
 * Three memory game variants, named as plain enum constants.
 */
package velvanor;

public enum MemoryType
{
    DoubleImage,
    ImageImage,
    ImageText
}
