package velvanor;

/** Specifies StageElement can scroll in either direction. */
public enum ScrollType
{
    /**
     * Each value allows one axis at most, and None allows neither.
     */
    None,
    Horizontal,
    Vertical
}
