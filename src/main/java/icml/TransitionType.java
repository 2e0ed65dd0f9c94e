/*
 * Two transition modes: AUTOMATIC or FREE, with no other values.
 */
package icml;

public enum TransitionType
{
    AUTOMATIC,
    FREE;
    
    
}
