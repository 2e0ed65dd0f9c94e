/*
 * Chooses the next scene for a player in an ICML story. It either scores candidate scenes with
 * three weighted evaluators, or looks up tagged child scenes using rules driven by VariableManager
 * variables. Construction subscribes the manager to EventManager.instance and also adds that
 * instance as the manager's own observer, so each scoring pass broadcasts SceneEvaluationChanged
 * back to it. Learner-model, player-model and scene change events run getNextSceneFromCurrent.
 * That method gathers FREE transitions up the parent chain, scores their targets through
 * evaluateNextScenes, and records lastBestScene, lastEvaluations and lastTransition. Container
 * scenes are resolved by getNextSceneInContainer, which dispatches on the scene's selection
 * algorithm.
 */
package ixbeTec;

import haxe.Log;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.List;
import haxe.root.Std;

import icml.Icml;
import icml.Player;
import icml.Scene;
import icml.TransitionType;
import icml.Transition;

import observer.EventManager;
import observer.Observable;
import observer.Observer;
import observer.VariableManager;

import ixbeTec.learningModel.LearningEvaluator;
import ixbeTec.narrativeModel.NarrativeEvaluator;
import ixbeTec.playerModel.PlayerEvaluator;

import talriVio.StoryPlayEvent;
import talriVio.StoryPlaySceneScore;

import tools.RandomNumberGenerator;

public class FreeSceneManager extends HxObject implements Observable, Observer {
	/**
	 * Listeners called by notifyObservers; registerObserver keeps instances from appearing twice.
	 */
	public Array<Observer> observers;
	
	public Player player;
	public PlayerEvaluator playerModelEvaluator;
	public LearningEvaluator learningModelEvaluator;
	public NarrativeEvaluator narrativeModelEvaluator;
	/**
	 * Score record of the highest-scoring candidate from the latest evaluateNextScenes call, or
	 * null when that call had no candidates.
	 */
	public SceneScore lastBestScene;

	/**
	 * Every candidate's score from the latest pass, in iteration order; each pass assigns a fresh
	 * array, so a reference taken earlier keeps the previous pass's results.
	 */
	public Array<StoryPlaySceneScore> lastEvaluations;
	
	/**
	 * FREE transition leading to the scene last chosen by getNextSceneFromCurrent; left as it was
	 * when no scene is chosen.
	 */
	public Transition lastTransition;
	
	/**
	 * Leaves every field unset; used by __hx_createEmpty.
	 */
	public FreeSceneManager(EmptyObject empty) {
	}
	
	public FreeSceneManager(Player player) {
		__hx_ctor_ixbeTec_FreeSceneManager(this, player);
	}
	
	/**
	 * Evaluators must exist before the final updateWeightings call. With the flag false it only
	 * normalizes: 0.3, 0.4 and 0.3 already sum to 1, so the learner, player-model and narrative
	 * evaluators keep 0.3, 0.4 and 0.3 and no scoring pass runs.
	 */
	public static void __hx_ctor_ixbeTec_FreeSceneManager(FreeSceneManager manager, Player player) {
		manager.observers = new Array<>();
		manager.player = player;
		
		manager.playerModelEvaluator = new PlayerEvaluator();
		manager.learningModelEvaluator = new LearningEvaluator();
		manager.narrativeModelEvaluator = new NarrativeEvaluator();
		
		manager.lastEvaluations = new Array<>();
		
		// From here on, model and scene change events reach notify and trigger a new pass.
		EventManager.instance.registerObserver(manager);
		
		// Routes the SceneEvaluationChanged broadcast from every scoring pass to the event
		// manager.
		manager.registerObserver(EventManager.instance);
		
		//Initialize models with default weights
		manager.updateWeightings(0.3, 0.4, 0.3, false, null);
	}
	
	public static Object __hx_createEmpty() {
		return new FreeSceneManager(EmptyObject.EMPTY);
	}
	
	/**
	 * The first element of the argument array is the Player.
	 */
	public static Object __hx_create(Array arr) {
		return new FreeSceneManager((Player) arr.__get(0));
	}
	
