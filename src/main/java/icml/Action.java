/*
 * Base type for story actions read from XML. parse maps a node's typeOfAction to one subclass,
 * collects the node's params into one flat map, and reads nameID (or name) and target. Here
 * execute and isFinished describe an action that does nothing and is finished at once; subclasses
 * override them. The __hx_getField, __hx_setField and __hx_invokeField overrides expose the three
 * fields and two methods to dynamic access by name.
 */
package icml;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Xml;

import icml.actions.*;

/**
 * Base of the actions in icml.actions. execute returns true for a blocking action, which the
 * running sequence then polls with isFinished before it goes on.
 */
public class Action extends HxObject {
	public Action(EmptyObject empty) {
	}
	
	public Action(String name, String target, StringMap<String> parameters) {
		Action.__hx_ctor_icml_Action(this, name, target, parameters);
	}
	
	public static void __hx_ctor_icml_Action(Action __hx_this, String name, String target, StringMap<String> parameters) {
		__hx_this.name = name;
		__hx_this.target = target;
		__hx_this.parameters = parameters;
	}
	
	public static Object __hx_createEmpty() {
		return new Action(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new Action(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), (StringMap<String>) arr.__get(2));
	}
	
	public String name;
	public String target;
	public StringMap<String> parameters;
	
	/**
	 * Builds the action of an <action typeOfAction="…" nameID="…" target="…"> node; typeOfAction is
	 * the class name (ImageFade also as ImageFadeIn/ImageFadeOut). Parameters are the <param
	 * name value> children, nested ones included.
	 */
	public static Action parse(Xml node) {
		String type = node.get("typeOfAction");
		// nameID wins when both attributes exist; with neither, name is null, and the error
		// message below prints it as null.
		String name = node.exists("nameID") ? node.get("nameID") : node.get("name");
		StringMap<String> parameters = new StringMap<String>();
		// Params are gathered before the type is checked, so a node of unknown type still has its
		// whole param tree walked before the exception.
		Action.parseParams(node, parameters);
		String target = node.get("target");
		// A missing typeOfAction becomes the empty string, which matches no case, so it reaches
		// default instead of a NullPointerException from switching on null.
		switch (type == null ? "" : type) {
			case "AchievementAchieve": return new AchievementAchieve(name, target, parameters);
			case "AchievementUnlock": return new AchievementUnlock(name, target, parameters);
			case "Animate": return new Animate(name, target, parameters);
			case "AnimateAppearFlash": return new AnimateAppearFlash(name, target, parameters);
			case "Animation": return new Animation(name, target, parameters);
			case "AppendParagraph": return new AppendParagraph(name, target, parameters);
			case "ChangeProperty": return new ChangeProperty(name, target, parameters);
			case "ChangeScene": return new ChangeScene(name, target, parameters);
			case "CheckCorrectness": return new CheckCorrectness(name, target, parameters);
			case "CopyVariable": return new CopyVariable(name, target, parameters);
			case "DisplayGroup": return new DisplayGroup(name, target, parameters);
			case "ExecuteActionSet": return new ExecuteActionSet(name, target, parameters);
			case "FinishGames": return new FinishGames(name, target, parameters);
			case "FromVariable": return new FromVariable(name, target, parameters);
			// The fall-through makes plain ImageFade a fade in, the same as ImageFadeIn.
			case "ImageFade":
			case "ImageFadeIn": return new ImageFade(name, target, parameters, ImageFade.IN);
			case "ImageFadeOut": return new ImageFade(name, target, parameters, ImageFade.OUT);
			case "NeuroCareGetBiographyImage": return new NeuroCareGetBiographyImage(name, target, parameters);
			case "NeuroCareUserLogin": return new NeuroCareUserLogin(name, target, parameters);
			case "OpenHyperlink": return new OpenHyperlink(name, target, parameters);
			case "OpenPopup": return new OpenPopup(name, target, parameters);
			case "OpenYesNoPopup": return new OpenYesNoPopup(name, target, parameters);
			case "OscillateSize": return new OscillateSize(name, target, parameters);
			case "PauseGame": return new PauseGame(name, target, parameters);
			case "PauseGames": return new PauseGames(name, target, parameters);
			case "RemoveParagraph": return new RemoveParagraph(name, target, parameters);
			case "ResetGameVariables": return new ResetGameVariables(name, target, parameters);
			case "ScaleUp": return new ScaleUp(name, target, parameters);
			case "SendToWebService": return new SendToWebService(name, target, parameters);
			case "SetVariable": return new SetVariable(name, target, parameters);
			case "SpeechAct": return new SpeechAct(name, target, parameters);
			case "Solve": return new Solve(name, target, parameters);
			default:
				// Example: typeOfAction="Fade" with nameID="intro" throws ERROR creating "intro":
				// Unknown action type "Fade".
				throw HaxeException.wrap("ERROR creating \"" + name + "\": Unknown action type \"" + type + "\".");
		}
	}
	
	/**
	 * Works depth-first. Each param is stored and then its own param children are stored, so a
	 * value set later replaces an earlier one of the same name. For example, <param name="a"
	 * value="1"><param name="a" value="2"/></param> leaves a=2, and a later sibling named a would
	 * replace that again. Only children named param are walked.
	 */
	public static void parseParams(Xml node, StringMap<String> parameters) {
		Object params = node.elementsNamed("param");
		// The iterator is used through dynamic field calls, so hasNext and next are looked up by
		// name on each turn.
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(params, "hasNext", null))) {
			Xml param = (Xml) haxe.lang.Runtime.callField(params, "next", null);
			// name wins over nameID; a param without a value attribute stores null.
			parameters.set(param.exists("name") ? param.get("name") : param.get("nameID"), param.get("value"));
			Action.parseParams(param, parameters);
		}
	}
	
	/**
	 * Does nothing, and returning false tells the caller not to wait. A subclass that returns true
	 * from execute but keeps this isFinished still counts as finished at once.
	 */
	public boolean execute(Scene scene, Player player) {
		return false;
	}
	
	public boolean isFinished() {
		return true;
	}
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "name": return this.name;
			case "target": return this.target;
			case "parameters": return this.parameters;
			case "execute":
			// Methods come back as closures bound to this object, so calling through the returned
			// value reaches a subclass's override.
			case "isFinished": return new Closure(this, field);
			default: return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			// Name and target are coerced with Runtime.toString; parameters is cast, so a value of
			// another type fails with a ClassCastException.
			case "name": this.name = haxe.lang.Runtime.toString(value); return value;
			case "target": this.target = haxe.lang.Runtime.toString(value); return value;
			case "parameters": this.parameters = (StringMap<String>) value; return value;
			default: return super.__hx_setField(field, value, handleProperties);
		}
	}
	
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			// Arguments are read by position as (scene, player); a value of the wrong type fails
			// its cast.
			case "execute": return this.execute((Scene) dynargs.__get(0), (Player) dynargs.__get(1));
			case "isFinished": return this.isFinished();
			default: return super.__hx_invokeField(field, dynargs);
		}
	}
	
	/**
	 * Lists the three data fields for reflection before the base class adds its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("parameters");
		baseArr.push("target");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
}
