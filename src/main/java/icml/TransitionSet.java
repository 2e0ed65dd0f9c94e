/*
 * Reads a transition set from an XML node. The parse method records the scenarioID attribute and
 * turns each child element into a Transition appended to transitions, rejecting anything that is
 * not an element named transition. The no-argument constructor has to run before parse, so that
 * transitions exists when parse pushes into it. The remaining methods let the Haxe runtime read,
 * write, call and list these members by name.
 */
package icml;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Xml;

public class TransitionSet extends HxObject {
	/**
	 * Leaves both fields unset, so transitions stays null and a later parse on such an instance
	 * fails at the push unless transitions is assigned first.
	 */
	public TransitionSet(EmptyObject empty) {
	}
	
	public TransitionSet() {
		icml.TransitionSet.__hx_ctor_icml_TransitionSet(this);
	}
	
	public static void __hx_ctor_icml_TransitionSet(icml.TransitionSet self) {
		self.transitions = new Array<icml.Transition>();
	}
	
	public static java.lang.Object __hx_createEmpty() {
		return new icml.TransitionSet(EmptyObject.EMPTY);
	}
	
	/**
	 * Ignores the argument array and builds a set with an empty transitions list.
	 */
	public static java.lang.Object __hx_create(Array arr) {
		return new icml.TransitionSet();
	}
	
	
	public Array<icml.Transition> transitions;
	
	public java.lang.String scenarioId;
	
	public java.lang.String getScenarioId() {
		return this.scenarioId;
	}
	
	
	/**
	 * Throws a HaxeException on the first bad child, after any earlier transitions have already
	 * been added to the list.
	 */
	public void parse(Xml node, icml.Scene scene) {
		this.scenarioId = node.get("scenarioID");
		// Every child element must be a <transition>.
		java.lang.Object iterator = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
			Xml child = ((Xml) (haxe.lang.Runtime.callField(iterator, "next", null)) );
			if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			}
			
			if ( !(haxe.lang.Runtime.valEq(child.nodeName, "transition")) ) {
				throw HaxeException.wrap("Unknown TransitionSet child.");
			}
			
			// The transition is pushed before it parses, so if Transition.parse throws, the partly
			// built transition stays in the list.
			icml.Transition transition = new icml.Transition();
			this.transitions.push(transition);
			transition.parse(child, scene);
		}
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		switch (field) {
			case "transitions":
			{
				this.transitions = ((Array<icml.Transition>) (value) );
				return value;
			}
			
			case "scenarioId":
			{
				this.scenarioId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "transitions":
			{
				return this.transitions;
			}
			
			case "getScenarioId":
			{
				return (new Closure(this, "getScenarioId") );
			}
			
			case "scenarioId":
			{
				return this.scenarioId;
			}
			
			case "parse":
			{
				return (new Closure(this, "parse") );
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * The parse method returns nothing, so its branch breaks out to the final return null.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs) {
		switch (field) {
			case "getScenarioId":
			{
				return this.getScenarioId();
			}
			
			case "parse":
			{
				this.parse(( (Xml) (dynargs.__get(0)) ), ( (icml.Scene) (dynargs.__get(1)) ));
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
	 * Adds this class's two data fields ahead of those the superclass appends.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		baseArr.push("transitions");
		baseArr.push("scenarioId");
		super.__hx_getFields(baseArr);
	}
	
	
}
