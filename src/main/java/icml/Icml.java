package icml;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

import icml.prototypes.StageElementPrototype;

import velvanor.StageElement;

/**
 * Model of the loaded story. IcmlParser.loadStory creates it as instance and fills the header
 * fields; the registries are filled while scenes, stimuli and stage elements are built.
 */
public class Icml extends HxObject {
	public static Icml instance;
	
	public Icml(EmptyObject empty) {
	}
	
	public Icml() {
		Icml.__hx_ctor_icml_Icml(this);
	}
	
	public static void __hx_ctor_icml_Icml(Icml __hx_this) {
		__hx_this.stimuli = new StringMap<Stimulus>();
		// A stimulus property left empty ("") names a stimulus without actions.
		__hx_this.stimuli.set("", new Stimulus(EmptyObject.EMPTY));
		__hx_this.scenes = new StringMap<Scene>();
		__hx_this.elementPrototypes = new StringMap<StageElementPrototype>();
		__hx_this.namedVelvaNor = new StringMap<StageElement>();
		__hx_this.allVelvaNor = new Array<StageElement>();
		__hx_this.storyHasAchievements = false;
	}
	
	public static Object __hx_createEmpty() {
		return new Icml(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new Icml();
	}
	
	public StringMap<Stimulus> stimuli;
	public StringMap<Scene> scenes;
	public StringMap<StageElementPrototype> elementPrototypes;
	public StringMap<StageElement> namedVelvaNor;
	public Array<StageElement> allVelvaNor;
	public String fileName;
	public String fileHash;
	public String storyName;
	public String selectedLanguage;
	public GameMode mode;
	public int numberOfPlayers;
	public int width;
	public int height;
	public talriVio.StoryPlayLogLevel logLevel;
	public int colorTheme;
	public boolean storyHasAchievements;
	public belroLin.client.BelroLinClient belroLin;
	public Scenario scenario;
	public StoryScene storyScene;
	public Scene mpLobbyScene;
	public ixbeTec.learningModel.LearningModel initialLearningModel;
	
	public StageElement getElement(String name) {
		// Null when no element has that name.
		return this.namedVelvaNor.get(name);
	}
	
	public Scene getScene(String name) {
		return this.scenes.get(name);
	}
	
	/**
	 * The story scene and its descendants in document order (depth-first, parents first).
	 */
	public Array<Scene> getAllScenes() {
		// storyScene must be set; each call fills a new array.
		return this.storyScene.listScenes(new Array<Scene>());
	}
	
	public Array<String> getAllSceneNames() {
		return this.storyScene.listSceneNames(new Array<String>());
	}
	
	/**
	 * Live stage elements for which the one-argument predicate returns true.
	 */
	public Array<StageElement> findElements(Function predicate) {
		Array<StageElement> result = new Array<StageElement>();
		for (int i = 0; i < this.allVelvaNor.length; i++) {
			StageElement element = this.allVelvaNor.__get(i);
			// Order follows allVelvaNor; an empty registry gives an empty array.
			if (haxe.lang.Runtime.toBool(predicate.__hx_invoke1_o(0.0, element))) {
				result.push(element);
			}
		}
		
		return result;
	}
	
	public <T> Array<T> findElementsByType(Class<T> c) {
		Array<T> result = new Array<T>();
		for (int i = 0; i < this.allVelvaNor.length; i++) {
			// isInstance also matches subclasses of c, and never matches a null entry.
			if (c.isInstance(this.allVelvaNor.__get(i))) {
				result.push(c.cast(this.allVelvaNor.__get(i)));
			}
		}
		
		return result;
	}
	
	public boolean isLobbyScene(Scene s) {
		// Identity comparison; with no lobby scene set, only a null argument matches.
		return s == this.mpLobbyScene;
	}
	
	/**
	 * Storage name of the saved story status, kept per story file like the user list.
	 */
	public String getStoryStatusFilename() {
		// With fileHash "ab12" and fileName "story" this is "ab12/story.status".
		return this.fileHash + "/" + this.fileName + ".status";
	}
}
