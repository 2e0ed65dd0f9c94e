/*
 * Each constructed sequence registers itself in the static sequences array, so its id is its index
 * there. parse turns the element children of a sequence node into steps and rejects any other
 * child name.
 */
package icml;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Xml;

/**
 * The steps of a <sequenceElement> in document order: Actions, and Conditions whose own sequence
 * runs in their place when they hold. Every parsed sequence is registered under its id, the
 * number ActionExecutor.addSequenceForExecution receives.
 */
public class ActionSequence extends HxObject {
	public static Array<ActionSequence> sequences = new Array<ActionSequence>();
	
	public ActionSequence(EmptyObject empty) {
	}
	
	public ActionSequence() {
		ActionSequence.__hx_ctor_icml_ActionSequence(this);
	}
	
	public static void __hx_ctor_icml_ActionSequence(ActionSequence __hx_this) {
		__hx_this.steps = new Array<Object>();
		// push returns the new length, so the first sequence gets id 0, the second id 1. The
		// EmptyObject constructor skips this and registers nothing.
		__hx_this.id = ActionSequence.sequences.push(__hx_this) - 1;
	}
	
	public static Object __hx_createEmpty() {
		return new ActionSequence(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new ActionSequence();
	}
	
	public int id;
	
	public Array<Object> steps;
	
	public static ActionSequence parse(Xml node) {
		ActionSequence sequence = new ActionSequence();
		Object children = node.elements();
		// elements() yields only element children, so text and comment nodes between steps are
		// ignored.
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(children, "hasNext", null))) {
			Xml child = (Xml) haxe.lang.Runtime.callField(children, "next", null);
			if (haxe.lang.Runtime.valEq(child.nodeName, "action")) {
				sequence.steps.push(Action.parse(child));
			} else if (haxe.lang.Runtime.valEq(child.nodeName, "condition")) {
				Condition condition = new Condition();
				condition.parse(child);
				sequence.steps.push(condition);
			} else {
				// Any child other than action or condition aborts the whole parse.
				throw HaxeException.wrap("Found unknown sequenceElement child " + child.nodeName + ".");
			}
		}
		
		return sequence;
	}
	
	public boolean isEmpty() {
		return this.steps.length == 0;
	}
}
