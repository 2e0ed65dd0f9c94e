/*
 * Holds the active animations of one scene and advances them on each call to update. AddAnimation
 * appends to the shared list. update calls each animation's update once and drops it from the list
 * as soon as it reports done. The __hx_ methods map field and method names to these members for
 * Haxe's dynamic access by name.
 */
package icml;

import haxe.lang.Closure;
import haxe.lang.HxObject;
import haxe.root.Array;

import icml.actions.Animation;

public class Animator extends HxObject
{
	/**
	 * Bare constructor used by __hx_createEmpty; scene and animations stay null until they are set
	 * by name.
	 */
	public Animator(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Animator(Scene scene)
	{
		Animator.__hx_ctor_icml_Animator(this, scene);
	}
	
	
	/**
	 * Shared constructor body; it starts with an empty animation list so AddAnimation and update
	 * can run at once.
	 */
	public static void __hx_ctor_icml_Animator(Animator __temp_me1, Scene scene)
	{
		__temp_me1.scene = scene;
		__temp_me1.animations = new Array<Animation>();
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new Animator(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Reflective factory that takes the scene from the first argument slot.
	 */
	public static   Object __hx_create(haxe.root.Array arr)
	{
		return new Animator(((Scene) (arr.__get(0)) ));
	}
	
	
	public  Array<Animation> animations;
	
	public  Scene scene;
	
	public  void AddAnimation(Animation a)
	{
		this.animations.push(a);
	}
	
	
	public  void update()
	{
		{
			int _g1 = 0;
			Array<Animation> _g = this.animations;
			// _g is the same list object as this.animations, so its length shrinks as finished
			// animations are removed during the loop.
			while (( _g1 < _g.length ))
			{
				Animation a = _g.__get(_g1);
				_g1 = (_g1 + 1);
				a.update();
				// finished animations are dropped
				if (a.get_done())
				{
					if (this.animations.remove(a))
					{
						// Removal shifts later items down one slot, so stepping back keeps the
						// next one from being skipped. With [A,B,C] and A done, the index is 1
						// after A; A is removed and the index steps back to 0, so B runs next.
						_g1 = (_g1 - 1);
					}
				}
			}
			
		}
		
	}
	
	
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "scene":
				{
					this.scene = ((Scene) (value) );
					return value;
				}
				
				
				case "animations":
				{
					this.animations = ((Array<Animation>) (value) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "update":
				{
					return new Closure(((HxObject) (this) ), "update");
				}
				
				
				case "scene":
				{
					return this.scene;
				}
				
				
				case "animations":
				{
					return this.animations;
				}
				
				
				case "AddAnimation":
				{
					return new Closure(((HxObject) (this) ), "AddAnimation");
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * The for loop runs once; break leads to return null for these void methods, and unknown names
	 * go to the superclass.
	 */
	@Override public  Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		{
			for (;;)
			{
				switch (field)
				{
					case "update":
					{
						this.update();
						break;
					}
					
					
					case "AddAnimation":
					{
						this.AddAnimation(((Animation) (dynargs.__get(0)) ));
						break;
					}
					
					
					default:
					{
						return super.__hx_invokeField(field, dynargs);
					}
					
				}
				break;
			}
			
			return null;
		}
		
	}
	
	
	/**
	 * Lists only the data fields, not the methods, before adding the superclass's.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<String> baseArr)
	{
		baseArr.push("scene");
		baseArr.push("animations");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
