/*
 * Models a rectangular, z-ordered stage element that reacts to the mouse only while active.
 * Position, size and z index live in plain fields that the constructor helper fills before the
 * base stage element is set up, and the getters and setters just read and write them. Hover state
 * flows from mouseEnter and mouseLeave through set_hovering, which fires OnMouseEntered or
 * OnMouseLeft only on a real change, while set_active clears hover when the item is switched off.
 * applyCustomData and saveCustomData pack and unpack the geometry and active flag as a
 * five-element array in a CustomData chain, and the __hx_ methods expose the same fields and
 * methods to lookup and calls by name.
 */
package gui;

import haxe.root.Array;

public class GuiItem extends velvanor.StageElement
{

	/**
	 * Builds an instance with no field setup, leaving coordinates, size and z at 0 and both flags
	 * false; __hx_createEmpty uses it.
	 */
	public GuiItem(haxe.lang.EmptyObject empty)
{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * The base constructor gets only the empty marker; all real initialisation happens in the
	 * static helper called next.
	 */
	public GuiItem(double x, double y, double width, double height, java.lang.Object z_index, icml.prototypes.StageElementPrototype prototype)
{
		super(haxe.lang.EmptyObject.EMPTY);
		gui.GuiItem.__hx_ctor_gui_GuiItem(this, x, y, width, height, z_index, prototype);
	}
	
	
	/**
	 * Sets the flags and geometry first and only then runs the StageElement constructor helper
	 * with the prototype, so these fields already hold their values while the base setup runs.
	 */
	public static void __hx_ctor_gui_GuiItem(gui.GuiItem me, double x, double y, double width, double height, java.lang.Object z_index, icml.prototypes.StageElementPrototype prototype)
	{
		me.hovering = false;
		me.active = false;
		// A missing z index defaults to 0
		int z = ( ! haxe.lang.Runtime.eq(z_index, null) ) ? haxe.lang.Runtime.toInt(z_index) : 0;
		me._x = x;
		me._y = y;
		me._width = width;
		me._height = height;
		me._z = z;
		velvanor.StageElement.__hx_ctor_velvanor_StageElement(me, prototype);
	}
	
	
	/**
	 * Backing field for x; underscored names used reflectively bypass the setter, but the setters
	 * store values unchanged, so both paths end in the same state.
	 */
	public  double _x;
	
	public  double _y;
	
	public  double _width;
	
	public  double _height;
	
	/**
	 * Stacking order as an int; it has no setter here, so it changes only at construction or
	 * through reflective writes to _z.
	 */
	public  int _z;
	
	public  double get_x()
	{
		return this._x;
	}
	
	
	public  double get_y()
	{
		return this._y;
	}
	
	
	public  double get_width()
	{
		return this._width;
	}
	
	
	public  double get_height()
	{
		return this._height;
	}
	
	
	@Override
	public  int get_z()
	{
		return this._z;
	}
	
	
	/**
	 * The setters store without validation, so a negative width or height is kept and makes
	 * isBelowPoint unable to match: px >= x and px <= x + w cannot both hold when w < 0.
	 */
	public  double set_x(double value)
	{
		this._x = value;
		return value;
	}
	
	
	public  double set_y(double value)
	{
		this._y = value;
		return value;
	}
	
	
	public  double set_width(double value)
	{
		this._width = value;
		return value;
	}
	
	
	public  double set_height(double value)
	{
		this._height = value;
		return value;
	}
	
	
	@Override
	public  void applyCustomData(velvanor.CustomData customData)
	{
		// The base gets a fresh next node from createNext before this level builds its array, so
		// the base writes to a separate node and this node holds only this level's values.
		super.applyCustomData(customData.createNext());
		haxe.root.Array<java.lang.Object> data;
		data = new Array<java.lang.Object>();
		data.push(this._x);
		data.push(this._y);
		data.push(this._width);
		data.push(this._height);
		data.push(this.active);
		// Replaces whatever this node held; the push order x, y, width, height, active matters
		// because saveCustomData pops the values back in reverse.
		customData.data = data;
	}
	
	
	@Override
	public  void saveCustomData(velvanor.CustomData customData)
	{
		// A node with no data leaves the current geometry and flag untouched but still hands the
		// next node to the base.
		haxe.root.Array<java.lang.Object> data = ((haxe.root.Array) (haxe.root.Array) customData.data );
		if (data != null)
		{
			// Pops in reverse of the push order: for [10, 20, 100, 40, true], the first pop gives
			// true for active, then 40 height, 100 width, 20 y and 10 x, leaving the array empty.
			// Active goes through set_active, so a hovering item restored as inactive also drops
			// hover.
			this.set_active(haxe.lang.Runtime.toBool(data.pop()));
			this._height = ((double) (haxe.lang.Runtime.toDouble(data.pop())) );
			this._width = ((double) (haxe.lang.Runtime.toDouble(data.pop())) );
			this._y = ((double) (haxe.lang.Runtime.toDouble(data.pop())) );
			this._x = ((double) (haxe.lang.Runtime.toDouble(data.pop())) );
		}
		
		// Runs after this level is restored, passing the following node so the base reads its own
		// values.
		super.saveCustomData(customData.getNext());
	}
	
	
	@Override
	public  void init()
	{
		super.init();
	}
	
	
	/**
	 * Gates hit testing and mouse handling; while false, isBelowPoint returns false and mouseEnter
	 * and mouseLeave do nothing.
	 */
	public  boolean active;
	
	public  boolean hovering;
	
	/**
	 * Switching off while hovered forces set_hovering(false), so OnMouseLeft fires and hover does
	 * not linger on an inactive item. Switching on does not restore hover.
	 */
	public  boolean set_active(boolean value)
	{
		this.active = value;
		if (this.hovering && ! this.active)
		{
			this.set_hovering(false);
		}
		
		return this.active;
	}
	
	
	/**
	 * Fires a hook only on a real change: two calls with true run OnMouseEntered once. Returns the
	 * argument, which equals the stored state in both branches.
	 */
	public  boolean set_hovering(boolean value)
	{
		if (value != this.hovering)
		{
			this.hovering = value;
			if (this.hovering)
			{
				this.OnMouseEntered();
			}
			else
			{
				this.OnMouseLeft();
			}
			
		}
		
		return value;
	}
	
	
	/**
	 * Empty hooks that subclasses can override; set_hovering is what calls them.
	 */
	public  void OnMouseEntered()
	{
	}
	
	
	public  void OnMouseLeft()
	{
	}
	
	
	/**
	 * Only the current player's mouse counts, and only while active; an item that is inactive when
	 * the mouse enters does not hover for that pass.
	 */
	@Override
	public  void mouseEnter(icml.Player player)
	{
		if (this.active && player.get_isCurrent())
		{
			this.set_hovering(true);
			if (this.changeCursor())
			{
				haxe.root.Loader.the.setHandCursor();
			}
			
		}
		
	}
	
	
	@Override
	public  void mouseLeave(icml.Player player)
	{
		if (this.active && player.get_isCurrent())
		{
			this.set_hovering(false);
			if (this.changeCursor())
			{
				haxe.root.Loader.the.setNormalCursor();
			}
			
		}
		
	}
	
	
	/**
	 * Defaults to false, so the hand and normal cursors are set only by subclasses that override
	 * this.
	 */
	public  boolean changeCursor()
	{
		return false;
	}
	
	
	/**
	 * Edges are inclusive: for x = 10 and width = 20, px from 10 through 30 hits, so 30 counts and
	 * 31 does not. The int point is compared with double bounds, so with x = 10.5, px = 10 misses.
	 */
	@Override
	public  boolean isBelowPoint(int px, int py)
	{
		return this.active && px >= this.get_x() && px <= (this.get_x() + this.get_width()) && py >= this.get_y() && py <= (this.get_y() + this.get_height());
	}
	
	
	/**
	 * Writes of double values by name. Underscored names assign the field directly and plain names
	 * go through the setters; handleProperties is ignored for all of these.
	 */
	@Override
	public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "_height":
			{
				this._height = value;
				return value;
			}
			
			
			case "_width":
			{
				this._width = value;
				return value;
			}
			
			
			case "_x":
			{
				this._x = value;
				return value;
			}
			
			
			case "_y":
			{
				this._y = value;
				return value;
			}
			
			
			case "_z":
			{
				// The cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
				this._z = ((int) (value) );
				return value;
			}
			
			
			case "height":
			{
				this.set_height(value);
				return value;
			}
			
			
			case "width":
			{
				this.set_width(value);
				return value;
			}
			
			
			case "x":
			{
				this.set_x(value);
				return value;
			}
			
			
			case "y":
			{
				this.set_y(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "_height":
			{
				this._height = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "_width":
			{
				this._width = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "_x":
			{
				this._x = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "_y":
			{
				this._y = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "_z":
			{
				this._z = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "active":
			{
				// Only active and hovering honour handleProperties: when it is false the flag is
				// stored raw, skipping hover clearing and the OnMouseEntered and OnMouseLeft
				// hooks.
				if (handleProperties)
				{
					this.set_active(haxe.lang.Runtime.toBool(value));
				}
				else
				{
					this.active = haxe.lang.Runtime.toBool(value);
				}
				
				return value;
			}
			
			
			case "height":
			{
				this.set_height(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			
			case "hovering":
			{
				if (handleProperties)
				{
					this.set_hovering(haxe.lang.Runtime.toBool(value));
				}
				else
				{
					this.hovering = haxe.lang.Runtime.toBool(value);
				}
				
				return value;
			}
			
			
			case "width":
			{
				this.set_width(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			
			case "x":
			{
				this.set_x(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			
			case "y":
			{
				this.set_y(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Method names yield a new Closure on each lookup, so two lookups of one name give distinct
	 * objects; plain property names read through the getters and underscored names read the
	 * fields.
	 */
	@Override
	public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "OnMouseEntered":
			{
				return (new haxe.lang.Closure(this, "OnMouseEntered")) ;
			}
			
			
			case "OnMouseLeft":
			{
				return (new haxe.lang.Closure(this, "OnMouseLeft")) ;
			}
			
			
			case "_height":
			{
				return this._height;
			}
			
			
			case "_width":
			{
				return this._width;
			}
			
			
			case "_x":
			{
				return this._x;
			}
			
			
			case "_y":
			{
				return this._y;
			}
			
			
			case "_z":
			{
				return this._z;
			}
			
			
			case "active":
			{
				return this.active;
			}
			
			
			case "applyCustomData":
			{
				return (new haxe.lang.Closure(this, "applyCustomData")) ;
			}
			
			
			case "changeCursor":
			{
				return (new haxe.lang.Closure(this, "changeCursor")) ;
			}
			
			
			case "get_height":
			{
				return (new haxe.lang.Closure(this, "get_height")) ;
			}
			
			
			case "get_width":
			{
				return (new haxe.lang.Closure(this, "get_width")) ;
			}
			
			
			case "get_x":
			{
				return (new haxe.lang.Closure(this, "get_x")) ;
			}
			
			
			case "get_y":
			{
				return (new haxe.lang.Closure(this, "get_y")) ;
			}
			
			
			case "get_z":
			{
				return (new haxe.lang.Closure(this, "get_z")) ;
			}
			
			
			case "height":
			{
				return this.get_height();
			}
			
			
			case "hovering":
			{
				return this.hovering;
			}
			
			
			case "init":
			{
				return (new haxe.lang.Closure(this, "init")) ;
			}
			
			
			case "isBelowPoint":
			{
				return (new haxe.lang.Closure(this, "isBelowPoint")) ;
			}
			
			
			case "mouseEnter":
			{
				return (new haxe.lang.Closure(this, "mouseEnter")) ;
			}
			
			
			case "mouseLeave":
			{
				return (new haxe.lang.Closure(this, "mouseLeave")) ;
			}
			
			
			case "saveCustomData":
			{
				return (new haxe.lang.Closure(this, "saveCustomData")) ;
			}
			
			
			case "set_active":
			{
				return (new haxe.lang.Closure(this, "set_active")) ;
			}
			
			
			case "set_height":
			{
				return (new haxe.lang.Closure(this, "set_height")) ;
			}
			
			
			case "set_hovering":
			{
				return (new haxe.lang.Closure(this, "set_hovering")) ;
			}
			
			
			case "set_width":
			{
				return (new haxe.lang.Closure(this, "set_width")) ;
			}
			
			
			case "set_x":
			{
				return (new haxe.lang.Closure(this, "set_x")) ;
			}
			
			
			case "set_y":
			{
				return (new haxe.lang.Closure(this, "set_y")) ;
			}
			
			
			case "width":
			{
				return this.get_width();
			}
			
			
			case "x":
			{
				return this.get_x();
			}
			
			
			case "y":
			{
				return this.get_y();
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Numeric-only counterpart of __hx_getField, with _z widened from int to double; active,
	 * hovering and method names are not handled here and go to the base.
	 */
	@Override
	public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "_height":
			{
				return this._height;
			}
			
			
			case "_width":
			{
				return this._width;
			}
			
			
			case "_x":
			{
				return this._x;
			}
			
			
			case "_y":
			{
				return this._y;
			}
			
			
			case "_z":
			{
				return this._z;
			}
			
			
			case "height":
			{
				return this.get_height();
			}
			
			
			case "width":
			{
				return this.get_width();
			}
			
			
			case "x":
			{
				return this.get_x();
			}
			
			
			case "y":
			{
				return this.get_y();
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		// Unmatched names fall through to the superclass
		boolean executeDefault = true;
		// Switches on the string hash and then checks the exact name, because different strings
		// can share a hash; a mismatch breaks out and reaches the base call at the end.
		switch (field.hashCode())
		{
			case -2071766259:
			{
				if (field.equals("OnMouseLeft"))
				{
					// The two void hooks have no result, so they clear executeDefault and the
					// method returns null instead of also calling the base.
					executeDefault = false;
					this.OnMouseLeft();
				}
				
				break;
			}
			
			
			case -1700434557:
			{
				if (field.equals("set_active"))
				{
					// Only the first argument is read; any extra arguments are ignored.
					return this.set_active(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case -1498513500:
			{
				if (field.equals("set_height"))
				{
					return this.set_height(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case -601704349:
			{
				if (field.equals("set_hovering"))
				{
					return this.set_hovering(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case -549417178:
			{
				if (field.equals("changeCursor"))
				{
					return this.changeCursor();
				}
				
				break;
			}
			
			
			case -301187895:
			case 3237136:
			case 989806866:
			case 983628083:
			case 954692632:
			case 386321577:
			case 98246097:
			{
				// These names share one branch and are called through Runtime.slowCallField rather
				// than directly.
				if (( ( ( ( ( ( (field.compareTo("applyCustomData") == 0) || (field.compareTo("init") == 0) ) || (field.compareTo("mouseLeave") == 0) ) || (field.compareTo("mouseEnter") == 0) ) || (field.compareTo("saveCustomData") == 0) ) || (field.compareTo("isBelowPoint") == 0) ) || (field.compareTo("get_z") == 0) ))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 859648560:
			{
				if (field.equals("get_height"))
				{
					return this.get_height();
				}
				
				break;
			}
			
			
			case 935459753:
			{
				if (field.equals("set_width"))
				{
					return this.set_width(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case 1150076829:
			{
				if (field.equals("get_width"))
				{
					return this.get_width();
				}
				
				break;
			}
			
			
			case 109328348:
			{
				if (field.equals("set_y"))
				{
					return this.set_y(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case 109328347:
			{
				if (field.equals("set_x"))
				{
					return this.set_x(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case 98246096:
			{
				if (field.equals("get_y"))
				{
					return this.get_y();
				}
				
				break;
			}
			
			
			case 98246095:
			{
				if (field.equals("get_x"))
				{
					return this.get_x();
				}
				
				break;
			}
			
			
			case 1339088049:
			{
				if (field.equals("OnMouseEntered"))
				{
					executeDefault = false;
					this.OnMouseEntered();
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	
	@Override
	public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Adds this class's names before calling the base, so they come ahead of inherited ones in
		// baseArr; both the property names and their underscored fields are listed.
		baseArr.push("hovering");
		baseArr.push("active");
		baseArr.push("_z");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("_height");
		baseArr.push("_width");
		baseArr.push("_y");
		baseArr.push("_x");
		super.__hx_getFields(baseArr);
	}
	
	 /**
	  * Reflective factory that skips all initialisation, as the empty-marker constructor does.
	  */
	 public static java.lang.Object __hx_createEmpty(){return new GuiItem((haxe.lang.EmptyObject.EMPTY));}
	 /**
	  * Expects at least six elements in constructor order; element 4 is passed through unchanged,
	  * so null there gives z 0, and element 5 must be a StageElementPrototype or the cast fails.
	  */
	 public static java.lang.Object __hx_create(haxe.root.Array arr){return new GuiItem(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)) , haxe.lang.Runtime.toDouble(arr.__get(3)) , arr.__get(4), ((icml.prototypes.StageElementPrototype) (arr.__get(5)) ));}
}
