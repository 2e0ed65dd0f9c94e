/*
 * Zero-argument callback for NeuroCareKategorienMemory. It sets the card's imageIndex to 0, turns
 * the card, and uses addTask with delay 2.0 to schedule the 437 callback, which later handles the
 * error.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import velvanor.neuroCare.memory.Card;

public class NeuroCareKategorienMemory_mouseUp_434__Fun extends Function
{
	public NeuroCareKategorienMemory_mouseUp_434__Fun(Card card, NeuroCareKategorienMemory memory)
	{ 
		super(0, 0);
		this.card = card;
		this.memory = memory;
	}
	
	
	@Override
	public Object __hx_invoke0_o()
	{
		this.card.imageIndex = 0;
		this.card.turn();
		this.memory.addTask(new velvanor.neuroCare.NeuroCareKategorienMemory_mouseUp_437__Fun(this.card, this.memory), 2.);
		return null;
	}
	
	
	public Card card;
	
	public NeuroCareKategorienMemory memory;
	
}
