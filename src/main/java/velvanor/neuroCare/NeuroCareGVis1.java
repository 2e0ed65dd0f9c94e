/*
 * Runs a visual memory exercise on a stage element. init lays out two equal grids, fills random
 * cells of the left grid with pictures, and schedules memoEnd after the MemorizationTime delay.
 * memoEnd only arms the Weiter label. A click in the element's bottom-right area then calls
 * memoRealEnd, which ends memorisation and moves every picture, plus DistractorCount new ones,
 * into random free cells of the right grid. From then on mouseDown, mouseMove and mouseUp share
 * movingPicture, moveDx and moveDy to drag pictures, and a drop snaps to the first colliding
 * left-grid cell.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Rectangle;
import haxe.root.Std;
import haxe.root.Type;

import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Scheduler;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

public class NeuroCareGVis1 extends NeuroCareGame
{
	/**
	 * Builds a bare instance without running any setup; __hx_createEmpty uses it, and the
	 * prototype constructor calls it before the real setup.
	 */
	public NeuroCareGVis1(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public NeuroCareGVis1(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		// The real setup is in a static method so that subclass constructors can chain into it
		// after their own bare super call.
		NeuroCareGVis1.__hx_ctor_velvanor_neuroCare_NeuroCareGVis1(this, prototype);
	}
	
	
	public static  void __hx_ctor_velvanor_neuroCare_NeuroCareGVis1(NeuroCareGVis1 __hx_this, StageElementPrototype prototype)
	{
		// Set before the parent constructor runs, so the flag is already false during the parent's
		// setup.
		__hx_this.weiterButton = false;
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(__hx_this, prototype);
	}
	
	
	public static  Object __hx_createEmpty()
	{
		return new NeuroCareGVis1(EmptyObject.EMPTY);
	}
	
	
	public static  Object __hx_create(Array arr)
	{
		// Reflective creation: the first entry of arr is cast to the prototype, and any further
		// entries are ignored.
		return new NeuroCareGVis1(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * Loaded in init and read by render on every frame.
	 */
	public  Font font;
	
	/**
	 * True from init until memoRealEnd; while it is true, the mouse handlers never start or move a
	 * drag.
	 */
	public  boolean memoMode;
	
	/**
	 * Offset from the picture's left edge to the grab point, set in mouseDown, so that mouseMove
	 * keeps the same spot of the picture under the pointer.
	 */
	public  double moveDx;
	
	public  double moveDy;
	
	/**
	 * True only between memoEnd and the click that calls memoRealEnd; it drives both the label
	 * drawing and the click test.
	 */
	public  boolean weiterButton;
	
	/**
	 * Non-null only while a picture is being dragged, from mouseDown to mouseUp.
	 */
	public  Picture movingPicture;
	
	/**
	 * Every picture that is drawn and hit-tested: the grid objects from init first, then the
	 * distractors that memoRealEnd appends.
	 */
	public  Array<Picture> pictures;
	
	/**
	 * Left grid in row-major order, so index = row * columns + column.
	 */
	public  Array<Space> spaces;
	
	/**
	 * Right grid with the same shape and indexing; it is filled only in memoRealEnd.
	 */
	public  Array<Space> sideSpaces;
	
	@Override public  void propertiesCheck()
	{
		super.propertiesCheck();
		{
			{
				// The checks run in order, and the first missing property both raises a
				// PropertyError event and throws, so later properties are not checked; only
				// existence is tested, not whether the values parse.
				if (! (this.properties.exists("Game Solved")) )
				{
					EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
					throw HaxeException.wrap("Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				}
			}
			if (! (this.properties.exists("Rows")) )
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Rows' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing 'Rows' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
			if (! (this.properties.exists("Columns")) )
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Columns' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing 'Columns' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
			if (! (this.properties.exists("ObjectCount")) )
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'ObjectCount' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing 'ObjectCount' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
			if (! (this.properties.exists("MemorizationTime")) )
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'MemorizationTime' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing 'MemorizationTime' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
			if (! (this.properties.exists("DistractorCount")) )
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'DistractorCount' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing 'DistractorCount' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
		}
	}
	
	
	@Override public  void init()
	{
		super.init();
		this.font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);
		this.memoMode = true;
		this.movingPicture = null;
		this.weiterButton = false;
		this.pictures = new Array<Picture>();
		// A Columns value of 0 makes the modulo below throw ArithmeticException, because int
		// division by zero throws in Java.
		int spaceCount = ( this.getColumns() * this.getRows() );
		this.spaces = new Array<Space>();
		{
			int next = 0;
			while (( next < spaceCount ))
			{
				next = ( next + 1 );
				int i = ( next - 1 );
				// Example with 3 columns: i = 4 gives column 1 and row 1.
				int column = ( i % this.getColumns() );
				int row = ( ( i / this.getColumns() ) | 0 );
				// The cells tile a box spanning 0.1 to 0.4 of the width and 0.5 to 0.8 of the
				// height. Example with _x = 0, _width = 900 and 3 columns: column 1 starts at 90 +
				// 1 * 900 * 0.3 / 3 = 180 and is 90 wide.
				Space space = new Space(( ( this._x + ( 0.1 * this._width ) ) + ( ( ( column * this._width ) * 0.3 ) / this.getColumns() ) ), ( ( this._y + ( 0.5 * this._height ) ) + ( ( ( row * this._height ) * 0.3 ) / this.getRows() ) ), ( ( this._width * 0.3 ) / this.getColumns() ), ( ( this._height * 0.3 ) / this.getRows() ));
				this.spaces.push(space);
			}
		}
		{
			// Place each object in a random space, or in the first free one if that is taken
			for (int objectIndex = 0, objectCount = this.getObjectCount(); ( objectIndex < objectCount ); ++ objectIndex)
			{
				// A random space of the whole grid.
				int index = ( ( (int) (RandomNumberGenerator.instance.getMax(( spaceCount - 1 ))) ) | 0 );
				// When the random cell is taken, the object falls back to the lowest-index free
				// cell. If no cell reports empty, for example when ObjectCount exceeds Rows *
				// Columns, the object is skipped without error.
				if (this.spaces.__get(index).isEmpty())
				{
					// The picture id comes from getMax(3), and correctId keeps the id this cell
					// started with, for later comparison.
					this.spaces.__get(index).pic = new Picture(((int) (RandomNumberGenerator.instance.getMax(3)) ), this.spaces.__get(index).rect);
					this.spaces.__get(index).correctId = this.spaces.__get(index).pic.id;
					this.pictures.push(this.spaces.__get(index).pic);
				}
				else
				{
					{
						int nextFree = 0;
						while (( nextFree < spaceCount ))
						{
							nextFree = ( nextFree + 1 );
							int i1 = ( nextFree - 1 );
							if (this.spaces.__get(i1).isEmpty())
							{
								this.spaces.__get(i1).pic = new Picture(((int) (RandomNumberGenerator.instance.getMax(3)) ), this.spaces.__get(i1).rect);
								this.spaces.__get(i1).correctId = this.spaces.__get(i1).pic.id;
								this.pictures.push(this.spaces.__get(i1).pic);
								break;
							}
						}
					}
				}
			}
		}
		this.sideSpaces = new Array<Space>();
		{
			int next = 0;
			while (( next < spaceCount ))
			{
				next = ( next + 1 );
				int i2 = ( next - 1 );
				int column1 = ( i2 % this.getColumns() );
				int row1 = ( ( i2 / this.getColumns() ) | 0 );
				// Same cell size as the left grid but starting at 0.6 of the width, so index i
				// names the same row and column in both arrays.
				Space space1 = new Space(( ( this._x + ( 0.6 * this._width ) ) + ( ( ( column1 * this._width ) * 0.3 ) / this.getColumns() ) ), ( ( this._y + ( 0.5 * this._height ) ) + ( ( ( row1 * this._height ) * 0.3 ) / this.getRows() ) ), ( ( this._width * 0.3 ) / this.getColumns() ), ( ( this._height * 0.3 ) / this.getRows() ));
				this.sideSpaces.push(space1);
			}
		}
		// memoEnd runs through a Closure that names it by string, so renaming it also needs the
		// reflective switches below updated.
		Scheduler.addTimeTask(new Closure(this, "memoEnd"), this.getMemorizationTime(), null, null);
	}
	
	
	@Override public  void dispose()
	{
		// render and the mouse handlers dereference these arrays, so they must not run after
		// dispose.
		this.pictures = null;
		this.spaces = null;
		this.sideSpaces = null;
		this.movingPicture = null;
		super.dispose();
	}
	
	
	public  void memoEnd()
	{
		// Only shows and arms the Weiter label; memorisation lasts until the player clicks it.
		this.weiterButton = true;
	}
	
	
	public  void memoRealEnd()
	{
		// Once this is false, render shows the other label and dragging is enabled.
		this.memoMode = false;
		{
			// Each existing picture goes to a right-grid cell by the same random-then-first-free
			// scheme as init; the left-grid cells keep their correctId.
			Array<Picture> placed = this.pictures;
			int next = 0;
			while (( next < placed.length ))
			{
				Picture pic = placed.__get(next);
				next = ( next + 1 );
				int index = ( ( (int) (RandomNumberGenerator.instance.getMax(( this.sideSpaces.length - 1 ))) ) | 0 );
				if (this.sideSpaces.__get(index).isEmpty())
				{
					this.sideSpaces.__get(index).assign(pic);
				}
				else
				{
					{
						int nextFree = 0;
						int sideCount = this.sideSpaces.length;
						while (( nextFree < sideCount ))
						{
							nextFree = ( nextFree + 1 );
							int i = ( nextFree - 1 );
							if (this.sideSpaces.__get(i).isEmpty())
							{
								this.sideSpaces.__get(i).assign(pic);
								break;
							}
						}
					}
				}
			}
		}
		{
			int added = 0;
			int distractorCount = this.getDistractorCount();
			while (( added < distractorCount ))
			{
				added = ( added + 1 );
				// Distractors get id -1 and a 10 by 10 rectangle at the origin. They are pushed to
				// pictures before placement, so they are drawn and draggable even when no free
				// side cell is found for them.
				Picture pic = new Picture(-1, new Rectangle(0.0, 0.0, 10.0, 10.0));
				this.pictures.push(pic);
				int index1 = ( ( (int) (RandomNumberGenerator.instance.getMax(( this.sideSpaces.length - 1 ))) ) | 0 );
				if (this.sideSpaces.__get(index1).isEmpty())
				{
					this.sideSpaces.__get(index1).assign(pic);
				}
				else
				{
					{
						int nextFree = 0;
						int sideCount = this.sideSpaces.length;
						while (( nextFree < sideCount ))
						{
							nextFree = ( nextFree + 1 );
							int i1 = ( nextFree - 1 );
							if (this.sideSpaces.__get(i1).isEmpty())
							{
								this.sideSpaces.__get(i1).assign(pic);
								break;
							}
						}
					}
				}
			}
		}
	}
	
	
	public  int getRows()
	{
		// Parsed from the property's string value on every call rather than cached, and init and
		// render call it inside loops.
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (this.properties.get("Rows")) ).getValue()));
	}
	
	
	public  int getColumns()
	{
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (this.properties.get("Columns")) ).getValue()));
	}
	
	
	public  int getObjectCount()
	{
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (this.properties.get("ObjectCount")) ).getValue()));
	}
	
	
	/**
	 * Parsed as a float and passed unchanged to Scheduler.addTimeTask in init as the start delay.
	 */
	public  double getMemorizationTime()
	{
		return Std.parseFloat(((Property) (this.properties.get("MemorizationTime")) ).getValue());
	}
	
	
	public  int getDistractorCount()
	{
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (this.properties.get("DistractorCount")) ).getValue()));
	}
	
	
	@Override public  String getName()
	{
		return this.name;
	}
	
	
	@Override public  double getScore()
	{
		// Fixed value, whatever the placement of the pictures.
		return 10.0;
	}
	
	
	/**
	 * Adds nothing of its own, so pictures, spaces and the mode flags are not written here.
	 */
	@Override public  void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
	}
	
	
	@Override public  void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
	}
	
	
	@Override public  void render(Graphics g)
	{
		if (this.isActive())
		{
			g.set_color(Color_Impl_.White);
			g.set_font(this.font.font);
			g.set_fontSize(this.font.size);
			// The label switches when memoRealEnd clears memoMode.
			g.drawString((this.memoMode ? "Lernen" : "Abruf"), ( this._x + ( 0.1 * this._width ) ), ( this._y + ( 0.4 * this._height ) ));
			g.set_color(Color_Impl_.fromBytes(0, 0, 255, null));
			// Blue outline of the left grid only; the right grid gets no outline or lines.
			g.drawRect(( this._x + ( 0.1 * this._width ) ), ( this._y + ( 0.5 * this._height ) ), ( this._width * 0.3 ), ( this._height * 0.3 ), null);
			{
				// Starts at 1 so only inner lines are drawn, because drawRect already gives the
				// outer edges; with 3 columns the lines fall at 1/3 and 2/3 of the box.
				int next = 1;
				int columns = this.getColumns();
				while (( next < columns ))
				{
					int column = ( next++ );
					g.drawLine(( ( this._x + ( 0.1 * this._width ) ) + ( ( ( 0.3 * this._width ) * column ) / this.getColumns() ) ), ( this._y + ( 0.5 * this._height ) ), ( ( this._x + ( 0.1 * this._width ) ) + ( ( ( 0.3 * this._width ) * column ) / this.getColumns() ) ), ( this._y + ( 0.8 * this._height ) ), null);
				}
			}
			{
				int next = 1;
				int rows = this.getRows();
				while (( next < rows ))
				{
					int row = ( next++ );
					g.drawLine(( this._x + ( 0.1 * this._width ) ), ( ( this._y + ( 0.5 * this._height ) ) + ( ( ( 0.3 * this._height ) * row ) / this.getRows() ) ), ( this._x + ( 0.4 * this._width ) ), ( ( this._y + ( 0.5 * this._height ) ) + ( ( ( 0.3 * this._height ) * row ) / this.getRows() ) ), null);
				}
			}
			{
				// Each picture is drawn at its current rect, so a dragged picture follows the
				// pointer, and later entries are drawn on top.
				Array<Picture> drawn = this.pictures;
				int next = 0;
				while (( next < drawn.length ))
				{
					Picture pic = drawn.__get(next);
					next = ( next + 1 );
					pic.draw(g);
				}
			}
			if (this.weiterButton)
			{
				g.set_color(Color_Impl_.White);
				// Drawn at the same 0.8 corner point that mouseDown tests.
				g.drawString("Weiter", ( this._x + ( this._width * 0.8 ) ), ( this._y + ( this._height * 0.8 ) ));
			}
			// Called last, so the base class draws over the game.
			super.render(g);
		}
	}
	
	
	@Override public  void update()
	{
		super.update();
	}
	
	
	@Override public  void mouseDown(Player player, int px, int py)
	{
		super.mouseDown(player, px, py);
		if (this.isRunning())
		{
			if (this.weiterButton)
			{
				// The hit area is everything right of and below the 0.8 point, with no outer
				// bound, so any click in that corner region counts.
				if (( ( (double) (px) ) > ( this._x + ( this._width * 0.8 ) ) ))
				{
					if (( ( (double) (py) ) > ( this._y + ( this._height * 0.8 ) ) ))
					{
						// Cleared before memoRealEnd so that a second click cannot run the
						// placement again.
						this.weiterButton = false;
						this.memoRealEnd();
					}
				}
			}
			else
			{
				// Clicks before memoEnd fires reach here with memoMode still true and do nothing.
				if (( ! (this.memoMode) ))
				{
					// Pick up the first picture under the pointer
					Array<Picture> candidates = this.pictures;
					int next = 0;
					// Takes the first hit in array order, so where pictures overlap, the earliest
					// entry in pictures is picked.
					while (( next < candidates.length ))
					{
						Picture p = candidates.__get(next);
						next = ( next + 1 );
						if (( ( ( ( ( p.rect.x <= ( (double) (px) ) ) && ( ( p.rect.x + p.rect.width ) >= ( (double) (px) ) ) ) && ( p.rect.y <= ( (double) (py) ) ) ) && ( ( p.rect.y + p.rect.height ) >= ( (double) (py) ) ) )))
						{
							this.movingPicture = p;
							// Example: a picture at x = 200 pressed at px = 215 gives moveDx = 15,
							// so moving to px = 300 later puts rect.x at 285.
							this.moveDx = ( ( (double) (px) ) - p.rect.x );
							this.moveDy = ( ( (double) (py) ) - p.rect.y );
							return;
						}
					}
				}
			}
		}
	}
	
	
	@Override public  void mouseUp(Player player, int px, int py)
	{
		super.mouseUp(player, px, py);
		if (this.isRunning())
		{
			if (( ! (this.memoMode) ))
			{
				if (( this.movingPicture != null ))
				{
					int next = 0;
					// Only left-grid cells are drop targets, and the first colliding one in
					// row-major order wins.
					Array<Space> targets = this.spaces;
					while (( next < targets.length ))
					{
						Space s = targets.__get(next);
						next = ( next + 1 );
						if (s.collides(this.movingPicture))
						{
							s.assign(this.movingPicture);
							this.movingPicture = null;
							return;
						}
					}
					// Dropped outside every space: return to where it came from
					this.movingPicture.lastSpace.assign(this.movingPicture);
					this.movingPicture = null;
				}
			}
		}
	}
	
	
	@Override public  void mouseMove(Player player, int px, int py)
	{
		super.mouseMove(player, px, py);
		if (this.isRunning())
		{
			if (( ! (this.memoMode) ))
			{
				if (( this.movingPicture != null ))
				{
					// The rect is updated directly, and render draws it there on the next frame.
					this.movingPicture.rect.x = ( ( (double) (px) ) - this.moveDx );
					this.movingPicture.rect.y = ( ( (double) (py) ) - this.moveDy );
				}
			}
		}
	}
	
	
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		// Unboxed double path of reflective set, used only for the two double fields; any other
		// name goes to the parent.
		switch (field)
		{
			case "moveDx":
			{
				this.moveDx = value;
				return value;
			}
			
			case "moveDy":
			{
				this.moveDy = value;
				return value;
			}
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
		}
	}
	
	
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// Reflective write by field name; a value of the wrong class throws ClassCastException at
		// the cast.
		switch (field)
		{
			case "sideSpaces":
			{
				this.sideSpaces = ((Array<Space>) (value) );
				return value;
			}
			
			case "weiterButton":
			{
				this.weiterButton = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			case "moveDx":
			{
				this.moveDx = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			case "moveDy":
			{
				this.moveDy = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			case "spaces":
			{
				this.spaces = ((Array<Space>) (value) );
				return value;
			}
			
			case "pictures":
			{
				this.pictures = ((Array<Picture>) (value) );
				return value;
			}
			
			case "memoMode":
			{
				this.memoMode = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			case "font":
			{
				this.font = ((Font) (value) );
				return value;
			}
			
			case "movingPicture":
			{
				this.movingPicture = ((Picture) (value) );
				return value;
			}
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
		}
	}
	
	
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Methods come back as new Closure objects bound to this, and fields come back as their
		// current values. Unknown names fall to the parent, so a new field or method must be added
		// here, to the setters and to __hx_getFields.
		switch (field)
		{
			case "getObjectCount":
			{
				return new Closure(this, "getObjectCount");
			}
			
			case "sideSpaces":
			{
				return this.sideSpaces;
			}
			
			case "memoRealEnd":
			{
				return new Closure(this, "memoRealEnd");
			}
			
			case "propertiesCheck":
			{
				return new Closure(this, "propertiesCheck");
			}
			
			case "weiterButton":
			{
				return this.weiterButton;
			}
			
			case "moveDx":
			{
				return this.moveDx;
			}
			
			case "moveDy":
			{
				return this.moveDy;
			}
			
			case "hxUnserialize":
			{
				return new Closure(this, "hxUnserialize");
			}
			
			case "render":
			{
				return new Closure(this, "render");
			}
			
			case "spaces":
			{
				return this.spaces;
			}
			
			case "update":
			{
				return new Closure(this, "update");
			}
			
			case "pictures":
			{
				return this.pictures;
			}
			
			case "memoMode":
			{
				return this.memoMode;
			}
			
			case "getName":
			{
				return new Closure(this, "getName");
			}
			
			case "getRows":
			{
				return new Closure(this, "getRows");
			}
			
			case "font":
			{
				return this.font;
			}
			
			case "init":
			{
				return new Closure(this, "init");
			}
			
			case "mouseDown":
			{
				return new Closure(this, "mouseDown");
			}
			
			case "mouseMove":
			{
				return new Closure(this, "mouseMove");
			}
			
			case "memoEnd":
			{
				return new Closure(this, "memoEnd");
			}
			
			case "getDistractorCount":
			{
				return new Closure(this, "getDistractorCount");
			}
			
			case "mouseUp":
			{
				return new Closure(this, "mouseUp");
			}
			
			case "hxSerialize":
			{
				return new Closure(this, "hxSerialize");
			}
			
			case "getMemorizationTime":
			{
				return new Closure(this, "getMemorizationTime");
			}
			
			case "dispose":
			{
				return new Closure(this, "dispose");
			}
			
			case "getScore":
			{
				return new Closure(this, "getScore");
			}
			
			case "getColumns":
			{
				return new Closure(this, "getColumns");
			}
			
			case "movingPicture":
			{
				return this.movingPicture;
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
		}
	}
	
	
	@Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "moveDx":
			{
				return this.moveDx;
			}
			
			case "moveDy":
			{
				return this.moveDy;
			}
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
		}
	}
	
	
	@Override public  Object __hx_invokeField(String field, Array dynargs)
	{
		// Parameterless methods declared here are called directly, while overrides and methods
		// that take arguments go through slowCallField. Names missing from this switch fall to the
		// parent.
		switch (field)
		{
			case "getObjectCount":
			{
				return this.getObjectCount();
			}
			
			case "memoRealEnd":
			{
				this.memoRealEnd();
				return null;
			}
			
			case "mouseMove":
			case "mouseUp":
			case "mouseDown":
			case "update":
			case "render":
			case "hxUnserialize":
			case "hxSerialize":
			case "getScore":
			case "getName":
			case "dispose":
			case "init":
			case "propertiesCheck":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			
			case "getRows":
			{
				return this.getRows();
			}
			
			case "memoEnd":
			{
				this.memoEnd();
				return null;
			}
			
			case "getDistractorCount":
			{
				return this.getDistractorCount();
			}
			
			case "getMemorizationTime":
			{
				return this.getMemorizationTime();
			}
			
			case "getColumns":
			{
				return this.getColumns();
			}
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
		}
	}
	
	
	@Override public  void __hx_getFields(Array<String> baseArr)
	{
		// Lists this class's instance field names for reflection, then lets the parent append its
		// own.
		baseArr.push("weiterButton");
		baseArr.push("moveDy");
		baseArr.push("moveDx");
		baseArr.push("movingPicture");
		baseArr.push("memoMode");
		baseArr.push("sideSpaces");
		baseArr.push("spaces");
		baseArr.push("pictures");
		baseArr.push("font");
		super.__hx_getFields(baseArr);
	}
	
	
}
