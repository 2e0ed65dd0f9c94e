package velvanor.neuroCare.stadtplan;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.graphics2.Graphics;

/**
 * A stack of cards of one street shape. The top card lies ready on the stack; taking it deals
 * the next one.
 */
public class MissingCardStack extends HxObject {
	public StreetImage street;
	public double x;
	public double y;
	public double w;
	public double h;
	public MissingCard card;

	public MissingCardStack(EmptyObject empty) {
	}

	public MissingCardStack() {
		MissingCardStack.__hx_ctor_velvanor_neuroCare_stadtplan_MissingCardStack(this);
	}

	public static void __hx_ctor_velvanor_neuroCare_stadtplan_MissingCardStack(MissingCardStack __hx_this) {
	}

	public static Object __hx_createEmpty() {
		return new MissingCardStack(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new MissingCardStack();
	}

	/**
	 * Deals a new top card at the stack's place; its start is the stack, so a card dropped off
	 * the map returns here. street and the geometry must be set first.
	 */
	public void init() {
		this.card = new MissingCard(this.street);
		// Start and current position both begin at the stack, so a returned card lands back here.
		this.card.startx = this.card.x = this.x;
		this.card.starty = this.card.y = this.y;
		this.card.w = this.w;
		this.card.h = this.h;
	}

	public MissingCard get() {
		MissingCard c = this.card;
		// The stack never runs out: each get hands over the top card and deals a new copy of
		// street.
		this.init();
		return c;
	}

	public void render(Graphics g) {
		// Always drawn with the lifted flag, so the stack looks like a raised card.
		this.street.render(g, this.x, this.y, this.w, this.h, true, null, null);
	}
}
