/*
 * Kinds of card face, passed with pairNumber to Memory.getImage.
 */
package velvanor;

public enum MemoryCardType
{
    Image,

    ImageA,
    ImageB,

    Text
}
