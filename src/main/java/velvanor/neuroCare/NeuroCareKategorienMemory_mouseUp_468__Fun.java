/*
 * Zero-argument callback that holds no card; its only effect is to clear the memory game's blocked
 * flag, and it returns null.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

public class NeuroCareKategorienMemory_mouseUp_468__Fun extends Function
{
	public NeuroCareKategorienMemory_mouseUp_468__Fun(NeuroCareKategorienMemory memory)
	{ 
		super(0, 0);
		this.memory = memory;
	}
	
	
	@Override
	public Object __hx_invoke0_o()
	{
		this.memory.blocked = false;
		return null;
	}
	
	
	public NeuroCareKategorienMemory memory;
	
}
