/*
 * A click on an active hotspot that is not yet marked marks it and fires its own stimulus. It then
 * checks the shared static registry for any unmarked hotspot with the same solved stimulus, and
 * fires that stimulus only when none is left. A hotspot joins the registry in init and leaves it
 * in dispose, so only live hotspots can hold a game back. Rendering shows the frame only on
 * marked, active hotspots.
 */
package velvanor;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Player;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.PropertyHelper;

/**
 * An invisible area hiding one difference of a spot-the-difference picture. A click marks it
 * with a frame and fires its stimulus; once every hotspot sharing its "Game Solved" stimulus is
 * marked, that stimulus fires.
 */
public class MarkDifferenceHotspot extends Hotspot
{
	/**
	 * Every initialised hotspot, added in init and removed in dispose.
	 */
	public static Array<MarkDifferenceHotspot> hotspots = new Array<MarkDifferenceHotspot>();

	/**
	 * Only mouseUp sets this, and nothing shown clears it; it ignores repeat clicks, drops the
	 * hand cursor and turns on the frame.
	 */
	public boolean found;

	public MarkDifferenceHotspot(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public MarkDifferenceHotspot(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_MarkDifferenceHotspot(this, prototype);
	}

	public static void __hx_ctor_velvanor_MarkDifferenceHotspot(MarkDifferenceHotspot self, StageElementPrototype prototype)
	{
		self.found = false;
		Hotspot.__hx_ctor_velvanor_Hotspot(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new MarkDifferenceHotspot(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new MarkDifferenceHotspot((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		requireProperty("Game Solved", null);
	}

	@Override
	public void init()
	{
		super.init();
		hotspots.push(this);
	}

	@Override
	public void dispose()
	{
		hotspots.remove(this);
		super.dispose();
	}

	public Stimulus getSolvedStimulus()
	{
		return PropertyHelper.getStimulus(properties, "Game Solved");
	}

	@Override
	public void mouseUp(Player player, int mouseX, int mouseY)
	{
		if (!isActive() || found)
			return;
		found = true;
		// The hotspot's own stimulus fires first, even on the click that completes the set.
		getStimulus().trigger(player, this);
		for (int i = 0; i < hotspots.length; i++)
		{
			MarkDifferenceHotspot hotspot = hotspots.__get(i);
			// Groups are matched with ==, so hotspots share a game only when they get the same
			// Stimulus object. With A, B and C sharing S: clicking A, then B, stops at C each
			// time; clicking C finds no unmarked hotspot, and S fires once.
			if (!hotspot.found && hotspot.getSolvedStimulus() == getSolvedStimulus())
				return;
		}
		getSolvedStimulus().trigger(player, this);
	}

	@Override
	public boolean changeCursor()
	{
		return !found && super.changeCursor();
	}

	@Override
	public void render(Graphics g)
	{
		if (found && isActive())
		{
			g.set_color(Color_Impl_.fromBytes(255, 0, 0, null));
			// Red frame, 3 units thick, over the hotspot's bounds.
			g.drawRect(_x, _y, _width, _height, 3.0);
		}
	}
}
