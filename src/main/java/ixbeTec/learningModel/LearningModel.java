/*
 * Loads a skill graph from XML into a map keyed by skill id and gives access to it. parse locates
 * the skills and skillDependencies child elements. It then builds every Skill first and links
 * parents and children second, because dependency entries refer to skills by id. Each parsed skill
 * is registered with the shared EventManager instance. clone copies the map entries into a fresh
 * model, reset resets every skill in the map, and the __hx_ methods expose the map and the methods
 * to Haxe's dynamic access.
 */
package ixbeTec.learningModel;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Xml;

import observer.EventManager;

public class LearningModel extends HxObject {
	/**
	 * Leaves skills null; __hx_createEmpty uses this path, so the map must be assigned before any
	 * other method runs.
	 */
	public LearningModel(EmptyObject empty) {
	}
	
	
	public LearningModel() {
		ixbeTec.learningModel.LearningModel.__hx_ctor_ixbeTec_learningModel_LearningModel(this);
	}
	
	
	public static void __hx_ctor_ixbeTec_learningModel_LearningModel(ixbeTec.learningModel.LearningModel __hx_this) {
		__hx_this.skills = new StringMap<Skill>();
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new ixbeTec.learningModel.LearningModel(EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(Array arr) {
		return new ixbeTec.learningModel.LearningModel();
	}
	
	
	public StringMap<Skill> skills;
	
	// Shallow copy: the new model shares the same Skill instances.
	@Override public ixbeTec.learningModel.LearningModel clone() {
		// The fresh model gets its empty map from the normal constructor, and each id is then
		// copied with its current Skill, so calling reset on the clone also resets this model's
		// skills.
		ixbeTec.learningModel.LearningModel r = new ixbeTec.learningModel.LearningModel();
		{
			java.lang.Object keys = skills.keys();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(keys, "hasNext", null))) {
				java.lang.String id = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
				Skill v = this.skills.get(id);
				r.skills.set(id, v);
			}
			
		}
		
		return r;
	}
	
	
	public void parse(Xml node) {
		Xml skillsNode = null;
		Xml skillDependenciesNode = null;
		Xml n = null;
		// Only the last skills element and the last skillDependencies element seen are kept;
		// elements with other names are ignored.
		java.lang.Object it = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null))) {
			n = ((Xml) (haxe.lang.Runtime.callField(it, "next", null)) );
			if ((n.nodeType != Xml.Element)) {
				throw HaxeException.wrap(("Bad node type, expected Element but found " + n.nodeType));
			}  
			
			if (haxe.lang.Runtime.valEq(n.nodeName, "skills")) {
				skillsNode = n;
			} else {
				if ((n.nodeType != Xml.Element)) {
					throw HaxeException.wrap(("Bad node type, expected Element but found " + n.nodeType));
				}  
				
				if (haxe.lang.Runtime.valEq(n.nodeName, "skillDependencies")) {
					skillDependenciesNode = n;
				}  
				
			}  
			
		}
		
		// Skills are parsed before dependencies whatever their order in the XML, since
		// parseSkillDependenciesNode looks skills up in the map this step fills.
		if (skillsNode != null) {
			this.parseSkillsNode(skillsNode);
		}  
		
		if (skillDependenciesNode != null) {
			this.parseSkillDependenciesNode(skillDependenciesNode);
		}  
		
	}
	
	
	public void parseSkillsNode(Xml node) {
		Xml n1 = null;
		java.lang.Object it = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null))) {
			n1 = ((Xml) (haxe.lang.Runtime.callField(it, "next", null)) );
			// Numeric attributes go through Std.parseFloat, so a missing or non-numeric propVal, x
			// or y becomes NaN instead of raising an error.
			Skill skill = new Skill(n1.get("id"), n1.get("name"), n1.get("descShort"), n1.get("descLong"), ((double) (Std.parseFloat(n1.get("propVal"))) ), ((double) (Std.parseFloat(n1.get("x"))) ), ((double) (Std.parseFloat(n1.get("y"))) ));
			// A repeated id replaces the earlier entry in the map, but the replaced Skill stays
			// registered with EventManager.
			this.skills.set(n1.get("id"), skill);
			skill.registerObserver(EventManager.instance);
		}
		
	}
	
	
	public void parseSkillDependenciesNode(Xml node) {
		Xml n2 = null;
		java.lang.Object it = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null))) {
			n2 = ((Xml) (haxe.lang.Runtime.callField(it, "next", null)) );
			// An id missing from the map gives null: a missing parent makes addChild throw
			// NullPointerException, and a missing child makes addParent throw.
			Skill parent = this.skills.get(n2.get("parent"));
			Skill child = this.skills.get(n2.get("child"));
			// Links are stored in both directions so that each Skill can reach both its children
			// and its parents.
			parent.addChild(child);
			child.addParent(parent);
		}
		
	}
	
	
	public Skill getSkill(java.lang.String id) {
		return this.skills.get(id);
	}
	
	
	/**
	 * Returns the model's own map, so changes made through it alter this model.
	 */
	public StringMap<Skill> getSkills() {
		return this.skills;
	}
	
	
	public void reset() {
		{
			// Iterates the map's values, not its keys, so every stored Skill is reset once per
			// entry.
			java.lang.Object it = this.skills.iterator();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null))) {
				Skill skill = ((Skill) (haxe.lang.Runtime.callField(it, "next", null)) );
				skill.reset();
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		switch (field.hashCode()) {
			// The hash selects the case and equals confirms the name; a value that is not a
			// StringMap fails the cast with ClassCastException.
			case -900562878:
			{
				if (field.equals("skills")) {
					this.skills = ((StringMap<Skill>) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "skills":
			{
				return this.skills;
			}
			
			
			case "clone":
			{
				return (new Closure(this, "clone"));
			}
			
			
			case "parse":
			{
				return (new Closure(this, "parse"));
			}
			
			
			case "reset":
			{
				return (new Closure(this, "reset"));
			}
			
			
			case "parseSkillDependenciesNode":
			{
				return (new Closure(this, "parseSkillDependenciesNode"));
			}
			
			
			case "parseSkillsNode":
			{
				return (new Closure(this, "parseSkillsNode"));
			}
			
			
			case "getSkills":
			{
				return (new Closure(this, "getSkills"));
			}
			
			
			case "getSkill":
			{
				return (new Closure(this, "getSkill"));
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		switch (field) {
			case "clone":
			{
				return this.clone();
			}
			
			
			case "parse":
			{
				this.parse(((Xml) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "reset":
			{
				this.reset();
				break;
			}
			
			
			case "parseSkillDependenciesNode":
			{
				this.parseSkillDependenciesNode(((Xml) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "parseSkillsNode":
			{
				this.parseSkillsNode(((Xml) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "getSkills":
			{
				return this.getSkills();
			}
			
			
			case "getSkill":
			{
				return this.getSkill(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// clone and the getters return their results directly, while the void methods break out of
		// the switch and the call yields null.
		return null;
	}
	
	
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		baseArr.push("skills");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
