/*
 * Turns a stage element's string properties into cached pixel geometry and supplies mouse-hover
 * behaviour for GUI elements. propertiesCheck fills in any missing position, size, layer, rotation
 * and "Active" properties with defaults, then converts them into the underscore fields, and
 * OnPropertyChanged keeps those fields in step with later edits. The mouse callbacks route through
 * set_hovering, which calls the OnMouseEntered/OnMouseLeft hooks only when the state flips, and
 * hit-testing in isBelowPoint uses the cached rectangle. The __hx_ methods expose the same fields
 * and methods to Haxe's dynamic field access, handing unknown names to StageElement.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class GuiSprite extends StageElement
{
	public static double tooltipBorder = 5.0;
	public static double tooltipMargin = 25.0;
	public static double tooltipOffset = 10.0;
	public static double tooltipTargetWidth = 0.35;
	public static double tooltipTargetAspect = 3.0;

	/**
	 * Pixel geometry cached from the fractional "x", "y", "width" and "height" properties; it is
	 * filled by propertiesCheck and refreshed by OnPropertyChanged, so writing these fields
	 * directly does not change the properties.
	 */
	public double _height;
	/** rotation angle in radians */
	public double _rotation;
	public double _width;
	public double _x;
	public double _y;
	/**
	 * Integer layer read from the "z" property.
	 */
	public int _z;
	/**
	 * True between a mouseEnter and the matching mouseLeave; change it through set_hovering so the
	 * enter/leave hooks run.
	 */
	public boolean hovering;

	/**
	 * Used by __hx_createEmpty; it runs none of the setup in __hx_ctor_velvanor_GuiSprite, so
	 * hovering keeps its Java default and no properties are checked.
	 */
	public GuiSprite(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public GuiSprite(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_GuiSprite(this, prototype);
	}

	/**
	 * Clears hovering first and then runs the StageElement setup with the prototype.
	 */
	public static void __hx_ctor_velvanor_GuiSprite(GuiSprite self, StageElementPrototype prototype)
	{
		self.hovering = false;
		StageElement.__hx_ctor_velvanor_StageElement(self, prototype);
	}

	/**
	 * Builds an instance with no setup done; __hx_create instead expects the prototype as the
	 * first element of its argument array.
	 */
	public static Object __hx_createEmpty()
	{
		return new GuiSprite(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new GuiSprite((StageElementPrototype) arr.__get(0));
	}

	/**
	 * Runs a hook only on a real change: two set_hovering(true) calls in a row call OnMouseEntered
	 * once. It returns the argument it was given, not the previous state.
	 */
	public boolean set_hovering(boolean state)
	{
		if (state != hovering)
		{
			hovering = state;
			if (hovering)
				OnMouseEntered();
			else
				OnMouseLeft();
		}

		return state;
	}

	/**
	 * Empty hooks that subclasses override to react to hover changes.
	 */
	public void OnMouseEntered() {}

	public void OnMouseLeft() {}

	/**
	 * Each missing property is created with a default ("0", or "true" for "Active"), and a warning
	 * event is sent unless StageElement.silentPropertyCheck is set. The cached fields are then
	 * parsed, so the gets below always find a property.
	 */
	@Override
	public void propertiesCheck()
	{
		if (!properties.exists("x"))
		{
			if (!StageElement.silentPropertyCheck) EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'x' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")"
			+ ", setting to default value (0)");
			createPropterty("x", "0");
		}
		if (!properties.exists("y"))
		{
			if (!StageElement.silentPropertyCheck) EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'y' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")"
			+ ", setting to default value (0)");
			createPropterty("y", "0");
		}
		if (!properties.exists("z"))
		{
			if (!StageElement.silentPropertyCheck) EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'z' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")"
			+ ", setting to default value (0)");
			createPropterty("z", "0");
		}
		if (!properties.exists("width"))
		{
			if (!StageElement.silentPropertyCheck) EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'width' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")"
			+ ", setting to default value (0)");
			createPropterty("width", "0");
		}
		if (!properties.exists("height"))
		{
			if (!StageElement.silentPropertyCheck) EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'height' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")"
			+ ", setting to default value (0)");
			createPropterty("height", "0");
		}
		if (!properties.exists("Rotation"))
		{
			if (!StageElement.silentPropertyCheck) EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Rotation' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")"
			+ ", setting to default value (0)");
			createPropterty("Rotation", "0");
		}
		if (!properties.exists("Active"))
		{
			if (!StageElement.silentPropertyCheck) EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")"
			+ ", setting to default value (true)");
			createPropterty("Active", "true");
		}

		// Positions and sizes are fractions of the Icml.instance canvas: with a width of 1280, "x"
		// = "0.25" gives _x = 320, and with a height of 720, "height" = "0.5" gives _height = 360.
		_x = Std.parseFloat(((Property) properties.get("x")).getValue()) * Icml.instance.width;
		_y = Std.parseFloat(((Property) properties.get("y")).getValue()) * Icml.instance.height;
		_width = Std.parseFloat(((Property) properties.get("width")).getValue()) * Icml.instance.width;
		_height = Std.parseFloat(((Property) properties.get("height")).getValue()) * Icml.instance.height;
		_z = haxe.lang.Runtime.toInt(Std.parseInt(((Property) properties.get("z")).getValue()));
		// Degrees become radians by dividing by 180 and multiplying by 3.14, so "90" gives 1.57.
		_rotation = Std.parseFloat(((Property) properties.get("Rotation")).getValue()) / 180.0 * 3.14;
	}

	@Override
	public void dispose()
	{
		super.dispose();
	}

	public final double get_x()
	{
		return _x;
	}

	public final double get_y()
	{
		return _y;
	}

	/**
	 * Parses the "z" property on every call instead of returning the cached _z.
	 */
	@Override
	public int get_z()
	{
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) properties.get("z")).getValue()));
	}

	/**
	 * Base handling runs first, then only the changed geometry field is recomputed, with the same
	 * scaling as propertiesCheck; changes to other names, including "Active", need no cached value
	 * here.
	 */
	@Override
	public void OnPropertyChanged(String name)
	{
		super.OnPropertyChanged(name);
		switch (name)
		{
			case "height"	: _height = Std.parseFloat(((Property) properties.get("height")).getValue()) * Icml.instance.height; break;
			case "x" 		: _x = Std.parseFloat(((Property) properties.get("x")).getValue()) * Icml.instance.width; break;
			case "y" 		: _y = Std.parseFloat(((Property) properties.get("y")).getValue()) * Icml.instance.height; break;
			case "z" 		: _z = haxe.lang.Runtime.toInt(Std.parseInt(((Property) properties.get("z")).getValue())); break;
			case "Rotation" : _rotation = Std.parseFloat(((Property) properties.get("Rotation")).getValue()) / 180.0 * 3.14; break;
			case "width"	: _width = Std.parseFloat(((Property) properties.get("width")).getValue()) * Icml.instance.width; break;
			default			: break;
		}
	}

	/**
	 * The hand cursor is shown only for the current player and only when changeCursor returns
	 * true.
	 */
	@Override
	public void mouseEnter(Player player)
	{
		set_hovering(true);
		if (player.get_isCurrent() && changeCursor())
			Loader.the.setHandCursor();
	}

	@Override
	public void mouseLeave(Player player)
	{
		set_hovering(false);
		if (player.get_isCurrent() && changeCursor())
			Loader.the.setNormalCursor();
	}

	/**
	 * Compares the "Active" value to "true" without regard to case, so "TRUE" counts as active and
	 * any other text counts as inactive.
	 */
	public boolean isActive()
	{
		return haxe.lang.Runtime.valEq(((Property) properties.get("Active")).getValue().toLowerCase(), "true");
	}

	/**
	 * Returns false here, which keeps the cursor unchanged; subclasses return true to get the hand
	 * cursor on hover.
	 */
	public boolean changeCursor()
	{
		return false;
	}

	/**
	 * An inactive sprite is never hit. The bounds are inclusive: with _x = 100 and _width = 50, x
	 * = 100 through 150 match.
	 */
	@Override
	public boolean isBelowPoint(int x, int y)
	{
		return isActive() && x >= _x && x <= _x + _width && y >= _y && y <= _y + _height;
	}

	/**
	 * Dynamic write of a float field; the six geometry names are stored directly, and any other
	 * name goes to StageElement.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handlePropertyAccess)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "_width":
			{
				_width = value;
				return value;
			}

			case "_x":
			{
				_x = value;
				return value;
			}

			case "_y":
			{
				_y = value;
				return value;
			}

			case "_z":
			{
				// The cast drops the fraction, so 2.9 is stored as 2.
				_z = (int) value;
				return value;
			}

			case "_rotation":
			{
				_rotation = value;
				return value;
			}

			case "_height":
			{
				_height = value;
				return value;
			}

			default:
				break;
		}

		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField_f(field, value, handlePropertyAccess);
		return value;
	}

	/**
	 * Dynamic write of a boxed value; the value is converted to the field's type and returned
	 * unchanged to the caller.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handlePropertyAccess)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "_width":
			{
				_width = haxe.lang.Runtime.toDouble(value);
				return value;
			}

			case "hovering":
			{
				// With property access on, the write goes through set_hovering and fires the
				// hooks; without it, the flag is set silently.
				if (handlePropertyAccess)
				{
					set_hovering(haxe.lang.Runtime.toBool(value));
					return value;
				}
				hovering = haxe.lang.Runtime.toBool(value);
				return value;
			}

			case "_x":
			{
				_x = haxe.lang.Runtime.toDouble(value);
				return value;
			}

			case "_y":
			{
				_y = haxe.lang.Runtime.toDouble(value);
				return value;
			}

			case "_z":
			{
				_z = haxe.lang.Runtime.toInt(value);
				return value;
			}

			case "_rotation":
			{
				_rotation = haxe.lang.Runtime.toDouble(value);
				return value;
			}

			case "_height":
			{
				_height = haxe.lang.Runtime.toDouble(value);
				return value;
			}

			default:
				break;
		}

		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField(field, value, handlePropertyAccess);
		return value;
	}

	/**
	 * Dynamic read: method names return a Closure bound to this instance, and field names return
	 * the current boxed value; unknown names go to StageElement.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handlePropertyAccess)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "OnMouseLeft":
			{
				return new Closure(this, "OnMouseLeft");
			}

			case "OnPropertyChanged":
			{
				return new Closure(this, "OnPropertyChanged");
			}

			case "propertiesCheck":
			{
				return new Closure(this, "propertiesCheck");
			}

			case "_width":
			{
				return _width;
			}

			case "isActive":
			{
				return new Closure(this, "isActive");
			}

			case "set_hovering":
			{
				return new Closure(this, "set_hovering");
			}

			case "changeCursor":
			{
				return new Closure(this, "changeCursor");
			}

			case "hovering":
			{
				return hovering;
			}

			case "_x":
			{
				return _x;
			}

			case "_y":
			{
				return _y;
			}

			case "_z":
			{
				return _z;
			}

			case "_rotation":
			{
				return _rotation;
			}

			case "get_x":
			{
				return new Closure(this, "get_x");
			}

			case "get_y":
			{
				return new Closure(this, "get_y");
			}

			case "get_z":
			{
				return new Closure(this, "get_z");
			}

			case "isBelowPoint":
			{
				return new Closure(this, "isBelowPoint");
			}

			case "mouseEnter":
			{
				return new Closure(this, "mouseEnter");
			}

			case "mouseLeave":
			{
				return new Closure(this, "mouseLeave");
			}

			case "OnMouseEntered":
			{
				return new Closure(this, "OnMouseEntered");
			}

			case "_height":
			{
				return _height;
			}

			case "dispose":
			{
				return new Closure(this, "dispose");
			}

			default:
				break;
		}

		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handlePropertyAccess);
	}

	/**
	 * Float read of the geometry fields; _z is widened to double.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handlePropertyAccess)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "_width":
			{
				return _width;
			}

			case "_x":
			{
				return _x;
			}

			case "_y":
			{
				return _y;
			}

			case "_z":
			{
				return _z;
			}

			case "_rotation":
			{
				return _rotation;
			}

			case "_height":
			{
				return _height;
			}

			default:
				break;
		}

		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handlePropertyAccess);
	}

	/**
	 * Cases are keyed by the hash of the name and then confirmed with equals, since different
	 * names can share a hash.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynArgs)
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -2071766259:
			{
				if (field.equals("OnMouseLeft"))
				{
					executeDefault = false;
					OnMouseLeft();
				}
				break;
			}

			// Names that this class overrides are sent to Runtime.slowCallField rather than called
			// directly here.
			case -1583783136:
			case -1517637739:
			case 98246097:
			case 386321577:
			case 983628083:
			case 989806866:
			case 1671767583:
			{
				// overridden methods are dispatched through the reflective slow path
				if (hash == 386321577 && field.equals("isBelowPoint")
						|| hash == 989806866 && field.equals("mouseLeave")
						|| hash == 983628083 && field.equals("mouseEnter")
						|| hash == -1583783136 && field.equals("OnPropertyChanged")
						|| hash == 98246097 && field.equals("get_z")
						|| hash == 1671767583 && field.equals("dispose") || field.equals("propertiesCheck"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynArgs);
				}
				break;
			}

			case -748916528:
			{
				if (field.equals("isActive"))
				{
					return isActive();
				}
				break;
			}

			case -601704349:
			{
				if (field.equals("set_hovering"))
				{
					return set_hovering(haxe.lang.Runtime.toBool(dynArgs.__get(0)));
				}
				break;
			}

			case -549417178:
			{
				if (field.equals("changeCursor"))
				{
					return changeCursor();
				}
				break;
			}

			case 98246095:
			{
				if (field.equals("get_x"))
				{
					return get_x();
				}
				break;
			}

			case 98246096:
			{
				if (field.equals("get_y"))
				{
					return get_y();
				}
				break;
			}

			case 1339088049:
			{
				if (field.equals("OnMouseEntered"))
				{
					executeDefault = false;
					OnMouseEntered();
				}
				break;
			}

			default:
				break;
		}

		// The two void hooks clear executeDefault and return null; every other name that is not
		// handled above goes to StageElement.
		return executeDefault ? super.__hx_invokeField(field, dynArgs) : null;
	}

	/**
	 * Adds this class's field names to the list, then lets StageElement add its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("_rotation");
		baseArr.push("_height");
		baseArr.push("_width");
		baseArr.push("_z");
		baseArr.push("_y");
		baseArr.push("_x");
		baseArr.push("hovering");
		super.__hx_getFields(baseArr);
	}
}
