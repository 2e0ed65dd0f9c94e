/*
 * A draggable jigsaw piece: init loads the piece's own image and places it at a random spot inside
 * the puzzle area. mouseDown grabs it and tells the puzzle, mouseMove drags it while grabbed, and
 * mouseUp snaps it onto its boundingBox target when the two rectangles collide, marking it solved
 * and reporting to the puzzle. Input and drawing do nothing while the puzzle is inactive. The rest
 * serializes state in a fixed order and exposes fields and methods by name to the Haxe runtime's
 * dynamic access.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Rectangle;

import icml.Player;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.RandomNumberGenerator;

public class PCGPuzzlePiece extends StageElement {
	/**
	 * Draw-order value returned by get_z; dropping the piece on its target sets it to 0.
	 */
	public int _z;
	public int num;
	public double x;
	public double y;
	public double width;
	public double height;
	/**
	 * Offset from the pointer to the top-left corner, captured on mouseDown so the piece keeps its
	 * grip point while dragged.
	 */
	public double xoff;
	public double yoff;
	public boolean active;
	public boolean solved;
	/**
	 * Starts true; changeCursor clears it once the piece is solved, so enter and leave events stop
	 * switching the cursor.
	 */
	public boolean change_cursor;
	public boolean hovering;
	public PCGPuzzle puzzle;
	/**
	 * Goal rectangle: the snap target, and the source of width and height in init.
	 */
	public Rectangle boundingBox;
	public Image image;
	
	/**
	 * Runtime constructor that skips field setup; __hx_createEmpty uses it to get a blank
	 * instance.
	 */
	public PCGPuzzlePiece(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	public PCGPuzzlePiece(PCGPuzzle puzzle, int num, Rectangle boundingBox) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_PCGPuzzlePiece(this, puzzle, num, boundingBox);
	}
	
	/**
	 * Fields are assigned before the base constructor runs; x, y, width and height stay 0 until
	 * init.
	 */
	public static void __hx_ctor_velvanor_PCGPuzzlePiece(PCGPuzzlePiece self, PCGPuzzle puzzle, int num, Rectangle boundingBox) {
		self.boundingBox = boundingBox;
		self.num = num;
		self.puzzle = puzzle;
		self.solved = false;
		self.change_cursor = true;
		StageElement.__hx_ctor_velvanor_StageElement(self, null);
	}
	
	public static Object __hx_createEmpty() {
		return new PCGPuzzlePiece(EmptyObject.EMPTY);
	}
	
	/**
	 * Arguments are read in the order puzzle, num, bounding box.
	 */
	public static Object __hx_create(Array arr) {
		return new PCGPuzzlePiece((PCGPuzzle) arr.__get(0), haxe.lang.Runtime.toInt(arr.__get(1)), (Rectangle) arr.__get(2));
	}
	
	public int get_z() {
		return _z;
	}
	
	/**
	 * The image name drops the last four characters of the puzzle's filename and appends
	 * "_puzzle_<num>.png", e.g. "art.png" with num 3 gives "art_puzzle_3.png".
	 */
	public void init() {
		super.init();
		
		// Load image
		image = Loader.the.getImage(StringExt.substr(puzzle.getImageFilename(), 0, puzzle.getImageFilename().length() - 4) + "_puzzle_" + num + ".png");
		width = boundingBox.width;
		height = boundingBox.height;
		
		// The random range is the free space left over, floored, e.g. a puzzle 400 wide and a
		// piece 120.5 wide gives getMax(279).
		x = puzzle._x + RandomNumberGenerator.instance.getMax((int)Math.floor(puzzle._width - width));
		y = puzzle._y + RandomNumberGenerator.instance.getMax((int)Math.floor(puzzle._height - height));
	}
	
	/**
	 * No distance threshold is applied: the result is whatever Rectangle.collision reports for the
	 * current rectangle against the goal.
	 */
	public boolean isCloseToGoalPosition(){
		Rectangle position = new Rectangle(x, y, width, height);
		return position.collision(boundingBox);		
	}
	
	public boolean isBelowPoint(int _x, int _y) {
		// The point is scaled from drawn size to image pixels, so transparent pixels let clicks
		// through; e.g. a 200-pixel image drawn 100 wide maps a click 25 right of x to pixel 50.
		return puzzle.isActive() && _x >= x && _x <= x + width &&  _y >= y && _y <= y + height && image.isOpaque((int)((_x - x) * image.get_width() / width), (int)((_y - y) * image.get_height() / height));
	}
	
	public void render(Graphics g) {
		// Nothing is drawn until the image has loaded.
		if(puzzle.isActive() && image!=null){
			g.set_color(Color_Impl_.White);
			g.drawScaledImage(image, x, y, width, height);
		}
	}
	
	public void mouseDown(Player player, int _x, int _y) {
        // Solved pieces are locked in place, so clicks on them are ignored.
        if(puzzle.isActive() && !solved){
           
            active = true;
            
            // Storing offset of x and y between item's top-left corner and clicked point
            xoff = x - _x;
            yoff = y - _y;
            
            // The puzzle is notified only after the offsets are stored.
            puzzle.PuzzlePieceSelected(this);
        }
	}
	
	/**
	 * Clicks on other elements do not affect this piece.
	 */
	public void mouseDownOther(Player player, int _x, int _y) {
	}
	
	/**
	 * Returns true while the flag is still set, then refreshes the flag from solved. After
	 * solving, the next call still returns true and clears the flag, so the leave that follows
	 * restores the normal cursor, and later calls return false.
	 */
	public boolean changeCursor() {
		if (change_cursor) {
			change_cursor = solved ? false : true;
			return true;
		} else {
			return false;
		}
	}
	
	 public void mouseEnter(Player player) {
	        hovering = true;
	        if (changeCursor()) Loader.the.setHandCursor();
	 }
	    
	 public void mouseLeave(Player player) {
	        hovering = false;
	        if (changeCursor()) Loader.the.setNormalCursor();
	 }
	 
	 public void mouseMove(Player player, int _x, int _y){
		 if(puzzle.isActive() && active && !solved){
		 	 // Adding the stored offset keeps the grabbed point under the pointer.
		 	 x = _x + xoff;
        	 y = _y + yoff;
		 }
	 }
	
	 
	 public void mouseUp(Player player, int _x, int _y){
		 if(puzzle.isActive() && !solved){
			 active = false;
			 // Release over the target snaps the piece exactly to it; otherwise it stays where it
			 // was dropped.
			 if(isCloseToGoalPosition()){
				 x = boundingBox.x;
				 y = boundingBox.y;
				 // A placed piece moves back to draw order 0.
				 _z = 0;
				 solved = true;
				 // solved is set first, so the puzzle sees this piece as finished when counting.
				 puzzle.SolvedAPiece(player);
			 }
		 }
		 
	 }
	 
	 
	 /**
	  * The goal rectangle reference is cleared before the base class disposes.
	  */
	 public void dispose() {
		 boundingBox = null;
			
		super.dispose();
    }
	
	/**
	 * The write order must match hxUnserialize exactly; _z and image are not written.
	 */
	public void hxSerialize(Serializer s) {
		super.hxSerialize(s);
		
        s.serialize(num);
        s.serialize(x);
        s.serialize(y);
        s.serialize(width);
        s.serialize(height);
        s.serialize(xoff);
        s.serialize(yoff);
        s.serialize(active);
        s.serialize(solved);
        s.serialize(change_cursor);
        s.serialize(hovering);
        
        // Object references come after the primitives, and the puzzle is serialized along with the
        // piece.
        s.serialize(boundingBox);
        s.serialize(puzzle);
        
	}
	
	public void hxUnserialize(Unserializer s) {
		super.hxUnserialize(s);
		
        num = haxe.lang.Runtime.toInt(s.unserialize());
        x = haxe.lang.Runtime.toDouble(s.unserialize());
        y = haxe.lang.Runtime.toDouble(s.unserialize());
        width = haxe.lang.Runtime.toDouble(s.unserialize());
        height = haxe.lang.Runtime.toDouble(s.unserialize());
        xoff = haxe.lang.Runtime.toDouble(s.unserialize());
        yoff = haxe.lang.Runtime.toDouble(s.unserialize());
        active = haxe.lang.Runtime.toBool(s.unserialize());
        solved = haxe.lang.Runtime.toBool(s.unserialize());
        change_cursor = haxe.lang.Runtime.toBool(s.unserialize());
        hovering = haxe.lang.Runtime.toBool(s.unserialize());
        
        boundingBox = (Rectangle) s.unserialize();
        puzzle = (PCGPuzzle) s.unserialize();
	}
	
	/**
	 * Float setter path: int fields are truncated by the cast, e.g. 2.7 stores 2. Names not listed
	 * fall through to the base class.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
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
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "active":
				active = haxe.lang.Runtime.toBool(value);
				return value;
			case "change_cursor":
				change_cursor = haxe.lang.Runtime.toBool(value);
				return value;
			case "boundingBox":
				boundingBox = (Rectangle) value;
				return value;
			case "height":
				height = haxe.lang.Runtime.toDouble(value);
				return value;
			case "puzzle":
				puzzle = (PCGPuzzle) value;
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
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "active":
				return active;
			case "change_cursor":
				return change_cursor;
			case "boundingBox":
				return boundingBox;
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
			case "isCloseToGoalPosition":
				return new Closure(this, "isCloseToGoalPosition");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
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
			case "xoff":
				return xoff;
			case "yoff":
				return yoff;
			case "width":
				return width;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		boolean executeDefault = true;
		switch (field) {
			// Overridable methods are dispatched dynamically
			case "hxUnserialize":
			case "hxSerialize":
			case "dispose":
			case "mouseUp":
			case "mouseMove":
			case "mouseLeave":
			case "mouseEnter":
			case "mouseDownOther":
			case "mouseDown":
			case "render":
			case "isBelowPoint":
			case "init":
			case "get_z":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			// These two take no arguments, so dynargs is ignored and they are called directly.
			case "changeCursor":
				return changeCursor();
			case "isCloseToGoalPosition":
				return isCloseToGoalPosition();
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("boundingBox");
		baseArr.push("puzzle");
		baseArr.push("image");
		baseArr.push("hovering");
		baseArr.push("change_cursor");
		baseArr.push("solved");
		baseArr.push("active");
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
