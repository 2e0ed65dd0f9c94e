package velvanor;

import gui.GuiSpriteContainer;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;

import icml.PausableTimer;
import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.Image;

import tools.PropertyHelper;
import tools.RandomNumberGenerator;

/**
 * Memory game: a shuffled grid of "Column Count" x "Row Count" cards holding columns * rows / 2
 * pairs. Two cards are turned at a time; a matching pair stays open, a wrong pair turns back
 * after a second, and "Game Solved" fires once every pair is open. Faces per type: DoubleImage
 * shows "Card Image<n>" twice, ImageImage "Card Image A<n>" and "Card Image B<n>", ImageText
 * "Card Image<n>" and Images/<name>_text_<n-1>.png. The back is "Backside", for ImageText
 * Images/<name>_flipside.png.
 */
public class Memory extends GuiSpriteContainer
{
	/** Set while a card turns or a wrong pair waits to turn back; the player ignores input meanwhile. */
	public static boolean isAnyCardRotating = false;

	public MemoryType type;
	public Array<MemoryCard> cards;
	public MemoryCard firstCard;
	public MemoryCard secondCard;
	public PausableTimer turnBackTimer;

	public Memory(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public Memory(StageElementPrototype prototype, MemoryType type)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Memory(this, prototype, type);
	}

	public static void __hx_ctor_velvanor_Memory(Memory self, StageElementPrototype prototype, MemoryType type)
	{
		// propertiesCheck runs inside the base constructor and needs the type.
		self.type = type;
		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new Memory(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new Memory((StageElementPrototype) arr.__get(0), (MemoryType) arr.__get(1));
	}

	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		requireProperty("Column Count", null);
		requireProperty("Row Count", null);
		requireProperty("Game Solved", null);
		if (type != MemoryType.ImageText)
			requireProperty("Backside", null);
		// Integer division: 3 x 3 cells need 4 pairs, and the ninth cell stays empty.
		int pairs = PropertyHelper.getInt(properties, "Column Count") * PropertyHelper.getInt(properties, "Row Count") / 2;
		for (int n = 1; n <= pairs; n++)
		{
			if (type == MemoryType.ImageImage)
			{
				requireProperty("Card Image A" + n, null);
				requireProperty("Card Image B" + n, null);
			}
			else
				requireProperty("Card Image" + n, null);
		}
	}

	@Override
	public void init()
	{
		super.init();
		int columns = PropertyHelper.getInt(properties, "Column Count");
		int rows = PropertyHelper.getInt(properties, "Row Count");
		// Slot k holds pair k / 2; the odd slot of a pair gets the second face.
		int count = columns * rows / 2 * 2;
		// Holds count slot numbers, so card i shows pair order[i] / 2.
		int[] order = new int[count];
		for (int i = 0; i < count; i++)
			order[i] = i;
		// Shuffles the slot order from back to front. Grid position i then takes slot order[i].
		for (int i = count - 1; i > 0; i--)
		{
			int j = RandomNumberGenerator.instance.getMax(i);
			int slot = order[i];
			order[i] = order[j];
			order[j] = slot;
		}
		cards = new Array<MemoryCard>();
		for (int i = 0; i < count; i++)
		{
			// The odd slot of a pair gets the second face. DoubleImage uses Image for both cards.
			boolean second = order[i] % 2 == 1;
			MemoryCardType face = type == MemoryType.ImageImage ? (second ? MemoryCardType.ImageB : MemoryCardType.ImageA)
					: (type == MemoryType.ImageText && second ? MemoryCardType.Text : MemoryCardType.Image);
			// Each cell gets a 5 % margin and the card is 90 % of the cell (getCardWidth), so it
			// sits centred. Example: width 400 with 4 columns makes 100 px cells, and the card
			// starts 5 px in and is 90 px wide.
			MemoryCard card = new MemoryCard(this, order[i] / 2, face, _x + (i % columns + 0.05) * _width / columns,
					_y + (i / columns + 0.05) * _height / rows, null);
			addElement(card, true);
			cards.push(card);
		}
		// Idle until a wrong pair arms it with turnBack.
		turnBackTimer = new PausableTimer(1.0, false, Memory_init_103__Fun.__hx_current != null ? Memory_init_103__Fun.__hx_current
				: (Memory_init_103__Fun.__hx_current = new Memory_init_103__Fun()));
	}

