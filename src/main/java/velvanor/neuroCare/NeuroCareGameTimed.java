/*
 * Adds a timed progress bar to a NeuroCareGame element. propertiesCheck requires the 'Progressbar
 * Background', 'Progressbar Foreground' and 'Time' properties, and init then resets the counters
 * and reads Time into seconds. Each update call advances ticks and grows secondsGone, and render
 * draws both bar images over the bottom twentieth of the element, with the foreground width scaled
 * by secondsGone / seconds. The __hx_ methods expose the three counters and the new or overridden
 * methods to the Haxe runtime's dynamic field access, and pass every other name to the superclass.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.Image;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

/**
 * Superklasse für alle player-actions mit Zeitlimit
 *
 */
public class NeuroCareGameTimed extends NeuroCareGame
{
	/**
	 * Total length of the timer in seconds (the Time property, read by init); the progress bar
	 * divides by it.
	 */
	public int seconds;
	/**
	 * Whole seconds counted so far by update; reset to 0 by init and used as the numerator of the
	 * bar width.
	 */
	public int secondsGone; 
	/**
	 * Number of update calls since init; secondsGone derives from it.
	 */
	public int ticks;

	/**
	 * Runtime path used by __hx_createEmpty: builds the object without running the prototype
	 * setup.
	 */
	public NeuroCareGameTimed(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	/**
	 * Normal path: builds empty, then applies the prototype through the static Haxe constructor.
	 */
	public NeuroCareGameTimed(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareGameTimed(this, prototype);
	}

	/**
	 * Runs the parent setup; seconds is set by init.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareGameTimed(NeuroCareGameTimed self, StageElementPrototype prototype)
	{
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(self, prototype);
	}

	/**
	 * Lets the Haxe runtime create an instance without constructor arguments.
	 */
	public static Object __hx_createEmpty()
	{
		return new NeuroCareGameTimed(EmptyObject.EMPTY);
	}

	/**
	 * Expects the StageElementPrototype at index 0 of arr.
	 */
	public static Object __hx_create(Array arr)
	{
		return new NeuroCareGameTimed((StageElementPrototype) arr.__get(0));
	}
	
	/**
	 * Checks run in order, so only the first missing property is reported. Each one is first sent
	 * as a PropertyError event and then thrown, which stops setup.
	 */
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		
		if (!properties.exists("Progressbar Background"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Progressbar Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Progressbar Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (!properties.exists("Progressbar Foreground"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Progressbar Foreground' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Progressbar Foreground' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (!properties.exists("Time"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Time' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Time' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}
	
	/**
	 * super.init runs first so the parent is set up before the counters are reset.
	 */
	@Override
	public void init()
	{
		super.init();
		
		this.secondsGone = 0;
		this.ticks = 0;
		// The cast truncates the parsed Time, e.g. "30.7" gives 30; Time should be positive so the
		// bar width in render stays finite.
		this.seconds = (int) getTime();
	}
	
	/**
	 * Backslashes in the property path become forward slashes before Loader looks the image up,
	 * e.g. "img\bar.png" becomes "img/bar.png".
	 */
	public Image getTimeBalkenBorder()
	{
		String balkenPath = StringTools.replace(((Property) properties.get("Progressbar Background")).getValue(), "\\", "/");
		return Loader.the.getImage(balkenPath);
	}
	
	public Image getTimeBalken()
	{	
		String balkenPath = StringTools.replace(((Property) properties.get("Progressbar Foreground")).getValue(), "\\", "/");
		return Loader.the.getImage(balkenPath);
	}

	/**
	 * Parsed as a float on every call; init keeps only its integer part in seconds.
	 */
	public double getTime()
	{
		return Std.parseFloat(((Property) properties.get("Time")).getValue());
	}
	
	/**
	 * The parent is drawn first so the bar appears on top of it.
	 */
	@Override
	public void render(Graphics g)
	{
		super.render(g);

		// The bar band starts at 19/20 of the height and is 1/20 tall, e.g. height 400 puts it at
		// y + 380 with height 20.
		g.drawScaledImage(getTimeBalkenBorder(), this._x, this._y + this._height * 19.0 / 20.0,  this._width, this._height / 20.0);
		// The foreground width is a fraction of the full width, e.g. width 800 with 15 of 60
		// seconds gone gives 200.
		g.drawScaledImage(getTimeBalken(), this._x, this._y + this._height * 19.0 / 20.0,  this._width * ((double) secondsGone / seconds), this._height / 20.0);
	}
	
	/**
	 * The parent update runs first, then the tick is counted.
	 */
	@Override
	public void update()
	{
		super.update();
		this.ticks += 1;
		// one second passes every 60 ticks
		if (this.ticks % 60 == 0)
			this.secondsGone += 1;
	}

	/**
	 * Setter for numeric values; each double is truncated to int for the three counters.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		// Never set to false here, so unknown names always reach the superclass.
		boolean executeDefault = true;
		switch (field)
		{
			case "ticks":
				ticks = (int) value;
				return value;
			case "secondsGone":
				secondsGone = (int) value;
				return value;
			case "seconds":
				seconds = (int) value;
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

	/**
	 * Setter for boxed values; Runtime.toInt converts the value for the counters.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "ticks":
				ticks = haxe.lang.Runtime.toInt(value);
				return value;
			case "secondsGone":
				secondsGone = haxe.lang.Runtime.toInt(value);
				return value;
			case "seconds":
				seconds = haxe.lang.Runtime.toInt(value);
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
	 * Methods are returned as Closures bound to this instance; the counters are returned boxed.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "getTimeBalkenBorder":
				return new Closure(this, "getTimeBalkenBorder");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "render":
				return new Closure(this, "render");
			case "update":
				return new Closure(this, "update");
			case "getTime":
				return new Closure(this, "getTime");
			case "getTimeBalken":
				return new Closure(this, "getTimeBalken");
			case "init":
				return new Closure(this, "init");
			case "ticks":
				return ticks;
			case "secondsGone":
				return secondsGone;
			case "seconds":
				return seconds;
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
	 * Numeric getter for the three int counters.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "ticks":
				return ticks;
			case "secondsGone":
				return secondsGone;
			case "seconds":
				return seconds;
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
	 * The switch on hashCode narrows the choice, and the equals checks confirm the name in case
	 * two strings share a hash.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -1714424554:
				if (field.equals("getTimeBalkenBorder"))
				{
					return getTimeBalkenBorder();
				}
				break;
			// Four hashes share one branch; the propertiesCheck test there has no hash condition
			// of its own.
			case -1517637739:
			case -934592106:
			case -838846263:
			case 3237136:
				// overridden methods are dispatched through the runtime
				if (hash == -838846263 && field.equals("update")
						|| hash == -934592106 && field.equals("render")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -75121853:
				if (field.equals("getTime"))
				{
					return getTime();
				}
				break;
			case -8883126:
				if (field.equals("getTimeBalken"))
				{
					return getTimeBalken();
				}
				break;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_invokeField(field, dynargs);
	}

	/**
	 * Adds this class's field names before the superclass adds its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("ticks");
		baseArr.push("secondsGone");
		baseArr.push("seconds");
		super.__hx_getFields(baseArr);
	}
}
