/*
 * Two scene kinds: None or a container of free transitions.
 */
package icml;

public enum SceneType
{
    None,
    FreeTransitionsContainer;
    
    
}
