/*
 * Reads one scene element of the story XML into a Scene object. parse names the scene, registers
 * it in the global scene map, sets persistency, and collects variables and tags. It then walks
 * each child element, handing stage sets, action sets, transition sets, context nodes and the
 * scene type to their own parsers. parseStageSet and parseActionSet fill the scene's stage
 * elements, stimuli and action sequence, and reject unknown children with an exception. Child
 * scene and gui: nodes are passed over here; any other unknown element aborts the parse.
 */
package icml.parser;

import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Type;
import haxe.root.Xml;

import icml.ActionSequence;
import icml.Icml;
import icml.Persistency;
import icml.Scene;
import icml.SceneType;
import icml.SceneTypeAlgorithm;
import icml.Stimulus;
import icml.TransitionSet;
import icml.Variable;
import icml.prototypes.StageElementPrototype;

import ixbeTec.learningModel.LearningContext;
import ixbeTec.narrativeModel.NarrativeContext;
import ixbeTec.playerModel.PlayerContext;

import velvanor.neuroCare.NeuroCareSceneVariables;

public class SceneParser extends HxObject
{
	/**
	 * Empty constructor for the runtime's __hx_createEmpty; the class holds no instance state, and
	 * all parsing goes through the static methods.
	 */
	public SceneParser(EmptyObject empty) {
	}
	
	public SceneParser() {
		__hx_ctor_icml_parser_SceneParser(this);
	}
	
	@SuppressWarnings("unused")
	public static void __hx_ctor_icml_parser_SceneParser(SceneParser leSceneParser)
	{
	}
	
