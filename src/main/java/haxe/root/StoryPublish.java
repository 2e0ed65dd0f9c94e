/*
 * Runs an interactive story on the Kha framework. The constructor makes the new object the shared
 * `instance`, creates one local player, a paused game timer, an input queue and an offscreen
 * backbuffer, and routes Kha mouse, keyboard and touch callbacks into that queue. Each frame,
 * `update` drains the queue into the players and then advances scenes, players, actions and
 * variables. `render` draws the current player's view, other players' cursors and any hovered
 * tooltip into the backbuffer, then scales it onto the screen. `startStory` must follow
 * construction to build the main menu, start the timer and move players to the first scene;
 * `onShutdown` and `onBackground` persist state.
 */
package haxe.root;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class StoryPublish extends HxObject
{
	/**
	 * Leaves every field at its Java default and skips all setup; `__hx_createEmpty` uses it so
	 * the runtime can allocate an instance without side effects.
	 */
	public    StoryPublish(EmptyObject empty)
	{
	}
	
	
	/**
	 * All setup is in the static constructor body, so both this path and `__hx_create` run the
	 * same steps.
	 */
	public    StoryPublish(int width, int height)
	{
		haxe.root.StoryPublish.__hx_ctor__StoryPublish(this, width, height);
	}
	
	
	/**
	 * Setup order matters. The previous instance's render target is released before the static
	 * `instance` is replaced. `resize` runs before anything draws. The timer starts paused and
	 * only `startStory` resumes it. Input devices are registered last, after `input` exists, so
	 * early callbacks have a queue to write into.
	 */
	public static   void __hx_ctor__StoryPublish(haxe.root.StoryPublish __temp_me78, int width, int height)
	{
		// Stays false until the normal branch of `startStory` completes; `render` draws other
		// players' cursors only while it is true.
		__temp_me78.isGameRunning = false;
		haxe.root.StoryPublish __temp_store_me81 = __temp_me78;
		// Each instance owns its own render target, so the old one is unloaded here; otherwise it
		// would stay allocated once the static reference moves to this object.
		if (haxe.root.StoryPublish.instance != null) 
		{
			haxe.root.StoryPublish.instance.backbuffer.unload();
		}
		
		haxe.root.StoryPublish.instance = __temp_me78;
		// `backbuffer` is still null at this point, so `resize` always creates the first render
		// target here.
		__temp_me78.resize(width, height);
		tools.RandomNumberGenerator.initInstance();
		gui.AchievementOverview.initInstance();
		gui.DialogueOverlay.initInstance();
		// `dummyScene` is a placeholder root until other code replaces it; `update` calls
		// `rootScene.update()` every frame, so the field must never be null.
		__temp_me78.rootScene = icml.Scene.dummyScene;
		// Creates a single local player with id 0. `handleInput` indexes `players` by the event's
		// player id, so every id returned by `getPlayerId` must be a valid index into this array.
		icml.Player __temp_player80 = new icml.Player(0);
		__temp_me78.players = new icml.Player[1];
		__temp_me78.players[0] = __temp_player80;
		__temp_player80.init();
		icml.Player.set_current(__temp_player80);
		__temp_me78.gameTimer = new velvanor.HardCodedTimer("GameTimer", null, null, null);
		__temp_me78.gameTimer.pauseTimer();
		__temp_me78.now = new observer.variableObjects.Now();
		__temp_me78.input = new belroLin.InputInfo();
		// Kha may return null when a device is absent, so each registration is guarded. Handlers
		// are bound by method name, and those names are resolved through `__hx_invokeField`.
		// Renaming a handler therefore means updating both the string here and that switch.
		kha.input.Mouse mouse = kha.input.Mouse.get(null);
		if (mouse != null) 
		{
			mouse.notify(new haxe.lang.Closure(__temp_me78, "myMouseDown"), new haxe.lang.Closure(__temp_me78, "myMouseUp"), new haxe.lang.Closure(__temp_me78, "myMouseMove"), new haxe.lang.Closure(__temp_me78, "myMouseWheel"));
		}
		
		
		kha.input.Keyboard keyboard = kha.input.Keyboard.get(null);
		if (keyboard != null) 
		{
			keyboard.notify(new haxe.lang.Closure(__temp_me78, "myKeyDown"), new haxe.lang.Closure(__temp_me78, "myKeyUp"));
		}
		
		
		kha.input.Surface surface = kha.input.Surface.get(null);
		if (surface != null) 
		{
			// the stateless touch handlers are shared singletons, created on first use
			haxe.root.StoryPublish___hx_ctor__StoryPublish_159__Fun touchStart;
			if (haxe.root.StoryPublish___hx_ctor__StoryPublish_159__Fun.__hx_current != null) 
			{
				touchStart = haxe.root.StoryPublish___hx_ctor__StoryPublish_159__Fun.__hx_current;
			}
			else
			{
				touchStart = new haxe.root.StoryPublish___hx_ctor__StoryPublish_159__Fun();
				haxe.root.StoryPublish___hx_ctor__StoryPublish_159__Fun.__hx_current = touchStart;
			}
			
			haxe.root.StoryPublish___hx_ctor__StoryPublish_161__Fun touchMove;
			if (haxe.root.StoryPublish___hx_ctor__StoryPublish_161__Fun.__hx_current != null) 
			{
				touchMove = haxe.root.StoryPublish___hx_ctor__StoryPublish_161__Fun.__hx_current;
			}
			else
			{
				touchMove = new haxe.root.StoryPublish___hx_ctor__StoryPublish_161__Fun();
				haxe.root.StoryPublish___hx_ctor__StoryPublish_161__Fun.__hx_current = touchMove;
			}
			
			// Only the handler in the second slot is created fresh and bound to this instance
			// through `__temp_store_me81`; the two shared handlers carry no reference to it.
			surface.notify(touchStart, new haxe.root.StoryPublish___hx_ctor__StoryPublish_160__Fun(__temp_store_me81), touchMove);
		}
		
	}
	
	
	 /**
	  * Writes one byte per character: byte i takes the character code at index i, so "AB" becomes
	  * a two-byte blob holding 65 and 66. The blob length equals `str.length()`.
	  */
	 public static  kha.internal.BytesBlob stringToBlob(String str) 
	{
		kha.internal.BytesBlob result = kha.internal.BytesBlob.alloc(str.length());
		{
			int _g1 = 0;
			int _g = str.length();
			while (_g1 < _g) 
			{
				int __temp_i7 = _g1;
				_g1 = _g1 + 1;
				int i = __temp_i7;
				result.writeU8(i, haxe.lang.Runtime.toInt(haxe.lang.StringExt.charCodeAt(str, i)));
			}
			
		}
		
		return result;
	}
	
	
	 /**
	  * Inverse of `stringToBlob`: each byte (0 to 255) becomes the character with that code,
	  * appended in order. An empty blob yields "". A string round-trips unchanged when all of its
	  * character codes are at most 255.
	  */
	 public static  String blobToString(kha.internal.BytesBlob blob) 
	{
		java.lang.String result = "";
		{
			int _g1 = 0;
			int _g = blob.get_length();
			while (_g1 < _g) 
			{
				int __temp_i8 = _g1;
				_g1 = _g1 + 1;
				int i = __temp_i8;
				result = result + java.lang.Character.toString(((char) (blob.readU8(i)) ));
			}
			
		}
		
		return result;
	}
	
	
	 /**
	  * Allocates `len1 + len2` bytes. The first loop copies blob1 into indices [0, len1). The
	  * second loop fills [len1, len1+len2) by reading blob2 at `i1 - len1`. Example: lengths 3 and
	  * 2 give a 5-byte result whose indices 3 and 4 hold blob2's bytes 0 and 1.
	  */
	 public static  kha.internal.BytesBlob concat(kha.internal.BytesBlob blob1, kha.internal.BytesBlob blob2) 
	{
		kha.internal.BytesBlob result = kha.internal.BytesBlob.alloc(blob1.get_length() + blob2.get_length());
		{
			int _g1 = 0;
			int _g = blob1.get_length();
			while (_g1 < _g) 
			{
				int __temp_i10 = _g1;
				_g1 = _g1 + 1;
				int i = __temp_i10;
				result.writeU8(i, blob1.readU8(i));
			}
			
		}
		
		{
			int _g3 = blob1.get_length();
			int _g2 = blob1.get_length() + blob2.get_length();
			while (_g3 < _g2) 
			{
				int __temp_i9 = _g3;
				_g3 = _g3 + 1;
				int i1 = __temp_i9;
				result.writeU8(i1, blob2.readU8(i1 - blob1.get_length()));
			}
			
		}
		
		return result;
	}
	
	
	 /**
	  * Set only through `configure`; nothing in this class reads it.
	  */
	 @SuppressWarnings(value={"unchecked"})public static  boolean suppressLogging = false;
	
	 /**
	  * When true, `startStory` keeps the current random generator state instead of reseeding it.
	  */
	 @SuppressWarnings(value={"unchecked"})public static  boolean suppressRandomSeed = false;
	
	 /**
	  * The highest z level; levels run from 0 to this value, which is why `NUM_Z_LEVELS` is one
	  * more (11). `renderSceneAndOverlays` iterates over `NUM_Z_LEVELS`, so change both together.
	  */
	 @SuppressWarnings(value={"unchecked"})public static  int MAX_Z_LEVEL = 10;
	
	 @SuppressWarnings(value={"unchecked"})public static  int NUM_Z_LEVELS = 11;
	
	 /**
	  * Sets the two static switches. The parameters shadow the fields, hence the fully qualified
	  * assignments.
	  */
	 public static  void configure(boolean suppressLogging, boolean suppressRandomSeed) 
	{
		haxe.root.StoryPublish.suppressLogging = suppressLogging;
		haxe.root.StoryPublish.suppressRandomSeed = suppressRandomSeed;
	}
	
	
	 /**
	  * When non-null, the next `startStory` previews this scene instead of starting the story,
	  * then resets the field to null so later starts run normally.
	  */
	 public static  String previewAfterLoading_SceneName;
	
	 public static   Object __hx_createEmpty()
	{
		return new haxe.root.StoryPublish(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	 /**
	  * Expects width at index 0 and height at index 1 of `arr`, converted to ints.
	  */
	 public static   Object __hx_create(Array arr)
	{
		return new haxe.root.StoryPublish(haxe.lang.Runtime.toInt(arr.__get(0)), haxe.lang.Runtime.toInt(arr.__get(1)));
	}
	
	
	/**
	 * The most recently constructed object; the menu actions built in `startStory` bind to it.
	 */
	public static  haxe.root.StoryPublish instance;
	
	/**
	 * Logical screen size in backbuffer pixels. Tooltip placement in `render` uses `width` and
	 * `height` as the screen bounds.
	 */
	public  int width;
	
	public  int height;
	
	/**
	 * Offscreen render target. The mouse handlers ignore events while it is null, and `render`
	 * scales it onto the framebuffer.
	 */
	public  kha.Image backbuffer;
	
	public  icml.Scene rootScene;
	
	/**
	 * Indexed by player id in `handleInput`; `startStory`, `update` and the cursor drawing loop
	 * over all of its entries.
	 */
	public  icml.Player[] players;
	
	public  observer.variableObjects.Now now;
	
	/**
	 * Created paused in the constructor, resumed by `startStory` and advanced first in each
	 * `update`.
	 */
	public  velvanor.Timer gameTimer;
	
	public  boolean isGameRunning;
	
	public  boolean isProcessingUserInput;
	
	/**
	 * Queue filled by the Kha callbacks and drained and cleared by `handleInput` during `update`.
	 */
	public  belroLin.InputInfo input;
	
	/**
	 * Not assigned anywhere in this class except through `__hx_setField`.
	 */
	public  logging.ImageLogger imageLogger;
	
	/**
	 * Always records the new size. The render target is recreated only when it is missing or its
	 * dimensions differ, and the old target is unloaded first. Calling this again with the same
	 * size keeps the existing image.
	 */
	public  void resize(int width, int height)
	{
		this.width = width;
		this.height = height;
		if (this.backbuffer == null || width != this.backbuffer.get_width() || height != this.backbuffer.get_height()) 
		{
			if (this.backbuffer != null) 
			{
				this.backbuffer.unload();
			}
			
			this.backbuffer = kha.Image.createRenderTarget(width, height, null, null, null, null);
			{
				// Runs one empty drawing pass on the new target; with default arguments Kha's
				// `begin` clears it, so the image does not start with undefined content.
				this.backbuffer.get_g2().begin(null, null);
				this.backbuffer.get_g2().end();
			}
			
		}
		
	}
	
	
	/**
	 * Has two outcomes. If a preview scene name is pending, that scene is shown and nothing else
	 * happens. Otherwise the method reseeds randomness, builds the main menu, resumes the timer,
	 * moves every player to `startScene`, announces the session and marks the game as running.
	 */
	public  void startStory(icml.Scene startScene)
	{
		haxe.Log.trace.__hx_invoke2_o(0.0, new java.lang.StringBuilder("Players: ").append(( this.players.length)).toString(), 0.0, new haxe.lang.DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"StoryPublish", "StoryPublish.hx", "startStory"}, new String[]{"lineNumber"}, new double[]{193.0}));
		{
			{
				// Repeats `removeShowOnlySprite` while a player still has a show-only sprite, so
				// any layered sprites are all cleared and each player's scene becomes visible
				// again.
				int _g = 0;
				while (_g < this.players.length) 
				{
					icml.Player p = this.players[_g];
					 ++ _g;
					while (p.showOnlySprite != null) 
					{
						p.removeShowOnlySprite(p.showOnlySprite, null);
					}
					
				}
				
			}
			
		}
		
		boolean __temp_ifexp11 = false;
		if (haxe.root.StoryPublish.previewAfterLoading_SceneName != null) 
		{
			__temp_ifexp11 = true;
		}
		
		// The preview branch skips the menu, the timer, the transitions and the `isGameRunning`
		// flag, so those stay in their prior state.
		if (__temp_ifexp11) 
		{
			talriVio.TalriVio.previewScene(haxe.root.StoryPublish.previewAfterLoading_SceneName);
			haxe.root.StoryPublish.previewAfterLoading_SceneName = null;
		}
		else
		{
			if (!haxe.root.StoryPublish.suppressRandomSeed) 
			{
				// `Std.random(31)` yields a seed from 0 to 30 inclusive.
				tools.RandomNumberGenerator.instance.init(haxe.root.Std.random(31));
			}
			
			// Menu entries are objects with `label` and `onClick`. Their order is Achievements
			// (only when the story has achievements), then Quit, Skip scene, Skip to end and
			// Restart.
			Array<Object> items = new Array<Object>();
			if (icml.Icml.instance.storyHasAchievements) 
			{
				gui.AchievementOverview.initInstance();
				haxe.lang.Function fn = ((haxe.lang.Function) (new haxe.lang.Closure(gui.AchievementOverview.instance, "show")) );
				items.push(new haxe.lang.DynamicObject(new String[]{"label", "onClick"}, new Object[]{"Achievements", fn}, new String[]{}, new double[]{}));
			}
			
			haxe.root.StoryPublish_startStory_215__Fun fn1;
			if (haxe.root.StoryPublish_startStory_215__Fun.__hx_current != null) 
			{
				fn1 = haxe.root.StoryPublish_startStory_215__Fun.__hx_current;
			}
			else
			{
				fn1 = new haxe.root.StoryPublish_startStory_215__Fun();
				haxe.root.StoryPublish_startStory_215__Fun.__hx_current = fn1;
			}
			
			items.push(new haxe.lang.DynamicObject(new String[]{"label", "onClick"}, new Object[]{"Quit", fn1}, new String[]{}, new double[]{}));
			// Both skip entries are bound to the static `instance` rather than `this`; in this
			// class they only differ if a newer instance has been constructed since.
			haxe.lang.Function fn2 = ((haxe.lang.Function) (new haxe.lang.Closure(haxe.root.StoryPublish.instance, "skipToNextScene")) );
			items.push(new haxe.lang.DynamicObject(new String[]{"label", "onClick"}, new Object[]{"Skip scene", fn2}, new String[]{}, new double[]{}));
			haxe.lang.Function fn3 = ((haxe.lang.Function) (new haxe.lang.Closure(haxe.root.StoryPublish.instance, "skipToEnd")) );
			items.push(new haxe.lang.DynamicObject(new String[]{"label", "onClick"}, new Object[]{"Skip to end", fn3}, new String[]{}, new double[]{}));
			haxe.root.StoryPublish_startStory_220__Fun fn4;
			if (haxe.root.StoryPublish_startStory_220__Fun.__hx_current != null) 
			{
				fn4 = haxe.root.StoryPublish_startStory_220__Fun.__hx_current;
			}
			else
			{
				fn4 = new haxe.root.StoryPublish_startStory_220__Fun();
				haxe.root.StoryPublish_startStory_220__Fun.__hx_current = fn4;
			}
			
			items.push(new haxe.lang.DynamicObject(new String[]{"label", "onClick"}, new Object[]{"Restart", fn4}, new String[]{}, new double[]{}));
			gui.MainMenu.initMainMenu(items);
			// The timer has been paused since construction, so story time starts counting from
			// this point.
			this.gameTimer.continueTimer();
			{
				int _g2 = 0;
				while (_g2 < this.players.length) 
				{
					icml.Player p = this.players[_g2];
					 ++ _g2;
					p.fixedTransitionTo(startScene, null);
				}
				
			}
			
			// The event fires before `isGameRunning` becomes true, so listeners still see the flag
			// as false.
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.SessionStarted, this);
			this.isGameRunning = true;
		}
		
	}
	
	
	/**
	 * Chooses the first scene from `getAllScenes` that has a parent and no outgoing transitions.
	 * When several scenes qualify, the list order decides which one is used. If none qualifies,
	 * nothing happens and the menu stays open.
	 */
	public  void skipToEnd(icml.Player player)
	{
		icml.Scene endScene = null;
		{
			int _g = 0;
			Array<icml.Scene> _g1 = icml.Icml.instance.getAllScenes();
			while (_g < _g1.length) 
			{
				icml.Scene s = _g1.__get(_g);
				 ++ _g;
				if (s.parent != null && s.transitionSet.transitions.length == 0) 
				{
					endScene = s;
					break;
				}
				
			}
			
		}
		
		if (endScene != null) 
		{
			gui.MainMenu.instance.hide(player);
			haxe.Log.trace.__hx_invoke2_o(0.0, endScene.GetName(), 0.0, new haxe.lang.DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"StoryPublish", "StoryPublish.hx", "skipToEnd"}, new String[]{"lineNumber"}, new double[]{249.0}));
			player.fixedTransitionTo(endScene, null);
		}
		
	}
	
	
	/**
	 * Follows only the first transition of the player's current scene, looked up by its target
	 * name. A scene without transitions leaves the player where it is and the menu open.
	 */
	public  void skipToNextScene(icml.Player player)
	{
		if (player.scene.transitionSet.transitions.length > 0) 
		{
			icml.Scene nextScene = icml.Icml.instance.getScene(player.scene.transitionSet.transitions.__get(0).getToScene());
			gui.MainMenu.instance.hide(player);
			player.fixedTransitionTo(nextScene, null);
		}
		
	}
	
	
	/**
	 * Uses the id of the local participant in a Kha network session when one exists, otherwise 0,
	 * which matches the single local player created by the constructor.
	 */
	public  int getPlayerId()
	{
		if (( kha.network.Session.the() != null && kha.network.Session.the().get_me() != null )) 
		{
			return kha.network.Session.the().get_me().get_id();
		}
		else
		{
			return 0;
		}
		
	}
	
	
	/**
	 * Converts screen coordinates to backbuffer coordinates using the same scaler and screen
	 * rotation that `render` uses to draw the backbuffer, so a click maps to the pixel it appears
	 * over. The button number is ignored.
	 */
	public  void myMouseDown(int button, int x, int y)
	{
		if (this.backbuffer != null) 
		{
			this.input.mouseDown(kha.Scaler.transformX(x, y, this.backbuffer, kha.ScreenCanvas.get_the(), kha.System.get_screenRotation()), kha.Scaler.transformY(x, y, this.backbuffer, kha.ScreenCanvas.get_the(), kha.System.get_screenRotation()), this.getPlayerId());
		}
		
	}
	
	
	public  void myMouseUp(int button, int x, int y)
	{
		if (this.backbuffer != null) 
		{
			this.input.mouseUp(kha.Scaler.transformX(x, y, this.backbuffer, kha.ScreenCanvas.get_the(), kha.System.get_screenRotation()), kha.Scaler.transformY(x, y, this.backbuffer, kha.ScreenCanvas.get_the(), kha.System.get_screenRotation()), this.getPlayerId());
		}
		
	}
	
	
	/**
	 * Only the absolute position is queued; `cx` and `cy` are ignored.
	 */
	public  void myMouseMove(int x, int y, int cx, int cy)
	{
		if (this.backbuffer != null) 
		{
			this.input.mouseMove(kha.Scaler.transformX(x, y, this.backbuffer, kha.ScreenCanvas.get_the(), kha.System.get_screenRotation()), kha.Scaler.transformY(x, y, this.backbuffer, kha.ScreenCanvas.get_the(), kha.System.get_screenRotation()), this.getPlayerId());
		}
		
	}
	
	
	/**
	 * Registered with the mouse so that all four callbacks are supplied; wheel input has no
	 * effect.
	 */
	public  void myMouseWheel(int dir)
	{
	}
	
	
	public  void myKeyDown(kha.Key key, String _char)
	{
		this.input.keyDown(key, _char, this.getPlayerId());
	}
	
	
	/**
	 * Registered alongside `myKeyDown`; key releases are not queued.
	 */
	public  void myKeyUp(kha.Key key, String _char)
	{
	}
	
	
	/**
	 * During a scene transition, the last finished backbuffer is scaled to the screen and the
	 * current player's show-only sprite is drawn on top of it directly in framebuffer coordinates;
	 * the backbuffer is not redrawn. Otherwise the whole frame is drawn into the backbuffer and
	 * then scaled onto the screen.
	 */
	public  void render(kha.Framebuffer framebuffer)
	{
		if (icml.Player.get_current().transitionInProgress != null) 
		{
			framebuffer.get_g2().begin(null, null);
			kha.Scaler.scale(this.backbuffer, framebuffer, kha.System.get_screenRotation());
			{
				kha.graphics2.Graphics g = framebuffer.get_g2();
				icml.Player.get_current().showOnlySprite.render(g);
				framebuffer.get_g2().end();
			}
			
		}
		else
		{
			kha.graphics2.Graphics g1 = this.backbuffer.get_g2();
			g1.begin(null, null);
			g1.set_imageScaleQuality(kha.graphics2.ImageScaleQuality.High);
			// A show-only sprite replaces the scene and all overlays for this frame.
			if (icml.Player.get_current().showOnlySprite != null) 
			{
				icml.Player.get_current().showOnlySprite.render(g1);
			}
			else
			{
				this.renderSceneAndOverlays(g1);
			}
			
			if (this.isGameRunning) 
			{
				// The cursor font is requested from the loader on every frame that draws cursors.
				haxe.root.Font font = haxe.root.Loader.the.loadFont("Liberation Sans", new kha.FontStyle(false, false, false), 20.);
				g1.set_font(font.font);
				g1.set_fontSize(font.size);
				{
					int _g = 0;
					icml.Player[] players1 = this.players;
					while (_g < players1.length) 
					{
						icml.Player player = players1[_g];
						 ++ _g;
						// draw the cursors of the other players in the same scene
						if (!player.get_isCurrent() && player.scene == icml.Player.get_current().scene) 
						{
							java.lang.String name = new java.lang.StringBuilder("Player ").append(player.name).append(" (").append(player.id).append(")").toString();
							int indexX = ((int) (haxe.lang.Runtime.getField_f(player.mousePos, "x", true)) );
							int indexY = ((int) (haxe.lang.Runtime.getField_f(player.mousePos, "y", true)) );
							// Each cursor is a cross with 6-pixel arms: a 2-pixel translucent dark
							// stroke under a 1-pixel light stroke, so it stays visible on light
							// and dark backgrounds. The label's box starts 10 pixels down and
							// right of the cursor and is 4 pixels larger than the text, and the
							// text sits at 12 pixels so it is inset by 2.
							g1.set_color(kha._Color.Color_Impl_.fromBytes(0, 0, 0, 150));
							g1.drawLine(((double) (indexX - 6) ), ((double) (indexY) ), ((double) (indexX + 6) ), ((double) (indexY) ), ((double) (2) ));
							g1.drawLine(((double) (indexX) ), ((double) (indexY + 6) ), ((double) (indexX) ), ((double) (indexY - 6) ), ((double) (2) ));
							g1.set_color(kha._Color.Color_Impl_.fromBytes(220, 220, 220, null));
							g1.drawLine(((double) (indexX - 6) ), ((double) (indexY) ), ((double) (indexX + 6) ), ((double) (indexY) ), ((double) (1) ));
							g1.drawLine(((double) (indexX) ), ((double) (indexY + 6) ), ((double) (indexX) ), ((double) (indexY - 6) ), ((double) (1) ));
							g1.set_color(kha._Color.Color_Impl_.fromBytes(0, 0, 0, 80));
							g1.fillRect(((double) (indexX + 10) ), ((double) (indexY + 10) ), ((double) (font.stringWidth(name)) + 4), ((double) (font.getHeight()) + 4));
							g1.set_color(kha._Color.Color_Impl_.fromBytes(220, 220, 220, null));
							g1.drawString(name, ((double) (indexX + 12) ), ((double) (indexY + 12) ));
						}
						
					}
					
				}
				
			}
			
			// Tooltip source selection: when the hovered element is a container whose own hovered
			// child has a tooltip, that child supplies the tooltip and `container` is kept for its
			// position offset. Otherwise `container` becomes null and the hovered element itself
			// is checked.
			if (icml.Player.get_current().hovered != null) 
			{
				gui.GuiSpriteContainer container = null;
				velvanor.StageElement hovered = icml.Player.get_current().hovered;
				if (hovered instanceof gui.GuiSpriteContainer) 
				{
					container = ((gui.GuiSpriteContainer) (hovered) );
					{
						container = ((gui.GuiSpriteContainer) (container) );
						boolean __temp_ifexp14 = false;
						if (container.hovered != null) 
						{
							__temp_ifexp14 = container.hovered.hasProperty("tooltip");
						}
						
						if (__temp_ifexp14) 
						{
							hovered = container.hovered;
						}
						else
						{
							container = null;
						}
						
					}
					
				}
				
				if (hovered.hasProperty("tooltip")) 
				{
					haxe.ds.StringMap<icml.Property> properties = hovered.properties;
					haxe.lang.DynamicObject tt = new haxe.lang.DynamicObject(new String[]{"font", "text"}, new Object[]{null, ""}, new String[]{}, new double[]{});
					if (properties.exists("tooltip")) 
					{
						java.lang.String ttText = properties.get("tooltip").getValue();
						// tooltip format: text#fontName#fontSize[#bold][#italic][#underline]
						if (haxe.lang.StringExt.indexOf(ttText, "#", null) != -1) 
						{
							double fontSize = 0.0;
							java.lang.String fontType = "";
							boolean fontIsBold = false;
							boolean fontIsItalic = false;
							boolean fontIsUnderlined = false;
							// Scans the parts from last to first and stops at the first one that
							// parses to a positive number; its index becomes `iIdx`. Commas become
							// dots, so "12,5" reads as 12.5. For "Hello#Arial#12#bold" the parts
							// are Hello, Arial, 12, bold: "bold" parses to NaN and fails, then
							// "12" gives `iIdx` 2 and size 12.
							Array<String> props = haxe.lang.StringExt.split(ttText, "#");
							int iIdx = -1;
							{
								int _g1 = 0;
								int _g2 = props.length;
								while (_g1 < _g2) 
								{
									int __temp_i25 = _g1;
									_g1 = _g1 + 1;
									int i = __temp_i25;
									fontSize = haxe.root.Std.parseFloat(haxe.root.StringTools.replace(props.__get(props.length - 1 - i), ",", "."));
									if (iIdx == -1 && fontSize > 0.) 
									{
										iIdx = props.length - 1 - i;
										break;
									}
									
								}
								
							}
							
							// A font spec needs at least the text and a font name before the size.
							// With `iIdx` below 2 the text keeps its '#' characters, and the
							// default font applies later.
							if (iIdx >= 2) 
							{
								// The font name is the part just before the size. Parts after the
								// size are style words compared case-insensitively, and unknown
								// words are ignored.
								fontType = props.__get(iIdx - 1);
								{
									int _g3 = iIdx + 1;
									int _g4 = props.length;
									while (_g3 < _g4) 
									{
										int __temp_i26 = _g3;
										_g3 = _g3 + 1;
										int i1 = __temp_i26;
										if (haxe.lang.Runtime.valEq(props.__get(i1).toLowerCase(), "bold")) 
										{
											fontIsBold = true;
										}
										else
										{
											if (haxe.lang.Runtime.valEq(props.__get(i1).toLowerCase(), "italic")) 
											{
												fontIsItalic = true;
											}
											else
											{
												if (haxe.lang.Runtime.valEq(props.__get(i1).toLowerCase(), "underline")) 
												{
													fontIsUnderlined = true;
												}
												
											}
											
										}
										
									}
									
								}
								
								haxe.lang.Runtime.setField(tt, "font", haxe.root.Loader.the.loadFont(fontType, new kha.FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize));
								// Rebuilds the display text from parts 0 through `iIdx - 2`,
								// joined with '#', so '#' inside the text survives. For
								// "a#b#Arial#12", `iIdx` is 3 and the text becomes "a#b".
								java.lang.StringBuilder buf = new java.lang.StringBuilder(props.__get(0));
								{
									int _g5 = 1;
									int _g6 = iIdx - 1;
									while (_g5 < _g6) 
									{
										int __temp_i27 = _g5;
										_g5 = _g5 + 1;
										int i2 = __temp_i27;
										buf.append("#").append(java.lang.String.valueOf(props.__get(i2)));
									}
									
								}
								
								ttText = buf.toString();
							}
							
						}
						
						// Turns the encoded CR-LF pair into real line breaks and `&quot;` into a
						// quote, then normalizes CR-LF, lone CR and LF to "\n" before storing the
						// text.
						haxe.lang.Runtime.setField(tt, "text", new haxe.root.EReg("\r\n?|\n", "g").replace(haxe.root.StringTools.replace(haxe.root.StringTools.replace(ttText, "&#xD;&#xA;", "\r\n"), "&quot;", "\""), "\n"));
					}
					
					// With no valid font spec, tooltips use Liberation Sans at size 14.
					if (((haxe.root.Font) (( (haxe.root.Font) (haxe.lang.Runtime.getField(tt, "font", true)) )) ) == null) 
					{
						kha.FontStyle __temp_fontStyle22 = new kha.FontStyle(false, false, false);
						haxe.lang.Runtime.setField(tt, "font", haxe.root.Loader.the.loadFont("Liberation Sans", __temp_fontStyle22, 14.));
					}
					
					// An empty tooltip text draws nothing at all, not even the box.
					if (!(haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(tt, "text", true)), ""))) 
					{
						boolean flipX = false;
						boolean flipY = false;
						double left = 0.;
						double top = 0.;
						double right = 0.;
						double bottom = 0.;
						// The anchor rectangle comes from a `GuiSprite`'s fields or a `GuiItem`'s
						// getters. Any other element gets a zero-size rectangle at the mouse
						// position.
						if (hovered instanceof velvanor.GuiSprite) 
						{
							velvanor.GuiSprite spr = ((velvanor.GuiSprite) (hovered) );
							left = ((double) (spr._x) );
							top = ((double) (spr._y) );
							right = left + spr._width;
							bottom = top + spr._height;
						}
						else
						{
							if (hovered instanceof gui.GuiItem) 
							{
								gui.GuiItem spr1 = ((gui.GuiItem) (hovered) );
								left = ((double) (spr1.get_x()) );
								top = ((double) (spr1.get_y()) );
								right = left + spr1.get_width();
								bottom = top + spr1.get_height();
							}
							else
							{
								left = ((int) (haxe.lang.Runtime.getField_f(icml.Player.get_current().mousePos, "x", true)) );
								right = left;
								top = ((int) (haxe.lang.Runtime.getField_f(icml.Player.get_current().mousePos, "y", true)) );
								bottom = top;
							}
							
						}
						
						// Children of a container with relative positioning have container-local
						// coordinates, so the container's origin is added to move them into screen
						// space.
						if (container != null && container.useRelativePosition) 
						{
							left += container._x;
							right += container._x;
							top += container._y;
							bottom += container._y;
						}
						
						// place the tooltip on the side with more free space
						double r = ((double) (this.width) ) - right;
						// Example: screen width 800, anchor from 600 to 700. Space on the right is
						// 100 and on the left is 600, so `width` becomes 600 and the tooltip flips
						// to the left.
						double l = left;
						double width;
						if (r < l) 
						{
							width = l;
							flipX = true;
						}
						else
						{
							width = r;
						}
						
						r = ((double) (this.height) ) - bottom;
						l = top;
						double height;
						if (r < l) 
						{
							height = l;
							flipY = true;
						}
						else
						{
							height = r;
						}
						
						// When the chosen side is NaN or narrower than 20% of the screen (160 of
						// 800), the anchor is dropped and the space is measured from the mouse x
						// instead, again picking the wider side.
						if (java.lang.Double.isNaN(width) || width < 0.2 * (( this.width ))) 
						{
							flipX = false;
							left = ((int) (haxe.lang.Runtime.getField_f(icml.Player.get_current().mousePos, "x", true)) );
							right = left;
							width = ((double) (this.width) ) - left;
							if (width < left) 
							{
								width = left;
								flipX = true;
							}
							
						}
						
						// Removes the offset from the pointer and the margin on both sides,
						// leaving the width the text itself may occupy; the same is done for
						// height below.
						width -= ( velvanor.GuiSprite.tooltipOffset + ( 2. * velvanor.GuiSprite.tooltipMargin ));
						if (java.lang.Double.isNaN(height) || height < 0.2 * (( this.height ))) 
						{
							flipY = false;
							top = ((int) (haxe.lang.Runtime.getField_f(icml.Player.get_current().mousePos, "y", true)) );
							bottom = top;
							height = ((double) (this.height) ) - top;
							if (height < top) 
							{
								height = top;
								flipY = true;
							}
							
						}
						
						height -= ( velvanor.GuiSprite.tooltipOffset + ( 2. * velvanor.GuiSprite.tooltipMargin ));
						// The first wrap width is the smaller of the available width and the
						// `tooltipTargetWidth` fraction of the screen width.
						gui.WrappedText wrappedTooltip = new gui.WrappedText(java.lang.Math.min(width, velvanor.GuiSprite.tooltipTargetWidth * (( this.width ))), -1);
						wrappedTooltip.setTextAndFont(tt);
						// widen the tooltip until it approaches the target aspect ratio
						double aspect = wrappedTooltip.width / wrappedTooltip.height;
						while (wrappedTooltip.get_numberOfLines() > 1 && aspect < velvanor.GuiSprite.tooltipTargetAspect && wrappedTooltip._maxWidth < width) 
						{
							// Widens in proportion to the shortfall. With a target aspect of 2 and
							// a current aspect of 1, the factor is 1 + 1/2 = 1.5. The loop ends
							// once the text fits on one line, reaches the target aspect, or hits
							// the available width.
							double factor = 1. + ( ( velvanor.GuiSprite.tooltipTargetAspect - aspect ) / velvanor.GuiSprite.tooltipTargetAspect );
							wrappedTooltip.set_maxWidth(java.lang.Math.min(width, wrappedTooltip._maxWidth * factor));
							aspect = wrappedTooltip.width / wrappedTooltip.height;
						}
						
						// When the text is still taller than 90% of the screen, the wrap width
						// grows by 20% per step, capped at 90% of the screen width.
						while (wrappedTooltip.height > 0.9 * (( this.height )) && wrappedTooltip._maxWidth < 0.9 * (( this.width ))) 
						{
							wrappedTooltip.set_maxWidth(java.lang.Math.min(0.9 * (( this.width )), 1.2 * wrappedTooltip._maxWidth));
						}
						
						double sw = wrappedTooltip.width + 2. * velvanor.GuiSprite.tooltipMargin;
						double sh = wrappedTooltip.height + 2. * velvanor.GuiSprite.tooltipMargin;
						// A flip chosen earlier is kept only when the box does not fit on the
						// unflipped side. The box is then placed relative to the mouse: before it
						// when flipped, otherwise after it plus `tooltipOffset`.
						flipX = (( flipX )) ? (( sw > ((double) (this.width) ) - right )) : false;
						flipY = (( flipY )) ? (( sh > ((double) (this.height) ) - bottom )) : false;
						left = (flipX) ? (((int) (haxe.lang.Runtime.getField_f(icml.Player.get_current().mousePos, "x", true)) ) - sw) : (((int) (haxe.lang.Runtime.getField_f(icml.Player.get_current().mousePos, "x", true)) ) + velvanor.GuiSprite.tooltipOffset);
						top = (flipY) ? (((int) (haxe.lang.Runtime.getField_f(icml.Player.get_current().mousePos, "y", true)) ) - sh) : (((int) (haxe.lang.Runtime.getField_f(icml.Player.get_current().mousePos, "y", true)) ) + velvanor.GuiSprite.tooltipOffset);
						// Shifts the box back inside the right or bottom edge, then clamps at 0. A
						// box larger than the screen is therefore pinned to the left or top edge.
						if (left + sw > ((double) (this.width) )) 
						{
							left = left - ( left + sw - ((double) (this.width) ) );
						}
						
						if (left < 0.) 
						{
							left = 0.;
						}
						
						if (top + sh > ((double) (this.height) )) 
						{
							top = top - ( top + sh - ((double) (this.height) ) );
						}
						
						if (top < 0.) 
						{
							top = 0.;
						}
						
						// The background uses the `tooltip background` property parsed as a color,
						// or white. The border uses the story's theme color with `tooltipBorder`
						// thickness. The text uses `tooltip color` or black and is drawn inset by
						// the margin.
						if (hovered.hasProperty("tooltip background")) 
						{
							g1.set_color(kha._Color.Color_Impl_.fromString(hovered.properties.get("tooltip background").getValue()));
						}
						else
						{
							g1.set_color(kha._Color.Color_Impl_.White);
						}
						
						g1.fillRect(left, top, sw, sh);
						g1.set_color(icml.Icml.instance.colorTheme);
						g1.drawRect(left, top, sw, sh, velvanor.GuiSprite.tooltipBorder);
						if (hovered.hasProperty("tooltip color")) 
						{
							g1.set_color(kha._Color.Color_Impl_.fromString(hovered.properties.get("tooltip color").getValue()));
						}
						else
						{
							g1.set_color(kha._Color.Color_Impl_.Black);
						}
						
						wrappedTooltip.render(g1, left + velvanor.GuiSprite.tooltipMargin, top + velvanor.GuiSprite.tooltipMargin, g1.get_color(), null, null, null, null, null, null);
					}
					
				}
				
			}
			
			// The backbuffer pass must end before the backbuffer is read and scaled onto the
			// framebuffer below.
			g1.end();
			{
				framebuffer.get_g2().begin(null, null);
				framebuffer.get_g2().set_imageScaleQuality(kha.graphics2.ImageScaleQuality.High);
				kha.Scaler.scale(this.backbuffer, framebuffer, kha.System.get_screenRotation());
				framebuffer.get_g2().end();
			}
			
		}
		
	}
	
	
	/**
	 * Draw order sets layering: background first, then z levels 0 through 10 in ascending order so
	 * higher levels cover lower ones, then the dialogue overlay, and finally the player's overlay
	 * on top.
	 */
	public  void renderSceneAndOverlays(kha.graphics2.Graphics g)
	{
		icml.Player.get_current().scene.renderBackground(g);
		{
			int _g = 0;
			while (_g < NUM_Z_LEVELS) 
			{
				int z = _g++;
				icml.Player.get_current().scene.render(g, z);
			}
			
		}
		
		gui.DialogueOverlay.instance.render(g);
		icml.Player.get_current().overlay.toClass().render(g);
	}
	
	
	/**
	 * Each `inputList` entry gives a device and a player id. A Mouse entry consumes one item from
	 * `mouseList` and a Key entry consumes one from `keyList`, so those lists must stay in step
	 * with `inputList`. A null `pressed` means a move, true means a button press and false means a
	 * release. Other devices are skipped, and the list is cleared once every entry is processed.
	 */
	public  void handleInput(belroLin.InputInfo input)
	{
		{
			_List.ListNode<belroLin.InputType> item = input.inputList.h;
			while (item != null) 
			{
				belroLin.InputType val = item.item;
				item = item.next;
				// The player id must be within `players`; an id outside it throws
				// `ArrayIndexOutOfBoundsException` before the event is applied.
				icml.Player player = this.players[val.playerId];
				belroLin.InputDevice _g = val.device;
				switch (_g)
				{
					case Mouse:
					{
						Object mouse = input.mouseList.pop();
						if (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(mouse, "pressed", true), null)) 
						{
							player.mouseMove(((int) (haxe.lang.Runtime.getField_f(mouse, "x", true)) ), ((int) (haxe.lang.Runtime.getField_f(mouse, "y", true)) ));
						}
						else
						{
							if (haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(mouse, "pressed", true))) 
							{
								player.mouseDown(((int) (haxe.lang.Runtime.getField_f(mouse, "x", true)) ), ((int) (haxe.lang.Runtime.getField_f(mouse, "y", true)) ));
							}
							else
							{
								player.mouseUp(((int) (haxe.lang.Runtime.getField_f(mouse, "x", true)) ), ((int) (haxe.lang.Runtime.getField_f(mouse, "y", true)) ));
							}
							
						}
						
						break;
					}
					
					
					case Key:
					{
						Object key = input.keyList.pop();
						player.keyDown(((kha.Key) (( (kha.Key) (haxe.lang.Runtime.getField(key, "key", true)) )) ), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(key, "char", true)));
						break;
					}
					
					
					default:
					{
						break;
					}
					
				}
				
			}
			
		}
		
		input.inputList.clear();
	}
	
	
	/**
	 * Queued input is handled before the root scene and the players update, so a click is applied
	 * in the same frame it is processed. Action execution and variable updates run last and see
	 * that frame's results.
	 */
	public  void update()
	{
		this.gameTimer.update();
		this.now.update();
		this.handleInput(this.input);
		this.rootScene.update();
		{
			int _g = 0;
			icml.Player[] _g1 = this.players;
			while (_g < _g1.length) 
			{
				icml.Player p = _g1[_g];
				 ++ _g;
				p.update();
			}
			
		}
		
		icml.ActionExecutor.instance.updateExecution();
		observer.VariableManager.instance.update();
	}
	
	
	/**
	 * Commits pending logs without waiting for a reply, then walks the current player from its
	 * scene up through the parent chain until the scene is null. Each scene is exited, and those
	 * with `Stored` persistency are saved. The connection is then closed if open, and the player
	 * finally enters `dummyScene` so it is left with a scene again.
	 */
	public  void onShutdown()
	{
		belroLin.client.BelroLinClient belroLin1 = icml.Icml.instance.belroLin;
		belroLin1.logCommitAllNoResponse();
		while (icml.Player.get_current().scene != null) 
		{
			icml.Player.get_current().scene.exitScene(icml.Player.get_current());
			if (icml.Player.get_current().scene.persistency == icml.Persistency.Stored) 
			{
				belroLin1.isBusy = false;
				belroLin1.saveScene(icml.Player.get_current().scene);
			}
			
			icml.Player.get_current().set_scene(icml.Player.get_current().scene.parent);
		}
		
		if (belroLin1.isConnected) 
		{
			belroLin1.isBusy = false;
			belroLin1.disconnect();
		}
		
		icml.Player.get_current().set_scene(icml.Scene.dummyScene);
		icml.Scene.dummyScene.enterScene(icml.Player.get_current());
	}
	
	
	/**
	 * Saves the story status to the file name supplied by `Icml`.
	 */
	public  void onBackground()
	{
		utility.SaveHandler.save(icml.Icml.instance.getStoryStatusFilename());
	}
	
	
	/**
	 * Name-based setter for dynamic access. Int fields go through `Runtime.toInt`, booleans
	 * through `Runtime.toBool`, and unknown names go to the superclass. A new field needs a case
	 * here, in `__hx_getField` and in `__hx_getFields`.
	 */
	@Override public  Object __hx_setField(java.lang.String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "backbuffer":
			{
				this.backbuffer = ((kha.Image) (value) );
				return value;
			}
			
			
			case "height":
			{
				this.height = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "rootScene":
			{
				this.rootScene = ((icml.Scene) (value) );
				return value;
			}
			
			
			case "players":
			{
				this.players = ((icml.Player[]) (value) );
				return value;
			}
			
			
			case "now":
			{
				this.now = ((observer.variableObjects.Now) (value) );
				return value;
			}
			
			
			case "isGameRunning":
			{
				this.isGameRunning = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "input":
			{
				this.input = ((belroLin.InputInfo) (value) );
				return value;
			}
			
			
			case "width":
			{
				this.width = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "gameTimer":
			{
				this.gameTimer = ((velvanor.Timer) (( (velvanor.Timer) (value) )) );
				return value;
			}
			
			
			case "isProcessingUserInput":
			{
				this.isProcessingUserInput = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "imageLogger":
			{
				this.imageLogger = ((logging.ImageLogger) (( (logging.ImageLogger) (value) )) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Numeric setter for the two int fields; the cast truncates toward zero, so 799.9 stores 799.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "height":
			{
				this.height = ((int) (value) );
				return value;
			}
			
			
			case "width":
			{
				this.width = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Fields are returned directly, with ints and booleans boxed. Method names return a new
	 * `Closure` on each call, so two lookups of the same method give different objects.
	 */
	@Override public  Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "renderSceneAndOverlays":
			{
				return new haxe.lang.Closure(this, "renderSceneAndOverlays");
			}
			
			
			case "onShutdown":
			{
				return new haxe.lang.Closure(this, "onShutdown");
			}
			
			
			case "startStory":
			{
				return new haxe.lang.Closure(this, "startStory");
			}
			
			
			case "backbuffer":
			{
				return this.backbuffer;
			}
			
			
			case "height":
			{
				return this.height;
			}
			
			
			case "render":
			{
				return new haxe.lang.Closure(this, "render");
			}
			
			
			case "resize":
			{
				return new haxe.lang.Closure(this, "resize");
			}
			
			
			case "rootScene":
			{
				return this.rootScene;
			}
			
			
			case "update":
			{
				return new haxe.lang.Closure(this, "update");
			}
			
			
			case "players":
			{
				return this.players;
			}
			
			
			case "myMouseUp":
			{
				return new haxe.lang.Closure(this, "myMouseUp");
			}
			
			
			case "getPlayerId":
			{
				return new haxe.lang.Closure(this, "getPlayerId");
			}
			
			
			case "now":
			{
				return this.now;
			}
			
			
			case "isGameRunning":
			{
				return this.isGameRunning;
			}
			
			
			case "input":
			{
				return this.input;
			}
			
			
			case "width":
			{
				return this.width;
			}
			
			
			case "gameTimer":
			{
				return this.gameTimer;
			}
			
			
			case "isProcessingUserInput":
			{
				return this.isProcessingUserInput;
			}
			
			
			case "handleInput":
			{
				return new haxe.lang.Closure(this, "handleInput");
			}
			
			
			case "myKeyUp":
			{
				return new haxe.lang.Closure(this, "myKeyUp");
			}
			
			
			case "myMouseWheel":
			{
				return new haxe.lang.Closure(this, "myMouseWheel");
			}
			
			
			case "myKeyDown":
			{
				return new haxe.lang.Closure(this, "myKeyDown");
			}
			
			
			case "imageLogger":
			{
				return this.imageLogger;
			}
			
			
			case "myMouseDown":
			{
				return new haxe.lang.Closure(this, "myMouseDown");
			}
			
			
			case "myMouseMove":
			{
				return new haxe.lang.Closure(this, "myMouseMove");
			}
			
			
			case "onBackground":
			{
				return new haxe.lang.Closure(this, "onBackground");
			}
			
			
			case "skipToEnd":
			{
				return new haxe.lang.Closure(this, "skipToEnd");
			}
			
			
			case "skipToNextScene":
			{
				return new haxe.lang.Closure(this, "skipToNextScene");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Returns the int fields widened to double; any other name is delegated to the superclass.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "height":
			{
				return ((double) (this.height) );
			}
			
			
			case "width":
			{
				return ((double) (this.width) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Dispatches a method call by name, reading arguments by position from `dynargs`. The callback
	 * names registered in the constructor rely on these cases. Only `getPlayerId` returns a value;
	 * every other case breaks and returns null.
	 */
	@Override public  Object __hx_invokeField(java.lang.String field, Array dynargs)
	{
		switch (field)
		{
			case "renderSceneAndOverlays":
			{
				this.renderSceneAndOverlays(((kha.graphics2.Graphics) (( (kha.graphics2.Graphics) (dynargs.__get(0)) )) ));
				break;
			}
			
			
			case "onShutdown":
			{
				this.onShutdown();
				break;
			}
			
			
			case "startStory":
			{
				this.startStory(((icml.Scene) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "render":
			{
				this.render(((kha.Framebuffer) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "resize":
			{
				this.resize(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				break;
			}
			
			
			case "update":
			{
				this.update();
				break;
			}
			
			
			case "myMouseUp":
			{
				this.myMouseUp(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)));
				break;
			}
			
			
			case "getPlayerId":
			{
				return this.getPlayerId();
			}
			
			
			case "handleInput":
			{
				this.handleInput(((belroLin.InputInfo) (( (belroLin.InputInfo) (dynargs.__get(0)) )) ));
				break;
			}
			
			
			case "myKeyUp":
			{
				this.myKeyUp(((kha.Key) (( (kha.Key) (dynargs.__get(0)) )) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "myMouseWheel":
			{
				this.myMouseWheel(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			}
			
			
			case "myKeyDown":
			{
				this.myKeyDown(((kha.Key) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "myMouseDown":
			{
				this.myMouseDown(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)));
				break;
			}
			
			
			case "myMouseMove":
			{
				this.myMouseMove(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)), haxe.lang.Runtime.toInt(dynargs.__get(3)));
				break;
			}
			
			
			case "onBackground":
			{
				this.onBackground();
				break;
			}
			
			
			case "skipToEnd":
			{
				this.skipToEnd(((icml.Player) (( (icml.Player) (dynargs.__get(0)) )) ));
				break;
			}
			
			
			case "skipToNextScene":
			{
				this.skipToNextScene(((icml.Player) (( (icml.Player) (dynargs.__get(0)) )) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Appends the 11 instance field names, then lets the superclass add its own.
	 */
	@Override public  void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("isProcessingUserInput");
		baseArr.push("input");
		baseArr.push("backbuffer");
		baseArr.push("now");
		baseArr.push("gameTimer");
		baseArr.push("rootScene");
		baseArr.push("players");
		baseArr.push("imageLogger");
		baseArr.push("isGameRunning");
		baseArr.push("height");
		baseArr.push("width");
		super.__hx_getFields(baseArr);
	}
	
	
}
