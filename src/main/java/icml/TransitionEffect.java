/*
 * Holds the visual effect shown during a transition, read from an effect element. parse picks the
 * effect type from the name attribute, gathers the param children into a name-to-value map, and
 * for a fade reads the duration and fade colour from that map. A new instance starts as a loading
 * bar with zero duration and colour, and parse changes those two numbers only for a fade. The
 * __hx_ methods map names to fields and methods for the Haxe runtime, with separate double-typed
 * paths for the two numeric fields.
 */
package icml;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Xml;

import kha._Color.Color_Impl_;

public class TransitionEffect extends HxObject {
	/**
	 * Skips the initializer below, so type stays null rather than LOADING_BAR.
	 */
	public TransitionEffect(EmptyObject empty) {
	}
	public TransitionEffect() {
		__hx_ctor_icml_TransitionEffect(this);
	}
	public static void __hx_ctor_icml_TransitionEffect(icml.TransitionEffect __hx_this) {
		__hx_this.type = TransitionEffectType.LOADING_BAR;
	}
	public static Object __hx_createEmpty() {
		return new icml.TransitionEffect(haxe.lang.EmptyObject.EMPTY);
	}
	public static Object __hx_create(Array arr) {
		return new icml.TransitionEffect();
	}
	public TransitionEffectType type;
	public TransitionEffectType getType() {
		return type;
	}
	public double duration;
	public int color;
	public int getColor() {
		return color;
	}
	public StringMap<String> parameters;
	public double getDuration() {
		return duration;
	}
	public void parse(Xml node, Scene scene) {
		String typeString = node.get("name");
		String _switch = ((String) (typeString) );
		// No default case: an unrecognised name leaves type as it was, which is LOADING_BAR on a
		// freshly constructed instance.
		switch (_switch) {
		case "LoadingBar":
		{
			type = TransitionEffectType.LOADING_BAR;
			break;
		}
		
		
		case "Fade":
		{
			type = TransitionEffectType.FADE;
			break;
		}
		
		
		}
		
		
		// Each call builds a fresh map; it is read only by the fade branch below.
		StringMap<String> parameters = new haxe.ds.StringMap<String>();
		Object elements = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elements, "hasNext", null))) {
			Xml n = ((Xml) (haxe.lang.Runtime.callField(elements, "next", null)) );
			if (n.nodeType != Xml.Element) {
				throw haxe.lang.HaxeException.wrap(("Bad node type, expected Element but found " + n.nodeType));
			}
			
			if (haxe.lang.Runtime.valEq(n.nodeName, "param")) {
				String name = n.get("name");
				String value = n.get("value");
				// A repeated param name overwrites the earlier value.
				parameters.set(name, value);
			}
			else {
				throw haxe.lang.HaxeException.wrap("Found unknown effect child.");
			}
			
		}
		
		// Only a fade reads parameters, so a loading bar keeps its previous duration and colour.
		if (( type == TransitionEffectType.FADE )) {
			// The Duration param text is parsed as a number, for example "1.5" gives a duration of
			// 1.5.
			duration = Std.parseFloat(haxe.lang.Runtime.toString(parameters.get("Duration")));
			String color = haxe.lang.Runtime.toString(parameters.get("Fade Color"));
			// The Fade Color text is turned into the int colour value by Kha's Color fromString.
			this.color = kha._Color.Color_Impl_.fromString(color);
		}
		
	}
	
	
	/**
	 * Numeric fast path: both fields come back as doubles, the int colour widened without loss.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "duration":
			{
				return this.duration;
			}
			
			
			case "color":
			{
				return ((double) (this.color) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "getType":
			{
				return new Closure(this, "getType");
			}
			
			
			case "getDuration":
			{
				return new Closure(this, "getDuration");
			}
			
			
			case "parse":
			{
				return new Closure(this, "parse");
			}
			
			
			case "duration":
			{
				return ((double) (this.duration) );
			}
			
			
			case "type":
			{
				return this.type;
			}
			
			
			case "getColor":
			{
				return new Closure(this, "getColor");
			}
			
			
			case "color":
			{
				return this.color;
			}
			
			
			case "parameters":
			{
				return this.parameters;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "duration":
			{
				this.duration = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "type":
			{
				this.type = ((TransitionEffectType) (value) );
				return value;
			}
			
			
			case "color":
			{
				this.color = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "parameters":
			{
				this.parameters = ((StringMap<String>) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Setting color through this path casts the double to int, dropping any fraction toward zero,
	 * so 2.9 stores 2.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "duration":
			{
				this.duration = value;
				return value;
			}
			
			
			case "color":
			{
				this.color = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "getType":
			{
				return this.getType();
			}
			
			
			case "getDuration":
			{
				return this.getDuration();
			}
			
			
			case "parse":
			{
				// The two dynamic arguments are cast to Xml and Scene in order; the call then
				// returns null.
				this.parse(((Xml) (dynargs.__get(0)) ), ((Scene) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "getColor":
			{
				return this.getColor();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		
		return null;
	}
	
	
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("parameters");
		baseArr.push("duration");
		baseArr.push("color");
		baseArr.push("type");
		super.__hx_getFields(baseArr);
	}
	
	
}
