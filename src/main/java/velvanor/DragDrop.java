/*
 * Checks a drag-and-drop exercise. It reads two feedback images and two stimulus names from its
 * properties, then tests whether every item in the shared DragDropItem.items list sits in the
 * container named as its correct one. checkCorrectness calls get_isCorrect, triggers the matching
 * stimulus and calls showFeedback. showFeedback overlays images and schedules hideFeedback, which
 * clears the overlays and sends misplaced items back to their starting containers. The __hx_
 * methods expose these members to the Haxe runtime's reflection by field name.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.PausableTimer;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.Image;

import observer.EventManager;

import velvanor._DragDrop.DragDropPropertyNames;

import talriVio.StoryPlayEvent;

import tools.CommonPropertyNames;

public class DragDrop extends StageElement 
{
	/**
	 * Image shown over an item whose parent container is its correct one; loaded in init from the
	 * correct-image property.
	 */
	public Image correctImage;
	/**
	 * Image shown over an item sitting in any container other than its correct one.
	 */
	public Image incorrectImage;
	
	/**
	 * Builds the object without the prototype-based initialisation; __hx_createEmpty uses this
	 * path.
	 */
	public DragDrop(EmptyObject empty) 
	{
		super(EmptyObject.EMPTY);
	}
	
	/**
	 * Runs the full initialisation chain with the given prototype through the static initialiser
	 * below.
	 */
	public DragDrop(StageElementPrototype prototype) 
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_DragDrop(this, prototype);
	}
	
	/**
	 * Delegates entirely to StageElement's initialiser, since DragDrop sets up no fields of its
	 * own here.
	 */
	public static void __hx_ctor_velvanor_DragDrop(DragDrop instance, StageElementPrototype prototype) 
	{
		StageElement.__hx_ctor_velvanor_StageElement(instance, prototype);
	}
	
	public static Object __hx_createEmpty() 
	{
		return new DragDrop(EmptyObject.EMPTY);
	}
	
	/**
	 * Reflective factory that expects the prototype as the first element of arr.
	 */
	public static Object __hx_create(Array arr) 
	{
		return new DragDrop((StageElementPrototype) arr.__get(0));
	}
	
	@Override
	public void propertiesCheck() 
	{
		super.propertiesCheck();
		
		// Both stimulus names are required because checkCorrectness looks one of them up by value.
		// A missing one is reported as a PropertyError event first and then thrown.
		String propertyName = CommonPropertyNames.STIMULUS_CORRECT;
		if (!properties.exists(propertyName))
		{
			String message = "Missing '" + propertyName + "' property in '" + name + "' ("
					+ Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, message);
			throw HaxeException.wrap(message);
		}
		
		String propertyName2 = CommonPropertyNames.STIMULUS_INCORRECT;
		if (!properties.exists(propertyName2))
		{
			String message = "Missing '" + propertyName2 + "' property in '" + name + "' ("
					+ Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, message);
			throw HaxeException.wrap(message);
		}
	}
	
	/**
	 * Returns true only when each item's correct-container name equals its current parent's name,
	 * compared with Runtime.valEq. The first mismatch returns false at once, and an empty item
	 * list yields true. Example: A in "Left" with correct "Left" passes, then B in "Left" with
	 * correct "Right" returns false.
	 */
	public boolean get_isCorrect()
	{
		Array<DragDropItem> items = DragDropItem.items;
		for (int i = 0; i < items.length; i++)
		{
			DragDropItem item = items.__get(i);
			if (!haxe.lang.Runtime.valEq(item.get_correctContainerName(), item.get_parent().name))
			{
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void init() 
	{
		super.init();
		
		String image = ((Property) properties.get(DragDropPropertyNames.CORRECT_IMAGE)).getValue();
		// Backslashes in the configured path become forward slashes before the loader lookup, so
		// a\b.png is requested as a/b.png.
		image = StringTools.replace(image, "\\", "/");
		correctImage = Loader.the.getImage(image);
		
		String image2 = ((Property) properties.get(DragDropPropertyNames.INCORRECT_IMAGE)).getValue();
		image2 = StringTools.replace(image2, "\\", "/");
		incorrectImage = Loader.the.getImage(image2);
	}
	
	/**
	 * The outcome picks which stimulus property to read. Its value is the key into
	 * Icml.instance.stimuli, and the stimulus is triggered with the current player and this
	 * element. Feedback is shown in both cases.
	 */
	public void checkCorrectness()
	{
		if (get_isCorrect())
		{
			Property stim = (Property) properties.get(CommonPropertyNames.STIMULUS_CORRECT);
			((Stimulus) Icml.instance.stimuli.get(stim.getValue())).trigger(Player.get_current(), this);
		}	
		else
		{		
			Property stim = (Property) properties.get(CommonPropertyNames.STIMULUS_INCORRECT);
			((Stimulus) Icml.instance.stimuli.get(stim.getValue())).trigger(Player.get_current(), this);
		}
		
		showFeedback();
	}
	
	public void showFeedback()
	{
		// Hide feedback after 5 seconds
		PausableTimer timer = new PausableTimer(5.0, false, new Closure(this, "hideFeedback"));
		// The timer is created and started before any overlay is drawn, with hideFeedback named as
		// its callback.
		timer.start();
		
		Array<DragDropItem> items = DragDropItem.items;
		for (int i = 0; i < items.length; i++)
		{
			DragDropItem item = items.__get(i);
			// Items in a container whose showFeedback flag is false get no overlay, though
			// get_isCorrect still counts them.
			if (!item.get_parent().showFeedback)
			{
				continue;
			}
			
			if (haxe.lang.Runtime.valEq(item.get_correctContainerName(), item.get_parent().name))
				item.showFeedback(correctImage);
			else
			{
				item.showFeedback(incorrectImage);
			}
		}
	}
	
	/**
	 * Clears every item's overlay, then handles placement. An item still in its initial container
	 * is left alone, and an item in its correct container stays. Any other item is removed from
	 * its parent and added to the container registered under its initial name. Example: an item
	 * starting in "Pool", correct "Box", now in "Tray" goes back to "Pool".
	 */
	public void hideFeedback()
	{
		Array<DragDropItem> items = DragDropItem.items;
		for (int i = 0; i < items.length; i++)
		{
			DragDropItem item = items.__get(i);
			item.hideFeedback();
			
			if (haxe.lang.Runtime.valEq(item.get_parent().name, item.get_initialContainerName()))
			{
				continue;
			}
			
			// Items in a wrong container go back to where they started
			if (!haxe.lang.Runtime.valEq(item.get_correctContainerName(), item.get_parent().name))
			{
				// The lookup relies on the initial container still being in
				// DragDropContainer.containers, which a container leaves when disposed.
				DragDropContainer initialContainer = (DragDropContainer) DragDropContainer.containers.get(item.get_initialContainerName());
				item.get_parent().removeElement(item, initialContainer);
				initialContainer.addElement(item, true);
			}
				
		}
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "correctImage":
				correctImage = (Image) value;
				return value;
			case "incorrectImage":
				incorrectImage = (Image) value;
				return value;
			default:
				return super.__hx_setField(field, value, handleProperties);
		}
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "correctImage":
				return correctImage;
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "incorrectImage":
				return incorrectImage;
			case "showFeedback":
				return new Closure(this, "showFeedback");
			case "init":
				return new Closure(this, "init");
			case "checkCorrectness":
				return new Closure(this, "checkCorrectness");
			case "hideFeedback":
				return new Closure(this, "hideFeedback");
			case "isCorrect":
				return get_isCorrect();
			case "get_isCorrect":
				return new Closure(this, "get_isCorrect");
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "init":
			case "propertiesCheck":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "showFeedback":
				showFeedback();
				return null;
			case "checkCorrectness":
				checkCorrectness();
				return null;
			case "hideFeedback":
				hideFeedback();
				return null;
			case "get_isCorrect":
				return get_isCorrect();
			default:
				return super.__hx_invokeField(field, dynargs);
		}
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("isCorrect");
		baseArr.push("incorrectImage");
		baseArr.push("correctImage");
		super.__hx_getFields(baseArr);
	}
}
