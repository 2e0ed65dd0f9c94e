/*
 * A Character subclass with no state or behaviour of its own: its constructors and Haxe factory
 * methods just forward the prototype to Character's construction, or create a blank instance for
 * the runtime.
 */
package velvanor;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.prototypes.StageElementPrototype;

public class PlayerCharacter extends Character {
	
	public PlayerCharacter(EmptyObject empty){
		super(EmptyObject.EMPTY);
	}
	
	public PlayerCharacter(StageElementPrototype prototype){
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_PlayerCharacter(this, prototype);
	}
	
	public static void __hx_ctor_velvanor_PlayerCharacter(PlayerCharacter self, StageElementPrototype prototype){
		Character.__hx_ctor_velvanor_Character(self, prototype);
	}
	
	public static Object __hx_createEmpty(){
		return new PlayerCharacter(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr){
		return new PlayerCharacter((StageElementPrototype) arr.__get(0));
	}
	
}
