/*
 * Reads one transition definition from an XML element: its name, the scenes it links, when it
 * fires (type), which players it moves (target), and an optional condition and visual effect.
 * parse sets the attributes first, then walks the child elements, building a Condition and a
 * TransitionEffect and passing the scene on to the effect. The getters only return what parse
 * stored, so they give null until parse has run. The __hx_ methods expose the same fields and
 * methods to the Haxe runtime's dynamic access by string name.
 */
package icml;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Xml;

public class Transition extends HxObject {
	/**
	 * Runs no initializer, so every field stays null; used by __hx_createEmpty.
	 */
	public Transition(EmptyObject empty) {
	}
	public Transition() {
		__hx_ctor_icml_Transition(this);
	}
	public static void __hx_ctor_icml_Transition(icml.Transition __hx_this) {
	}
	public static Object __hx_createEmpty() {
		return new icml.Transition(haxe.lang.EmptyObject.EMPTY);
	}
	/**
	 * The argument array is ignored; the instance is built with the no-argument constructor.
	 */
	public static Object __hx_create(Array arr) {
		return new icml.Transition();
	}
	public String nameId;
	public TransitionType type;
	public TransitionType getType() {
		return type;
	}
	public String getName() {
		return nameId;
	}
	public String fromScene;
	public String toScene;
	public String getFromScene() {
		return fromScene;
	}
	public String getToScene() {
		return toScene;
	}
	public TransitionEffect effect;
	public TransitionEffect getEffect() {
		return effect;
	}
	public TransitionTarget transitionTarget;
	public TransitionTarget getTransitionTarget() {
		return transitionTarget;
	}
	/**
	 * No getter exists for this field; it is read directly or through __hx_getField.
	 */
	public Condition condition;
	/**
	 * Any unknown type, target or child element aborts with a HaxeException, and fields set before
	 * the failure keep their new values.
	 */
	public void parse(Xml node, Scene scene) {
		nameId = node.get("nameID");
		// A nameID attribute takes precedence; name is only a fallback, and both missing leaves
		// nameId null.
		if ((nameId == null)) {
			nameId = node.get("name");
		}
		fromScene = node.get("fromScene");
		toScene = node.get("toScene");
		String typeString = ((String) (node.get("transitionType")) );
		// Matching is exact and case sensitive, so "Automatic" or a missing attribute falls
		// through to the throw.
		if (haxe.lang.Runtime.valEq(typeString, "automatic")) {
			type = TransitionType.AUTOMATIC;
		}
		else if (haxe.lang.Runtime.valEq(typeString, "free")) {
			type = TransitionType.FREE;
		}
		else {
			throw haxe.lang.HaxeException.wrap("Found unknown transition type.");
		}
		
		
		// Accepts only the three spellings below; anything else, including no attribute, throws.
		String targetString = ((String) (node.get("transitionTarget")) );
		if (haxe.lang.Runtime.valEq(targetString, "PlayersInScene")) {
			transitionTarget = TransitionTarget.PLAYERS_IN_SCENE;
		}
		else if (haxe.lang.Runtime.valEq(targetString, "AllPlayers")) {
			transitionTarget = TransitionTarget.ALL_PLAYERS;
		}
		else if (haxe.lang.Runtime.valEq(targetString, "TriggeringPlayer")) {
			transitionTarget = TransitionTarget.TRIGGERING_PLAYER;
		}
		else {
			throw haxe.lang.HaxeException.wrap("Found unknown transition target.");
		}
		
		
		// Children are handled in document order; a second condition or effect element replaces
		// the one built before it.
		Object elements = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elements, "hasNext", null))) {
			Xml n = ((Xml) (haxe.lang.Runtime.callField(elements, "next", null)) );
			if (n.nodeType != Xml.Element) {
				throw haxe.lang.HaxeException.wrap(("Bad node type, expected Element but found " + n.nodeType));
			}
			
			if (haxe.lang.Runtime.valEq(n.nodeName, "condition")) {
				condition = new Condition();
				condition.parse(n);
			}
			else {
				if (n.nodeType != Xml.Element) {
					throw haxe.lang.HaxeException.wrap(("Bad node type, expected Element but found " + n.nodeType));
				}
				
				if (haxe.lang.Runtime.valEq(n.nodeName, "effect")) {
					effect = new TransitionEffect();
					effect.parse(n, scene);
				}
				else {
					// Only condition and effect children are allowed here.
					throw haxe.lang.HaxeException.wrap("Found unknown transition child.");
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Method names come back as Closure objects bound to this instance, field names as their
	 * current values, and any other name goes to the superclass.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "getToScene":
			{
				return new Closure(this, "getToScene");
			}
			
			
			case "toScene":
			{
				return this.toScene;
			}
			
			
			case "getFromScene":
			{
				return new Closure(this, "getFromScene");
			}
			
			
			case "transitionTarget":
			{
				return this.transitionTarget;
			}
			
			
			case "getName":
			{
				return new Closure(this, "getName");
			}
			
			
			case "getTransitionTarget":
			{
				return new Closure(this, "getTransitionTarget");
			}
			
			
			case "condition":
			{
				return this.condition;
			}
			
			
			case "getType":
			{
				return new Closure(this, "getType");
			}
			
			
			case "effect":
			{
				return this.effect;
			}
			
			
			case "type":
			{
				return this.type;
			}
			
			
			case "getEffect":
			{
				return new Closure(this, "getEffect");
			}
			
			
			case "fromScene":
			{
				return this.fromScene;
			}
			
			
			case "nameId":
			{
				return this.nameId;
			}
			
			
			case "parse":
			{
				return new Closure(this, "parse");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * String fields are converted with Runtime.toString, while the others use a plain cast, which
	 * throws ClassCastException on a value of the wrong type.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "toScene":
			{
				this.toScene = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "transitionTarget":
			{
				this.transitionTarget = ((TransitionTarget) (value) );
				return value;
			}
			
			
			case "effect":
			{
				this.effect = ((TransitionEffect) (value) );
				return value;
			}
			
			
			case "nameId":
			{
				this.nameId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "condition":
			{
				this.condition = ((Condition) (value) );
				return value;
			}
			
			
			case "type":
			{
				this.type = ((TransitionType) (value) );
				return value;
			}
			
			
			case "fromScene":
			{
				this.fromScene = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * parse has no result, so its case breaks out and the call returns null.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "getToScene":
			{
				return this.getToScene();
			}
			
			
			case "getFromScene":
			{
				return this.getFromScene();
			}
			
			
			case "getName":
			{
				return this.getName();
			}
			
			
			case "getTransitionTarget":
			{
				return this.getTransitionTarget();
			}
			
			
			case "getType":
			{
				return this.getType();
			}
			
			
			case "getEffect":
			{
				return this.getEffect();
			}
			
			
			case "parse":
			{
				this.parse(((Xml) (dynargs.__get(0)) ), ((Scene) (dynargs.__get(1)) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		
		return null;
	}
	
	
	/**
	 * Adds the seven data fields, not the methods, before the superclass adds its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("transitionTarget");
		baseArr.push("effect");
		baseArr.push("type");
		baseArr.push("condition");
		baseArr.push("toScene");
		baseArr.push("fromScene");
		baseArr.push("nameId");
		super.__hx_getFields(baseArr);
	}
	
	
}
