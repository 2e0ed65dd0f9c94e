/*
 * A game element with no play of its own. It adds a required 'Game Solved' property check and
 * loads a font in init, and its score is a fixed 10. Disposal, rendering, updates and
 * serialization defer to NeuroCareGame.
 */
package velvanor.neuroCare;

public class NeuroCareEmpty extends velvanor.neuroCare.NeuroCareGame
{
	
	/**
	 * Overload that skips initialization; __hx_createEmpty uses it.
	 */
	public NeuroCareEmpty(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public NeuroCareEmpty(icml.prototypes.StageElementPrototype prototype)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		velvanor.neuroCare.NeuroCareEmpty.__hx_ctor_velvanor_neuroCare_NeuroCareEmpty(this, prototype);
	}
	
	
	/**
	 * All setup is delegated to NeuroCareGame.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareEmpty(velvanor.neuroCare.NeuroCareEmpty self, icml.prototypes.StageElementPrototype prototype)
	{
		velvanor.neuroCare.NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(self, prototype);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.NeuroCareEmpty(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Element 0 of the array must be the prototype.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.NeuroCareEmpty(((icml.prototypes.StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	@Override public void propertiesCheck()
	{
		super.propertiesCheck();
		// A missing 'Game Solved' property is broadcast as a PropertyError event and then thrown,
		// naming the element and its runtime class.
		if (!this.properties.exists("Game Solved"))
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ("Missing \'Game Solved\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")"));
			throw haxe.lang.HaxeException.wrap(("Missing \'Game Solved\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")"));
		}
	}
	
	
	@Override public void init()
	{
		super.init();
		// After the superclass init, requests Liberation Mono at size 20, with all three style
		// flags false, through the shared Loader.
		haxe.root.Loader.the.loadFont("Liberation Mono", new kha.FontStyle(false, false, false), 20.0);
	}
	
	
	@Override public void dispose()
	{
		super.dispose();
	}
	
	
	@Override public java.lang.String getName()
	{
		return this.name;
	}
	
	
	@Override public double getScore()
	{
		// Constant score, independent of play.
		return 10.0;
	}
	
	
	/**
	 * Adds no state of its own to the serialized form.
	 */
	@Override public void hxSerialize(haxe.Serializer s)
	{
		super.hxSerialize(s);
	}
	
	
	@Override public void hxUnserialize(haxe.Unserializer s)
	{
		super.hxUnserialize(s);
	}
	
	
	@Override public void render(kha.graphics2.Graphics g)
	{
		super.render(g);
	}
	
	
	@Override public void update()
	{
		super.update();
	}
	
	
	/**
	 * Only method names are matched here, each returning a new Closure bound to this; every other
	 * name, fields included, goes to the superclass lookup.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "dispose":
			{
				return (new haxe.lang.Closure(this, "dispose") );
			}
			
			
			case "getName":
			{
				return (new haxe.lang.Closure(this, "getName") );
			}
			
			
			case "getScore":
			{
				return (new haxe.lang.Closure(this, "getScore") );
			}
			
			
			case "hxSerialize":
			{
				return (new haxe.lang.Closure(this, "hxSerialize") );
			}
			
			
			case "hxUnserialize":
			{
				return (new haxe.lang.Closure(this, "hxUnserialize") );
			}
			
			
			case "init":
			{
				return (new haxe.lang.Closure(this, "init") );
			}
			
			
			case "propertiesCheck":
			{
				return (new haxe.lang.Closure(this, "propertiesCheck") );
			}
			
			
			case "render":
			{
				return (new haxe.lang.Closure(this, "render") );
			}
			
			
			case "update":
			{
				return (new haxe.lang.Closure(this, "update") );
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
}
