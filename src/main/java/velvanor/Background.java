/*
 * A background element described by its properties: a required image file plus the Active and
 * Stretch flags. propertiesCheck gives the two optional flags a default so the getters can read
 * them unconditionally. The reflection methods expose those getters by name.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.Image;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class Background extends StageElement
{
	public Background(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public Background(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Background(this, prototype);
	}

	public static void __hx_ctor_velvanor_Background(Background self, StageElementPrototype prototype)
	{
		StageElement.__hx_ctor_velvanor_StageElement(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new Background(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new Background((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();

		// A missing Active flag is not fatal. It receives the default "true", with a warning
		// unless StageElement.silentPropertyCheck is set.
		if ( !properties.exists( "Active" ) )
		{
			if ( !StageElement.silentPropertyCheck )
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (true)");

			createPropterty( "Active", "true" );
		}

		// File has no default. It is reported as a PropertyError even in silent mode and then
		// thrown, so Stretch is never checked for such an element.
		if ( !properties.exists( "File" ) )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if ( !properties.exists( "Stretch" ) )
		{
			if ( !StageElement.silentPropertyCheck )
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Stretch' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (true)");

			createPropterty( "Stretch", "true" );
		}
	}

	public Image getImage()
	{
		// Backslashes become forward slashes before loading, so "bg\room.png" is loaded as
		// "bg/room.png".
		String filename = StringTools.replace( ((Property) properties.get( "File" )).getValue(), "\\", "/" );
		return Loader.the.getImage(filename);
	}

	public boolean isStretched()
	{
		// Matches "true" ignoring case; "TRUE" means stretched, while text such as "false" or "1"
		// does not.
		return haxe.lang.Runtime.valEq(((Property) properties.get( "Stretch" )).getValue().toLowerCase(), "true");
	}

	public boolean isActive()
	{
		return haxe.lang.Runtime.valEq(((Property) properties.get( "Active" )).getValue().toLowerCase(), "true");
	}

	// Reflection support for the Haxe runtime
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "isActive":
				return new Closure(this, "isActive");
			case "isStretched":
				return new Closure(this, "isStretched");
			case "getImage":
				return new Closure(this, "getImage");
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		boolean executeDefault = true;
		// Switches on the name string itself. propertiesCheck is routed through
		// Runtime.slowCallField, while the getters are called directly and return their results.
		switch (field)
		{
			case "propertiesCheck":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "isActive":
				return isActive();
			case "isStretched":
				return isStretched();
			case "getImage":
				return getImage();
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