	@Override
	public void dispose()
	{
		if (turnBackTimer != null)
		{
			turnBackTimer.reset();
			// The flag is static. Leaving it set would block input in every Memory after a dispose
			// while the timer runs.
			isAnyCardRotating = false;
		}
		cards = null;
		firstCard = null;
		secondCard = null;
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

	public Image getImage(int pairNumber, MemoryCardType faceType)
	{
		switch (faceType)
		{
			case Text:
				// pairNumber is zero-based. The "Card Image" names below are one-based, and the
				// text files keep the zero-based number.
				return Loader.the.getImage("Images/" + name + "_text_" + pairNumber + ".png");
			case ImageA:
				return PropertyHelper.getImage(properties, "Card Image A" + (pairNumber + 1));
			case ImageB:
				return PropertyHelper.getImage(properties, "Card Image B" + (pairNumber + 1));
			default:
				return PropertyHelper.getImage(properties, "Card Image" + (pairNumber + 1));
		}
	}

	public Image getFlipImage()
	{
		return type == MemoryType.ImageText ? Loader.the.getImage("Images/" + name + "_flipside.png")
				: PropertyHelper.getImage(properties, "Backside");
	}

	@Override
	public void mouseDown(Player player, int x, int y)
	{
		StageElement sprite = getSpriteBelowPoint(x, y);
		// Only a face-down card turns, and only while fewer than two are open.
		if (!isActive() || isAnyCardRotating || secondCard != null || !(sprite instanceof MemoryCard) || !((MemoryCard) sprite).flipped)
			return;
		MemoryCard card = (MemoryCard) sprite;
		// Raises the turning card above its neighbours.
		card._z = 1;
		card.rotate();
		// Once secondCard is set, mouseDown ignores clicks until the pair is checked or turned
		// back.
		if (firstCard == null)
			firstCard = card;
		else
			secondCard = card;
	}

	/**
	 * Runs once both open cards have finished turning.
	 */
	public void checkPairSolved()
	{
		if (firstCard.pairNumber != secondCard.pairNumber)
		{
			// Input stays blocked until the wrong pair has turned back.
			turnBackTimer.onElapsed = new Closure(this, "turnBack");
			turnBackTimer.reset();
			turnBackTimer.start();
			return;
		}
		// Matched cards go inactive. The loop below treats a game with no active card as solved.
		firstCard.set_active(false);
		secondCard.set_active(false);
		firstCard = null;
		secondCard = null;
		isAnyCardRotating = false;
		Loader.the.setCursorBusy(false);
		for (int i = 0; i < cards.length; i++)
		{
			if (cards.__get(i).active)
				return;
		}
		PropertyHelper.getStimulus(properties, "Game Solved").trigger(Player.get_current(), this);
	}

	public void turnBack()
	{
		// Keeps the pair before clearing the fields, so rotate sees no open pair.
		MemoryCard first = firstCard;
		MemoryCard second = secondCard;
		// With no open pair left, the cards clear the busy state when they finish turning.
		firstCard = null;
		secondCard = null;
		first.rotate();
		second.rotate();
	}

	public void setCursor()
	{
		// The hand cursor is shown only over a face-down, active card while nothing turns.
		if (!isAnyCardRotating && hovered instanceof MemoryCard && ((MemoryCard) hovered).flipped && ((MemoryCard) hovered).active)
			Loader.the.setHandCursor();
		else
			Loader.the.setNormalCursor();
	}
}
