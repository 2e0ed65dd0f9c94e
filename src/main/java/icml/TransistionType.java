package icml;

/**
 * Scene transition modes.
 */
public enum TransistionType
{
    AUTOMATIC,
    FREE;
    
    
}
