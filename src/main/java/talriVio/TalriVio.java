package talriVio;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Main;
import haxe.root.StoryPublish;

import icml.Icml;
import icml.Player;
import icml.Scene;
import icml.Stimulus;

import kha.Scheduler;

import observer.EventManager;
import observer.Observer;

import ixbeTec.learningModel.Skill;

import tools.RandomNumberGenerator;

import utility.ScenePreview;

/**
 * A class that holds methods and events of the StoryPlay API
 */
public class TalriVio extends HxObject
{

	public static void RegisterObserverWithEventManager(Observer observer)
	{
		EventManager.instance.registerObserver(observer);
	}

	/**
	 * Configures and starts Story Play.
	 * @return	always true
	 */
	public static boolean Start(boolean isAutoplay)
	{
		// The single flag is passed for both configure parameters.
		StoryPublish.configure(isAutoplay, isAutoplay);
		Main.main();
		return true;
	}

	/**
	 * This returns true whether or not loading later succeeds.
	 */
	public static boolean StartAndPreview(String pathToStory, String previewSceneName)
	{
		Main.start(pathToStory, previewSceneName);
		return true;
	}

	public static boolean LoadStory(String filename)
	{
		Main.start(filename, null);
		return true;
	}

	public static boolean IsRunning()
	{
		return StoryPublish.instance != null;
	}

	/**
	 * @return true if input events such as MouseDown, MouseUp or
	 *         KeyDown are accepted and get processed. This is not the
	 *         case when another interaction is currently being processed.
	 *         A possible reason for this is a ongoing scene transition.
	 */
	public static boolean IsAcceptingInput()
	{
		// Player.get_current() must be non-null whenever a StoryPublish instance exists, or this
		// throws.
		return IsRunning() && StoryPublish.instance.isGameRunning && Player.get_current().transitionInProgress == null;
	}

	/**
	 * @return true if any input events such as MouseDown, MouseUp or
	 *         KeyDown are currently processed.
	 *         A possible reason for this is a ongoing scene transition.
	 */
	public static boolean IsProcessingInput()
	{
		return IsRunning()
				&& (StoryPublish.instance.isProcessingUserInput
						|| Player.get_current().isExecutingActions()
						|| Player.get_current().transitionInProgress != null);
	}

	public static StoryPlayLogLevel GetCurrentLogLevel()
	{
		return Icml.instance.logLevel;
	}

	public static Array<String> GetAllSceneNames()
	{
		return Icml.instance.getAllSceneNames();
	}

	public static StoryPlayScene GetCurrentScene()
	{
		return Player.get_current().scene;
	}

	/**
	 * Triggers a scene transition to the scene with name 'name'
	 * Use the 'Scene preview' feature to see all scenes and their names.
	 */
	public static void TransitionToScene(String name)
	{
		Player.get_current().fixedTransitionTo(
			Icml.instance.getScene(name),
			null);
	}

	/**
	 * The lowercase name is required by callers as it stands. A null or empty name falls back to
	 * the scenario's start scene.
	 */
	public static boolean previewScene(String name)
	{
		if (Player.get_current() != null)
		{
			if (name == null || "".equals(name))
			{
				name = Icml.instance.scenario.startScene;
			}
			Scene scene = Icml.instance.getScene(name);
			if (scene != null)
			{
				ScenePreview.preview(scene);
				return true;
			}
		}
		// Returns false when there is no current player or no scene has the given name.
		return false;
	}

	/**
	 * Triggers a stimulus 'stimulusName' for an object with name 'objectName'
	 * @param	stimulusName
	 * @param	objectName
	 * @return	true, if the stimulus was accepted
	 */
	public static boolean TriggerStimulus(String stimulusName, String objectName)
	{
		// Input is only accepted while the game runs and no transition is in progress.
		if (IsAcceptingInput())
		{
			// An unknown stimulus name leaves this null, and the stimulus is then not accepted.
			Stimulus stimulus = Icml.instance.stimuli.get(stimulusName);
			if (stimulus == null)
			{
				return false;
			}

			stimulus.trigger(Player.get_current(), Icml.instance.getElement(objectName));
			return true;
		}
		else
		{
			return false;
		}
	}

	public static int GetGameWidth()
	{
		return Loader.the.width;
	}

	public static int GetGameHeight()
	{
		return Loader.the.height;
	}
	
	/**
	 * Runs exactly one scheduler frame, so the host has to call this once per frame itself.
	 */
	public static void Update()
	{
		Scheduler.executeFrame();
	}
	
	public static Array<StoryPlaySceneScore> GetLastSceneEvaluations()
	{
		return Player.get_current().freeSceneManager.getLastEvaluations();
	}
		
	public static void UpdateFreeSceneWeightings(double learning, double player, double narration)
	{
		Player.get_current().freeSceneManager.updateWeightings(learning, player, narration, null, null);
	}
	
	public static Array<StoryPlaySkill> GetLearningModel()
	{
		Array<StoryPlaySkill> result = new Array<>();
		// The skills iterator is driven dynamically through hasNext and next.
		Object iter = Player.get_current().getLearningModel().getSkills().iterator();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iter, "hasNext", null)))
		{
			Skill skill = (Skill) haxe.lang.Runtime.callField(iter, "next", null);
			// Null skills are skipped, so the result never contains null.
			if (skill != null)
			{
				result.push(skill);
			}
		}
		return result;
		
	}
	
	/**
	 * These have no effect: mute and pause are not applied, and the queries always return false.
	 */
	public static void SetMuted(boolean muted)
	{
	}
	
	public static boolean IsMuted()
	{
		return false;
	}
	
	public static void SetPaused(boolean paused)
	{
	}
	
	public static boolean IsPaused()
	{
		return false;
	}
	
	/**
	 * Networking calls do nothing.
	 */
	public static void HostGame()
	{
	}
	
	public static void JoinGame(String ipaddress)
	{
	}

	public static void SetRandomSeed(int seed)
	{
		// initialize random number generator
		RandomNumberGenerator.instance.init(seed);
	}

	public TalriVio(EmptyObject empty)
	{
	}
	
	public TalriVio() 
	{ 
		__hx_ctor_talriVio_TalriVio(this);
	}

	public static void __hx_ctor_talriVio_TalriVio(TalriVio api)
	{
	}

	public static Object __hx_createEmpty()
	{
		return new TalriVio(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new TalriVio();
	}
}