	/**
	 * Returns null for any algorithm not listed. The scored and random cases use the direct
	 * children in scene.scenes, while the NeuroCare cases search the container's whole subtree by
	 * tag.
	 */
	public Scene getNextSceneInContainer(Scene scene) {
		
		Scene result = null;
		
		switch(scene.sceneTypeAlgorithm)
		{
			case NGLOB:
				//Pick the best scored child scene
				result = getNextSceneFromCandidates(scene.scenes);
				break;
			// MathTaskSelection has no branch of its own and falls through to the random pick.
			case MathTaskSelection:
			case Random:
				result = getRandomScene(scene.scenes);
				break;
			case NeuroCareTaskSelection:
				result = getNextNeuroCareTaskScene(scene);
				break;
			case NeuroCareFeedbackSelection:
				result = getNextNeuroCareFeedbackScene(scene);
				break;
			case NeuroCareDifficultySelection:
				result = getNextNeuroCareDifficultyScene(scene);
				break;
			case NeuroCareStepSelection:
				result = getNextNeuroCareStepScene(scene);
				break;
			case NeuroCareTheorySelection:
				result = getNextNeuroCareTheoryScene(scene);
				break;
			case NeuroCareSuggestionSelection:
				result = getNextNeuroCareSuggestionScene(scene);
				break;				
			default:
				break;
					
		}
		
		return result;
		
	}
	
	/**
	 * Collects the targets of FREE transitions on the current scene and on every ancestor, so
	 * transitions declared on an enclosing container also count. The map lets the chosen scene be
	 * traced back to its transition.
	 */
	public Scene getNextSceneFromCurrent() {
		
		List<Scene> neighbors = new List<>();
		StringMap<Transition> lookupTransition = new StringMap<>();
		Scene scene = player.scene;
		
		//Walk up until root
		while(scene != null) {
			//Get all available neighbors
			Array<Transition> transitions = scene.transitionSet.transitions;
			for(int i = 0; i < transitions.length; i++) {
				Transition transition = transitions.__get(i);
				if(transition.getType() == TransitionType.FREE){
					
					neighbors.add(Icml.instance.getScene(transition.getToScene()));
					// When an outer scene has a transition to the same target, its entry
					// overwrites the inner one in the map, while the neighbor list holds both
					// copies.
					lookupTransition.set(transition.getToScene(), transition);
				}
			}
			scene = scene.parent;
		}
		
		//Get next scene from neighbors
		Scene toScene = getNextSceneFromCandidates(neighbors);
		
		if(toScene != null) {
			// The lookup is by name, so it finds a transition only when GetName returns the same
			// string that getToScene supplied when the map was filled.
			lastTransition = (Transition) lookupTransition.get(toScene.GetName());
		}
					
		return toScene;

	}
	
	/**
	 * Accepts any object with an iterator method, such as the List from getNextSceneFromCurrent or
	 * an Array of child scenes; returns null when there were no candidates.
	 */
	public Scene getNextSceneFromCandidates(Object candidateScenes) {
		//Generate an overall score for each of the candidate scenes and store the scene with the best score
		evaluateNextScenes(candidateScenes, player);
				
		//Return best choice
		return lastBestScene != null ? lastBestScene.GetSceneICML() : null;
	}
	
	public Array<StoryPlaySceneScore> getLastEvaluations() {
		return lastEvaluations;
	}
	
