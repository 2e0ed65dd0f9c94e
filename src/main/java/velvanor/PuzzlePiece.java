/*
 * Implements one draggable jigsaw piece that belongs to a PuzzleRect. init loads the piece's own
 * image and scales it from the 982x652 template to the puzzle's size. It then puts the piece at a
 * random spot inside the puzzle and computes the scaled target corner for its number. The mouse
 * handlers pick the piece up, drag it by the grab offset, and on release snap it to the target
 * when it is within 40 units on each axis. Snapping the last unsolved piece triggers the puzzle's
 * Game Solved stimulus, and the __hx_ methods expose fields and methods by name to the Haxe
 * runtime.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Loader;

import icml.Player;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.RandomNumberGenerator;

public class PuzzlePiece extends StageElement
{
	/**
	 * Size of the layout the piece images and target offsets are authored against; init scales by
	 * these numbers.
	 */
	public static int templateWidth = 982;
	public static int templateHeight = 652;
	/**
	 * Draw order reported by get_z. Unsolved pieces get their 1-based index in puzzle.pieces, and
	 * solved pieces get 0.
	 */
	public int _z;
	public int num;
	public Image image;
	public double x;
	public double y;
	/**
	 * Difference between the piece's top-left corner and the cursor, captured in mouseDown so the
	 * grab point stays under the cursor while dragging.
	 */
	public double xoff;
	public double yoff;
	public double width;
	public double height;
	public boolean hovering;
	public PuzzleRect puzzle;
	/**
	 * Snap target in screen coordinates, equal to the puzzle origin plus this piece's template
	 * offset scaled to the puzzle size.
	 */
	public double aimx;
	public double aimy;
	/**
	 * Set by mouseDown and cleared by mouseUp. mouseMove only moves the piece while it is set.
	 */
	public boolean active;
	public boolean change_cursor;
	public boolean solved;
	
	/**
	 * Builds a bare shell for __hx_createEmpty and unserialization. No piece fields are assigned
	 * here.
	 */
	public PuzzlePiece(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	public PuzzlePiece(PuzzleRect puzzle, int num)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_PuzzlePiece(this, puzzle, num);
	}
	
	/**
	 * Stores the piece's own fields before running the StageElement constructor body with a null
	 * argument. The image, size and position are only set later, in init.
	 */
	public static void __hx_ctor_velvanor_PuzzlePiece(PuzzlePiece instance, PuzzleRect puzzle, int num)
	{
		instance.num = num;
		instance.puzzle = puzzle;
		instance.solved = false;
		instance.change_cursor = true;
		StageElement.__hx_ctor_velvanor_StageElement(instance, null);
	}
	
	public static Object __hx_createEmpty()
	{
		return new PuzzlePiece(EmptyObject.EMPTY);
	}
	
	/**
	 * Rebuilds a piece from a runtime argument array, where element 0 is the owning puzzle and
	 * element 1 is the number, converted to int.
	 */
	public static Object __hx_create(Array arr)
	{
		return new PuzzlePiece((PuzzleRect) arr.__get(0), haxe.lang.Runtime.toInt(arr.__get(1)));
	}
	
	@Override
	public int get_z()
	{
		return _z;
	}
	
	@Override
	public void init()
	{
		super.init();
		// Drops the last four characters of the puzzle image path and appends the piece suffix, so
		// "rooms/lake.png" with num 3 loads "rooms/lake_puzzle_3.png".
		image = Loader.the.getImage(StringExt.substr(puzzle.getImageFilename(), 0, puzzle.getImageFilename().length() - 4) + "_puzzle_" + num + ".png");
		// Scales the image by the puzzle-to-template ratio. For example, a 491-pixel-wide image in
		// a puzzle 491 wide gives 491*491/982 = 245.5.
		width = image.get_width() * puzzle._width / templateWidth;
		height = image.get_height() * puzzle._height / templateHeight;
		// The start position is offset from the puzzle origin by a random amount bounded by the
		// spare room, which is the puzzle size minus the piece size, floored.
		x = puzzle._x + RandomNumberGenerator.instance.getMax((int)Math.floor(puzzle._width - width));
		y = puzzle._y + RandomNumberGenerator.instance.getMax((int)Math.floor(puzzle._height - height));
		// The target starts at the puzzle origin. A num outside 1 to 7 matches no case below and
		// keeps that origin.
		aimx = puzzle._x;
		aimy = puzzle._y;
		// Target position of each piece in the 982x652 template, scaled to the puzzle's size
		switch (num)
		{
			case 1:
				aimx += 0.0;
				aimy += 0.0;
				break;
			case 2:
				// For example, in a puzzle 491 wide, piece 2 aims at _x + 237*491/982 = _x +
				// 118.5.
				aimx += 237.0 * puzzle._width / templateWidth;
				aimy += 0.0;
				break;
			case 3:
				aimx += 514.0 * puzzle._width / templateWidth;
				aimy += 0.0;
				break;
			case 4:
				aimx += 99.0 * puzzle._width / templateWidth;
				aimy += 148.0 * puzzle._height / templateHeight;
				break;
			case 5:
				aimx += 0.0;
				aimy += 393.0 * puzzle._height / templateHeight;
				break;
			case 6:
				aimx += 178.0 * puzzle._width / templateWidth;
				aimy += 305.0 * puzzle._height / templateHeight;
				break;
			case 7:
				aimx += 446.0 * puzzle._width / templateWidth;
				aimy += 364.0 * puzzle._height / templateHeight;
				break;
		}
	}
	
	@Override
	public void dispose()
	{
		// After this, render draws nothing until init loads an image again.
		image = null;
		super.dispose();
	}
	
	/**
	 * Renumbers every unsolved piece of the whole puzzle, not just this one, by its position in
	 * the shared array, so the last entry draws on top. Solved pieces keep the z of 0 that mouseUp
	 * gave them.
	 */
	public void updateZValues()
	{
		int length = puzzle.pieces.length;
		for (int i = 0; i < length; i++)
		{
			if (!puzzle.pieces.__get(i).solved)
			{
				puzzle.pieces.__get(i)._z = i + 1;
			}
		}
	}
	
	@Override
	public boolean isBelowPoint(int px, int py)
	{
		// Only hits inside the scaled rectangle on an opaque pixel count. The point is mapped back
		// to image pixels, so with width 245.5 for a 491-pixel image, px - x = 100 tests pixel
		// column 200.
		return puzzle.isActive() && px >= x && px <= x + width && py >= y && py <= y + height && image.isOpaque((int)((px - x) * image.get_width() / width), (int)((py - y) * image.get_height() / height));
	}
	
	@Override
	public void render(Graphics g)
	{
		// Nothing is drawn while the puzzle is inactive or before init has loaded the image.
		if (puzzle.isActive() && image != null)
		{
			g.set_color(Color_Impl_.White);
			g.drawScaledImage(image, x, y, width, height);
		}
	}
	
	@Override
	public void mouseDown(Player player, int mouseX, int mouseY)
	{
		// Solved pieces ignore presses, so a snapped piece can't be picked up again.
		if (puzzle.isActive() && !solved)
		{
			active = true;
			xoff = x - mouseX;
			yoff = y - mouseY;
			// Moving this piece to the end of the array makes updateZValues give it the highest z.
			// With seven pieces, a click on the one at index 2 moves it to index 6 and z 7.
			puzzle.pieces.remove(this);
			puzzle.pieces.push(this);
			updateZValues();
		}
	}

	@Override
	public void mouseDownOther(Player player, int mouseX, int mouseY)
	{
	}
	
	public boolean changeCursor()
	{
		// Returns the flag as it was before the call. Once the piece is solved, the flag is
		// cleared as well, so every later call returns false and leaves the cursor alone.
		boolean result = change_cursor;
		if (result)
		{
			change_cursor = !solved;
		}
		return result;
	}
	
	@Override
	public void mouseEnter(Player player)
	{
		hovering = true;
		if (changeCursor())
		{
			Loader.the.setHandCursor();
		}
	}
	
	@Override
	public void mouseLeave(Player player)
	{
		hovering = false;
		if (changeCursor())
		{
			Loader.the.setNormalCursor();
		}
	}
	
	@Override
	public void mouseMove(Player player, int mouseX, int mouseY)
	{
		// Follows the cursor while this piece is being held, keeping the offset stored at
		// mouseDown.
		if (puzzle.isActive() && active && !solved)
		{
			x = mouseX + xoff;
			y = mouseY + yoff;
		}
	}
	
	@Override
	public void mouseUp(Player player, int xUnused, int yUnused)
	{
		// This doesn't check active, so the snap test runs for any unsolved piece this is called
		// on. The release coordinates are ignored, and the position last set by mouseMove is used
		// instead.
		if (puzzle.isActive() && !solved)
		{
			active = false;
			// The test is strict on each axis. With aimx 118.5, an x of 150 differs by 31.5 and
			// snaps, while 158.5 differs by exactly 40 and does not.
			if (Math.abs(x - aimx) < 40 && Math.abs(y - aimy) < 40)
			{
				x = aimx;
				y = aimy;
				// z 0 keeps placed pieces beneath every unsolved piece, which get z of 1 or more.
				_z = 0;
				solved = true;
				boolean allSolved = true;
				Array<PuzzlePiece> pieces = puzzle.pieces;
				int index = 0;
				// Stops at the first unsolved piece. The stimulus fires only from the release that
				// solves the final piece.
				while (index < pieces.length)
				{
					PuzzlePiece piece = pieces.__get(index);
					index++;
					if (!piece.solved)
					{
						allSolved = false;
						break;
					}
				}
				if (allSolved)
				{
					puzzle.getStimulus().trigger(player, puzzle);
				}
			}
		}
	}
	
	@Override
	public void hxSerialize(Serializer s)
	{
		// Write order must match hxUnserialize exactly. image and _z are not written, so they keep
		// their constructed values after unserializing.
		super.hxSerialize(s);
		s.serialize(num);
		s.serialize(x);
		s.serialize(y);
		s.serialize(width);
		s.serialize(height);
		s.serialize(xoff);
		s.serialize(yoff);
		s.serialize(aimx);
		s.serialize(aimy);
		s.serialize(active);
		s.serialize(solved);
		s.serialize(change_cursor);
		s.serialize(hovering);
		s.serialize(puzzle);
	}
	
	@Override
	public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		num = haxe.lang.Runtime.toInt(s.unserialize());
		x = haxe.lang.Runtime.toDouble(s.unserialize());
		y = haxe.lang.Runtime.toDouble(s.unserialize());
		width = haxe.lang.Runtime.toDouble(s.unserialize());
		height = haxe.lang.Runtime.toDouble(s.unserialize());
		xoff = haxe.lang.Runtime.toDouble(s.unserialize());
		yoff = haxe.lang.Runtime.toDouble(s.unserialize());
		aimx = haxe.lang.Runtime.toDouble(s.unserialize());
		aimy = haxe.lang.Runtime.toDouble(s.unserialize());
		active = haxe.lang.Runtime.toBool(s.unserialize());
		solved = haxe.lang.Runtime.toBool(s.unserialize());
		change_cursor = haxe.lang.Runtime.toBool(s.unserialize());
		hovering = haxe.lang.Runtime.toBool(s.unserialize());
		puzzle = (PuzzleRect) s.unserialize();
	}
	
	/**
	 * Double-typed setter used by the runtime. _z and num are truncated by the cast, so 3.9 stores
	 * 3. Unknown names go to StageElement.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "height":
				height = value;
				return value;
			case "x":
				x = value;
				return value;
			case "y":
				y = value;
				return value;
			case "_z":
				_z = (int) value;
				return value;
			case "num":
				num = (int) value;
				return value;
			case "aimx":
				aimx = value;
				return value;
			case "aimy":
				aimy = value;
				return value;
			case "xoff":
				xoff = value;
				return value;
			case "yoff":
				yoff = value;
				return value;
			case "width":
				width = value;
				return value;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "active":
				active = haxe.lang.Runtime.toBool(value);
				return value;
			case "change_cursor":
				change_cursor = haxe.lang.Runtime.toBool(value);
				return value;
			case "height":
				height = haxe.lang.Runtime.toDouble(value);
				return value;
			case "puzzle":
				puzzle = (PuzzleRect) value;
				return value;
			case "solved":
				solved = haxe.lang.Runtime.toBool(value);
				return value;
			case "hovering":
				hovering = haxe.lang.Runtime.toBool(value);
				return value;
			case "x":
				x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				y = haxe.lang.Runtime.toDouble(value);
				return value;
			case "_z":
				_z = haxe.lang.Runtime.toInt(value);
				return value;
			case "num":
				num = haxe.lang.Runtime.toInt(value);
				return value;
			case "aimx":
				aimx = haxe.lang.Runtime.toDouble(value);
				return value;
			case "aimy":
				aimy = haxe.lang.Runtime.toDouble(value);
				return value;
			case "xoff":
				xoff = haxe.lang.Runtime.toDouble(value);
				return value;
			case "yoff":
				yoff = haxe.lang.Runtime.toDouble(value);
				return value;
			case "image":
				image = (Image) value;
				return value;
			case "width":
				width = haxe.lang.Runtime.toDouble(value);
				return value;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	/**
	 * Data fields return their current value boxed. Method names return a Closure bound to this
	 * instance, and any other name goes to the superclass.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "active":
				return active;
			case "change_cursor":
				return change_cursor;
			case "height":
				return height;
			case "puzzle":
				return puzzle;
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "solved":
				return solved;
			case "changeCursor":
				return new Closure(this, "changeCursor");
			case "hovering":
				return hovering;
			case "x":
				return x;
			case "y":
				return y;
			case "_z":
				return _z;
			case "num":
				return num;
			case "aimx":
				return aimx;
			case "aimy":
				return aimy;
			case "init":
				return new Closure(this, "init");
			case "xoff":
				return xoff;
			case "yoff":
				return yoff;
			case "get_z":
				return new Closure(this, "get_z");
			case "image":
				return image;
			case "width":
				return width;
			case "isBelowPoint":
				return new Closure(this, "isBelowPoint");
			case "mouseDownOther":
				return new Closure(this, "mouseDownOther");
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "mouseMove":
				return new Closure(this, "mouseMove");
			case "mouseEnter":
				return new Closure(this, "mouseEnter");
			case "mouseLeave":
				return new Closure(this, "mouseLeave");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
			case "updateZValues":
				return new Closure(this, "updateZValues");
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	/**
	 * Numeric getter covering only the double and int fields. Other names fall back to the
	 * superclass.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "height":
				return height;
			case "x":
				return x;
			case "y":
				return y;
			case "_z":
				return _z;
			case "num":
				return num;
			case "aimx":
				return aimx;
			case "aimy":
				return aimy;
			case "xoff":
				return xoff;
			case "yoff":
				return yoff;
			case "width":
				return width;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	/**
	 * Switches on the name's hashCode, then confirms with equals so that another name sharing a
	 * hash reaches the superclass instead.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -976255689:
			case -934592106:
			case 3237136:
			case 98246097:
			case 386321577:
			case 574573673:
			case 585890535:
			case 586158614:
			case 983628083:
			case 989806866:
			case 1243066912:
			case 1419324336:
			case 1671767583:
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == 586158614 && field.equals("mouseMove")
						|| hash == 989806866 && field.equals("mouseLeave")
						|| hash == 983628083 && field.equals("mouseEnter")
						|| hash == 574573673 && field.equals("mouseDownOther")
						|| hash == 585890535 && field.equals("mouseDown")
						|| hash == -934592106 && field.equals("render")
						|| hash == 386321577 && field.equals("isBelowPoint")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("get_z"))
				{
					// Methods with arguments or no return value are dispatched through the
					// runtime's slowCallField with the dynamic argument array.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -549417178:
				if (field.equals("changeCursor"))
				{
					// Called directly because it takes no arguments.
					return changeCursor();
				}
				break;
			case 1960337715:
				if (field.equals("updateZValues"))
				{
					// Clearing executeDefault makes the method return null here instead of also
					// invoking the superclass.
					executeDefault = false;
					updateZValues();
				}
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	/**
	 * Adds this class's field names first, then lets the superclass append its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("puzzle");
		baseArr.push("image");
		baseArr.push("hovering");
		baseArr.push("change_cursor");
		baseArr.push("solved");
		baseArr.push("active");
		baseArr.push("aimy");
		baseArr.push("aimx");
		baseArr.push("yoff");
		baseArr.push("xoff");
		baseArr.push("_z");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("num");
		super.__hx_getFields(baseArr);
	}
}
