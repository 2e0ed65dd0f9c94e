/*
 * Gives a text container a button look from three nine-zone images, taken from the "Image", "Mouse
 * Over Image" and "Inactive Image" properties and chosen by active and hover state.
 * parseBackground puts the choice into backgroundImage. It reruns when the mouse enters or leaves,
 * and when one of the images or "Active" changes. During render, renderActive makes isActive
 * report true whenever a background image is set. parseBackground and changeCursor call the
 * inherited isActive, so that flag never affects them.
 */
package velvanor;

import gui.HorizontalAlignment;
import gui.VerticalAlignment;

import haxe.lang.HaxeException;
import haxe.root.Type;

import icml.prototypes.StageElementPrototype;

import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.NineZoneImage;
import tools.PropertyHelper;

public class ButtonBase extends TextContainer
{
	public ButtonBase(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	public ButtonBase(StageElementPrototype prototype)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_velvanor_ButtonBase(this, prototype);
	}
	
	public static void __hx_ctor_velvanor_ButtonBase(velvanor.ButtonBase __hx_this, StageElementPrototype prototype)
	{
		velvanor.TextContainer.__hx_ctor_velvanor_TextContainer(__hx_this, prototype);
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.ButtonBase(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.ButtonBase(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		// The three image properties are checked in this order after the base checks. The first
		// absent one raises a PropertyError event and throws, so the later ones are not checked.
		if (!this.properties.exists("Image"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Image' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Image' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (!this.properties.exists("Inactive Image"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Inactive Image' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Inactive Image' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (!this.properties.exists("Mouse Over Image"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Mouse Over Image' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Mouse Over Image' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
	}
	
	
	@Override
	public void init()
	{
		// Alignment is set after the base init, so both axes end up centred whatever the base
		// chose.
		super.init();
		this.set_horizontalAlignment(HorizontalAlignment.Center);
		this.set_verticalAlignment(VerticalAlignment.Center);
	}
	
	
	/**
	 * Each of the three image getters reads its property through PropertyHelper on every call;
	 * nothing is cached.
	 */
	public NineZoneImage getImage()
	{
		return PropertyHelper.getNineZoneImage(this.properties, "Image");
	}
	
	
	public NineZoneImage getHoverImage()
	{
		return PropertyHelper.getNineZoneImage(this.properties, "Mouse Over Image");
	}
	
	
	public NineZoneImage getInactiveImage()
	{
		return PropertyHelper.getNineZoneImage(this.properties, "Inactive Image");
	}
	
	
	@Override
	public boolean changeCursor()
	{
		// Calls the inherited isActive, bypassing the renderActive override below.
		return super.isActive();
	}
	
	
	@Override
	public void parseBackground()
	{
		// Uses the inherited isActive, so the choice reflects the real active state even during
		// render. Inactive wins over hover: an inactive button under the mouse shows the inactive
		// image.
		if (super.isActive())
		{
			// The hover image is used only while hovering and when getHoverImage returns non-null.
			// Otherwise the plain "Image" is used.
			if (this.hovering && (this.getHoverImage() != null))
			{
				this.backgroundImage = this.getHoverImage();
			}
			else
			{
				this.backgroundImage = this.getImage();
			}
			
		}
		else
		{
			this.backgroundImage = this.getInactiveImage();
		}
		
		// Runs after the assignment, so it sees the newly chosen backgroundImage.
		this.parseMargin();
	}
	
	
	@Override
	public void OnMouseEntered()
	{
		// The base handler runs first, so any hover state it updates is in place before the image
		// is picked again.
		super.OnMouseEntered();
		this.parseBackground();
	}
	
	
	@Override
	public void OnMouseLeft()
	{
		super.OnMouseLeft();
		this.parseBackground();
	}
	
	
	@Override
	public void OnPropertyChanged(String name)
	{
		// Base handling always runs. Only the three image names and "Active" make this class pick
		// the image again.
		super.OnPropertyChanged(name);
		switch (name)
		{
			case "Image":
			case "Inactive Image":
			case "Mouse Over Image":
			// "Active" is included because it decides between the inactive image and the other
			// two.
			case "Active":
			{
				this.parseBackground();
				break;
			}
			
			
		}
		
	}
	
	
	/**
	 * True only inside render while a background image is set; it is reset to false once the base
	 * render returns.
	 */
	public boolean renderActive;
	
	@Override
	public boolean isActive()
	{
		// For example, a button the base reports as inactive, with a background image set, reports
		// true while render runs and false before and after it.
		return this.renderActive ? true : super.isActive();
	}
	
	
	@Override
	public void render(Graphics g)
	{
		// With no background image the flag stays false, so render sees the inherited active
		// state.
		if (this.backgroundImage != null)
		{
			this.renderActive = true;
		}
		
		super.render(g);
		this.renderActive = false;
	}
	
	
	@Override
	@SuppressWarnings(value={"unchecked", "rawtypes"})
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		// Only "renderActive" is handled here, matched by hash and then by equals. Every other
		// name, including one whose hash collides, goes to the base.
		switch (field.hashCode())
		{
			case 210871356:
			{
				if (field.equals("renderActive"))
				{
					executeDefault = false;
					this.renderActive = haxe.lang.Runtime.toBool(value);
					break;
				}
				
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
	
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		// Method names return a Closure bound to this, and "renderActive" returns its current
		// value; other names go to the base.
		switch (field)
		{
			case "render":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "render");
			}
			
			
			case "getImage":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getImage");
			}
			
			
			case "OnPropertyChanged":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "OnPropertyChanged");
			}
			
			
			case "init":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "init");
			}
			
			
			case "getInactiveImage":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getInactiveImage");
			}
			
			
			case "parseBackground":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "parseBackground");
			}
			
			
			case "getHoverImage":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getHoverImage");
			}
			
			
			case "changeCursor":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "changeCursor");
			}
			
			
			case "OnMouseLeft":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "OnMouseLeft");
			}
			
			
			case "isActive":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "isActive");
			}
			
			
			case "OnMouseEntered":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "OnMouseEntered");
			}
			
			
			case "propertiesCheck":
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "propertiesCheck");
			}
			
			
			case "renderActive":
			{
				executeDefault = false;
				return renderActive;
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
		// getImage, getHoverImage and getInactiveImage are called directly. Every other method
		// overridden here leaves the switch and runs through Runtime.slowCallField, and names that
		// do not match go to the base.
		switch (field.hashCode())
		{
			case -934592106:
			{
				if (field.equals("render"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case 1956138917:
			{
				if (field.equals("getImage"))
				{
					return this.getImage();
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case -1583783136:
			{
				if (field.equals("OnPropertyChanged"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case 3237136:
			{
				if (field.equals("init"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case 1976748097:
			{
				if (field.equals("parseBackground"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case -1618009094:
			{
				if (field.equals("getInactiveImage"))
				{
					return this.getInactiveImage();
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case -48034443:
			{
				if (field.equals("getHoverImage"))
				{
					return this.getHoverImage();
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
			
			
			case -2071766259:
			{
				if (field.equals("OnMouseLeft"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case -748916528:
			{
				if (field.equals("isActive"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case 1339088049:
			{
				if (field.equals("OnMouseEntered"))
				{
					break;
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			case -1517637739:
			{
				if (field.equals("propertiesCheck"))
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
		// Adds the one field declared here before the base adds its own.
		baseArr.push("renderActive");
		super.__hx_getFields(baseArr);
	}
	
	
}
