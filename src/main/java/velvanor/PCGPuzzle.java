package velvanor;

import gui.GuiSpriteContainer;

import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Rectangle;
import haxe.root.StringTools;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.PropertyHelper;
import tools.RandomNumberGenerator;

/**
 * Procedurally generated jigsaw: the puzzle area is cut into seven random rectangles, the
 * matching parts of "Image" become the piece images <image>_puzzle_<n>.png, and the pieces start
 * scattered. "Game Solved" fires when every piece has snapped into place.
 */
public class PCGPuzzle extends GuiSpriteContainer
{
	public static int pieceCount = 7;

	public Array<PCGPuzzlePiece> pieces;

	public PCGPuzzle(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public PCGPuzzle(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_PCGPuzzle(this, prototype);
	}

	public static void __hx_ctor_velvanor_PCGPuzzle(PCGPuzzle self, StageElementPrototype prototype)
	{
		self.pieces = null;
		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new PCGPuzzle(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new PCGPuzzle((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		requireProperty("Game Solved", null);
		requireProperty("Image", null);
	}

	@Override
	public void init()
	{
		super.init();
		// Split the largest rectangle across its longer side at 30..70 % until there are enough.
		Array<Rectangle> boxes = new Array<Rectangle>();
		boxes.push(new Rectangle(_x, _y, _width, _height));
		// Each pass swaps one box for two, so the loop ends with exactly pieceCount boxes.
		while (boxes.length < pieceCount)
		{
			Rectangle r = boxes.__get(0);
			// On equal areas the earlier box is split.
			for (int i = 1; i < boxes.length; i++)
			{
				if (boxes.__get(i).width * boxes.__get(i).height > r.width * r.height)
					r = boxes.__get(i);
			}
			boxes.remove(r);
			// f is (30 + getMax(40)) / 100. For example, 12 gives a 42 / 58 split.
			double f = (30 + RandomNumberGenerator.instance.getMax(40)) / 100.0;
			if (r.width >= r.height)
			{
				// The second half takes the remainder, so the halves add up to the width. Example:
				// 333 at 0.42 gives 140 + 193.
				boxes.push(new Rectangle(r.x, r.y, Math.round(r.width * f), r.height));
				boxes.push(new Rectangle(r.x + Math.round(r.width * f), r.y, r.width - Math.round(r.width * f), r.height));
			}
			else
			{
				boxes.push(new Rectangle(r.x, r.y, r.width, Math.round(r.height * f)));
				boxes.push(new Rectangle(r.x, r.y + Math.round(r.height * f), r.width, r.height - Math.round(r.height * f)));
			}
		}
		Image image = PropertyHelper.getImage(properties, "Image");
		pieces = new Array<PCGPuzzlePiece>();
		for (int i = 0; i < boxes.length; i++)
		{
			Rectangle r = boxes.__get(i);
			// The piece loads its image by name, so the cut-out is registered with the loader first.
			Image cut = Image.createRenderTarget((int) Math.ceil(r.width), (int) Math.ceil(r.height), null, null, null, null);
			Graphics g = cut.get_g2();
			g.begin(true, 0);
			g.set_color(Color_Impl_.White);
			// Maps area coordinates to image pixels. Example: an 800 px image over a 400 px area
			// doubles x and width.
			g.drawScaledSubImage(image, (r.x - _x) * image.get_width() / _width, (r.y - _y) * image.get_height() / _height,
					r.width * image.get_width() / _width, r.height * image.get_height() / _height, 0, 0, Math.ceil(r.width), Math.ceil(r.height));
			g.end();
			// Pieces are named from 1, the same numbers dispose removes.
			Loader.the.images.set(pieceImageName(i + 1), cut);
			PCGPuzzlePiece piece = new PCGPuzzlePiece(this, i + 1, r);
			addElement(piece, true);
			pieces.push(piece);
		}
		updateZValues();
	}

	@Override
	public void dispose()
	{
		if (pieces != null)
		{
			// pieces.length equals the box count, so every registered name is removed.
			for (int i = 1; i <= pieces.length; i++)
				Loader.the.images.remove(pieceImageName(i));
		}
		pieces = null;
		super.dispose();
	}

	public String getImageFilename()
	{
		return StringTools.replace(PropertyHelper.getString(properties, "Image"), "\\", "/");
	}

	public String pieceImageName(int num)
	{
		// Drops the last four characters, e.g. "pics/cat.png" becomes "pics/cat_puzzle_3.png".
		return StringExt.substr(getImageFilename(), 0, getImageFilename().length() - 4) + "_puzzle_" + num + ".png";
	}

	/**
	 * The grabbed piece moves to the end of the list and so to the top of the draw order.
	 */
	public void PuzzlePieceSelected(PCGPuzzlePiece piece)
	{
		pieces.remove(piece);
		pieces.push(piece);
		updateZValues();
	}

	/**
	 * Unsolved pieces are drawn in list order above the placed ones, which stay at 0.
	 */
	public void updateZValues()
	{
		for (int i = 0; i < pieces.length; i++)
		{
			// Placed pieces keep their z, so they stay under the loose ones.
			if (!pieces.__get(i).solved)
				pieces.__get(i)._z = i + 1;
		}
	}

	public void SolvedAPiece(Player player)
	{
		for (int i = 0; i < pieces.length; i++)
		{
			if (!pieces.__get(i).solved)
				return;
		}
		// Reached only when no piece is unsolved.
		PropertyHelper.getStimulus(properties, "Game Solved").trigger(player, this);
	}

	@Override
	public void render(Graphics g)
	{
		if (isActive())
		{
			g.set_color(Color_Impl_.Black);
			g.drawRect(_x, _y, _width, _height, null);
			super.render(g);
		}
	}
}
