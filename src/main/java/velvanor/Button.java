/*
 * Turns a click on an active button into a trigger of the Icml stimulus named by the element's
 * "Clicked" property, passing the player and this button. It adds the "Clicked" requirement to
 * ButtonBase's checks. The pointer cursor changes only when ButtonBase allows it and that stimulus
 * has actions. The __hx_ overrides expose these members by name.
 */
package velvanor;

import haxe.lang.HaxeException;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class Button extends ButtonBase
{
	public Button(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	public Button(StageElementPrototype prototype)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_velvanor_Button(this, prototype);
	}
	
	public static void __hx_ctor_velvanor_Button(velvanor.Button __hx_this, StageElementPrototype prototype)
	{
		velvanor.ButtonBase.__hx_ctor_velvanor_ButtonBase(__hx_this, prototype);
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.Button(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.Button(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		// Runs after ButtonBase's image checks, so a button lacking both an image and "Clicked"
		// reports the image first.
		if (!this.properties.exists("Clicked"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Clicked' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Clicked' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
	}
	
	
	/**
	 * Looks the stimulus up on every call rather than caching it, so a change to "Clicked"
	 * redirects the next click.
	 */
	public Stimulus getStimulus()
	{
		return ((Stimulus) (Icml.instance.stimuli.get(((Property) (((Property) (this.properties.get("Clicked")) )) ).getValue())) );
	}
	
	
	@Override
	public boolean changeCursor()
	{
		// The conditional short-circuits: the stimulus is looked up only when ButtonBase reports
		// an active element.
		return super.changeCursor() ? ((Stimulus) (this.getStimulus()) ).hasActions() : false;
	}
	
	
	/**
	 * isActive here is ButtonBase's override, whose forced-true case holds only while render runs.
	 * A click outside rendering therefore follows the element's own active state. The x and y
	 * coordinates are not used.
	 */
	@Override
	public void mouseUp(Player player, int x, int y)
	{
		if (this.isActive())
		{
			((Stimulus) (this.getStimulus()) ).trigger(player, this);
		}
		
	}
	
	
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
			
			
			case "getStimulus":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getStimulus");
			}
			
			
			case "changeCursor":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "changeCursor");
			}
			
			
			case "mouseUp":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "mouseUp");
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
	
	
	@Override
	public Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		// getStimulus is called directly. propertiesCheck, changeCursor and mouseUp leave the
		// switch and run through Runtime.slowCallField. Hash matches that fail equals, and all
		// other names, go to ButtonBase.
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
			
			
			case -675811920:
			{
				if (field.equals("getStimulus"))
				{
					return this.getStimulus();
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case -549417178:
			{
				if (field.equals("changeCursor"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case 1243066912:
			{
				if (field.equals("mouseUp"))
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
	
	
}
