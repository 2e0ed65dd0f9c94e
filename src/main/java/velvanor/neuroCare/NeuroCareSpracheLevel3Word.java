/*
 * Models one word slot as a straight run of cells in a shared 12-column grid held in a static
 * array. Crossing words reuse the same NeuroCareSpracheLevel3GridElement objects, so a letter
 * typed through one word shows up in the other. init must run first: it stores the game and fills
 * the grid with 100 empty slots, which the constructor fills in lazily. A cursor, position, drives
 * editing: select sets it from a mouse point, key writes and advances it, del clears a cell and
 * moves back, and kill clears from it to the end unless the game reports a collision. render and
 * select share one geometry, a square of width/15 per cell stepped from startx and starty.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Font;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class NeuroCareSpracheLevel3Word extends HxObject
{
	/**
	 * Creates an instance without the initialising constructor, so elements stays null and the
	 * numbers stay 0 until they are set by field access.
	 */
	public NeuroCareSpracheLevel3Word(EmptyObject empty)
	{
	}
	
	
	public NeuroCareSpracheLevel3Word(int length, boolean horizontal, double startx, double starty, int row, int line)
	{
		NeuroCareSpracheLevel3Word.__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3Word(this, length, horizontal, startx, starty, row, line);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3Word(NeuroCareSpracheLevel3Word __hx_this, int length, boolean horizontal, double startx, double starty, int row, int line)
	{
		__hx_this.length = length;
		__hx_this.horizontal = horizontal;
		__hx_this.startx = startx;
		__hx_this.starty = starty;
		// The cursor starts on the first cell, ready for key.
		__hx_this.position = 0;
		__hx_this.elements = new Array<NeuroCareSpracheLevel3GridElement>();
		int x = row;
		int y = line;
		
		{
			int i = 0;
			int count = length;
			while (i < count)
			{
				i++;
				// the shared grid is 12 cells wide; cells are reused where words cross
				NeuroCareSpracheLevel3GridElement elem = NeuroCareSpracheLevel3Word.grid.__get(( x + ( y * 12 ) ));
				if (elem == null)
				{
					elem = new NeuroCareSpracheLevel3GridElement(x, y);
					NeuroCareSpracheLevel3Word.grid.__set(( x + ( y * 12 ) ), elem);
				}
				
				__hx_this.elements.push(elem);
				if (horizontal)
				{
					x++;
				}
				 else
				{
					y++;
				}
				
			}
			
		}
		
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new NeuroCareSpracheLevel3Word(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Rebuilds a word from a positional array in constructor order: length, horizontal, startx,
	 * starty, row, line.
	 */
	public static java.lang.Object __hx_create(Array arr)
	{
		return new NeuroCareSpracheLevel3Word(Runtime.toInt(arr.__get(0)), Runtime.toBool(arr.__get(1)), Runtime.toDouble(arr.__get(2)), Runtime.toDouble(arr.__get(3)), Runtime.toInt(arr.__get(4)), Runtime.toInt(arr.__get(5)));
	}
	
	
	/**
	 * Must run before any word is built, because the constructor reads and writes grid. Calling it
	 * again replaces grid with a fresh array, so cells held by earlier words are no longer in the
	 * grid that new words see.
	 */
	public static void init(NeuroCareSpracheLevel3 g)
	{
		NeuroCareSpracheLevel3Word.game = g;
		NeuroCareSpracheLevel3Word.grid = new Array<NeuroCareSpracheLevel3GridElement>();
		
		{
			int i = 0;
			int count = 100;
			while (i < count)
			{
				i++;
				// A null slot has no cell yet; the constructor creates one on first use.
				NeuroCareSpracheLevel3Word.grid.push(null);
				
			}
			
		}
		
	}
	
	
	public static Font font;
	
	public static NeuroCareSpracheLevel3 game;
	
	public static Array<NeuroCareSpracheLevel3GridElement> grid;
	
	public static double width;
	
	
	public double startx;
	
	public double starty;
	
	
	public int position;
	
	public Array<NeuroCareSpracheLevel3GridElement> elements;

	public int length;
	
	public boolean horizontal;
	
	public void render(Graphics g, boolean current)
	{
		g.set_color(Color_Impl_.White);
		
		// Each cell side is one fifteenth of the static width. With width 900 each cell is 60, so
		// cell 2 of a horizontal word sits at startx + 120.
		double width = NeuroCareSpracheLevel3Word.width / 15.0;
		
		{
			int i = 0;
			int count = this.length;
			while (i < count)
			{
				int j = i++;
				double x = this.startx + ( this.horizontal ? ( j * width ) : 0.0 );
				double y = this.starty + ( this.horizontal ? 0.0 : ( j * width ) );
				( (NeuroCareSpracheLevel3GridElement) this.elements.__get(j) ).render(g, x, y, width, width);
			}
			
		}
		
	}
	
	
	/**
	 * True when every cell either holds a letter or is killed; an empty elements list also gives
	 * true.
	 */
	public boolean complete()
	{
		{
			Array<NeuroCareSpracheLevel3GridElement> list = this.elements;
			int i = 0;
			while (( i < list.length ))
			{
				NeuroCareSpracheLevel3GridElement t = list.__get(i);
				i++;
				if (( t.letter == null ) && ! t.killed)
				{
					return false;
				}
				
			}
			
		}
		
		return true;
	}
	
	
	/**
	 * Forwards update to each cell; a cell shared with a crossing word is updated once for each
	 * word that contains it.
	 */
	public void update()
	{
		{
			Array<NeuroCareSpracheLevel3GridElement> list = this.elements;
			int i = 0;
			while (( i < list.length ))
			{
				NeuroCareSpracheLevel3GridElement t = list.__get(i);
				i++;
				t.update();
			}
			
		}
		
	}
	
	
	/**
	 * Joins the letters of cells that hold one and are not killed, skipping gaps. Cells A, empty,
	 * C give "AC", and an untouched word gives "".
	 */
	public String word()
	{
		String value = "";
		
		{
			Array<NeuroCareSpracheLevel3GridElement> list = this.elements;
			int i = 0;
			while (( i < list.length ))
			{
				NeuroCareSpracheLevel3GridElement t = list.__get(i);
				i++;
				if (( ! t.killed && ( t.letter != null ) ))
				{
					value += t.letter;
				}
				
			}
			
		}
		
		return value;
	}
	
	
	/**
	 * Hit-tests each cell with inclusive edges. On the first hit it moves the cursor there and
	 * leaves only that cell active; on a miss it changes nothing and returns false. A point on the
	 * border between two cells matches the lower index.
	 */
	public boolean select(int MouseX, int MouseY)
	{
		double width = NeuroCareSpracheLevel3Word.width / 15.0;
		
		{
			int i = 0;
			int count = this.length;
			while (i < count)
			{
				int j = i++;
				double x = this.startx + ( this.horizontal ? ( j * width ) : 0.0 );
				double y = this.starty + ( this.horizontal ? 0.0 : ( j * width ) );
				if (( ( ( ( MouseX >= x ) && ( MouseX <= ( x + width ) ) ) && ( MouseY >= y ) ) && ( MouseY <= ( y + width ) ) ))
				{
					this.position = j;
					{
						Array<NeuroCareSpracheLevel3GridElement> list = this.elements;
						int k = 0;
						while (( k < list.length ))
						{
							NeuroCareSpracheLevel3GridElement t = list.__get(k);
							k++;
							t.active = false;
						}
						
					}
					
					( this.elements.__get(j) ).active = true;
					return true;
				}
				
			}
			
		}
		
		return false;
	}
	
	
	/**
	 * Clears the active flag on every cell without moving position.
	 */
	public void unselect()
	{
		{
			Array<NeuroCareSpracheLevel3GridElement> list = this.elements;
			int i = 0;
			while (( i < list.length ))
			{
				NeuroCareSpracheLevel3GridElement t = list.__get(i);
				i++;
				t.active = false;
			}
			
		}
		
	}
	
	
	/**
	 * Does nothing once position has run past the last cell or below zero; writing a letter also
	 * revives a killed cell.
	 */
	public void key(String _char)
	{
		if (( ( this.position < this.elements.length ) && ( this.position >= 0 ) ))
		{
			{
				Array<NeuroCareSpracheLevel3GridElement> list = this.elements;
				int i = 0;
				while (( i < list.length ))
				{
					NeuroCareSpracheLevel3GridElement t = list.__get(i);
					i++;
					t.active = false;
				}
				
			}
			
			( this.elements.__get(this.position) ).letter = _char;
			( this.elements.__get(this.position) ).killed = false;
			// Example: cells empty, B, empty with position 0. key A fills cell 0, skips B and
			// leaves position 2 active; a further key fills cell 2 and moves position to 3, after
			// which key and del do nothing until select.
			this.position++;
			// skip cells that already hold a letter
			while (( ( this.position < this.elements.length ) && ( ( this.elements.__get(this.position) ).letter != null ) ))
			{
				this.position++;
			}
			
			// Past the last cell no cell is made active.
			if (( this.elements.length > this.position ))
			{
				( this.elements.__get(this.position) ).active = true;
			}
			
		}
		
	}
	
	
	/**
	 * At position 0 the cursor drops to -1 with no active cell, so later del and key calls are
	 * ignored until select sets position again. When position equals length after the last key,
	 * del likewise does nothing.
	 */
	public void del()
	{
		if (( ( this.position < this.elements.length ) && ( this.position >= 0 ) ))
		{
			{
				Array<NeuroCareSpracheLevel3GridElement> list = this.elements;
				int i = 0;
				while (( i < list.length ))
				{
					NeuroCareSpracheLevel3GridElement t = list.__get(i);
					i++;
					t.active = false;
				}
				
			}
			
			( this.elements.__get(this.position) ).letter = null;
			( this.elements.__get(this.position) ).killed = false;
			( this.elements.__get(this.position) ).found = false;
			this.position--;
			if (( this.position >= 0 ))
			{
				( this.elements.__get(this.position) ).active = true;
			}
			
		}
		
	}
	
	
	/**
	 * First checks every cell from position to the end with game.hasCollission. Only if none
	 * reports one does it clear them all and mark each killed, so the run changes all at once or
	 * not at all. Returns true without touching any cell when the cursor is out of range.
	 */
	public boolean kill()
	{
		if (( ( this.position < this.elements.length ) && ( this.position >= 0 ) ))
		{
			boolean potential = true;
			
			{
				int i = this.position;
				int count = this.elements.length;
				while (( i < count ))
				{
					int j = i++;
					if (NeuroCareSpracheLevel3Word.game.hasCollission(( this.elements.__get(j) )))
					{
						potential = false;
					}
					
				}
				
			}
			
			if (potential)
			{
				{
					int i = this.position;
					int count = this.elements.length;
					while (( i < count ))
					{
						int j = i++;
						( this.elements.__get(j) ).killed = true;
						( this.elements.__get(j) ).letter = null;
						( this.elements.__get(j) ).found = false;
					}
					
				}
				
			}
			
			return potential;
		}
		 else
		{
			return true;
		}
		
	}
	
	
	/**
	 * Double-path setter; length and position are truncated to int by the cast, so 2.9 becomes 2.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case -892483498:
			{
				if (field.equals("startx"))
				{
					this.startx = value;
					return value;
				}
				
				break;
			}
			
			
			case -892483497:
			{
				if (field.equals("starty"))
				{
					this.starty = value;
					return value;
				}
				
				break;
			}
			
			
			case -1106363674:
			{
				if (field.equals("length"))
				{
					this.length = ((int) (value) );
					return value;
				}
				
				break;
			}
			
			
			case 747804969:
			{
				if (field.equals("position"))
				{
					this.position = ((int) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * elements is cast directly to Array; the other fields go through the Runtime converters.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 1387629604:
			{
				if (field.equals("horizontal"))
				{
					this.horizontal = Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case -8339209:
			{
				if (field.equals("elements"))
				{
					this.elements = ((Array) (value) );
					return value;
				}
				
				break;
			}
			
			
			case -892483498:
			{
				if (field.equals("startx"))
				{
					this.startx = Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case -892483497:
			{
				if (field.equals("starty"))
				{
					this.starty = Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case -1106363674:
			{
				if (field.equals("length"))
				{
					this.length = Runtime.toInt(value);
					return value;
				}
				
				break;
			}
			
			
			case 747804969:
			{
				if (field.equals("position"))
				{
					this.position = Runtime.toInt(value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Methods come back as Closures bound to this word; static members such as grid are not
	 * reachable by this lookup.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 1387629604:
			{
				if (field.equals("horizontal"))
				{
					return this.horizontal;
				}
				
				break;
			}
			
			
			case -892483498:
			{
				if (field.equals("startx"))
				{
					return this.startx;
				}
				
				break;
			}
			
			
			case -892483497:
			{
				if (field.equals("starty"))
				{
					return this.starty;
				}
				
				break;
			}
			
			
			case -1106363674:
			{
				if (field.equals("length"))
				{
					return this.length;
				}
				
				break;
			}
			
			
			case -8339209:
			{
				if (field.equals("elements"))
				{
					return this.elements;
				}
				
				break;
			}
			
			
			case -19518251:
			{
				if (field.equals("unselect"))
				{
					return new Closure(this, "unselect");
				}
				
				break;
			}
			
			
			case 3655434:
			{
				if (field.equals("word"))
				{
					return new Closure(this, "word");
				}
				
				break;
			}
			
			
			case 747804969:
			{
				if (field.equals("position"))
				{
					return this.position;
				}
				
				break;
			}
			
			
			case 99339:
			{
				if (field.equals("del"))
				{
					return new Closure(this, "del");
				}
				
				break;
			}
			
			
			case 106079:
			{
				if (field.equals("key"))
				{
					return new Closure(this, "key");
				}
				
				break;
			}
			
			
			case 3291998:
			{
				if (field.equals("kill"))
				{
					return new Closure(this, "kill");
				}
				
				break;
			}
			
			
			case -934592106:
			{
				if (field.equals("render"))
				{
					return new Closure(this, "render");
				}
				
				break;
			}
			
			
			case -599445191:
			{
				if (field.equals("complete"))
				{
					return new Closure(this, "complete");
				}
				
				break;
			}
			
			
			case -906021636:
			{
				if (field.equals("select"))
				{
					return new Closure(this, "select");
				}
				
				break;
			}
			
			
			case -838846263:
			{
				if (field.equals("update"))
				{
					return new Closure(this, "update");
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case -892483498:
			{
				if (field.equals("startx"))
				{
					return this.startx;
				}
				
				break;
			}
			
			
			case -892483497:
			{
				if (field.equals("starty"))
				{
					return this.starty;
				}
				
				break;
			}
			
			
			case -1106363674:
			{
				if (field.equals("length"))
				{
					return this.length;
				}
				
				break;
			}
			
			
			case 747804969:
			{
				if (field.equals("position"))
				{
					return this.position;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Methods with results return them boxed, and void methods return null; select's mouse
	 * coordinates are converted with Runtime.toInt.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		switch (field.hashCode())
		{
			case 3655434:
			{
				if (field.equals("word"))
				{
					return this.word();
				}
				
				break;
			}
			
			
			case 99339:
			{
				if (field.equals("del"))
				{
					this.del();
					return null;
				}
				
				break;
			}
			
			
			case 106079:
			{
				if (field.equals("key"))
				{
					this.key(Runtime.toString(dynargs.__get(0)));
					return null;
				}
				
				break;
			}
			
			
			case 3291998:
			{
				if (field.equals("kill"))
				{
					return this.kill();
				}
				
				break;
			}
			
			
			case -934592106:
			{
				if (field.equals("render"))
				{
					this.render(((Graphics) (dynargs.__get(0)) ), Runtime.toBool(dynargs.__get(1)));
					return null;
				}
				
				break;
			}
			
			
			case -599445191:
			{
				if (field.equals("complete"))
				{
					return this.complete();
				}
				
				break;
			}
			
			
			case -906021636:
			{
				if (field.equals("select"))
				{
					return this.select(Runtime.toInt(dynargs.__get(0)), Runtime.toInt(dynargs.__get(1)));
				}
				
				break;
			}
			
			
			case -838846263:
			{
				if (field.equals("update"))
				{
					this.update();
					return null;
				}
				
				break;
			}
			
			
			case -19518251:
			{
				if (field.equals("unselect"))
				{
					this.unselect();
					return null;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Lists instance field names only, then lets the superclass add its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("elements");
		baseArr.push("position");
		baseArr.push("starty");
		baseArr.push("startx");
		baseArr.push("horizontal");
		baseArr.push("length");
		super.__hx_getFields(baseArr);
	}
	
	
}
