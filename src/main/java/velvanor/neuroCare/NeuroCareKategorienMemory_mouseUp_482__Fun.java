/*
 * Zero-argument callback that compares the card's categoryId with the id of
 * memory.currentCategory(). A match calls handleSuccess, anything else calls handleError, and
 * blocked is cleared in both cases.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import velvanor.neuroCare.memory.Card;

public class NeuroCareKategorienMemory_mouseUp_482__Fun extends Function
{
	public NeuroCareKategorienMemory_mouseUp_482__Fun(Card card, NeuroCareKategorienMemory memory)
	{ 
		super(0, 0);
		this.card = card;
		this.memory = memory;
	}
	
	
	@Override
	public Object __hx_invoke0_o()
	{
		if (this.card.categoryId == this.memory.currentCategory().id)
		{
			this.memory.handleSuccess(this.card);
		}
		else
		{
			this.memory.handleError(this.card);
		}
		this.memory.blocked = false;
		return null;
	}
	
	
	public Card card;
	
	public NeuroCareKategorienMemory memory;
	
}
