/*
 * Three persistence levels; scenes store one in their persistency field.
 */
package icml;

public enum Persistency
{
    None,
    Session,
    Stored;
    
    
}
