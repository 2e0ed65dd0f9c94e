/*
 * Zero-argument callback that passes its card to the memory game's handleError and only afterwards
 * clears blocked, so input is released after the handling.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import velvanor.neuroCare.memory.Card;

public class NeuroCareKategorienMemory_mouseUp_437__Fun extends Function
{
	public NeuroCareKategorienMemory_mouseUp_437__Fun(Card card, NeuroCareKategorienMemory memory)
	{ 
		super(0, 0);
		this.card = card;
		this.memory = memory;
	}
	
	
	@Override
	public Object __hx_invoke0_o()
	{
		this.memory.handleError(this.card);
		this.memory.blocked = false;
		return null;
	}
	
	
	public Card card;
	
	public NeuroCareKategorienMemory memory;
	
}
