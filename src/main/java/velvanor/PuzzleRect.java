/*
 * Holds a seven-piece jigsaw on the stage. It requires the "Game Solved" and "Image" properties,
 * builds the pieces once in init, and draws a black frame plus its children while active. The
 * pieces call getImageFilename to load their images and getStimulus when the last one snaps. They
 * also reorder the shared pieces array to change draw order, and that array is serialized with the
 * container.
 */
package velvanor;

import gui.GuiSpriteContainer;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class PuzzleRect extends GuiSpriteContainer
{
	/**
	 * Shared with every piece. Its order decides z values, and pieces move themselves to the end
	 * when picked up.
	 */
	public Array<PuzzlePiece> pieces;
	
	public PuzzleRect(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	public PuzzleRect(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_PuzzleRect(this, prototype);
	}
	
	/**
	 * pieces is reset to null before the base constructor so that init builds a fresh set.
	 */
	public static void __hx_ctor_velvanor_PuzzleRect(PuzzleRect instance, StageElementPrototype prototype)
	{
		instance.pieces = null;
		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(instance, prototype);
	}
	
	public static Object __hx_createEmpty()
	{
		return new PuzzleRect(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr)
	{
		return new PuzzleRect((StageElementPrototype) arr.__get(0));
	}
	
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		// Each missing property is first reported to the EventManager and then thrown. If both are
		// missing, only "Game Solved" is reported.
		if (!properties.exists("Game Solved"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("Image"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Image' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Image' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}
	
	@Override
	public void init()
	{
		super.init();
		// The null check stops a second init, or an init after unserializing restored the array,
		// from creating duplicate pieces.
		if (pieces == null)
		{
			pieces = new Array<PuzzlePiece>();
			// Numbers 1 to 7 line up with the target offsets in PuzzlePiece.init and with the
			// "_puzzle_N" image names.
			for (int i = 1; i < 8; i++)
			{
				PuzzlePiece piece = new PuzzlePiece(this, i);
				addElement(piece, true);
				pieces.push(piece);
				// Renumbers the pieces pushed so far, so each new piece ends up with the highest
				// z.
				piece.updateZValues();
			}
		}
	}
	
	@Override
	public void dispose()
	{
		// After this, a later init builds a new set of pieces.
		pieces = null;
		super.dispose();
	}
	
	public Stimulus getStimulus()
	{
		// Looks up the stimulus in Icml.instance.stimuli by the value of the "Game Solved"
		// property.
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("Game Solved")).getValue());
	}
	
	public String getImageFilename()
	{
		// Backslashes become forward slashes, so "rooms\lake.png" returns "rooms/lake.png".
		return StringTools.replace(((Property) properties.get("Image")).getValue(), "\\", "/");
	}
	
	@Override
	public void render(Graphics g)
	{
		if (isActive())
		{
			g.set_color(Color_Impl_.Black);
			// The frame is drawn before super.render so the pieces appear over it.
			g.drawRect(_x, _y, _width, _height, null);
			super.render(g);
		}
	}
	
	@Override
	public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
		// pieces is written after the superclass state, and hxUnserialize reads it back in that
		// same order.
		s.serialize(pieces);
	}
	
	@Override
	public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		pieces = (Array) s.unserialize();
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field.hashCode())
		{
			case -988425403:
				// A different name with the same hash fails this check and falls through to the
				// superclass setter.
				if (field.equals("pieces"))
				{
					pieces = (Array) value;
					break;
				}
			default:
				if (!executeDefault)
				{
					throw null;
				}
				value = super.__hx_setField(field, value, handleProperties);
				break;
		}
		return value;
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "pieces":
				return pieces;
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "getStimulus":
				return new Closure(this, "getStimulus");
			case "getImageFilename":
				return new Closure(this, "getImageFilename");
			case "init":
				return new Closure(this, "init");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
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
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -1517637739:
			case -976255689:
			case -934592106:
			case 3237136:
			case 1419324336:
			case 1671767583:
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == -934592106 && field.equals("render")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck"))
				{
					// Calls that need arguments or return nothing go through the runtime's
					// slowCallField.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -675811920:
				if (field.equals("getStimulus"))
				{
					return getStimulus();
				}
				break;
			case -486305588:
				if (field.equals("getImageFilename"))
				{
					return getImageFilename();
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
	
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("pieces");
		super.__hx_getFields(baseArr);
	}
}
