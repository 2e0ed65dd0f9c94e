/*
 * Holds one player's state during a story run and routes that player's input, per-frame updates
 * and scene changes. init builds the timers, models, overlay and pending-sequence list and enters
 * Scene.dummyScene, so it must run before update or any input handler. Mouse and key handlers
 * first notify EventManager, then send the event to the modal showOnlySprite if one is set,
 * otherwise to the overlay, the dialogue overlay and the scene. Most input is ignored while
 * isExecutingActions is true, except for FullScreenMenu and MessageBox modals. Transitions find a
 * named transition in the scene chain, choose the target players and pass each one to
 * TransitionExecutor.
 */
package icml;

import _List.ListNode;

import gui.DialogueOverlay;
import gui.FullScreenMenu;
import gui.MainMenu;
import gui.MessageBox;
import gui.Overlay;
import gui.OverlayImplementation;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.List;
import haxe.root.StoryPublish;

import kha.Key;

import observer.EventManager;
import observer.VariableManager;
import observer.variableObjects.HookedVariableObject;

import ixbeTec.FreeSceneManager;
import ixbeTec.learningModel.LearningModel;
import ixbeTec.narrativeModel.NarrativeModel;
import ixbeTec.playerModel.PlayerModel;

import velvanor.HardCodedTimer;
import velvanor.Memory;
import velvanor.StageElement;
import velvanor.StageElementContainer;
import velvanor.Timer;

import talriVio.StoryPlayEvent;

/**
 * An HxObject subclass, so the runtime can read, write and call its members by string name through
 * the overrides at the end.
 */
