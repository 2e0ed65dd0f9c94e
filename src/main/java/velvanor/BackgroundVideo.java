/*
 * Plays a background video named by the element's "Video" property, on top of StageElement.
 * propertiesCheck requires "Active", "Loop" and "Video" to exist before anything reads them.
 * getVideo loads the video through Loader.the on first use and caches it in the video field, and
 * both play and dispose go through it. play takes looping from "Loop" and records playback in
 * _isPlaying, while isActive reads "Active". The __hx_ overrides let the Haxe runtime reach these
 * members by name and pass any other name to StageElement.
 */
package velvanor;

import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.Video;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class BackgroundVideo extends StageElement
{
	public BackgroundVideo(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	public BackgroundVideo(StageElementPrototype prototype)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_velvanor_BackgroundVideo(this, prototype);
	}
	
	public static void __hx_ctor_velvanor_BackgroundVideo(velvanor.BackgroundVideo __hx_this, StageElementPrototype prototype)
	{
		__hx_this._isPlaying = false;
		velvanor.StageElement.__hx_ctor_velvanor_StageElement(__hx_this, prototype);
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.BackgroundVideo(haxe.lang.EmptyObject.EMPTY);
	}
	
	/**
	 * Expects the prototype at index 0 of the argument array; any other element type there fails
	 * the cast with a ClassCastException.
	 */
	public static Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.BackgroundVideo(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * getVideo loads the video if it was never loaded, so disposing an element that never played
	 * still loads the video and then stops it. The base dispose runs afterwards.
	 */
	@Override
	public void dispose()
	{
		((Video) (this.getVideo()) ).stop();
		super.dispose();
	}
	
	
	@Override
	public void propertiesCheck()
	{
		// Base checks run first. The first absent property here both raises a PropertyError event
		// and throws, so the properties after it are not checked.
		super.propertiesCheck();
		if (!this.properties.exists("Active"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Active' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Active' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (!this.properties.exists("Loop"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Loop' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Loop' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (!this.properties.exists("Video"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Video' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Video' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
	}
	
	
	/**
	 * Cache filled by getVideo; it is null until first use or until it is set through
	 * __hx_setField.
	 */
	public Video video;
	
	/**
	 * Loads once and then reuses the cached video, so later changes to the "Video" property are
	 * not picked up while the cache is set. It relies on the "Video" property that propertiesCheck
	 * requires.
	 */
	public Video getVideo()
	{
		if (this.video == null)
		{
			String filename = StringTools.replace(((Property) (((Property) (this.properties.get("Video")) )) ).getValue(), "\\", "/");
			Loader loader = Loader.the;
			// Backslashes have already become forward slashes, and the text from the last dot on
			// is dropped: "clips\intro.mp4" becomes "clips/intro.mp4" and then "clips/intro". A
			// name without any dot is passed on as it is.
			if (StringExt.indexOf(filename, ".", null) >= 0)
			{
				filename = StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
			}
			
			this.video = loader.getVideo(filename);
		}
		
		return this.video;
	}
	
	
	/**
	 * True once play has been called. Only the constructor and __hx_setField set it to false, and
	 * dispose leaves it unchanged.
	 */
	public boolean _isPlaying;
	
	/**
	 * Loops only when the "Loop" value, lowercased, equals "true": "TRUE" or "True" loop, while
	 * "yes" or "1" play once. The flag is set after the video call returns.
	 */
	public void play()
	{
		((Video) (this.getVideo()) ).play(haxe.lang.Runtime.valEq(((Property) (((Property) (this.properties.get("Loop")) )) ).getValue().toLowerCase(), "true"));
		this._isPlaying = true;
	}
	
	
	public boolean isPlaying()
	{
		return this._isPlaying;
	}
	
	
	public boolean isActive()
	{
		return haxe.lang.Runtime.valEq(((Property) (((Property) (this.properties.get("Active")) )) ).getValue().toLowerCase(), "true");
	}
	
	
	/**
	 * Assigns the two fields declared here directly and returns the value; any other name goes to
	 * StageElement.
	 */
	@Override
	@SuppressWarnings(value={"unchecked", "rawtypes"})
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "video":
			{
				executeDefault = false;
				this.video = ((Video) (value) );
				break;
			}
			
			
			case "_isPlaying":
			{
				executeDefault = false;
				this._isPlaying = haxe.lang.Runtime.toBool(value);
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (!executeDefault)
		{
			return value;
		}
		else
		{
			value = super.__hx_setField(field, value, handleProperties);
			return value;
		}
		
	}
	
	
	/**
	 * Method names yield a Closure bound to this instance, and the two fields yield their current
	 * values. Any other name is resolved by StageElement.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "propertiesCheck":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "propertiesCheck");
			}
			
			
			case "isPlaying":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "isPlaying");
			}
			
			
			case "isActive":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "isActive");
			}
			
			
			case "play":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "play");
			}
			
			
			case "video":
			{
				executeDefault = false;
				return this.video;
			}
			
			
			case "dispose":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "dispose");
			}
			
			
			case "_isPlaying":
			{
				executeDefault = false;
				return _isPlaying;
			}
			
			
			case "getVideo":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getVideo");
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (!executeDefault)
		{
			return null;
		}
		else
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
	}
	
	
	/**
	 * Switches on the name's hash code and then confirms with equals, since different strings can
	 * share a hash; a mismatch goes to StageElement. play returns null. propertiesCheck and
	 * dispose leave the switch and are invoked through Runtime.slowCallField.
	 */
	@Override
	public Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		switch (field.hashCode())
		{
			case -1517637739:
			{
				if (field.equals("propertiesCheck"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case -1073342556:
			{
				if (field.equals("isPlaying"))
				{
					return this.isPlaying();
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case -748916528:
			{
				if (field.equals("isActive"))
				{
					return this.isActive();
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case 3443508:
			{
				if (field.equals("play"))
				{
					this.play();
					return null;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case 1968028357:
			{
				if (field.equals("getVideo"))
				{
					return this.getVideo();
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case 1671767583:
			{
				if (field.equals("dispose"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return haxe.lang.Runtime.slowCallField(this, field, dynargs);
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr)
	{
		baseArr.push("_isPlaying");
		baseArr.push("video");
		super.__hx_getFields(baseArr);
	}
	
	
}
