/*
 * Schedules a delayed image capture after each scene change reported by the shared EventManager.
 * Construction registers the instance as an observer. notify filters incoming events and forwards
 * them to logEvent: input events pass only when Level is Replay, and the story and model events
 * pass always. logEvent acts only on SceneChanged, starting a PausableTimer that later invokes
 * takeImage through a Closure. unregister stops delivery, and the remaining methods expose the
 * fields and methods to Haxe reflection by name.
 */
package logging;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import icml.PausableTimer;

import observer.EventManager;
import observer.Observer;

import talriVio.StoryPlayEvent;
import talriVio.StoryPlayLogLevel;

/**
 * Logger that schedules an image after every scene change
 */
public class ImageLogger extends HxObject implements Observer
{
    // Represents the currently used loglevel
    public StoryPlayLogLevel Level;
    /**
     * Set to 0 by the constructor and otherwise changed only through the reflection setters below.
     */
    public int sceneNumber;

    /**
     * Reflection-only constructor: sceneNumber stays 0 and Level null, and the instance is not
     * registered with the EventManager, so it receives no events.
     */
    public ImageLogger(EmptyObject empty)
    {
    }

    /**
     * Creates a new image logger and registers it at the event manager
     */
    public ImageLogger()
    {
        __hx_ctor_logging_ImageLogger(this);
    }

    /**
     * Registration happens here, so every instance built through the public constructor is
     * notified of events until unregister is called.
     */
    public static void __hx_ctor_logging_ImageLogger(ImageLogger self)
    {
        self.sceneNumber = 0;
        EventManager.instance.registerObserver(self);
    }

    public static Object __hx_createEmpty()
    {
        return new ImageLogger(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr)
    {
        // The argument array is ignored because the public constructor takes no parameters.
        return new ImageLogger();
    }

    public void openNewPage()
    {
    }

    public void takeImage()
    {
    }

    /**
    * Calls 'takeImage' 1.5 seconds after a scene change
    * @param   ev      Triggered event
    * @param   param   Additional parameter
    */
    public void logEvent(StoryPlayEvent ev, Object param)
    {
        // Every other event that notify forwards, including the Replay-gated input events, falls
        // through here without effect.
        if (ev == StoryPlayEvent.SceneChanged) {
            // A new timer is created for each scene change and no reference is kept. Two scene
            // changes within the delay therefore leave two pending timers and two takeImage calls,
            // and none can be cancelled from this class.
            PausableTimer timerCounter = new PausableTimer(1.5, false, new Closure(this, "takeImage"));
            timerCounter.start();
        }
    }

    /**
    * Method which need to be called before the logger is shut down
    */
    public void unregister()
    {
        // Removal stops further notify calls, but timers already started still reach takeImage
        // through their closures.
        EventManager.instance.removeObserver(this);
    }

    /**
     * This Method is called, whenever the observed EventManager
     * triggers a new Event and will then call 'logEvent'
     * @param	ev		Triggered event
     * @param	obj		Additional parameter
     */
    @Override
    public void notify(StoryPlayEvent ev, Object obj)
    {
        switch (ev)
        {
            case MouseMove:
            case MouseDown:
            case MouseUp:
            case KeyDown:
            case ButtonDown:
            case RandomNumbersInitialized:
                // Neither constructor sets Level, so these input events are forwarded only after
                // Level has been assigned Replay, for example through __hx_setField.
                if (Level == StoryPlayLogLevel.Replay) {
                    this.logEvent(ev, obj);
                }
                break;
            case StimulusTriggered:
            case TransitionFixedTriggered:
            case TransitionFreeTriggered:
            case TransitionBackTriggered:
            case SceneChanged:
            case VariableValueChanged:
            case PlayerModelChanged:
            case LearnerModelChanged:
            case NarrativeModelChanged:
            case SceneEvaluationChanged:
            case AchievementUnlocked:
            case AchievementAchieved:
            case PropertyWarning:
            case PropertyError:
            case BelroLin:
            case BelroLinError:
                // Forwarded regardless of Level; logEvent then keeps only SceneChanged.
                this.logEvent(ev, obj);
                break;
            // Events not listed, such as SessionStarted, are ignored.
            default:
                break;
        }
    }

    // Reflection support used by the Haxe runtime

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        switch (field) {
            case "sceneNumber":
                // The cast truncates toward zero, e.g. 2.9 stores 2.
                sceneNumber = (int) value;
                return value;
            default:
                return super.__hx_setField_f(field, value, handleProperties);
        }
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field) {
            case "sceneNumber":
                sceneNumber = haxe.lang.Runtime.toInt(value);
                return value;
            case "Level":
                // A value of another type makes this cast throw ClassCastException.
                Level = (StoryPlayLogLevel) value;
                return value;
            default:
                return super.__hx_setField(field, value, handleProperties);
        }
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Method names yield a new Closure bound to this instance on every lookup; unknown names
        // are resolved by HxObject.
        switch (field) {
            case "notify":
                return new Closure(this, "notify");
            case "sceneNumber":
                return sceneNumber;
            case "Level":
                return Level;
            case "unregister":
                return new Closure(this, "unregister");
            case "takeImage":
                return new Closure(this, "takeImage");
            case "openNewPage":
                return new Closure(this, "openNewPage");
            case "logEvent":
                return new Closure(this, "logEvent");
            default:
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        switch (field) {
            case "sceneNumber":
                return sceneNumber;
            default:
                return super.__hx_getField_f(field, throwErrors, handleProperties);
        }
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
        boolean executeDefault = true;
        switch (field) {
            case "notify":
                executeDefault = false;
                // Arguments are positional: index 0 must be a StoryPlayEvent and index 1 is passed
                // through as the untyped parameter.
                notify((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
                break;
            case "unregister":
                executeDefault = false;
                unregister();
                break;
            case "takeImage":
                executeDefault = false;
                takeImage();
                break;
            case "openNewPage":
                executeDefault = false;
                openNewPage();
                break;
            case "logEvent":
                executeDefault = false;
                logEvent((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
                break;
            default:
                break;
        }
        // Handled names return null since each dispatched method is void; only unmatched names
        // reach the superclass.
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        // Only the two data fields are listed, not the methods, and they are added ahead of the
        // superclass's own fields.
        baseArr.push("sceneNumber");
        baseArr.push("Level");
        super.__hx_getFields(baseArr);
    }
}
