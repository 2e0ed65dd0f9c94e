/*
 * Models one node in a tree of scenes. Each scene holds child scenes, named variables, timers,
 * text inputs and a stage set of element prototypes, and turns those prototypes into live stage
 * elements while at least one player is inside. Entering and leaving drive the lifecycle: the
 * first player to enter builds the overlay and live elements, and the last to leave optionally
 * saves element state back into the stage set, disposes everything and resets variables for
 * non-persistent scenes. Input, hit testing, rendering and lookups of timers and text inputs walk
 * up the parent chain, so a scene also sees its ancestors' elements. save and load move variables
 * and element states to and from a storage object keyed by variable name and stage set index, and
 * reflective accessors let dynamic code read, write and call members by name.
 */
package icml;

import _List.ListNode;

import gui.Overlay;
import gui.OverlayImplementation;

import haxe.Log;
import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.List;
import haxe.root.Std;
import haxe.root.StoryPublish;

import icml.prototypes.StageElementPrototype;
import icml.prototypes.StoredStageElement;

import kha.Image;
import kha.Key;
import kha.Video;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import ixbeTec.learningModel.LearningContext;
import ixbeTec.narrativeModel.NarrativeContext;
import ixbeTec.playerModel.PlayerContext;

import velvanor.Background;
import velvanor.BackgroundColor;
import velvanor.BackgroundVideo;
import velvanor.DialogueOption;
import velvanor.StageElement;
import velvanor.StageElementContainer;
import velvanor.StageElementContainerHelper;
import velvanor.TextInput;
import velvanor.Timer;
import velvanor.neuroCare.NeuroCareSceneVariables;

import talriVio.StoryPlayAttributeValue;
import talriVio.StoryPlayScene;
import talriVio.StoryPlaySkill;

import belroLin.client.SceneStorage;

/**
	A Scene is the base for a lot of information. It's richly nested structure
	is perfect for sharing information (velvaNor, variables, stimuli, ...)
	across multiple actionSequences or dialogues.
	
	Each scene keeps track of the players inside it.
**/

public class Scene extends HxObject implements StageElementContainer, StoryPlayScene {
	public static Scene dummyScene;
	/**
	 * Lookup key for findScene, the value GetName returns and one segment of getHierarchicalName.
	 */
	public String nameId;
	public String description;
	/**
	 * Read by exitScene and saveActiveElements: Session and Stored save element state when the
	 * last player leaves, while None resets variables and leaves stageSet untouched.
	 */
	public Persistency persistency;
	/**
	 * Null for a root scene; every upward walk in this class (input, rendering, timer and text
	 * input lookup, hierarchical name) stops there.
	 */
	public Scene parent;
	public Array<Scene> childScenes;
	/**
	 * Child scenes registered by the constructor; every recursive walk in this class uses this
	 * array, not childScenes.
	 */
	public Array<Scene> scenes;
	/**
	 * Whether this list is empty decides when enterScene builds the live state and when exitScene
	 * tears it down.
	 */
	public List<Player> playersInside;
	/**
	 * Null while no player is inside; load and saveActiveElements treat its indices as parallel to
	 * stageSet, pairing element i with prototype i.
	 */
	public Array<StageElement> activeElements;
	/**
	 * Created on first entry and disposed on last exit; its sprites are added to each entering
	 * player's overlay.
	 */
	public Overlay overlay;
	public ActionSequence actionSequence;
	/**
	 * Prototypes from which live elements are queued on first entry; load and saveActiveElements
	 * may replace entries with StoredStageElement values at the same index.
	 */
	public Array<StageElementPrototype> stageSet;
	/**
	 * This map and timers are filled and emptied by OnStageElementLifecycle, keyed by element
	 * name.
	 */
	public StringMap<TextInput> textInputs;
	public StringMap<Timer> timers;
	/**
	 * Reset on last exit when persistency is None; save records only values that differ from their
	 * initial value.
	 */
	public StringMap<Variable> variables;
	//: data-based representation of this scene
	public Background background;
	public BackgroundColor backgroundColor;
	public BackgroundVideo backgroundVideo;
	public Animator animator;
	public TransitionSet transitionSet;
	//: lists the currently executing action sequences
	public List<ExecutingSequence> pendingActionSequences;
	/** 
		This list contains all tags for this scene.
	 */
	public List<String> tags;
	public NeuroCareSceneVariables neuroCare;
	public SceneTypeAlgorithm sceneTypeAlgorithm;
	public SceneType sceneType;
	public PlayerContext playerContext;
	public LearningContext learningContext;
	public NarrativeContext narrativeContext;
	/** Stores the possible stimuli which can be triggered in this scene **/
	public StringMap<Stimulus> stimuli;
	
	/**
	 * Leaves every field at its default null; __hx_createEmpty uses this form.
	 */
	public Scene(EmptyObject empty) {
	}
	
	public Scene(Scene parent) {
		__hx_ctor_icml_Scene(this, parent);
	}
	
	/**
	 * The new scene is pushed into parent.scenes before its own collections exist, so the parent
	 * must already have a scenes array, as any scene built through this constructor does. nameId,
	 * description, persistency, actionSequence and the context fields are not set here;
	 * __hx_setField is one way to assign them. The animator is created last, once every collection
	 * it might read is in place.
	 */
	public static void __hx_ctor_icml_Scene(final Scene __hx_this, Scene parent) {
		__hx_this.tags = new List<String>();
		__hx_this.neuroCare = null;
		__hx_this.parent = parent;
		if(parent != null) {
			parent.scenes.push(__hx_this);
		}
		__hx_this.playersInside = new List<Player>();
		__hx_this.scenes = new Array<Scene>();
		__hx_this.variables = new StringMap<Variable>();
		__hx_this.textInputs = new StringMap<TextInput>();
		__hx_this.timers = new StringMap<Timer>();
		__hx_this.stageSet = new Array<StageElementPrototype>();
		__hx_this.transitionSet = new TransitionSet();
		__hx_this.stimuli = new StringMap<Stimulus>();
		__hx_this.pendingActionSequences = new List<ExecutingSequence>();
		__hx_this.animator = new Animator(__hx_this);
	}
	