@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Player extends HxObject {
	// Non-null while a transition runs for this player; get_isTransitionInProgress and
	// isExecutingActions both read it, and the constructor starts it at null.
	public TransitionExecutor transitionInProgress;
	// Last mouse position (x, y)
	public Object mousePos;
	// Set in init from the element named SceneTimer plus id, and registered under the plain name
	// SceneTimer when this player becomes localPlayer.
	public Timer sceneTimer;
	// Same pattern as sceneTimer, using the name PlayTimer plus id.
	public Timer playTimer;
	// Compared with localPlayer.id in get_isCurrent and appended to the timer element names, so
	// two players with the same id would reuse the same timers.
	public int id;
	public String name;
	// Ping of player
	public int ping;
	// Current scene
	public Scene scene;
	// Last scene visited before current scene
	public Scene lastScene;
	// Created in init: the learning model is a clone of Icml.instance.initialLearningModel, and
	// the player and narrative models start empty.
	public PlayerModel playerModel;
	public LearningModel learningModel;
	public NarrativeModel narrativeModel;
	// Built with this player; freeTransitionFromScene asks it for the next scene and reads its
	// lastTransition.
	public FreeSceneManager freeSceneManager;
	
	// Element that took the last press; mouseUp delivers the release to it and clears it, and
	// mouseMove sends drag moves to it instead of tracking hover.
	public StageElement clicked;
	
	// Modal element: while it is set, input goes only to it, and earlier modal elements wait in
	// queuedShowOnlySprites.
	public StageElement showOnlySprite;
	// Stack of displaced modal elements; push and pop work on the head, so the most recently
	// displaced one comes back first.
	public List<StageElement> queuedShowOnlySprites;
	// Element under the pointer that has been sent mouseEnter; each handler that drops it calls
	// mouseLeave first, so enter and leave stay paired.
	public StageElement hovered;
	public boolean isMenuOpen;
	public boolean isReady;
	// Any entry makes isExecutingActions true; created in init, so isExecutingActions needs init
	// to have run.
	public List<ExecutingSequence> pendingActionSequences;
	
	// Created in init; on a press or hover it is checked before the dialogue overlay and the
	// scene.
	public Overlay overlay;
	
	// Only sets id and clears transitionInProgress; every other field stays unset until init.
	public Player(int id) {
		__hx_ctor_icml_Player(this, id);
	}
	
	// Body of the id constructor, applied to the instance passed as me.
	public static void __hx_ctor_icml_Player(Player me, int id) {
		me.transitionInProgress = null;
		me.id = id;
	}
	
	// True when this player's id matches localPlayer's; fails if localPlayer has not been set yet.
	public boolean get_isCurrent() {
		return id == localPlayer.id;
	}
	
	// Stores the previous scene in lastScene, which backTransitionFromScene uses as its target;
	// writing scene directly skips this step.
	public Scene set_scene(Scene s) {
		lastScene = scene;
		return scene = s;
	}
	
	public final boolean get_isTransitionInProgress() {
		return (transitionInProgress != null);
	}
	
	
	
	// The player on this machine, read by get_current and get_isCurrent.
	public static Player localPlayer;
	
	// Stores the player as local and registers its two timers with VariableManager under the names
	// PlayTimer and SceneTimer; the timers are read here, so the player must have run init.
	public static Player set_current(Player player) {
		localPlayer = player;
		
		// Add this player's timers to the variable manager
		VariableManager.instance.RegisterVariableObject(new HookedVariableObject("PlayTimer",player.playTimer.timerVariableObject));
		VariableManager.instance.RegisterVariableObject(new HookedVariableObject("SceneTimer",player.sceneTimer.timerVariableObject));
		
		return get_current();
	}
	
	public static Player get_current() {
		return localPlayer;	
	}
	
	// Must run before update or any input handler; entering the dummy scene at the end gives scene
	// a non-null value for input routing and getTransition.
	public void init() {
		this.queuedShowOnlySprites = new List<StageElement>();
		
		this.overlay = new OverlayImplementation();
		
		// Setup Scene timer
		if(Icml.instance.getElement("SceneTimer" + this.id) == null) {
			// No element with this name exists yet, so a new timer is created and initialised; for
			// id 2 the name is SceneTimer2.
			this.sceneTimer = new HardCodedTimer("SceneTimer" + this.id,null,null,null);
			this.sceneTimer.init();
					
		} else {
			// Reuses the existing element and zeroes it, so a repeated init restarts the timer
			// instead of creating a second one.
			this.sceneTimer = (HardCodedTimer)Icml.instance.getElement("SceneTimer" + this.id);
			this.sceneTimer.oldTimerValueInSecs = 0;
			this.sceneTimer.timer.reset();
		}
		
		// Starts paused; update still calls the timer every frame.
		this.sceneTimer.pauseTimer();
		
		
		// Setup PlayTimer
		if(Icml.instance.getElement("PlayTimer" + this.id) == null) {
			// Same setup for the play timer, under the name PlayTimer plus id.
			this.playTimer  = new HardCodedTimer("PlayTimer" + this.id,null,null,null);
			this.playTimer.init();
		} else {
			this.playTimer = (HardCodedTimer)Icml.instance.getElement("PlayTimer" + this.id);
			this.playTimer.oldTimerValueInSecs = 0;
			this.playTimer.timer.reset();
		}
		
		this.playTimer.pauseTimer();
		
		// Creates new LearningModel for this player
		this.learningModel = Icml.instance.initialLearningModel.clone();
		
		// Creates empty PlayerModel for this player
		this.playerModel = new ixbeTec.playerModel.PlayerModel((Object) null);
		
		//Creates empty NarrativeModel for this player
		this.narrativeModel = new ixbeTec.narrativeModel.NarrativeModel((Object) null);
		
		this.freeSceneManager = new FreeSceneManager(this);
		
		// set_scene moves the previous scene, which is null on a first init, into lastScene before
		// the dummy scene is entered.
		this.set_scene(Scene.dummyScene);
		this.scene.enterScene(this);	
		
		// An empty list means no action sequence is pending.
		this.pendingActionSequences = new List();
		
		// Mouse position as a dynamic object with x and y fields
		mousePos = new DynamicObject(new String[]{}, new Object[]{}, new String[]{"x","y"}, new double[]{0.0,0.0});
    }
	
	public PlayerModel getPlayerModel() {
		return this.playerModel;
	}
	
	// Called before a transition: drops the clicked element and leaves the hovered one.
	public void prepareTransition() {
		if(this.clicked != null) {
			this.clicked = null;
		}
		// mouseLeave is sent before clearing hovered so the element gets a leave to match its
		// enter.
		if(hovered != null) {
			hovered.mouseLeave(this);
			hovered = null;
		}	
	}
	
	public LearningModel getLearningModel() {
		return learningModel;		
	}
	
	public NarrativeModel getNarrativeModel() {
		return narrativeModel;		
	}
	
	// Searches the current scene and then its parent scenes
	public Transition getTransition(String transitionName) {
		// Walks up from the current scene through its parents; the first name match wins, so a
		// child's transition hides a parent's transition of the same name.
		Scene workingScene = scene;
		Transition transition;
		
		while(workingScene != null) {
			for(int j = 0; j < workingScene.transitionSet.transitions.length; j++) {
				transition = workingScene.transitionSet.transitions.__get(j);
				if (haxe.lang.Runtime.valEq(transition.getName(), transitionName)) {
					return transition;
				}
			}
			workingScene = workingScene.parent;
		}
		
		// Reaching the top of the chain without a match throws, so callers never get null back.
		throw HaxeException.wrap(("Transition " + transitionName) + " not found.");
	}
	
	
	// Builds a new list from the transition's target kind: every StoryPublish player, only this
	// player, or the StoryPublish players found in this player's current scene. Any other target
	// returns null, which freeTransition treats as this player alone.
	public List<Player> getPlayersAffectedByTransition(Transition transition) {
		switch(transition.getTransitionTarget()) {
			case ALL_PLAYERS:
			{
				List<Player> playerList = new List<Player>();
				for(int i = 0; i < StoryPublish.instance.players.length; i++) {
					playerList.add(StoryPublish.instance.players[i]);
				}
				
				return playerList;
			}
			case TRIGGERING_PLAYER:
			{
				List<Player> playerList = new List<Player>();
				playerList.add(this);
				
				return playerList;
			}
			// Membership is checked against this player's current scene.
			case PLAYERS_IN_SCENE:
			{
				List<Player> playerList = new List<Player>();
				for(int i = 0; i < StoryPublish.instance.players.length; i++) {
					// Ensure that player is in scene before adding it to the target list
					if(Lambda.has(this.scene.playersInside, StoryPublish.instance.players[i])) {
						playerList.add(StoryPublish.instance.players[i]);
					}
				}
				
				return playerList;
			}
			default:
				return null;
		}
	}
	
	// Finds the named transition, which throws if it is missing, and runs it only when its
	// condition holds for the current scene and this player; a false condition does nothing. The
	// target scene is looked up by name through Icml.instance.
	public void fixedTransition(String transitionName) {		
		Transition transition = this.getTransition(transitionName);

		if(transition.condition.isTrue(this.scene,this)) {
			this.fixedTranstionTo(Icml.instance.getScene(transition.getToScene()), getPlayersAffectedByTransition(transition), transition.getEffect());
		}		
	}
	
	// Single-player form: notifies TransitionFixedTriggered with from and to, then moves only this
	// player using the given effect.
	public void fixedTransitionTo(Scene nextScene, TransitionEffect transitionEffect) {
		EventManager.instance.notify(StoryPlayEvent.TransitionFixedTriggered, new DynamicObject(new String[]{"from", "to"}, new Object[]{this.scene, nextScene}, new String[]{}, new double[]{}));
		TransitionExecutor.transitionTo(this, nextScene, transitionEffect);
	}
	
	// Sends one TransitionFixedTriggered event with this player's scene as from, then starts a
	// transition for each listed player, in list order, with the same effect.
	public void fixedTranstionTo(Scene nextScene, List<Player> players, TransitionEffect transitionEffect) {
		EventManager.instance.notify(StoryPlayEvent.TransitionFixedTriggered, new DynamicObject(new String[]{"from", "to"}, new Object[]{this.scene, nextScene}, new String[]{}, new double[]{}));
		ListNode<Player> node = players.h;
		while(node != null) {
			Player player = node.item;
			node = node.next;
			TransitionExecutor.transitionTo(player, nextScene, transitionEffect);
		}
	}
	
	// Gets the next scene before reading lastTransition, whose target kind decides which players
	// move; a null list moves only this player.
	public void freeTransitionFromScene() {
		Scene nextScene = freeSceneManager.getNextSceneFromCurrent();		
		freeTransition(nextScene, this.getPlayersAffectedByTransition(freeSceneManager.lastTransition));
	}
	
	// Goes back to lastScene as recorded by set_scene, with no transition effect and for this
	// player only.
	public void backTransitionFromScene() {
		Scene nextScene = lastScene;
		EventManager.instance.notify(StoryPlayEvent.TransitionBackTriggered, new DynamicObject(new String[]{"from", "to"}, new Object[]{this.scene, nextScene}, new String[]{}, new double[]{}));
		TransitionExecutor.transitionTo(this, nextScene, null);
	}
	
	// Notifies TransitionFreeTriggered once with this player's scene as from, then moves each
	// listed player with no effect, or only this player when players is null.
	public void freeTransition(Scene nextScene, List<Player> players) {		
		EventManager.instance.notify(StoryPlayEvent.TransitionFreeTriggered, new DynamicObject(new String[]{"from", "to"}, new Object[]{this.scene, nextScene}, new String[]{}, new double[]{}));
		if(players != null) {
			ListNode<Player> node = players.h;
			while(node != null) {
				Player player = node.item;
				node = node.next;
				TransitionExecutor.transitionTo(player, nextScene, null);
			}
		} else {
			TransitionExecutor.transitionTo(this, nextScene, null);
		}
	}
	
	// True while a transition runs, while any memory card is rotating, or while a sequence is
	// pending; the input handlers use it to block everything except FullScreenMenu and MessageBox
	// modals.
	public boolean isExecutingActions() {
		return this.transitionInProgress != null || Memory.isAnyCardRotating || this.pendingActionSequences.length > 0;
	}
	
	
	
	// Runs once per frame, in this order: the modal element, the queued modal elements, the two
	// timers, then the overlay.
	public void update() {
		
		// A modal element owned by another player is not updated by this player.
		if(showOnlySprite != null && (showOnlySprite.owner == null || Runtime.eq(showOnlySprite.owner,this))) {
			showOnlySprite.update();
		}
		
		// Queued modal elements keep being updated while they are hidden behind the current one.
		ListNode<StageElement> node = queuedShowOnlySprites.h;
		while(node != null) {
			StageElement sprite = node.item;
			node = node.next;
			if(showOnlySprite.owner != null && !Runtime.eq(showOnlySprite.owner,this)) {
				continue;
			}
			
			sprite.update();
		}		
		
		playTimer.update();
		sceneTimer.update();
		overlay.toClass().update();
		
	}
	
	// Makes sprite the modal element: queued copies of it are removed, the current modal is pushed
	// onto the queue to return later, and sprite is taken out of its StageElementContainer owner.
	// clicked is cleared and hover is checked again at the stored pointer position. Setting the
	// sprite that is already modal does nothing.
	public void setShowOnlySprite(StageElement sprite, boolean asOwner) {
		if(showOnlySprite != sprite) {
			// Each remove call drops one match and returns true while it finds one, so the empty
			// loop clears every duplicate.
			while(queuedShowOnlySprites.remove(sprite)) {
				
			}
			
			if(showOnlySprite != null) {
				queuedShowOnlySprites.push(showOnlySprite);
			}
			
			showOnlySprite = sprite;
			
			if(sprite.owner != null) {
				if(sprite.owner instanceof StageElementContainer) {
					((StageElementContainer)sprite.owner).removeElement(sprite, this);
				}
			} 
			
			clicked = null;
			// The old hovered element gets mouseLeave unless it is the new modal itself.
			if(hovered != null && hovered != showOnlySprite) {
				hovered.mouseLeave(this);
				hovered = null;
			}
			
			// The stored double coordinates are cut to int for the hit test.
			if(showOnlySprite.isBelowPoint((int)Runtime.getField_f(mousePos, "x", true),(int)Runtime.getField_f(mousePos, "y", true))) {
				hovered = showOnlySprite;
				showOnlySprite.mouseEnter(this);
			}
		}
		
	}
	
	// Removes element from the queue or from the modal slot, optionally hands it to newOwner, and
	// disposes it only if its owner is then this player. Click and hover are cleared every time,
	// even when element is not found.
	public void removeShowOnlySprite(StageElement element, Object newOwner) {
		if(queuedShowOnlySprites.remove(element)) {
			if(newOwner != null) {
				element.owner = newOwner;
			}
			if(Runtime.eq(element.owner, this)) {
				element.dispose();
			}
		}
		clicked = null;
		if(hovered != null) {
			hovered.mouseLeave(this);
			hovered = null;
		}
		if(showOnlySprite == element) {
			if(newOwner != null) {
				element.owner = newOwner;
			}
			if(Runtime.eq(element.owner, this)) {
				element.dispose();
			}
			
			// The most recently queued element returns; an empty queue gives null, which ends
			// modal mode so input goes back to the overlay and the scene.
			showOnlySprite = queuedShowOnlySprites.pop(); 
			
			if(showOnlySprite != null && showOnlySprite.isBelowPoint((int)Runtime.getField_f(mousePos, "x", true),(int)Runtime.getField_f(mousePos, "y", true))) {
				hovered = showOnlySprite;
				showOnlySprite.mouseEnter(this);
			}
		}
	}
	
	// True if element is the current modal or anywhere in the queue.
	public boolean hasShowOnlySprite(StageElement element) {
		if(showOnlySprite != null) {
			if(showOnlySprite == element) {
				return true;
			}
		}
		
		return Lambda.has(queuedShowOnlySprites, element);
	}
	
	// Stores the position, notifies MouseDown with the shared mousePos object, then routes the
	// press. With a modal, it becomes clicked and gets mouseDown if it lies under the pointer, and
	// otherwise gets mouseDownOther.
	public void mouseDown(int x, int y) {
		Runtime.setField_f(mousePos, "x", x);
		Runtime.setField_f(mousePos, "y", y);
		
		EventManager.instance.notify(StoryPlayEvent.MouseDown, mousePos);		
		
		if(showOnlySprite != null) {
			if(!isExecutingActions() || showOnlySprite instanceof FullScreenMenu || showOnlySprite instanceof MessageBox) {
				if(showOnlySprite.isBelowPoint(x, y)) {
					clicked = showOnlySprite;
					showOnlySprite.mouseDown(this,x, y);
				} else {
					showOnlySprite.mouseDownOther(this,x, y);
				}	
			}
		} else if(!isExecutingActions()) {
			overlay.toClass().mouseDown(this, x, y);	
			
			// The overlay's own clicked field decides whether the overlay consumed the press.
			clicked = overlay.toClass().clicked;
			
			if(clicked == null) {
				if(!DialogueOverlay.instance.mouseDown(this, x, y)) {
					scene.mouseDown(this, x, y);
				}
				
				// clicked was null just above, so only the dialogue overlay or the scene call can
				// have set it here.
				if(clicked != null) {
					clicked.mouseDown(this, x, y);
				}
			}
		}
		
	}
	
	// The release goes to clicked, which is then cleared. clicked is dropped first while actions
	// run, unless the modal is a FullScreenMenu or MessageBox, and also when no modal is set and
	// the dialogue overlay takes the release.
	public void mouseUp(int x, int y) {
		Runtime.setField_f(mousePos, "x", x);
		Runtime.setField_f(mousePos, "y", y);
		
		EventManager.instance.notify(StoryPlayEvent.MouseUp, mousePos);
		
		if(showOnlySprite != null) {
			if(isExecutingActions() && !(showOnlySprite instanceof FullScreenMenu) && !(showOnlySprite instanceof MessageBox)) {
				clicked = null;
			}
		}
		else if(isExecutingActions()) {
			clicked = null;
		} else {
			if(DialogueOverlay.instance.mouseUp(this,x,y)) {
				clicked = null;	
			}
		}
		
		
		if(clicked != null) {

			clicked.mouseUp(this,x, y);
			clicked = null;
		}
	}
	
	// While dragging, moves go only to clicked. Otherwise hover is tracked: with a modal, enter
	// and leave switch as the pointer crosses it; without one, the hover target comes from the
	// overlay, or from the scene if the dialogue overlay does not take the move. While actions
	// run, hover is not updated unless the modal is a FullScreenMenu or MessageBox.
	public void mouseMove(int x, int y) {
		
		Runtime.setField_f(mousePos, "x", x);
		Runtime.setField_f(mousePos, "y", y);
		
		EventManager.instance.notify(StoryPlayEvent.MouseMove, mousePos);
		
		StageElement newHovered = null;
		
		
		if(showOnlySprite != null) {
			if(!isExecutingActions() || showOnlySprite instanceof FullScreenMenu || showOnlySprite instanceof MessageBox) {
				if(clicked != null) {
					clicked.mouseMove(this, x, y);
				} else { 
					if(showOnlySprite.isBelowPoint(x, y)) {
						if(hovered != null) {
							// The modal is already hovered, so it only needs the move.
							showOnlySprite.mouseMove(this, x, y);
						} else {
							hovered = showOnlySprite;
							showOnlySprite.mouseEnter(this);
						}
					} else if(hovered != null) {
						hovered.mouseLeave(this);
						hovered = null;
					}
				}
			}
		} else if(!isExecutingActions()) {
			if(clicked != null) {
				clicked.mouseMove(this, x, y);
			} else {
				if(overlay.hasElementBelowPoint(x, y)) {
					newHovered = overlay.toClass().getSpriteBelowPoint(x, y);
				} else if(!DialogueOverlay.instance.mouseMove(this, x, y)) {
					newHovered = scene.getObjectBelowPoint(x, y);
				}

				if(hovered != null) {
					if(hovered == newHovered) {
						hovered.mouseMove(this, x, y);
					} else {
						// A changed target gets leave on the old element first, then enter and
						// move on the new one.
						hovered.mouseLeave(this);	
						hovered = newHovered;
						
						if(newHovered != null) {
							newHovered.mouseEnter(this);
							newHovered.mouseMove(this, x, y);
						}
					}
				} else if(newHovered != null) {
					hovered = newHovered;
					newHovered.mouseEnter(this);
					newHovered.mouseMove(this, x, y);
				}
			}
		}
	}
	
	
	// Notifies KeyDown with char and key, then routes the key. ESC closes MainMenu when it is the
	// modal, opens the menu when there is no modal even while actions run, and otherwise closes
	// the menu after the modal has the key, provided that modal is not also queued. Other keys go
	// to the modal under the usual action check, or to the scene when there is no modal and no
	// actions are running.
	public void keyDown(Key k, String keyChar) {
		
		EventManager.instance.notify(StoryPlayEvent.KeyDown, new DynamicObject(new String[]{"char","key"}, new Object[]{keyChar,k}, new String[]{}, new double[]{}));
		
		if(showOnlySprite != null) {
			if(k == Key.ESC && showOnlySprite == MainMenu.instance) {
				MainMenu.closeMenu(this);
			} else {
				if(!isExecutingActions() || showOnlySprite instanceof FullScreenMenu || showOnlySprite instanceof MessageBox) {
					showOnlySprite.keyDown(this,k, keyChar);
				}

				if(k == Key.ESC && !Lambda.has(queuedShowOnlySprites, showOnlySprite)) {
					MainMenu.closeMenu(this);
				}
			}
		} else {
			if(!isExecutingActions()) {
				scene.keyDown(this, k, keyChar);
			}
			
			if(k == Key.ESC) {
				MainMenu.openMenu(this);
			}
		}
	}
	
	
	
	
	// Leaves every field at its default for __hx_createEmpty; no id is set and init is not run.
	public Player(EmptyObject empty) {
	}
	
	public static Object __hx_createEmpty() {
		return new Player(EmptyObject.EMPTY);
	}
	
	// Builds a player using the first array element, converted to int, as id.
	public static Object __hx_create(Array arr) {
		return new Player(haxe.lang.Runtime.toInt(arr.__get(0)));
	}
	
	// Numeric setter for access by name: id and ping are cut to int, and unknown names go to
	// HxObject.
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {   
		 
		switch (field) {
			case "mousePos":
			{
				this.mousePos = value;
				return value;
			}
			
			
			case "id":
			{
				this.id = ((int) (value) );
				return value;
			}
			
			
			case "ping":
			{
				this.ping = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
	}
	
	
	// Sets a field by name, casting the value to the field's type; names not listed here go to
	// HxObject.
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {   
		 
		switch (field) {
			case "transitionInProgress":
			{
				this.transitionInProgress = ((TransitionExecutor) (value) );
				return value;
			}
			
			
			case "playTimer":
			{
				this.playTimer = ((Timer) (value) );
				return value;
			}
			
			
			case "narrativeModel":
			{
				this.narrativeModel = ((NarrativeModel) (value) );
				return value;
			}
			
			
			case "learningModel":
			{
				this.learningModel = ((LearningModel) (value) );
				return value;
			}
			
			
			case "isMenuOpen":
			{
				this.isMenuOpen = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "queuedShowOnlySprites":
			{
				this.queuedShowOnlySprites = ((List) (value) );
				return value;
			}
			
			
			case "overlay":
			{
				this.overlay = ((Overlay) (value) );
				return value;
			}
			
			
			case "freeSceneManager":
			{
				this.freeSceneManager = ((FreeSceneManager) (value) );
				return value;
			}
			
			
			case "pendingActionSequences":
			{
				this.pendingActionSequences = ((List) (value) );
				return value;
			}
			
			
			case "mousePos":
			{
				this.mousePos = value;
				return value;
			}
			
			
			case "id":
			{
				this.id = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "name":
			{
				this.name = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "ping":
			{
				this.ping = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "scene":
			{
				// With handleProperties set, the value goes through set_scene so lastScene is
				// updated; otherwise scene is written directly.
				if (handleProperties) {
					this.set_scene(((Scene) (value) ));
					return value;
				}
				this.scene = ((Scene) (value) );
				return value;
			}
			
			
			case "playerModel":
			{
				this.playerModel = ((PlayerModel) (value) );
				return value;
			}
			
			
			case "clicked":
			{
				this.clicked = ((StageElement) (value) );
				return value;
			}
			
			
			case "hovered":
			{
				this.hovered = ((StageElement) (value) );
				return value;
			}
			
			
			case "showOnlySprite":
			{
				this.showOnlySprite = ((StageElement) (value) );
				return value;
			}
			
			
			case "lastScene":
			{
				this.lastScene = ((Scene) (value) );
				return value;
			}
			
			
			case "isReady":
			{
				this.isReady = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "sceneTimer":
			{
				this.sceneTimer = ((Timer) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
	}
	
	
	// Returns id and ping as doubles by name; other names go to HxObject.
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {   
		 
		switch (field) {
			case "mousePos":
			{
				return haxe.lang.Runtime.toDouble(this.mousePos);
			}
			
			
			case "ping":
			{
				return ((double) (this.ping) );
			}
			
			
			case "id":
			{
				return ((double) (this.id) );
			}
			
			
			default:
			{
				return ((double) (super.__hx_getField_f(field, throwErrors, handleProperties)) );
			}
			
		}
	}
	
	
	// Returns field values by name, and for method names a Closure bound to this player. isCurrent
	// and isTransitionInProgress are computed by their getters on each read.
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {   
		 
		switch (field) {
			case "fixedTransition":
			{
				return new Closure(this, "fixedTransition");
			}
			
			
			case "transitionInProgress":
			{
				return this.transitionInProgress;
			}
			
			
			case "getNarrativeModel":
			{
				return new Closure(this, "getNarrativeModel");
			}
			
			
			case "getTransition":
			{
				return new Closure(this, "getTransition");
			}
			
			
			case "removeShowOnlySprite":
			{
				return new Closure(this, "removeShowOnlySprite");
			}
			
			
			case "playTimer":
			{
				return this.playTimer;
			}
			
			
			case "freeTransitionFromScene":
			{
				return new Closure(this, "freeTransitionFromScene");
			}
			
			
			case "narrativeModel":
			{
				return this.narrativeModel;
			}
			
			
			case "learningModel":
			{
				return this.learningModel;
			}
			
			
			case "prepareTransition":
			{
				return new Closure(this, "prepareTransition");
			}
			
			
			case "isMenuOpen":
			{
				return this.isMenuOpen;
			}
			
			
			case "queuedShowOnlySprites":
			{
				return this.queuedShowOnlySprites;
			}
			
			
			case "fixedTranstionTo":
			{
				return new Closure(this, "fixedTranstionTo");
			}
			
			
			case "overlay":
			{
				return this.overlay;
			}
			
			
			case "hasShowOnlySprite":
			{
				return new Closure(this, "hasShowOnlySprite");
			}
			
			
			case "update":
			{
				return new Closure(this, "update");
			}
			
			
			case "keyDown":
			{
				return new Closure(this, "keyDown");
			}
			
			
			case "backTransitionFromScene":
			{
				return new Closure(this, "backTransitionFromScene");
			}
			
			
			case "freeSceneManager":
			{
				return this.freeSceneManager;
			}
			
			
			case "pendingActionSequences":
			{
				return this.pendingActionSequences;
			}
			
			
			case "isExecutingActions":
			{
				return new Closure(this, "isExecutingActions");
			}
			
			
			case "getPlayersAffectedByTransition":
			{
				return new Closure(this, "getPlayersAffectedByTransition");
			}
			
			
			case "mousePos":
			{
				return this.mousePos;
			}
			
			
			case "getPlayerModel":
			{
				return new Closure(this, "getPlayerModel");
			}
			
			
			case "id":
			{
				return this.id;
			}
			
			
			case "init":
			{
				return new Closure(this, "init");
			}
			
			
			case "name":
			{
				return this.name;
			}
			
			
			case "ping":
			{
				return this.ping;
			}
			
			
			case "get_isTransitionInProgress":
			{
				return new Closure(this, "get_isTransitionInProgress");
			}
			
			
			case "scene":
			{
				return this.scene;
			}
			
			
			case "freeTransition":
			{
				return new Closure(this, "freeTransition");
			}
			
			
			case "setShowOnlySprite":
			{
				return new Closure(this, "setShowOnlySprite");
			}
			
			
			case "playerModel":
			{
				return this.playerModel;
			}
			
			
			case "isCurrent":
			{
				return this.get_isCurrent();
			}
			
			
			case "mouseDown":
			{
				return new Closure(this, "mouseDown");
			}
			
			
			case "mouseMove":
			{
				return new Closure(this, "mouseMove");
			}
			
			
			case "clicked":
			{
				return this.clicked;
			}
			
			
			case "set_scene":
			{
				return new Closure(this, "set_scene");
			}
			
			
			case "get_isCurrent":
			{
				return new Closure(this, "get_isCurrent");
			}
			
			
			case "hovered":
			{
				return this.hovered;
			}
			
			
			case "mouseUp":
			{
				return new Closure(this, "mouseUp");
			}
			
			
			case "fixedTransitionTo":
			{
				return new Closure(this, "fixedTransitionTo");
			}
			
			
			case "getLearningModel":
			{
				return new Closure(this, "getLearningModel");
			}
			
			
			case "isTransitionInProgress":
			{
				return this.get_isTransitionInProgress();
			}
			
			
			case "showOnlySprite":
			{
				return this.showOnlySprite;
			}
			
			
			case "lastScene":
			{
				return this.lastScene;
			}
			
			
			case "isReady":
			{
				return this.isReady;
			}
			
			
			case "sceneTimer":
			{
				return this.sceneTimer;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}
	
	
	// Calls a method by name, taking arguments from dynargs in order and converting them to the
	// parameter types; cases for void methods break out to return null.
	@Override
	public Object __hx_invokeField(String field, haxe.root.Array dynargs) {   
		 
		switch (field) {
			case "fixedTransition":
			{
				this.fixedTransition(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "getNarrativeModel":
			{
				return this.getNarrativeModel();
			}
			
			
			case "getTransition":
			{
				return this.getTransition(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "removeShowOnlySprite":
			{
				this.removeShowOnlySprite(((StageElement) (dynargs.__get(0)) ), dynargs.__get(1));
				break;
			}
			
			
			case "freeTransitionFromScene":
			{
				this.freeTransitionFromScene();
				break;
			}
			
			
			case "prepareTransition":
			{
				this.prepareTransition();
				break;
			}
			
			
			case "fixedTranstionTo":
			{
				this.fixedTranstionTo(((Scene) (dynargs.__get(0)) ), ((List) (dynargs.__get(1)) ), ((TransitionEffect) (dynargs.__get(2)) ));
				break;
			}
			
			
			case "hasShowOnlySprite":
			{
				return this.hasShowOnlySprite(((StageElement) (dynargs.__get(0)) ));
			}
			
			
			case "update":
			{
				this.update();
				break;
			}
			
			
			case "keyDown":
			{
				this.keyDown(((Key) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "backTransitionFromScene":
			{
				this.backTransitionFromScene();
				break;
			}
			
			
			case "isExecutingActions":
			{
				return this.isExecutingActions();
			}
			
			
			case "getPlayersAffectedByTransition":
			{
				return this.getPlayersAffectedByTransition(((Transition) (dynargs.__get(0)) ));
			}
			
			
			case "getPlayerModel":
			{
				return this.getPlayerModel();
			}
			
			
			case "init":
			{
				this.init();
				break;
			}
			
			
			case "get_isTransitionInProgress":
			{
				return this.get_isTransitionInProgress();
			}
			
			
			case "freeTransition":
			{
				this.freeTransition(((Scene) (dynargs.__get(0)) ), ((List) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "setShowOnlySprite":
			{
				this.setShowOnlySprite(((StageElement) (dynargs.__get(0)) ), haxe.lang.Runtime.toBool(dynargs.__get(1)));
				break;
			}
			
			
			case "mouseDown":
			{
				this.mouseDown(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				break;
			}
			
			
			case "mouseMove":
			{
				this.mouseMove(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				break;
			}
			
			
			case "set_scene":
			{
				return this.set_scene(((Scene) (dynargs.__get(0)) ));
			}
			
			
			case "get_isCurrent":
			{
				return this.get_isCurrent();
			}
			
			
			case "mouseUp":
			{
				this.mouseUp(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				break;
			}
			
			
			case "fixedTransitionTo":
			{
				this.fixedTransitionTo(((Scene) (dynargs.__get(0)) ), ((TransitionEffect) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "getLearningModel":
			{
				return this.getLearningModel();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// Reached only by the void-method cases.
		return null;
	}
	
	
	// Adds every field and property name, including the computed isCurrent and
	// isTransitionInProgress, then lets HxObject add its own.
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("hovered");
		baseArr.push("clicked");
		baseArr.push("mousePos");
		baseArr.push("overlay");
		baseArr.push("queuedShowOnlySprites");
		baseArr.push("showOnlySprite");
		baseArr.push("isMenuOpen");
		baseArr.push("ping");
		baseArr.push("isReady");
		baseArr.push("name");
		baseArr.push("id");
		baseArr.push("sceneTimer");
		baseArr.push("playTimer");
		baseArr.push("freeSceneManager");
		baseArr.push("narrativeModel");
		baseArr.push("learningModel");
		baseArr.push("playerModel");
		baseArr.push("pendingActionSequences");
		baseArr.push("isTransitionInProgress");
		baseArr.push("transitionInProgress");
		baseArr.push("lastScene");
		baseArr.push("scene");
		baseArr.push("isCurrent");
		super.__hx_getFields(baseArr);
	}
	
}
