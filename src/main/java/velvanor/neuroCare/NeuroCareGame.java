/*
 * Base class for these minigames. It tracks whether a game has been started and paused, and
 * registers a variable object for the game with VariableManager when init runs. It also keeps a
 * list of observers that notifyObservers calls in turn. Subclasses gate their per-frame work on
 * isRunning, which combines both flags with the container's active state. The __hx_ methods let
 * the Haxe runtime read, write and call these members by name.
 */
package velvanor.neuroCare;

import gui.GuiSpriteContainer;

import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.prototypes.StageElementPrototype;

import observer.Observer;
import observer.VariableManager;
import observer.variableObjects.MinigameVariableObject;
import observer.variableObjects.VariableObject;

import velvanor.Minigame;

import talriVio.StoryPlayEvent;

public class NeuroCareGame extends GuiSpriteContainer implements Minigame {
  /**
   * Changed only through pause or the runtime setter; while true, isRunning is false even after
   * start.
   */
  public boolean paused;
  /**
   * Set by start and cleared by finish.
   */
  public boolean started;
  /**
   * Created and registered in init, so it is null before init runs.
   */
  public VariableObject variableObject;
  /**
   * Observers in registration order; registerObserver keeps out repeated references.
   */
  public Array<Observer> observers;

  /**
   * Allocation without field setup: observers stays null, so registerObserver and notifyObservers
   * need the prototype constructor or a later assignment.
   */
  public NeuroCareGame(EmptyObject empty) {
    super(EmptyObject.EMPTY);
  }

  public NeuroCareGame(StageElementPrototype prototype) {
    super(EmptyObject.EMPTY);
    __hx_ctor_velvanor_neuroCare_NeuroCareGame(this, prototype);
  }

  /**
   * Sets both flags and an empty observer list before the container's own initialization runs.
   */
  public static void __hx_ctor_velvanor_neuroCare_NeuroCareGame(final NeuroCareGame __hx_this,
      StageElementPrototype prototype) {
    __hx_this.paused = false;
    __hx_this.started = false;
    __hx_this.observers = new Array<Observer>();
    GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(__hx_this, prototype);
  }

  public static Object __hx_createEmpty() {
    return new NeuroCareGame(EmptyObject.EMPTY);
  }

  /**
   * The first element of arr must be the StageElementPrototype.
   */
  public static Object __hx_create(Array arr) {
    return new NeuroCareGame(((StageElementPrototype) (arr.__get(0))));
  }

  /**
   * Runs the inherited initialization first, then registers a MinigameVariableObject built from
   * this game; each init call creates and registers a new one.
   */
  @Override
  public void init() {
    super.init();
    this.variableObject = new MinigameVariableObject(this);
    VariableManager.instance.RegisterVariableObject(this.variableObject);
  }

  public void start() {
    this.started = true;
  }

  public void pause(boolean pause) {
    this.paused = pause;
  }

  /**
   * Clears started, so isRunning turns false, then only writes a trace message; no score or
   * observer notification is sent here.
   */
  public void finish() {
    this.started = false;
    Log.trace.__hx_invoke2_o(0.0, "Not implemented: NeuroCareGame should now be finished", 0.0,
        new DynamicObject(new String[] { "className", "fileName", "methodName" },
            new Object[] { "velvanor.neuroCare.NeuroCareGame", "NeuroCareGame.hx", "finish" },
            new String[] { "lineNumber" }, new double[] { 41.0 }));
  }

  @Override
  public void dispose() {
    super.dispose();
  }

  /**
   * Parsed as (started && isActive()) ? !paused : false, so isActive is consulted only once
   * started is true.
   */
  public boolean isRunning() {
    return (this.started && this.isActive() ? !this.paused : false);
  }

  /**
   * Same constant score for every game unless a subclass overrides it.
   */
  @Override
  public double getScore() {
    return 10.0;
  }

  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Haxe Array.remove drops only the first matching entry; an observer not in the list leaves it
   * unchanged.
   */
  @Override
  public void removeObserver(final Observer observer) {
    this.observers.remove(observer);
  }

  /**
   * Compares by reference and returns on a match, so registering the same observer twice keeps a
   * single entry.
   */
  @Override
  public void registerObserver(final Observer observer) {
    {
      final Array<Observer> _this = this.observers;
      int _g = 0;
      while ((_g < _this.length)) {
        final Observer i = _this.__get(_g);
        ++_g;
        if ((i == observer)) {
          return;
        }
      }
    }
    this.observers.push(observer);
  }

