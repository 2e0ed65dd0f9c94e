/*
 * propertiesCheck requires the grid size and one image pair per card, and init lays the cards out
 * row by row. Clicks rotate the card under the pointer unless any card is rotating.
 * checkPairSolved marks shown cards and fires the stimulus once.
 */
package velvanor;

import gui.GuiSpriteContainer;

import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.Image;

import tools.PropertyHelper;

/**
 * A grid of "Column Count" x "Row Count" learning cards. Card n shows "Front Image<n>" and turns
 * to "Back Image<n>" (and back again) when clicked. Once every card has shown its back, the
 * optional "Game Solved" stimulus fires.
 */
public class Learningcards extends GuiSpriteContainer
{
	/**
	 * Static, so one rotating card blocks clicks and the hand cursor in every Learningcards
	 * instance.
	 */
	public static boolean isAnyCardRotating = false;

	public Array<Learningcard> cards;
	public boolean solved;

	public Learningcards(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public Learningcards(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Learningcards(this, prototype);
	}

	public static void __hx_ctor_velvanor_Learningcards(Learningcards self, StageElementPrototype prototype)
	{
		self.solved = false;
		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new Learningcards(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new Learningcards((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		requireProperty("Column Count", null);
		requireProperty("Row Count", null);
		// With 3 columns and 2 rows, Front Image1 to Front Image6 and Back Image1 to Back Image6
		// are required.
		int count = PropertyHelper.getInt(properties, "Column Count") * PropertyHelper.getInt(properties, "Row Count");
		for (int n = 1; n <= count; n++)
		{
			requireProperty("Front Image" + n, null);
			requireProperty("Back Image" + n, null);
		}
	}

	@Override
	public void init()
	{
		super.init();
		int columns = PropertyHelper.getInt(properties, "Column Count");
		int rows = PropertyHelper.getInt(properties, "Row Count");
		cards = new Array<Learningcard>();
		for (int i = 0; i < columns * rows; i++)
		{
			// Card i sits in column i % columns and row i / columns (integer division), offset by
			// 0.05 of a cell. With 3 columns and width 300, card 4 lands at _x + 105. Together
			// with the 0.9 size this leaves equal margins.
			Learningcard card = new Learningcard(this, i, _x + (i % columns + 0.05) * _width / columns,
					_y + (i / columns + 0.05) * _height / rows);
			addElement(card, true);
			cards.push(card);
		}
	}

	@Override
	public void dispose()
	{
		// The shared flag is cleared only if init has run.
		if (cards != null)
			isAnyCardRotating = false;
		cards = null;
		super.dispose();
	}

	public double getCardWidth()
	{
		return _width / PropertyHelper.getInt(properties, "Column Count") * 0.9;
	}

	public double getCardHeight()
	{
		return _height / PropertyHelper.getInt(properties, "Row Count") * 0.9;
	}

	/**
	 * Cards start flipped, so the flipped side is the front.
	 */
	public Image getImage(int pairNumber, boolean flippedSide)
	{
		// pairNumber is the zero-based card index, so card 0 uses Front Image1 or Back Image1.
		return PropertyHelper.getImage(properties, (flippedSide ? "Front Image" : "Back Image") + (pairNumber + 1));
	}

	@Override
	public void mouseDown(Player player, int x, int y)
	{
		StageElement sprite = getSpriteBelowPoint(x, y);
		if (isActive() && !isAnyCardRotating && sprite instanceof Learningcard)
			((Learningcard) sprite).rotate();
	}

	public void checkPairSolved()
	{
		boolean all = true;
		for (int i = 0; i < cards.length; i++)
		{
			Learningcard card = cards.__get(i);
			// An unflipped card is showing its back. Once set, solved stays true even after the
			// card turns back.
			if (!card.flipped)
				card.solved = true;
			all = all && card.solved;
		}
		// The solved flag makes the stimulus fire at most once. The stimulus is credited to the
		// current player, not necessarily the one who clicked.
		if (all && !solved && hasProperty("Game Solved"))
		{
			solved = true;
			PropertyHelper.getStimulus(properties, "Game Solved").trigger(Player.get_current(), this);
		}
	}

	public void setCursor()
	{
		// The hand cursor is shown only over a hovered element while no card is rotating.
		if (hovered != null && !isAnyCardRotating)
			Loader.the.setHandCursor();
		else
			Loader.the.setNormalCursor();
	}
}
