/*
 * Zero-argument callback that first calls handleError on the memory game with its card, then sets
 * blocked to false to let input through again.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import velvanor.neuroCare.memory.Card;

public class NeuroCareKategorienMemory_mouseUp_474__Fun extends Function
{
	public NeuroCareKategorienMemory_mouseUp_474__Fun(Card card, NeuroCareKategorienMemory memory)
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
