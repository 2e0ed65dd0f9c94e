/*
 * A no-op zero-argument callback, held once in current, that ScaleUp reuses as its timer callback.
 */
package icml.actions;

import haxe.lang.Function;

public class ScaleUpCallback extends Function 
{
		public static ScaleUpCallback current=null;

		public ScaleUpCallback()
		{
			super(0, 0);
		}
		      
        @Override
        public Object __hx_invoke0_o() 
        {
                return null;
        }
}