	public static void parse(Scene parentScene, Xml sceneElement) {
		// An existing nameId is kept. Otherwise name is tried before nameID, and a scene with
		// neither is an error that reports its place in the hierarchy.
		if (parentScene.nameId == null) {
			parentScene.nameId = sceneElement.get("name");
			if (parentScene.nameId == null)
				parentScene.nameId = sceneElement.get("nameID");
			if (parentScene.nameId == null)
				throw HaxeException.wrap("Icml parse error: A scene must have a name:\n" + parentScene.getHierarchicalName());
		}
		parentScene.description = sceneElement.get("comment");
		
		// Registration happens before the rest is parsed, so a scene that throws later is already
		// in the map under its name.
		Icml.instance.scenes.set(parentScene.nameId, parentScene);
	
		// A persistency attribute that does not name a Persistency constant makes createEnum
		// throw, and the catch falls back to Persistency.None. Only Stored scenes are queued on
		// the parser's persistentScenes list.
		try {
			parentScene.persistency = (Persistency) Type.createEnum(Persistency.class, Runtime.toString(sceneElement.get("persistency")), null);
			if (parentScene.persistency == Persistency.Stored) {
				IcmlParser.instance.persistentScenes.push(parentScene);
			}
		} catch (final Throwable e) {
			Exceptions.setException(e);
			parentScene.persistency = Persistency.None;
		}
		
		// Each variable element is stored under its name and then removed, since the child loop
		// below has no variable branch and would reject it as an unexpected node.
		Object sceneElementOfSceneIterator = sceneElement.elementsNamed("variable");
		while (Runtime.toBool(Runtime.callField(sceneElementOfSceneIterator, "hasNext", null))) {
			Xml variableNode = (Xml) Runtime.callField(sceneElementOfSceneIterator, "next", null);
			Variable sceneVariable = new Variable(variableNode);
			parentScene.variables.set(sceneVariable.GetName(), sceneVariable);
			sceneElement.removeChild(variableNode);
		}
		
		if (sceneElement.exists("sceneTags")) {
			// Tags are comma-separated, and blank entries are skipped. Kept tags are added
			// untrimmed, so "a, b" yields "a" and " b".
			final Array<String> tagList = StringExt.split(sceneElement.get("sceneTags"), ",");
			for (int i = 0; i < tagList.length; i++) {
				String tag = tagList.__get(i);
				if (!Runtime.valEq(tag.trim(), "")) {
					parentScene.tags.add(tag);
				}
			}
		}
		
		// Defaults to None, so a scene without a sceneType child still has a type.
		parentScene.sceneType = SceneType.None;
		
		Object child_it = sceneElement.elements();
		while (Runtime.toBool(Runtime.callField(child_it, "hasNext", null))) {
			Xml child = (Xml) Runtime.callField(child_it, "next", null);
			if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			}
			// Children are dispatched by tag name. A repeated transitionSet or context element
			// replaces the object built from an earlier one.
			if (Runtime.valEq(child.nodeName, "stageSet")) {
				parseStageSet(parentScene, child);
			} else if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			} else if (Runtime.valEq(child.nodeName, "scene")) { 
				// child scenes are skipped here
			} else if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			} else if (Runtime.valEq(child.nodeName, "actionSet")) {
				parseActionSet(parentScene, child);
			} else if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			} else if (Runtime.valEq(child.nodeName, "transitionSet")) {
				parentScene.transitionSet = new TransitionSet();
				parentScene.transitionSet.parse(child, parentScene);
			} else if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			} else if (Runtime.valEq(child.nodeName, "narrativeContext")) {
				parentScene.narrativeContext = new NarrativeContext();
				parentScene.narrativeContext.parse(child);
			} else if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			} else if (Runtime.valEq(child.nodeName, "learningContext")) {
				parentScene.learningContext = new LearningContext();
				parentScene.learningContext.parse(child);
			} else if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			} else if (Runtime.valEq(child.nodeName, "gamingContext")) {
				parentScene.playerContext = new PlayerContext();
				parentScene.playerContext.parse(child);
			} else if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			} else if (Runtime.valEq(child.nodeName, "sceneType")) {
				// The type attribute must name a SceneType constant; unlike persistency, a bad
				// value is not caught here and ends the parse.
				parentScene.sceneType = (SceneType) Type.createEnum(SceneType.class, Runtime.toString(child.get("type")), null);

				// Only free-transition containers read an algorithm and the optional variable-name
				// attributes. The holder for those names is created on the first attribute present
				// and stays null when none is.
				if (parentScene.sceneType == SceneType.FreeTransitionsContainer) {
					parentScene.sceneTypeAlgorithm = (SceneTypeAlgorithm) Type.createEnum(SceneTypeAlgorithm.class, Runtime.toString(child.get("sceneTypeAlgorithm")), null);
				
					if (child.exists("neuroCareGroupVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.GroupVariableName = child.get("neuroCareGroupVariable"); 
					}
					
					if (child.exists("neuroCareFirstDomainVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.FirstDomainVariableName = child.get("neuroCareFirstDomainVariable"); 
					}
					if (child.exists("neuroCareSecondDomainVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.SecondDomainVariableName = child.get("neuroCareSecondDomainVariable"); 
					}
					if (child.exists("neuroCareSessionVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.SessionVariableName = child.get("neuroCareSessionVariable"); 
					}
					if (child.exists("neuroCareStepVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.StepVariableName = child.get("neuroCareStepVariable"); 
					}
					if (child.exists("neuroCareLongStepVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.LongStepVariableName = child.get("neuroCareLongStepVariable"); 
					}
					if (child.exists("neuroCareDifficultyVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.DifficultyVariableName = child.get("neuroCareDifficultyVariable"); 
					}
					
					if (child.exists("neuroCareTheoryVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.TheoryVariableName = child.get("neuroCareTheoryVariable"); 
					}
					
					if (child.exists("neuroCareSuggestionVariable")) {
						if (parentScene.neuroCare == null) parentScene.neuroCare = new NeuroCareSceneVariables();
						parentScene.neuroCare.SuggestionVariableName = child.get("neuroCareSuggestionVariable"); 
					}
				}
			} else if (child.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
			} else if (child.nodeName.startsWith("gui:")) {
			// gui nodes are skipped here
			} else {
				if (child.nodeType != Xml.Element) {
					throw HaxeException.wrap("Bad node type, expected Element but found " + child.nodeType);
				}
				// Any other element name aborts parsing with that name in the message.
				throw HaxeException.wrap("Found unexpected node " + child.nodeName + ".");
			}
		}
	}

	public static void parseActionSet(Scene parentScene, Xml actionSetElement) {
		// the action set's ids are read but not used
		final String nameId = actionSetElement.get("name");
		if (nameId == null) {
			actionSetElement.get("nameID");
		}
		actionSetElement.get("scenarioID");
		
		Object actionSetChildIterator = actionSetElement.elements();
		while (Runtime.toBool(Runtime.callField(actionSetChildIterator, "hasNext", null))) {
			Xml childNode = (Xml) Runtime.callField(actionSetChildIterator, "next", null);
			if (childNode.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + childNode.nodeType);
			}
			// Only stimulus and sequenceElement children are allowed. Each sequenceElement
			// overwrites the scene's action sequence, so the last one wins.
			if (Runtime.valEq(childNode.nodeName, "stimulus")) {
				final Stimulus s = Stimulus.parse(childNode, parentScene);
				parentScene.stimuli.set(s.name, s);
			} else if (childNode.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + childNode.nodeType);
			} else if (Runtime.valEq(childNode.nodeName, "sequenceElement")) {
				parentScene.actionSequence = ActionSequence.parse(childNode);
			} else {
				throw HaxeException.wrap("Unknown ActionSet child.");
			}
		}
	}
	
	/**
	 * Every stage set child must be an objectRef element; each becomes a stage element appended to
	 * the scene in document order.
	 */
	public static void parseStageSet(Scene parentScene, Xml stageSetNode) {
		Object stageSetChildIterator = stageSetNode.elements();
		while (Runtime.toBool(Runtime.callField(stageSetChildIterator, "hasNext", null))) {
			Xml childNode = (Xml) Runtime.callField(stageSetChildIterator, "next", null);
			if (childNode.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + childNode.nodeType);
			}
			if (Runtime.valEq(childNode.nodeName, "objectRef")) {
				StageElementPrototype stageElement = StageElementPrototype.parse(childNode);
				
				// The parser-wide propertiesCount grows by one per objectRef across all scenes
				// parsed.
				IcmlParser.instance.propertiesCount++;
				parentScene.stageSet.push(stageElement);
			} else if (childNode.nodeType != Xml.Element) {
				throw HaxeException.wrap("Bad node type, expected Element but found " + childNode.nodeType);
			} else {
				throw HaxeException.wrap("Found unexpected StageSet child: <" + childNode.nodeName + ">");
			}
		}
	}
	
	public static Object __hx_createEmpty() {
		return new SceneParser(EmptyObject.EMPTY);
	}
	
	/**
	 * Ignores the argument array, since the constructor takes none.
	 */
	public static Object __hx_create(Array arr) {
		return new SceneParser();
	}
}
