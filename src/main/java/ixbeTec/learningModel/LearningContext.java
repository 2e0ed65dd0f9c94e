/*
 * Holds the list of skills a context requires and fills it from XML. parse walks the element's
 * children and hands each prerequisiteSkills element to parsePrerequisiteSkillsNode, which
 * resolves every listed skill by its nameID through the global Icml instance's initial learning
 * model. The normal constructor creates the list, and parsing only appends to it, so a second
 * parse adds to the list rather than replacing it. The __hx_ methods expose the one field and
 * three methods to Haxe's dynamic field access and invocation.
 */
package ixbeTec.learningModel;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Xml;

import icml.Icml;

import talriVio.StoryPlaySkill;

public class LearningContext extends HxObject {
	/**
	 * Skips field setup, so prerequisiteSkills stays null until it is assigned through
	 * __hx_setField; __hx_createEmpty uses this path.
	 */
	public LearningContext(EmptyObject empty) {
	}
	
	
	public LearningContext() {
		ixbeTec.learningModel.LearningContext.__hx_ctor_ixbeTec_learningModel_LearningContext(this);
	}
	
	
	public static void __hx_ctor_ixbeTec_learningModel_LearningContext(ixbeTec.learningModel.LearningContext __hx_this) {
		__hx_this.prerequisiteSkills = new Array<talriVio.StoryPlaySkill>();
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new ixbeTec.learningModel.LearningContext(EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(Array arr) {
		return new ixbeTec.learningModel.LearningContext();
	}
	
	
	public Array<talriVio.StoryPlaySkill> prerequisiteSkills;
	
	public Array<StoryPlaySkill> getPrerequisiteSkills() {
		return this.prerequisiteSkills;
	}
	
	
	public void parse(Xml node) {
		Xml n = null;
		// Child elements not named prerequisiteSkills are ignored, and several prerequisiteSkills
		// elements all feed the same list.
		java.lang.Object it = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null))) {
			n = ((Xml) (haxe.lang.Runtime.callField(it, "next", null)) );
			if ((n.nodeType != Xml.Element)) {
				throw HaxeException.wrap(("Bad node type, expected Element but found " + n.nodeType));
			}  
			
			if (haxe.lang.Runtime.valEq(n.nodeName, "prerequisiteSkills")) {
				this.parsePrerequisiteSkillsNode(n);
			}  
			
		}
		
	}
	
	
	public void parsePrerequisiteSkillsNode(Xml node) {
		Xml n1 = null;
		java.lang.Object it = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null))) {
			n1 = ((Xml) (haxe.lang.Runtime.callField(it, "next", null)) );
			// The lookup happens at parse time, so the initial learning model must already hold
			// its skills; a nameID listed twice is pushed twice.
			this.prerequisiteSkills.push(Icml.instance.initialLearningModel.getSkill(n1.get("nameID")));
		}
		
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		switch (field.hashCode()) {
			// The hash picks the case cheaply and equals guards against another name with the same
			// hash; unmatched names fall through to the superclass.
			case -105746792:
			{
				if (field.equals("prerequisiteSkills")) {
					this.prerequisiteSkills = ((Array<talriVio.StoryPlaySkill>) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "prerequisiteSkills":
			{
				return this.prerequisiteSkills;
			}
			
			
			// Method names yield a Closure bound to this instance instead of calling the method.
			case "parse":
			{
				return (new Closure(this, "parse"));
			}
			
			
			case "getPrerequisiteSkills":
			{
				return (new Closure(this, "getPrerequisiteSkills"));
			}
			
			
			case "parsePrerequisiteSkillsNode":
			{
				return (new Closure(this, "parsePrerequisiteSkillsNode"));
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		switch (field) {
			case "parse":
			{
				this.parse(((Xml) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "getPrerequisiteSkills":
			{
				return this.getPrerequisiteSkills();
			}
			
			
			case "parsePrerequisiteSkillsNode":
			{
				this.parsePrerequisiteSkillsNode(((Xml) (dynargs.__get(0)) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// Void methods break out of the switch, so dynamic calls to them report null as their
		// result.
		return null;
	}
	
	
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		// Only data fields are listed here, not methods, before the superclass adds its own.
		baseArr.push("prerequisiteSkills");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