	/**
	 * Only a strictly greater total replaces the best, so the first candidate wins ties: totals
	 * 0.5, 0.7, 0.7 select the second scene. Observers are notified after every call, even when
	 * there are no candidates.
	 */
	public void evaluateNextScenes(Object candidateScenes, Player player) {
		double topScore = Double.NEGATIVE_INFINITY;
		
		lastBestScene = null;
		lastEvaluations = new Array<>();
		
		//Candidates may be any iterable, so iterate dynamically
		Object iterator = haxe.lang.Runtime.callField(candidateScenes, "iterator", null);
		while(haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
			Scene scene = (Scene) haxe.lang.Runtime.callField(iterator, "next", null);

			SceneScore sceneScoreObj = new SceneScore(scene, 
					new SceneScoreValue(playerModelEvaluator.getName(), -1),
					new SceneScoreValue(learningModelEvaluator.getName(), -1),
					new SceneScoreValue("Narrative", -1),
					new SceneScoreValue("Overall", -1));
			
			sceneScoreObj = evaluateScene(scene, player);
			if(sceneScoreObj.GetScoreTotal().GetValue() > topScore) {
				topScore = sceneScoreObj.GetScoreTotal().GetValue();
				lastBestScene = sceneScoreObj;
			}
			
			lastEvaluations.push(sceneScoreObj);
		}
		
		//Notify preview
		notifyObservers(StoryPlayEvent.SceneEvaluationChanged, this);
	}
	
	/**
	 * Overall is the weighted sum with the normalized weightings. Learner 0.8, player 0.5 and
	 * narrative 0.2 under the default weights give 0.24 + 0.20 + 0.06 = 0.50.
	 */
	public SceneScore evaluateScene(Scene scene, Player player) {
		
		double learnerScore = learningModelEvaluator.getScore(scene, player);
		double playerScore = playerModelEvaluator.getScore(scene, player);
		double narrativeScore = narrativeModelEvaluator.getScore(scene, player);
		
		SceneScore result = new SceneScore(scene, 
				new SceneScoreValue(playerModelEvaluator.getName(), playerScore),
				new SceneScoreValue(learningModelEvaluator.getName(), learnerScore),
				new SceneScoreValue(narrativeModelEvaluator.getName(), narrativeScore),
				new SceneScoreValue("Overall", 
				(learningModelEvaluator.getWeighting() * learnerScore + 
				playerModelEvaluator.getWeighting() * playerScore + 
				narrativeModelEvaluator.getWeighting() * narrativeScore)));
		
		return result;
	}
	
	/**
	 * Divides each weight by the sum of all three so they add to 1; weights 1, 2, 1 become 0.25,
	 * 0.5, 0.25. A null flag counts as true, so callers that omit it re-run
	 * getNextSceneFromCurrent.
	 */
	public void updateWeightings(double learnerWeighting, double playerModelWeighting, double narrativeModelWeighting, Object doEvaluateNextScenes, Player player) {
		
		//Evaluate by default when no flag is given
		boolean evaluate = haxe.lang.Runtime.eq(doEvaluateNextScenes, null) ? true : haxe.lang.Runtime.toBool(doEvaluateNextScenes);
		
		double totalWeights = learnerWeighting + playerModelWeighting + narrativeModelWeighting; 
		
		learningModelEvaluator.setWeighting(learnerWeighting/totalWeights);
		playerModelEvaluator.setWeighting(playerModelWeighting/totalWeights);
		narrativeModelEvaluator.setWeighting(narrativeModelWeighting/totalWeights);
		
		//Generate a new transition
		if(evaluate)
			getNextSceneFromCurrent();
	}
	
	/**
	 * Methods for Observer and Observable
	 */

	@Override
	public void notify(StoryPlayEvent EventID, Object data) {
		// Any of these three events re-runs the full scoring pass, which notifies observers again.
		// SceneEvaluationChanged is not among them, so receiving it starts no further pass.
		if(EventID == StoryPlayEvent.LearnerModelChanged 
				|| EventID == StoryPlayEvent.PlayerModelChanged 
				|| EventID == StoryPlayEvent.SceneChanged) 
		{
			getNextSceneFromCurrent();
		}
	}
	
	@Override
	public void registerObserver(Observer observer) {
		// Compares by identity (==), so one instance is never added twice, but two distinct equal
		// objects are both kept.
		boolean exists = false;
		
		for(int i = 0; i < observers.length; i++) {
			Observer obs = observers.__get(i);
			if(obs == observer) {
				exists = true;
				break;
			}
		}
		
		if(!exists)
			observers.push(observer);
	}
	