  /**
   * Calls each observer in registration order with the same event and payload. The length is
   * re-read on every pass, so changes made to the list during a call affect which later entries
   * are reached.
   */
  @Override
  public void notifyObservers(final StoryPlayEvent EventID, final Object Object) {
    {
      final Array<Observer> _this = this.observers;
      int _g = 0;
      while ((_g < _this.length)) {
        final Observer i = _this.__get(_g);
        ++_g;
        i.notify(EventID, Object);
      }
    }
  }

  /**
   * Sets a field by name, converting booleans through the runtime, and returns the value passed
   * in; unknown names go to the parent.
   */
  @Override
  public Object __hx_setField(final String field, final Object value, final boolean handleProperties) {
    switch (field) {
      case "observers": {
        this.observers = ((Array<Observer>) (value));
        return value;
      }
      case "paused": {
        this.paused = haxe.lang.Runtime.toBool(value);
        return value;
      }
      case "started": {
        this.started = haxe.lang.Runtime.toBool(value);
        return value;
      }
      case "variableObject": {
        this.variableObject = ((VariableObject) (value));
        return value;
      }
      default:
        return super.__hx_setField(field, value, handleProperties);
    }
  }

  /**
   * Fields return their current values and methods return a Closure bound to this instance;
   * unknown names go to the parent.
   */
  @Override
  public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck,
      final boolean handleProperties) {
    switch (field) {
      case "dispose": {
        return new Closure(this, "dispose");
      }
      case "finish": {
        return new Closure(this, "finish");
      }
      case "getName": {
        return new Closure(this, "getName");
      }
      case "getScore": {
        return new Closure(this, "getScore");
      }
      case "init": {
        return new Closure(this, "init");
      }
      case "isRunning": {
        return new Closure(this, "isRunning");
      }
      case "notifyObservers": {
        return new Closure(this, "notifyObservers");
      }
      case "observers": {
        return this.observers;
      }
      case "paused": {
        return this.paused;
      }
      case "pause": {
        return new Closure(this, "pause");
      }
      case "registerObserver": {
        return new Closure(this, "registerObserver");
      }
      case "removeObserver": {
        return new Closure(this, "removeObserver");
      }
      case "start": {
        return new Closure(this, "start");
      }
      case "started": {
        return this.started;
      }
      case "variableObject": {
        return this.variableObject;
      }
      default:
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
  }

  /**
   * Calls most members directly, with arguments taken from dynargs; init and dispose go through
   * Runtime.slowCallField. Unmatched names, or names whose hash matches but whose text differs,
   * fall through to the parent.
   */
  @Override
  public Object __hx_invokeField(final String field, final Array dynargs) {
    switch (field.hashCode()) {
      case 1965090012:
        if (field.equals("getScore")) {
          return this.getScore();
        }
        break;
      case 106440182:
        if (field.equals("pause")) {
          // The first dynamic argument is converted to a boolean.
          this.pause(haxe.lang.Runtime.toBool(dynargs.__get(0)));
          return null;
        }
        break;
      case 971005237:
        if (field.equals("isRunning")) {
          return this.isRunning();
        }
        break;
      case 3237136:
        if (field.equals("init")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case 109757538:
        if (field.equals("start")) {
          this.start();
          return null;
        }
        break;
      case 117609113:
        if (field.equals("registerObserver")) {
          this.registerObserver(((Observer) (dynargs.__get(0))));
          return null;
        }
        break;
      case -1245844614:
        if (field.equals("removeObserver")) {
          this.removeObserver(((Observer) (dynargs.__get(0))));
          return null;
        }
        break;
      case -75308287:
        if (field.equals("getName")) {
          return this.getName();
        }
        break;
      case -1944538348:
        if (field.equals("notifyObservers")) {
          this.notifyObservers(
              ((StoryPlayEvent) (dynargs.__get(0))),
              dynargs.__get(1));
          return null;
        }
        break;
      case 1671767583:
        if (field.equals("dispose")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case -1274442605:
        if (field.equals("finish")) {
          this.finish();
          return null;
        }
    }
    return super.__hx_invokeField(field, dynargs);
  }

  /**
   * Adds this class's field names, then the parent's.
   */
  @Override
  public void __hx_getFields(final Array<String> baseArr) {
    baseArr.push("paused");
    baseArr.push("started");
    baseArr.push("variableObject");
    baseArr.push("observers");
    super.__hx_getFields(baseArr);
  }
}