	public static Object __hx_createEmpty() {
		return new Scene(EmptyObject.EMPTY);
	}
	
	/**
	 * Reads the parent scene from the first slot of the argument array; a null entry yields a root
	 * scene.
	 */
	public static Object __hx_create(Array arr) {
		return new Scene(((Scene) (arr.__get(0)) ));
	}
	
	
	/**
	 * Linear membership test over the player list through Lambda.has, so its cost grows with the
	 * number of players inside.
	 */
	public final boolean isPlayerInside(Player player) {
		return Lambda.has(this.playersInside, player);
	}
	
	
	@Override
	public String GetName() {
		return this.nameId;
	}
	
	
	@Override
	public String GetDescription() {
		return this.description;
	}
	
	
	/**
	 * ====================================================================================================
	 * StoryPlay API
	 * ----------------------------------------------------------------------------------------------------
	 */
	
	@Override
	public Array<StoryPlayAttributeValue> GetPlayerContext() {
		// Expects playerContext to have been assigned; the constructor does not create it. The
		// same holds for the learning and narrative contexts below.
		return this.playerContext.getAppropriateness();
	}
	
	
	@Override
	public Array<StoryPlaySkill> GetPrequisiteSkills() {
		return this.learningContext.getPrerequisiteSkills();
	}
	
	
	@Override
	public Array<StoryPlayAttributeValue> GetNarrativeContext() {
		return this.narrativeContext.getAppropriateness();
	}
	
	
	/**
	 * Appends this scene and then, depth first in child order, every descendant reachable through
	 * scenes, returning the same list it was given. For a root with children A and B, where A has
	 * child C, the list grows by root, A, C, B.
	 */
	public Array<Scene> listScenes(Array<Scene> list) {
		list.push(this);
		{
			int _g1 = 0;
			Array<Scene> _g = this.scenes;
			while(_g1 < _g.length) {
				final Scene scene = _g.__get(_g1);
				++_g1;
				scene.listScenes(list);
			}
			
		}
		
		return list;
	}
	
	
	/**
	 * Same pre-order walk as listScenes but collects nameId values, so a scene without a name
	 * contributes a null entry.
	 */
	public Array<String> listSceneNames(Array<String> list) {
		list.push(this.nameId);
		{
			int _g1 = 0;
			Array<Scene> _g = this.scenes;
			while(_g1 < _g.length) {
				final Scene scene = _g.__get(_g1);
				++_g1;
				scene.listSceneNames(list);
			}
			
		}
		
		return list;
	}
	
	
	/**
	 * Depth-first search of descendants only: this scene's own name is never compared. Each
	 * child's name is checked before its subtree, so with children A (which contains X) and X, a
	 * search for X returns A's child, since it is reached first. Names are compared by value; null
	 * is returned when nothing matches.
	 */
	public Scene findScene(String scene_name) {
		{
			final Array<Scene> scenes = this.scenes;
			int _g = 0;
			while(_g < scenes.length) {
				final Scene scene = scenes.__get(_g);
				++_g;
				if(haxe.lang.Runtime.valEq(scene.GetName(), scene_name)) {
					return scene;
				}
				
				final Scene found_scene = scene.findScene(scene_name);
				if(found_scene != null) {
					return found_scene;
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * ====================================================================================================
	 * Storage
	 * ----------------------------------------------------------------------------------------------------
	 */
	
	public void OnStageElementLifecycle(StageElement element, boolean create) {
		// Only five element kinds are tracked and any other type is ignored. Background, color and
		// video each occupy a single slot, so creating a second one replaces the first, and
		// destroying any element of that kind clears the slot.
		if(element instanceof Background) {
			if(create) {
				this.background = ((Background) (element) );
			}
			else {
				this.background = null;
			}
			
		}
		else if(element instanceof BackgroundColor) {
			if(create) {
				this.backgroundColor = ((BackgroundColor) (element) );
			}
			else {
				this.backgroundColor = null;
			}
			
		}
		else if(element instanceof BackgroundVideo) {
			if(create) {
				this.backgroundVideo = ((BackgroundVideo) (element) );
			}
			else {
				this.backgroundVideo = null;
			}
			
		}
		else if(element instanceof TextInput) {
			// Text inputs and timers are keyed by element name; a later element with the same name
			// overwrites the earlier entry, and removal by name drops whichever one is stored.
			if(create) {
				this.textInputs.set(element.name, ((TextInput) (element) ));
			}
			else {
				this.textInputs.remove(element.name);
			}
			
		}
		else if(element instanceof Timer) {
			if(create) {
				this.timers.set(element.name, ((Timer) (element) ));
			}
			else {
				this.timers.remove(element.name);
			}
			
		}
		
	}
	
	
	public void enterScene(Player player) {
		Log.trace.__hx_invoke2_o(0.0, (((("Player " + player.id) + " enters scene ") + this.nameId) + "."), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"icml.Scene", "Scene.hx", "enterScene"}, new String[]{"lineNumber"}, new double[]{207.0}));
		// Live state is built only for the first player: the overlay, an empty active element
		// array and the queued creation of elements from stageSet, with a callback object bound to
		// this scene. Later players reuse the same elements, so activeElements is shared by
		// everyone inside.
		if(this.playersInside.isEmpty()) {
			this.overlay = new OverlayImplementation();
			this.activeElements = new Array<StageElement>();
			StageElementPrototype.queuedElementCreation(this.stageSet, new Scene_enterScene_215__Fun(this));
		}
		
		this.playersInside.push(player);
		// Passes false, the same non-owning flag addToOverlay uses when adding elements to player
		// overlays.
		player.overlay.addElements(this.overlay.toClass().sprites, false);
		// Schedules the scene's action sequence for this player; -1 is passed when the scene has
		// no actionSequence.
		ActionExecutor.addSequenceForExecution((((this.actionSequence == null)) ? (-1) : (this.actionSequence.id)), this, player.id);
	}
	
	
	/**
	 * Reverses enterScene for one player and tears the live state down when the last one leaves.
	 */
	public void exitScene(Player player) {
		// overlay is null when the scene has no live state, in which case the sprite removal is
		// skipped.
		if(this.overlay != null) {
			player.overlay.removeElements(this.overlay.toClass().sprites, null);
		}
		
		this.playersInside.remove(player);
		{
			List<ExecutingSequence> _this = this.pendingActionSequences;
			ListNode<ExecutingSequence> h = _this.h;
			// The next node is read before playerLeftScene runs, so the walk can continue even if
			// the callback unlinks the current sequence from the list.
			while(h != null) {
				final ExecutingSequence seq = h.item;
				h = h.next;
				seq.playerLeftScene(player);
			}
			
		}
		
		// Teardown runs only once the player list is empty. Session and Stored scenes first write
		// element states back into stageSet through saveActiveElements; this has to happen before
		// the elements are disposed below, because it calls store on the live elements.
		if(this.playersInside.isEmpty()) {
			final Persistency _g = this.persistency;
			switch(_g) {
				case Session:
				case Stored:
				{
					this.saveActiveElements();
					break;
				}
				default:
				break;
			}
			
			// Each element is first unregistered through OnStageElementLifecycle, clearing the
			// background slots and the timer and text input maps, and only then disposed.
			if(this.activeElements != null) {
				int _g1 = 0;
				final Array<StageElement> _g2 = this.activeElements;
				while(_g1 < _g2.length) {
					final StageElement element = _g2.__get(_g1);
					++_g1;
					this.OnStageElementLifecycle(element, false);
					element.dispose();
				}
				
			}
			
			// A null activeElements marks the scene as inactive for load, save and update.
			this.activeElements = null;
			if(this.overlay != null) {
				this.overlay.toClass().dispose();
				this.overlay = null;
			}
			
			// Only scenes with persistency None reset their variables, so Session and Stored
			// scenes keep values across visits.
			Object _g1 = this.variables.iterator();
			while(haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(_g1, "hasNext", null))) {
				final Variable variable = ((Variable) (haxe.lang.Runtime.callField(_g1, "next", null)) );
				if(this.persistency == Persistency.None) {
					variable.reset();
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Applies a stored snapshot: variables by name first, then stage set entries by index.
	 */
	public void load(SceneStorage storage) {
		if((storage != null) && storage.isValid()) {
			Object _g = storage.variables.keys();
			while(haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(_g, "hasNext", null))) {
				final String varname = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(_g, "next", null));
				final Variable variable = ((Variable) (this.variables.get(varname)) );
				// A stored value is applied only to a variable this scene defines, and only when
				// the stored text differs from that variable's initial value; in every other case
				// a warning is traced and nothing changes.
				if(((variable != null) && !haxe.lang.Runtime.eq(haxe.lang.Runtime.toString(storage.variables.get(varname)), variable.GetInitialValue()))) {
					variable.SetValue(haxe.lang.Runtime.toString(storage.variables.get(varname)));
				}
				else {
					Log.trace.__hx_invoke2_o(0.0, ("WARNING: Unknown stored variable '" + varname) + "'.", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"icml.Scene", "Scene.hx", "load"}, new String[]{"lineNumber"}, new double[]{284.0}));
				}
				
			}
			
			// active means live elements exist; loading then also rebuilds the affected live
			// elements, after a warning is traced.
			boolean active;
			if(this.activeElements != null) {
				active = true;
			}
			else {
				active = false;
			}
			
			if(active) {
				Log.trace.__hx_invoke2_o(0.0, ("WARNING: loading into the actice scene \"" + this.nameId) + "\".", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"icml.Scene", "Scene.hx", "load"}, new String[]{"lineNumber"}, new double[]{289.0}));
			}
			
			// Each stored index replaces the prototype at that position. In an active scene the
			// live element at the same index is disposed and recreated from the stored prototype,
			// which relies on activeElements being parallel to stageSet. For stored indices 0 and
			// 3, only those two elements are rebuilt and the rest stay as they are.
			_g = storage.stageSet.keys();
			while(haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(_g, "hasNext", null))) {
				final int i = haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(_g, "next", null));
				final StoredStageElement loadedPrototype = ((StoredStageElement) (storage.stageSet.get(i)) );
				if(loadedPrototype != null) {
					this.stageSet.__set(i, loadedPrototype);
					if(active) {
						this.activeElements.__get(i).dispose();
						this.activeElements.__set(i, loadedPrototype.createElement());
						// claimed as on entering, since the scene draws and updates only what it owns
						if (this.activeElements.__get(i).owner == null) this.activeElements.__get(i).owner = this;
					}
					
				}
				else {
					// A null stored entry leaves the prototype and live element at that index
					// unchanged.
					Log.trace.__hx_invoke2_o(0.0, ("WARNING: corrupted element at " + i) + ".", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"icml.Scene", "Scene.hx", "load"}, new String[]{"lineNumber"}, new double[]{299.0}));
				}
				
			}
			
		}
		else {
			// Null or invalid storage changes nothing beyond this trace.
			Log.trace.__hx_invoke2_o(0.0, "WARNING: Storage invalid!", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"icml.Scene", "Scene.hx", "load"}, new String[]{"lineNumber"}, new double[]{274.0}));
		}
		
	}
	
	
	/**
	 * Pairs each stageSet prototype with the live element at the same index, so activeElements
	 * must be non-null and at least as long as stageSet. Pairs with matching names are stored into
	 * the returned map under that index, and an element whose store returns null is left out.
	 */
	public IntMap<StoredStageElement> saveActiveElements() {
		final IntMap<StoredStageElement> storeMap = new IntMap<StoredStageElement>();
		// For Session and Stored scenes the stored form also replaces the prototype, so the next
		// entry recreates elements from their saved state; with None, stageSet keeps its original
		// prototypes.
		final boolean updateStageSet = (this.persistency != Persistency.None);
		{
			final Array<StageElementPrototype> stageSet = this.stageSet;
			int _g = 0;
			final int _g1 = stageSet.length;
			while(_g < _g1) {
				final int i = _g++;
				final StageElementPrototype prototype = stageSet.__get(i);
				final StageElement element = this.activeElements.__get(i);
				// A name mismatch means the two arrays are out of step at this index; it is traced
				// and the index is skipped, so no element is stored under the wrong prototype's
				// slot.
				if(!haxe.lang.Runtime.valEq(element.name, prototype.get_name())) {
					Log.trace.__hx_invoke2_o(0.0, ("WARNING: prototype \"" + prototype.get_name()) + ("\" does not match stagelement \"" + element.name) + "\"", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"icml.Scene", "Scene.hx", "saveActiveElements"}, new String[]{"lineNumber"}, new double[]{313.0}));
				}
				else {
					final StoredStageElement stored = element.store();
					if(stored != null) {
						storeMap.set(i, stored);
						if(updateStageSet) {
							stageSet.__set(i, stored);
						}
						
					}
					
				}
				
			}
			
		}
		
		return storeMap;
	}
	
	
	/**
	 * Builds a snapshot of changed variables and stored element states, in the same shape that
	 * load reads back.
	 */
	public SceneStorage save() {
		final SceneStorage storage = new SceneStorage(haxe.lang.Runtime.toString(null));
		{
			Object variables = this.variables.iterator();
			while(haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(variables, "hasNext", null))) {
				final Variable variable = ((Variable) (haxe.lang.Runtime.callField(variables, "next", null)) );
				// Only variables whose current value differs from the initial value are written,
				// keyed by GetName with toString as the value; a scene with no changed variables
				// yields no variable entries.
				if(!haxe.lang.Runtime.eq(variable.GetInitialValue(), variable.GetValue())) {
					final String k = variable.GetName();
					final String v = variable.toString();
					storage.variables.set(k, v);
				}
				
			}
			
		}
		
		// While the scene is live, element states come from saveActiveElements, which for Session
		// and Stored scenes also rewrites stageSet as a side effect.
		if(this.activeElements != null) {
			storage.stageSet = this.saveActiveElements();
		}
		else {
			{
				// Without live elements, only prototypes that are already StoredStageElement, such
				// as those written by saveActiveElements or load, are copied, keeping their
				// original indices; plain prototypes are omitted.
				final Array<StageElementPrototype> stageSet = this.stageSet;
				int _g = 0;
				final int _g1 = stageSet.length;
				while(_g < _g1) {
					final int i = _g++;
					final StageElementPrototype value = stageSet.__get(i);
					StoredStageElement result;
					
					if(value instanceof StoredStageElement) {
						result = ((StoredStageElement) (value) );
					}
					else {
						result = null;
					}
					
					if(result != null) {
						final StoredStageElement element = result;
						storage.stageSet.set(i, element);
					}
					
				}
				
			}
			
		}
		
		return storage;
	}
	
	
	/**
	 * Walks up the parent chain, prefixing each ancestor's nameId and a dot, so a scene a under
	 * intro under main yields main.intro.a; a root scene returns just its nameId.
	 */
	public String getHierarchicalName() {
		String hierarchicalName = this.nameId;
		Scene curParent = this.parent;
		while(curParent != null) {
			hierarchicalName = ((curParent.nameId + ".") + hierarchicalName);
			curParent = curParent.parent;
		}
		
		return hierarchicalName;
	}
	
	
	/**
	 * Ancestors handle the press first and may already set player.clicked, which this scene's
	 * elements then compete with. Among owned, non-DialogueOption elements under the point, the
	 * one with the highest z becomes player.clicked, and every other element receives
	 * mouseDownOther.
	 */
	public void mouseDown(Player player, int x, int y) {
		if(this.parent != null) {
			this.parent.mouseDown(player, x, y);
		}
		
		{
			final Array<StageElement> activeElements = this.activeElements;
			int _g = 0;
			while(_g < activeElements.length) {
				final StageElement element = activeElements.__get(_g);
				++_g;
				if((element.isBelowPoint(x, y) && !(element instanceof DialogueOption)) && haxe.lang.Runtime.eq(element.owner, this)) {
					if(player.clicked == null) {
						player.clicked = element;
					}
					else if(player.clicked.get_z() <= element.get_z()) {
						player.clicked.mouseDownOther(player, x, y);
						player.clicked = element;
					}
					else {
						element.mouseDownOther(player, x, y);
					}
					
				}
				else {
					element.mouseDownOther(player, x, y);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Same selection as mouseDown without side effects: the parent's result seeds the search, and
	 * any owned, non-DialogueOption element under the point whose z is greater than or equal to
	 * the current pick replaces it. activeElements must be non-null here and in every ancestor.
	 */
	public StageElement getObjectBelowPoint(int x, int y) {
		StageElement obj = null;
		if(this.parent != null) {
			obj = this.parent.getObjectBelowPoint(x, y);
		}
		
		final Array<StageElement> array = this.activeElements;
		{
			final int len = array.length;
			{
				int _g = 0;
				while(_g < len) {
					final StageElement element = array.__get(_g);
					++_g;
					if((element.isBelowPoint(x, y) && !(element instanceof DialogueOption)) && haxe.lang.Runtime.eq(element.owner, this)) {
						if(obj == null) {
							obj = element;
						}
						else if(obj.get_z() <= element.get_z()) {
							obj = element;
						}
						
					}
					
				}
				
			}
			
		}
		
		return obj;
	}
	
	
	/**
	 * Ancestors receive the key first, then every element of this scene, with no ownership or type
	 * filter.
	 */
	public void keyDown(Player player, Key key, String char_1) {
		if(this.parent != null) {
			this.parent.keyDown(player, key, char_1);
		}
		
		{
			final Array<StageElement> activeElements = this.activeElements;
			int _g = 0;
			while(_g < activeElements.length) {
				final StageElement element = activeElements.__get(_g);
				++_g;
				element.keyDown(player, key, char_1);
			}
			
		}
		
	}
	
	
	/**
	 * Ancestors paint first, so this scene's layers cover theirs. Within a scene the order is
	 * color fill, then image, then video, each drawn only when present and active, and sized to
	 * the StoryPublish window.
	 */
	public void renderBackground(Graphics g) {
		if(this.parent != null) {
			this.parent.renderBackground(g);
		}
		
		if(((this.backgroundColor != null) && this.backgroundColor.isActive())) {
			final int width = StoryPublish.instance.width;
			final int height = StoryPublish.instance.height;
			final int bgColor = this.backgroundColor.getColor();
			g.set_color(bgColor);
			g.fillRect(0, 0, width, height);
		}
		
		if(((this.background != null) && this.background.isActive())) {
			final int width = StoryPublish.instance.width;
			final int height = StoryPublish.instance.height;
			final Image image = this.background.getImage();
			if(image != null) {
				g.set_color(Color_Impl_.White);
				// Stretched images fill the window; otherwise the aspect ratio is kept and the
				// image is centred.
				if(this.background.isStretched()) {
					g.drawScaledImage(image, 0, 0, width, height);
				}
				else {
					// With a 1600x900 window (ratio about 1.78) and a 4:3 image (about 1.33), the
					// window is wider, so the image is drawn 1200 wide at x = 800 - 600 = 200,
					// leaving bars left and right. With an 800x800 window and a 2:1 image, it is
					// drawn 400 tall at y = 400 - 200 = 200. Equal ratios fill the window.
					final double windowScale = (((double) (width) ) / height);
					final double imageScale = (((double) (image.get_width()) ) / image.get_height());
					if((windowScale > imageScale)) {
						g.drawScaledImage(image, (((double) (width) ) / 2) - (((double) (height) ) * imageScale) / 2, 0, (((double) (height) ) * imageScale), height);
					}
					else if((windowScale < imageScale)) {
						g.drawScaledImage(image, 0, (((double) (height) ) / 2) - (((double) (width) ) / imageScale) / 2, width, (((double) (width) ) / imageScale));
					}
					else {
						g.drawScaledImage(image, 0, 0, width, height);
					}
					
				}
				
			}
			
		}
		
		if(((this.backgroundVideo != null) && this.backgroundVideo.isActive())) {
			final int width = StoryPublish.instance.width;
			final int height = StoryPublish.instance.height;
			final Video video = this.backgroundVideo.getVideo();
			// The video is started on the first render that finds it stopped, then drawn each time
			// across the full window.
			if(!this.backgroundVideo.isPlaying()) {
				this.backgroundVideo.play();
			}
			
			g.set_color(Color_Impl_.White);
			g.drawVideo(video, 0, 0, width, height);
		}
		
	}
	
	
	/**
	 * Draws one z layer. Ancestors draw their elements of that layer first, and only owned,
	 * non-DialogueOption elements of this scene are drawn, each wrapped in its own opacity push
	 * and pop so one element's opacity does not carry over to the next.
	 */
	public void render(Graphics g, int z) {
		if(this.parent != null) {
			this.parent.render(g, z);
		}
		
		{
			final Array<StageElement> activeElements = this.activeElements;
			int _g = 0;
			while(_g < activeElements.length) {
				final StageElement element = activeElements.__get(_g);
				++_g;
				if(((element.get_z() == z) && !(element instanceof DialogueOption)) && haxe.lang.Runtime.eq(element.owner, this)) {
					g.pushOpacity(element.opacity);
					element.render(g);
					g.popOpacity();
				}
				
			}
			
		}
		
	}
	
	
	public void update() {
		// Nothing updates unless a player is inside or Icml reports this as the lobby scene. Child
		// scenes are then asked too, but each applies the same check, so an empty child stays
		// idle, and the children of an idle scene are not reached at all.
		if(!this.playersInside.isEmpty() || Icml.instance.isLobbyScene(this)) {
			// The null check covers a lobby scene that no player has entered yet.
			if(this.activeElements != null) {
				{
					final Array<StageElement> activeElements = this.activeElements;
					int _g = 0;
					while(_g < activeElements.length) {
						final StageElement element = activeElements.__get(_g);
						++_g;
						// Elements owned by another container are skipped, so an element shared
						// into this scene is not updated by it.
						if(haxe.lang.Runtime.eq(element.owner, this)) {
							element.update();
						}
						
					}
					
				}
				
			}
			
			{
				final Array<Scene> scenes = this.scenes;
				int _g = 0;
				while(_g < scenes.length) {
					final Scene scene = scenes.__get(_g);
					++_g;
					scene.update();
				}
				
			}
			
			this.animator.update();
		}
		
	}
	
	
	/** Returns the first timer with this name on this level or above **/
	public Timer getTimer(String name) {
		// Three reserved names resolve before any lookup: GameTimer to the global game timer, and
		// PlayTimer and SceneTimer to the current player's timers. Other names are searched in
		// this scene's timers, then up the parent chain, with null at the root. A scene timer
		// named with a reserved name is therefore never returned here.
		return (haxe.lang.Runtime.valEq(name, "GameTimer")) ? ((StoryPublish.instance.gameTimer)) : (((haxe.lang.Runtime.valEq(name, "PlayTimer")) ? ((Player.get_current().playTimer)) : (((haxe.lang.Runtime.valEq(name, "SceneTimer")) ? ((Player.get_current().sceneTimer)) : (((this.timers.exists(name)) ? (((Timer) (this.timers.get(name)) )) : (((this.parent != null) ? (this.parent.getTimer(name)) : (null)))) ))) ));
	}
	
	
	public TextInput getTextInput(String name) {
		// Searches this scene's text inputs, then each ancestor in turn; the nearest scene
		// defining the name wins, and null is returned past the root.
		return (this.textInputs.exists(name)) ? (((TextInput) (this.textInputs.get(name)) )) : (((this.parent != null) ? (this.parent.getTextInput(name)) : (null)));
	}
	
	
	/** 
		Returns first occurence on this level or above of searched object type 
	**/
	public StageElement getSpecificObjectBelowPoint(int x, int y, Object type) {
		// Unlike getObjectBelowPoint, candidates are not filtered by owner or by DialogueOption;
		// only Std.is against type decides, with the same rule that the later or child element
		// wins at equal z.
		StageElement obj = null;
		if(this.parent != null) {
			obj = this.parent.getSpecificObjectBelowPoint(x, y, type);
		}
		
		final Array<StageElement> array = this.activeElements;
		{
			final int len = array.length;
			{
				int _g = 0;
				while(_g < len) {
					final StageElement element = array.__get(_g);
					++_g;
					if((element.isBelowPoint(x, y) && Std.is(element, type))) {
						if(obj == null) {
							obj = element;
						}
						else if(obj.get_z() <= element.get_z()) {
							obj = element;
						}
						
					}
					
				}
				
			}
			
		}
		
		return obj;
	}
	
	
	@Override
	public void addElement(StageElement element, boolean asOwner) {
		// Membership and ownership bookkeeping are left to StageElementContainerHelper;
		// activeElements must exist, so the scene has to be live.
		StageElementContainerHelper.addElement(this.activeElements, element, asOwner, this);
	}
	
	
	@Override
	public void removeElement(StageElement element, Object newOwner) {
		StageElementContainerHelper.removeElement(this.activeElements, element, newOwner, this);
	}
	
	
	@Override
	public void moveTop(StageElement element) {
		// Always throws; element order here stays tied to stageSet indices, which
		// saveActiveElements and load pair by position.
		throw HaxeException.wrap("position of stagelements in scenes cannot be altered");
	}
	
	
	public void addToOverlay(StageElement element) {
		// The scene overlay takes the element as owner, while each player's overlay adds it
		// without ownership, so the element appears for every player inside. overlay is created on
		// first entry and cleared when the last player leaves, so this needs a live scene.
		this.overlay.addElement(element, true);
		{
			final List<Player> _this = this.playersInside;
			ListNode<Player> h = _this.h;
			while(h != null) {
				final Player player = h.item;
				h = h.next;
				player.overlay.addElement(element, false);
			}
			
		}
		
	}
	
	
	public void removeFromOverlay(StageElement element, Object newOwner) {
		// newOwner goes only to the scene overlay; player overlays remove their reference with
		// null.
		this.overlay.removeElement(element, newOwner);
		{
			final List<Player> _this = this.playersInside;
			ListNode<Player> h = _this.h;
			while(h != null) {
				final Player player = h.item;
				h = h.next;
				player.overlay.removeElement(element, null);
			}
			
		}
		
	}
	
	
	/**
	 * Reflective setter: each known field name is assigned with a cast, strings through
	 * Runtime.toString, and unknown names go to HxObject. Assigning activeElements or overlay this
	 * way skips the enterScene and exitScene bookkeeping.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		{
			boolean __temp_executeDef126 = true;
			switch(field) {
				case "playersInside":
				{
					this.playersInside = ((List<Player>) (value) );
					return value;
				}
				
				
				case "stimuli":
				{
					this.stimuli = ((StringMap<Stimulus>) (value) );
					return value;
				}
				
				
				case "description":
				{
					this.description = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "neuroCare":
				{
					this.neuroCare = ((NeuroCareSceneVariables) (value) );
					return value;
				}
				
				
				case "background":
				{
					this.background = ((Background) (value) );
					return value;
				}
				
				
				case "childScenes":
				{
					this.childScenes = ((Array<Scene>) (value) );
					return value;
				}
				
				
				case "persistency":
				{
					this.persistency = ((Persistency) (value) );
					return value;
				}
				
				
				case "overlay":
				{
					this.overlay = ((Overlay) (value) );
					return value;
				}
				
				
				case "nameId":
				{
					this.nameId = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "parent":
				{
					this.parent = ((Scene) (value) );
					return value;
				}
				
				
				case "scenes":
				{
					this.scenes = ((Array<Scene>) (value) );
					return value;
				}
				
				
				case "transitionSet":
				{
					this.transitionSet = ((TransitionSet) (value) );
					return value;
				}
				
				
				case "timers":
				{
					this.timers = ((StringMap<Timer>) (value) );
					return value;
				}
				
				
				case "animator":
				{
					this.animator = ((Animator) (value) );
					return value;
				}
				
				
				case "playerContext":
				{
					this.playerContext = ((PlayerContext) (value) );
					return value;
				}
				
				
				case "pendingActionSequences":
				{
					this.pendingActionSequences = ((List<ExecutingSequence>) (value) );
					return value;
				}
				
				
				case "variables":
				{
					this.variables = ((StringMap<Variable>) (value) );
					return value;
				}
				
				
				case "tags":
				{
					this.tags = ((List<String>) (value) );
					return value;
				}
				
				
				case "learningContext":
				{
					this.learningContext = ((LearningContext) (value) );
					return value;
				}
				
				
				case "sceneTypeAlgorithm":
				{
					this.sceneTypeAlgorithm = ((SceneTypeAlgorithm) (value) );
					return value;
				}
				
				
				case "narrativeContext":
				{
					this.narrativeContext = ((NarrativeContext) (value) );
					return value;
				}
				
				
				case "backgroundColor":
				{
					this.backgroundColor = ((BackgroundColor) (value) );
					return value;
				}
				
				
				case "backgroundVideo":
				{
					this.backgroundVideo = ((BackgroundVideo) (value) );
					return value;
				}
				
				
				case "stageSet":
				{
					this.stageSet = ((Array<StageElementPrototype>) (value) );
					return value;
				}
				
				
				case "actionSequence":
				{
					this.actionSequence = ((ActionSequence) (value) );
					return value;
				}
				
				
				case "textInputs":
				{
					this.textInputs = ((StringMap<TextInput>) (value) );
					return value;
				}
				
				
				case "sceneType":
				{
					this.sceneType = ((SceneType) (value) );
					return value;
				}
				
				
				case "activeElements":
				{
					this.activeElements = ((Array<StageElement>) (value) );
					return value;
				}
				
				
				default:
				break;
			}
			
			if(__temp_executeDef126) {
				return super.__hx_setField(field, value, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Field names return the current value; method names return a Closure bound to this scene, so
	 * the method can be called later from dynamic code. Anything else goes to HxObject.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean __temp_executeDef127 = true;
			switch(field) {
				case "playersInside":
				{
					return this.playersInside;
				}
				
				
				case "saveActiveElements":
				{
					return new Closure(this, "saveActiveElements");
				}
				
				
				case "stimuli":
				{
					return this.stimuli;
				}
				
				
				case "description":
				{
					return this.description;
				}
				
				
				case "renderBackground":
				{
					return new Closure(this, "renderBackground");
				}
				
				
				case "neuroCare":
				{
					return this.neuroCare;
				}
				
				
				case "exitScene":
				{
					return new Closure(this, "exitScene");
				}
				
				
				case "getSpecificObjectBelowPoint":
				{
					return new Closure(this, "getSpecificObjectBelowPoint");
				}
				
				
				case "background":
				{
					return this.background;
				}
				
				
				case "GetPrequisiteSkills":
				{
					return new Closure(this, "GetPrequisiteSkills");
				}
				
				
				case "isPlayerInside":
				{
					return new Closure(this, "isPlayerInside");
				}
				
				
				case "childScenes":
				{
					return this.childScenes;
				}
				
				
				case "persistency":
				{
					return this.persistency;
				}
				
				
				case "overlay":
				{
					return this.overlay;
				}
				
				
				case "getTextInput":
				{
					return new Closure(this, "getTextInput");
				}
				
				
				case "nameId":
				{
					return this.nameId;
				}
				
				
				case "parent":
				{
					return this.parent;
				}
				
				
				case "render":
				{
					return new Closure(this, "render");
				}
				
				
				case "scenes":
				{
					return this.scenes;
				}
				
				
				case "transitionSet":
				{
					return this.transitionSet;
				}
				
				
				case "timers":
				{
					return this.timers;
				}
				
				
				case "update":
				{
					return new Closure(this, "update");
				}
				
				
				case "enterScene":
				{
					return new Closure(this, "enterScene");
				}
				
				
				case "keyDown":
				{
					return new Closure(this, "keyDown");
				}
				
				
				case "animator":
				{
					return this.animator;
				}
				
				
				case "playerContext":
				{
					return this.playerContext;
				}
				
				
				case "pendingActionSequences":
				{
					return this.pendingActionSequences;
				}
				
				
				case "removeElement":
				{
					return new Closure(this, "removeElement");
				}
				
				
				case "getObjectBelowPoint":
				{
					return new Closure(this, "getObjectBelowPoint");
				}
				
				
				case "variables":
				{
					return this.variables;
				}
				
				
				case "listSceneNames":
				{
					return new Closure(this, "listSceneNames");
				}
				
				
				case "load":
				{
					return new Closure(this, "load");
				}
				
				
				case "save":
				{
					return new Closure(this, "save");
				}
				
				
				case "tags":
				{
					return this.tags;
				}
				
				
				case "OnStageElementLifecycle":
				{
					return new Closure(this, "OnStageElementLifecycle");
				}
				
				
				case "addElement":
				{
					return new Closure(this, "addElement");
				}
				
				
				case "listScenes":
				{
					return new Closure(this, "listScenes");
				}
				
				
				case "findScene":
				{
					return new Closure(this, "findScene");
				}
				
				
				case "learningContext":
				{
					return this.learningContext;
				}
				
				
				case "getHierarchicalName":
				{
					return new Closure(this, "getHierarchicalName");
				}
				
				
				case "mouseDown":
				{
					return new Closure(this, "mouseDown");
				}
				
				
				case "sceneTypeAlgorithm":
				{
					return this.sceneTypeAlgorithm;
				}
				
				
				case "GetDescription":
				{
					return new Closure(this, "GetDescription");
				}
				
				
				case "GetNarrativeContext":
				{
					return new Closure(this, "GetNarrativeContext");
				}
				
				
				case "removeFromOverlay":
				{
					return new Closure(this, "removeFromOverlay");
				}
				
				
				case "narrativeContext":
				{
					return this.narrativeContext;
				}
				
				
				case "moveTop":
				{
					return new Closure(this, "moveTop");
				}
				
				
				case "backgroundColor":
				{
					return this.backgroundColor;
				}
				
				
				case "backgroundVideo":
				{
					return this.backgroundVideo;
				}
				
				
				case "stageSet":
				{
					return this.stageSet;
				}
				
				
				case "addToOverlay":
				{
					return new Closure(this, "addToOverlay");
				}
				
				
				case "actionSequence":
				{
					return this.actionSequence;
				}
				
				
				case "textInputs":
				{
					return this.textInputs;
				}
				
				
				case "GetName":
				{
					return new Closure(this, "GetName");
				}
				
				
				case "GetPlayerContext":
				{
					return new Closure(this, "GetPlayerContext");
				}
				
				
				case "sceneType":
				{
					return this.sceneType;
				}
				
				
				case "getTimer":
				{
					return new Closure(this, "getTimer");
				}
				
				
				case "activeElements":
				{
					return this.activeElements;
				}
				
				
				default:
				break;
			}
			
			if(__temp_executeDef127) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Dynamic call dispatch: arguments are read by position from dynargs and cast or converted.
	 * Methods with a result return it directly; void methods clear the flag and break, so the call
	 * returns null instead of reaching HxObject.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		{
			boolean __temp_executeDef128 = true;
			switch(field) {
				case "saveActiveElements":
				{
					return this.saveActiveElements();
				}
				
				
				case "renderBackground":
				{
					__temp_executeDef128 = false;
					this.renderBackground(((Graphics) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "exitScene":
				{
					__temp_executeDef128 = false;
					this.exitScene(((Player) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "getSpecificObjectBelowPoint":
				{
					return this.getSpecificObjectBelowPoint(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), dynargs.__get(2));
				}
				
				
				case "GetPrequisiteSkills":
				{
					return this.GetPrequisiteSkills();
				}
				
				
				case "isPlayerInside":
				{
					return this.isPlayerInside(((Player) (dynargs.__get(0)) ));
				}
				
				
				case "getTextInput":
				{
					return this.getTextInput(haxe.lang.Runtime.toString(dynargs.__get(0)));
				}
				
				
				case "render":
				{
					__temp_executeDef128 = false;
					this.render(((Graphics) (dynargs.__get(0)) ), haxe.lang.Runtime.toInt(dynargs.__get(1)));
					break;
				}
				
				
				case "update":
				{
					__temp_executeDef128 = false;
					this.update();
					break;
				}
				
				
				case "enterScene":
				{
					__temp_executeDef128 = false;
					this.enterScene(((Player) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "keyDown":
				{
					__temp_executeDef128 = false;
					this.keyDown(((Player) (dynargs.__get(0)) ), ((Key) (dynargs.__get(1)) ), haxe.lang.Runtime.toString(dynargs.__get(2)));
					break;
				}
				
				
				case "removeElement":
				{
					__temp_executeDef128 = false;
					this.removeElement(((StageElement) (dynargs.__get(0)) ), dynargs.__get(1));
					break;
				}
				
				
				case "getObjectBelowPoint":
				{
					return this.getObjectBelowPoint(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				}
				
				
				case "listSceneNames":
				{
					return this.listSceneNames(((Array<String>) (dynargs.__get(0)) ));
				}
				
				
				case "load":
				{
					__temp_executeDef128 = false;
					this.load(((SceneStorage) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "save":
				{
					return this.save();
				}
				
				
				case "OnStageElementLifecycle":
				{
					__temp_executeDef128 = false;
					this.OnStageElementLifecycle(((StageElement) (dynargs.__get(0)) ), haxe.lang.Runtime.toBool(dynargs.__get(1)));
					break;
				}
				
				
				case "addElement":
				{
					__temp_executeDef128 = false;
					this.addElement(((StageElement) (dynargs.__get(0)) ), haxe.lang.Runtime.toBool(dynargs.__get(1)));
					break;
				}
				
				
				case "listScenes":
				{
					return this.listScenes(((Array<Scene>) (dynargs.__get(0)) ));
				}
				
				
				case "findScene":
				{
					return this.findScene(haxe.lang.Runtime.toString(dynargs.__get(0)));
				}
				
				
				case "getHierarchicalName":
				{
					return this.getHierarchicalName();
				}
				
				
				case "mouseDown":
				{
					__temp_executeDef128 = false;
					this.mouseDown(((Player) (dynargs.__get(0)) ), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)));
					break;
				}
				
				
				case "GetDescription":
				{
					return this.GetDescription();
				}
				
				
				case "GetNarrativeContext":
				{
					return this.GetNarrativeContext();
				}
				
				
				case "removeFromOverlay":
				{
					__temp_executeDef128 = false;
					this.removeFromOverlay(((StageElement) (dynargs.__get(0)) ), dynargs.__get(1));
					break;
				}
				
				
				case "moveTop":
				{
					__temp_executeDef128 = false;
					this.moveTop(((StageElement) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "addToOverlay":
				{
					__temp_executeDef128 = false;
					this.addToOverlay(((StageElement) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "GetName":
				{
					return this.GetName();
				}
				
				
				case "GetPlayerContext":
				{
					return this.GetPlayerContext();
				}
				
				
				case "getTimer":
				{
					return this.getTimer(haxe.lang.Runtime.toString(dynargs.__get(0)));
				}
				
				
				default:
				break;
			}
			
			if(__temp_executeDef128) {
				return super.__hx_invokeField(field, dynargs);
			}
			else {
				return null;
			}
			
		}
		
	}
	
	
	/**
	 * Lists instance field names for reflection, then lets HxObject append its own; the static
	 * dummyScene is not listed.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("childScenes");
		baseArr.push("backgroundVideo");
		baseArr.push("backgroundColor");
		baseArr.push("background");
		baseArr.push("overlay");
		baseArr.push("playersInside");
		baseArr.push("pendingActionSequences");
		baseArr.push("animator");
		baseArr.push("tags");
		baseArr.push("neuroCare");
		baseArr.push("sceneTypeAlgorithm");
		baseArr.push("sceneType");
		baseArr.push("persistency");
		baseArr.push("playerContext");
		baseArr.push("learningContext");
		baseArr.push("narrativeContext");
		baseArr.push("timers");
		baseArr.push("textInputs");
		baseArr.push("variables");
		baseArr.push("scenes");
		baseArr.push("actionSequence");
		baseArr.push("stimuli");
		baseArr.push("transitionSet");
		baseArr.push("activeElements");
		baseArr.push("stageSet");
		baseArr.push("parent");
		baseArr.push("description");
		baseArr.push("nameId");
		super.__hx_getFields(baseArr);
	}
	

}