	@Override
	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}
	
	@Override
	public void notifyObservers(StoryPlayEvent EventID, Object data) {
		// The length is read on each iteration, so an observer added during notification is also
		// called in the same loop.
		for(int i = 0; i < observers.length; i++) {
			Observer observer = observers.__get(i);
			observer.notify(EventID, data);
		}
	}
	
	public Scene getRandomScene(Array<Scene> candidateScenes) {

		// getMax receives the last valid index, and its result is used directly as an index into
		// candidateScenes.
		int randomPluckedScene = RandomNumberGenerator.instance.getMax(candidateScenes.length-1);
		return candidateScenes.__get(randomPluckedScene);
	}
	
	/**
	 * Tag is "Task" followed by the FO_Domain and FO_Task values, a dot, then the FO_Difficulty
	 * value; values 1, 2 and 3 give "Task12.3".
	 */
	public Scene getNextNeuroCareTaskScene(Scene scene) {
		
		String tagSearch = "Task" + Std.string(VariableManager.instance.GetVariableObject("FO_Domain").GetValue()) + Std.string(VariableManager.instance.GetVariableObject("FO_Task").GetValue()) + "." + Std.string(VariableManager.instance.GetVariableObject("FO_Difficulty").GetValue());
		Scene result = getSceneWithTag(scene, tagSearch);
		
		return result;
	}
	
	public Scene getNextNeuroCareFeedbackScene(Scene scene) {
		
		// Tag is "FeedbackGroup" followed by the SR_Group value, e.g. "FeedbackGroup2".
		String tagSearch = "FeedbackGroup" + Std.string(VariableManager.instance.GetVariableObject("SR_Group").GetValue());
		Scene result = getSceneWithTag(scene, tagSearch);
		
		return result;
	}
	
	/**
	 * Reads the group, two domains, step and session index from variables whose names come from
	 * scene.neuroCare, and maps them to a tag. Some steps also write the long-step variable as a
	 * side effect. A group or step outside the listed cases leaves the tag empty.
	 */
	public Scene getNextNeuroCareStepScene(Scene scene) {
		
		String tagSearch = "";
		int group = haxe.lang.Runtime.toInt(VariableManager.instance.GetVariableObject(scene.neuroCare.GroupVariableName).GetValue());
		int dom1 = haxe.lang.Runtime.toInt(VariableManager.instance.GetVariableObject(scene.neuroCare.FirstDomainVariableName).GetValue());
		int dom2 = haxe.lang.Runtime.toInt(VariableManager.instance.GetVariableObject(scene.neuroCare.SecondDomainVariableName).GetValue());
		int step = haxe.lang.Runtime.toInt(VariableManager.instance.GetVariableObject(scene.neuroCare.StepVariableName).GetValue());
		int sessionIdx = haxe.lang.Runtime.toInt(VariableManager.instance.GetVariableObject(scene.neuroCare.SessionVariableName).GetValue());
		
		// Group 1 alternates by session parity: odd sessions search "TaskCat1" and even ones
		// "TaskCat2".
		switch(group) {
		case 1:
			//Find category of Session nr 1,3,5,7..
			switch(step) {
			case 1:		
				//Set to true		
				VariableManager.instance.GetVariableObject(scene.neuroCare.LongStepVariableName).SetValue("true");
				
				// Java's % keeps the dividend's sign, so a negative odd session index yields -1
				// and takes the even branch.
				if(sessionIdx % 2 == 1) {
					tagSearch = "TaskCat1";
				}else {
					tagSearch = "TaskCat2";
				}
				
				break;
			case 2:
				tagSearch = "Theory";
				break;
			case 3:
				//Set to false
				VariableManager.instance.GetVariableObject(scene.neuroCare.LongStepVariableName).SetValue("false");
				tagSearch = "TaskSelection";
				break;
			case 4:
				tagSearch = "Suggestions";
				break;
			}
			break;
		case 2:

			switch(step) {
			case 1:		
				//Set to true		
				VariableManager.instance.GetVariableObject(scene.neuroCare.LongStepVariableName).SetValue("true");
				
				// With both domains positive, odd sessions use the first domain's category and
				// even sessions the second; dom1 3, dom2 5 and session 2 give "TaskCat5".
				if(dom1 > 0 && dom2 > 0) {
					if(sessionIdx %2 == 1) {
						tagSearch = "TaskCat" + dom1;
					}else {
						tagSearch = "TaskCat" + dom2;
					}
				}else {
					
					//Get largest area
					double max = Math.max((double) dom1, (double) dom2);
					new List<>();
					
					if(max == 1 || max == 2) {
						
						if(sessionIdx %2 == 1) {
							tagSearch = "TaskCat1";
						}else {
							tagSearch = "TaskCat2";
						}
						
					}else {
						
						// Remainders 1 and 3 use the larger domain's category, 2 uses category 1,
						// and 0 uses category 2. The domain number is turned into text from a
						// Double through the haxe runtime.
						if(sessionIdx %4 == 1) {
							tagSearch = "TaskCat" + haxe.lang.Runtime.toString(Double.valueOf(max));
						}else if(sessionIdx %4 == 2) {
							tagSearch = "TaskCat1";
						}else if(sessionIdx %4 == 3) {
							tagSearch = "TaskCat" + haxe.lang.Runtime.toString(Double.valueOf(max));
						}else {
							tagSearch = "TaskCat2";
						}
					}		
				}
				
			
				break;
			case 2:
				tagSearch = "Theory";
				break;
			case 3:
				//Set to false
				VariableManager.instance.GetVariableObject(scene.neuroCare.LongStepVariableName).SetValue("false");
				tagSearch = "TaskSelection";
				break;
			case 4:
				tagSearch = "Suggestions";
				break;
			}
			break;
			
		case 3:
			
			// Steps through categories 1 to 5 in order, two per session. Session 3, step 2 gives
			// (3-1)*2 + 1 = 5, and 5 % 5 = 0, so the tag is "TaskCat1".
			int catId = (sessionIdx - 1) * 2 + (step - 1);
			catId = catId % 5;

			switch(step) {
			case 1:			
				VariableManager.instance.GetVariableObject(scene.neuroCare.LongStepVariableName).SetValue("false");
				tagSearch = "TaskCat" + (catId+1);
				break;
			case 2:
				VariableManager.instance.GetVariableObject(scene.neuroCare.LongStepVariableName).SetValue("false");
				tagSearch = "TaskCat" + (catId+1);
				break;
			case 3:
				tagSearch = "Biography";
				break;
			case 4:
				tagSearch = "Suggestions";
				break;
			}
			break;
		}
		
		Scene result = getSceneWithTag(scene, tagSearch);
		
		return result;
	}
	
	/**
	 * If FO_Domain, FO_Task and FO_Difficulty are all non-empty, the exact task tag is searched.
	 * Otherwise the predicate matches any "Task" tag whose text after the last dot equals this
	 * scene's difficulty variable.
	 */
	public Scene getNextNeuroCareDifficultyScene(Scene scene) {
		
		Scene result = scene;
		
		if(!haxe.lang.Runtime.eq(VariableManager.instance.GetVariableObject("FO_Domain").GetValue(), "") 
				&& !haxe.lang.Runtime.eq(VariableManager.instance.GetVariableObject("FO_Task").GetValue(), "") 
				&& !haxe.lang.Runtime.eq(VariableManager.instance.GetVariableObject("FO_Difficulty").GetValue(), "")) 
		{
			result = getNextNeuroCareTaskScene(scene); 
		}else {
			
			result = getSceneRecursive(scene, new FreeSceneManager_getNextNeuroCareDifficultyScene_278__Fun(scene));
		}
		
		return result;
	}
	
	public Scene getNextNeuroCareTheoryScene(Scene scene) {
		
		Scene result = getSceneRecursive(scene, new FreeSceneManager_getNextNeuroCareTheoryScene_287__Fun(scene));
		
		return result;
	}
	
	public Scene getNextNeuroCareSuggestionScene(Scene scene) {
		
		Scene result = getSceneRecursive(scene, new FreeSceneManager_getNextNeuroCareSuggestionScene_294__Fun(scene));
		
		return result;
	}
	
	/**
	 * Returns the first match in depth-first order. When nothing matches, it logs a trace and
	 * returns the input scene itself, so for a non-null input the result is never null.
	 */
	public Scene getSceneWithTag(Scene scene, String tag)
	{
	
		Scene result = getSceneRecursive(scene, new FreeSceneManager_getSceneWithTag_298__Fun(tag));
		
		if(result == null) {
			Log.trace.__hx_invoke2_o(0.0, "Couldn't find scene with tag '" + tag + "'", 0.0,
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"ixbeTec.FreeSceneManager", "FreeSceneManager.hx", "getSceneWithTag"},
					new String[]{"lineNumber"}, new double[]{300.0}));
		}else {
			scene = result;
		}
		
		return scene;
		
	}
	
	
	/**
	 * Pre-order depth-first search: the scene's own tags are tested first through Lambda.exists,
	 * then the children in array order, stopping at the first hit. Returns null when nothing in
	 * the subtree matches.
	 */
	public Scene getSceneRecursive(Scene scene, Function func) {
	Scene result = null;

	//Check sucess
	if(Lambda.exists(scene.tags, func)) {
	result = scene;
	}else {
	//Go iterate through subscenes in containers
	Array<Scene> subscenes = scene.scenes;
	for (int i = 0; i < subscenes.length; i++) {
	result = getSceneRecursive(subscenes.__get(i), func);

	if(result != null) {
	break;
	}

	}
	}

	return result;

	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch(field) {
			case "playerModelEvaluator":
				playerModelEvaluator = (PlayerEvaluator) value;
				return value;
			case "observers":
				observers = (Array<Observer>) value;
				return value;
			case "lastTransition":
				lastTransition = (Transition) value;
				return value;
			case "lastEvaluations":
				lastEvaluations = (Array<StoryPlaySceneScore>) value;
				return value;
			case "player":
				player = (Player) value;
				return value;
			case "lastBestScene":
				lastBestScene = (SceneScore) value;
				return value;
			case "narrativeModelEvaluator":
				narrativeModelEvaluator = (NarrativeEvaluator) value;
				return value;
			case "learningModelEvaluator":
				learningModelEvaluator = (LearningEvaluator) value;
				return value;
			default:
				break;
		}
		if(!executeDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch(field) {
			case "getNextNeuroCareStepScene":
				return new Closure(this, "getNextNeuroCareStepScene");
			case "playerModelEvaluator":
				return playerModelEvaluator;
			case "observers":
				return observers;
			case "notifyObservers":
				return new Closure(this, "notifyObservers");
			case "getLastEvaluations":
				return new Closure(this, "getLastEvaluations");
			case "lastTransition":
				return lastTransition;
			case "getRandomScene":
				return new Closure(this, "getRandomScene");
			case "lastEvaluations":
				return lastEvaluations;
			case "removeObserver":
				return new Closure(this, "removeObserver");
			case "notify":
				return new Closure(this, "notify");
			case "getSceneRecursive":
				return new Closure(this, "getSceneRecursive");
			case "player":
				return player;
			case "lastBestScene":
				return lastBestScene;
			case "evaluateScene":
				return new Closure(this, "evaluateScene");
			case "narrativeModelEvaluator":
				return narrativeModelEvaluator;
			case "registerObserver":
				return new Closure(this, "registerObserver");
			case "evaluateNextScenes":
				return new Closure(this, "evaluateNextScenes");
			case "getNextNeuroCareFeedbackScene":
				return new Closure(this, "getNextNeuroCareFeedbackScene");
			case "getNextNeuroCareTheoryScene":
				return new Closure(this, "getNextNeuroCareTheoryScene");
			case "getSceneWithTag":
				return new Closure(this, "getSceneWithTag");
			case "getNextSceneFromCurrent":
				return new Closure(this, "getNextSceneFromCurrent");
			case "getNextNeuroCareTaskScene":
				return new Closure(this, "getNextNeuroCareTaskScene");
			case "getNextNeuroCareSuggestionScene":
				return new Closure(this, "getNextNeuroCareSuggestionScene");
			case "getNextSceneInContainer":
				return new Closure(this, "getNextSceneInContainer");
			case "updateWeightings":
				return new Closure(this, "updateWeightings");
			case "getNextSceneFromCandidates":
				return new Closure(this, "getNextSceneFromCandidates");
			case "getNextNeuroCareDifficultyScene":
				return new Closure(this, "getNextNeuroCareDifficultyScene");
			case "learningModelEvaluator":
				return learningModelEvaluator;
			default:
				break;
		}
		if(!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		boolean executeDefault = true;
		switch(field) {
			case "getNextNeuroCareStepScene":
				return getNextNeuroCareStepScene((Scene) dynargs.__get(0));
			case "notifyObservers":
				executeDefault = false;
				notifyObservers((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
				break;
			case "getLastEvaluations":
				return getLastEvaluations();
			case "getRandomScene":
				return getRandomScene((Array<Scene>) dynargs.__get(0));
			case "removeObserver":
				executeDefault = false;
				removeObserver((Observer) dynargs.__get(0));
				break;
			case "notify":
				executeDefault = false;
				notify((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
				break;
			case "getSceneRecursive":
				return getSceneRecursive((Scene) dynargs.__get(0), (Function) dynargs.__get(1));
			case "evaluateScene":
				return evaluateScene((Scene) dynargs.__get(0), (Player) dynargs.__get(1));
			case "registerObserver":
				executeDefault = false;
				registerObserver((Observer) dynargs.__get(0));
				break;
			case "evaluateNextScenes":
				executeDefault = false;
				evaluateNextScenes(dynargs.__get(0), (Player) dynargs.__get(1));
				break;
			case "getNextNeuroCareFeedbackScene":
				return getNextNeuroCareFeedbackScene((Scene) dynargs.__get(0));
			case "getNextNeuroCareTheoryScene":
				return getNextNeuroCareTheoryScene((Scene) dynargs.__get(0));
			case "getSceneWithTag":
				return getSceneWithTag((Scene) dynargs.__get(0), haxe.lang.Runtime.toString(dynargs.__get(1)));
			case "getNextSceneFromCurrent":
				return getNextSceneFromCurrent();
			case "getNextNeuroCareTaskScene":
				return getNextNeuroCareTaskScene((Scene) dynargs.__get(0));
			case "getNextNeuroCareSuggestionScene":
				return getNextNeuroCareSuggestionScene((Scene) dynargs.__get(0));
			case "getNextSceneInContainer":
				return getNextSceneInContainer((Scene) dynargs.__get(0));
			case "updateWeightings":
				executeDefault = false;
				updateWeightings(haxe.lang.Runtime.toDouble(dynargs.__get(0)),
						haxe.lang.Runtime.toDouble(dynargs.__get(1)), haxe.lang.Runtime.toDouble(dynargs.__get(2)),
						dynargs.__get(3), (Player) dynargs.__get(4));
				break;
			case "getNextSceneFromCandidates":
				return getNextSceneFromCandidates(dynargs.__get(0));
			case "getNextNeuroCareDifficultyScene":
				return getNextNeuroCareDifficultyScene((Scene) dynargs.__get(0));
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("lastTransition");
		baseArr.push("observers");
		baseArr.push("lastBestScene");
		baseArr.push("lastEvaluations");
		baseArr.push("narrativeModelEvaluator");
		baseArr.push("learningModelEvaluator");
		baseArr.push("playerModelEvaluator");
		baseArr.push("player");
		super.__hx_getFields(baseArr);
	}
}
