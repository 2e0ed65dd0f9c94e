/*
 * Zero-argument function that returns null. OscillateSize caches one instance in __hx_current and
 * reuses it as the callback for each of its timers.
 */
package icml.actions;

import haxe.lang.Function;

/**
 * Timer callback for OscillateSize; does nothing.
 */
public class OscillateSize_execute_60__Fun extends Function
{
  public static icml.actions.OscillateSize_execute_60__Fun __hx_current;
  public OscillateSize_execute_60__Fun()
  {
    super(0, 0);
  }
  
  
  @Override public java.lang.Object __hx_invoke0_o()
  {
    return null;
  }
  
  
}
