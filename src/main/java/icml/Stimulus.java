/*
 * Defines a named trigger in a Scene that may carry an ActionSequence. parse reads the name and an
 * optional sequenceElement child from XML. The constructor registers each stimulus by name in
 * Icml.instance.stimuli, so creating one has a global effect. trigger, when actions exist,
 * publishes a StimulusTriggered event carrying the object, scene and stimulus names, then queues
 * the sequence with ActionExecutor for the triggering player.
 */
package icml;

import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;

import velvanor.StageElement;

public class Stimulus extends HxObject {
	/**
	 * Leaves all fields null and skips the registration done by the main constructor.
	 */
	public Stimulus(haxe.lang.EmptyObject empty) {
	}
	
	
	public Stimulus(java.lang.String name, Scene scene, ActionSequence actionSequence) {
		icml.Stimulus.__hx_ctor_icml_Stimulus(this, name, scene, actionSequence);
	}
	
	
	/**
	 * Every construction through this method, including __hx_create and parse, adds the stimulus
	 * to Icml.instance.stimuli under its name.
	 */
	public static void __hx_ctor_icml_Stimulus(Stimulus __temp_me32, java.lang.String name, Scene scene, ActionSequence actionSequence) {
		__temp_me32.name = name;
		__temp_me32.scene = scene;
		// A null or empty sequence is stored as null, so hasActions returns false and trigger does
		// nothing.
		if ((actionSequence != null && !actionSequence.isEmpty(  ))) {
			__temp_me32.actionSequence = actionSequence;
		}
		
		Icml.instance.stimuli.set(__temp_me32.name, __temp_me32);
	}
	
	
	/**
	 * Takes the name from nameID, falling back to name. Every child must be an Element named
	 * sequenceElement, or a HaxeException is thrown and nothing is registered.
	 */
	public static Stimulus parse(haxe.root.Xml node, Scene scene) {
		java.lang.String name = node.get("nameID");
		if (name == null) {
			name = node.get("name");
		}
		
		ActionSequence actionSequence = null;
		java.lang.Object __temp_iterator181 = node.elements(  );
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(__temp_iterator181, "hasNext", null))) {
			haxe.root.Xml n = ((haxe.root.Xml) (haxe.lang.Runtime.callField(__temp_iterator181, "next", null)) );
			{
				if (n.nodeType == haxe.root.Xml.Element) {
					if (haxe.lang.Runtime.valEq(n.nodeName, "sequenceElement")) {
						// If several sequenceElement children exist, the last one parsed is kept.
						actionSequence = ActionSequence.parse(n);
					}
					else {
						throw HaxeException.wrap("Found unknown Stimulus child.");
					}
					
				}
				else {
					throw HaxeException.wrap("Bad node type, expected Element but found " + n.nodeType);
				}
				
			}
			
		}
		
		// The constructor registers the result, so parsing has the same global effect.
		return new Stimulus(name, scene, actionSequence);
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new Stimulus(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(Array arr) {
		return new Stimulus(haxe.lang.Runtime.toString(arr.__get(0)), ((Scene) (arr.__get(1)) ), ((ActionSequence) (arr.__get(2)) ));
	}
	
	
	public java.lang.String name;
	
	public Scene scene;
	
	public ActionSequence actionSequence;
	
	/**
	 * Does nothing without actions. Otherwise it reads triggeringObject.name and
	 * triggeringPlayer.id, so both must be non-null.
	 */
	public void trigger(Player triggeringPlayer, StageElement triggeringObject) {
		if (this.hasActions(  )) {
			java.lang.String sceneName = this.scene.GetName(  );
			// Event payload with three string fields: the triggering object's name, the scene name
			// and this stimulus's name.
			haxe.lang.DynamicObject notifyData = new haxe.lang.DynamicObject(new java.lang.String[]{"objectName", "sceneName", "stimulusName"}, new java.lang.Object[]{triggeringObject.name, sceneName, this.name}, new java.lang.String[]{}, new double[]{});
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.StimulusTriggered, notifyData);
			// The event is published before the sequence is queued by its id for this scene and
			// player.
			ActionExecutor.addSequenceForExecution(((this.actionSequence == null) ? ( - 1 ) : this.actionSequence.id), this.scene, triggeringPlayer.id);
		}
		
	}
	
	
	public boolean hasActions() {
		return this.actionSequence != null;
	}
	
	
	/**
	 * Direct setter that bypasses the empty-sequence check and the registration done in the
	 * constructor.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean __temp_executeDef34 = true;
			switch (field) {
				case "name":
				{
					if (field.equals("name")) {
						__temp_executeDef34 = false;
						this.name = haxe.lang.Runtime.toString(value);
						return value;
					}
					
					break;
				}
				
				
				case "scene":
				{
					if (field.equals("scene")) {
						__temp_executeDef34 = false;
						this.scene = ((Scene) (value) );
						return value;
					}
					
					break;
				}
				
				
				case "actionSequence":
				{
					if (field.equals("actionSequence")) {
						__temp_executeDef34 = false;
						this.actionSequence = ((ActionSequence) (value) );
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef34) {
				return super.__hx_setField(field, value, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Fields return their values, and trigger and hasActions return a new bound Closure.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean __temp_executeDef35 = true;
			switch (field) {
				case "trigger":
				{
					if (field.equals("trigger")) {
						__temp_executeDef35 = false;
						return new haxe.lang.Closure(this, "trigger");
					}
					
					break;
				}
				
				
				case "name":
				{
					if (field.equals("name")) {
						__temp_executeDef35 = false;
						return this.name;
					}
					
					break;
				}
				
				
				case "scene":
				{
					if (field.equals("scene")) {
						__temp_executeDef35 = false;
						return this.scene;
					}
					
					break;
				}
				
				
				case "hasActions":
				{
					if (field.equals("hasActions")) {
						__temp_executeDef35 = false;
						return new haxe.lang.Closure(this, "hasActions");
					}
					
					break;
				}
				
				
				case "actionSequence":
				{
					if (field.equals("actionSequence")) {
						__temp_executeDef35 = false;
						return this.actionSequence;
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef35) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * trigger casts dynargs 0 and 1 to Player and StageElement and ends with a null result.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, Array dynargs) {
		{
			boolean __temp_executeDef36 = true;
			switch (field) {
				case "trigger":
				{
					if (field.equals("trigger")) {
						__temp_executeDef36 = false;
						this.trigger(((Player) (dynargs.__get(0)) ), ((StageElement) (dynargs.__get(1)) ));
					}
					
					break;
				}
				
				
				case "hasActions":
				{
					if (field.equals("hasActions")) {
						return this.hasActions(  );
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef36) {
				return super.__hx_invokeField(field, dynargs);
			}
			else {
				return null;
			}
			
		}
		
	}
	
	
	/**
	 * Adds actionSequence, scene and name before the HxObject fields.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("actionSequence");
		baseArr.push("scene");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
}
