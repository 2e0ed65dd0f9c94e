/*
 * Writes a timestamped line of quoted, comma-separated values to the story's belroLin log for each
 * selected event from the shared EventManager. The constructor stores the log level and registers
 * the instance. notify gates each event by Level, and logEvent turns the event's parameter into a
 * list of strings chosen by event type. logEventImpl then quotes each string with escapeValue and
 * hands the finished line to Icml.instance.belroLin. unregister stops delivery, and the remaining
 * methods expose Level and the methods to Haxe reflection by name.
 */
package logging;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.DateTools;
import haxe.root.Std;
import haxe.root.StringTools;

import icml.Icml;
import icml.Scene;

import kha.Key;

import observer.EventManager;
import observer.Observer;
import observer.variableObjects.VariableObject;

import ixbeTec.learningModel.Skill;
import ixbeTec.narrativeModel.NarrativeAttributeValue;
import ixbeTec.playerModel.PlayerAttributeValue;

import velvanor.Achievement;
import velvanor.TextInput;

import talriVio.StoryPlayEvent;
import talriVio.StoryPlayLogLevel;

import tools.RandomNumberGenerator;

/**
 * This is a simple implementation that takes the log level as parameter
 * and writes the events to the story storage
 */
public class Logger extends HxObject implements Observer
{

    // Represents the currently used loglevel
    public StoryPlayLogLevel Level;

    /**
     * Reflection-only constructor: Level stays null and the instance is not registered, and with a
     * null Level notify logs nothing even if the instance is registered later.
     */
    public Logger(EmptyObject empty)
    {
    }

    /**
     * Creates a new empty Logger Object using the specified level
     * @param	Level	The Level of this Logger
     */
    public Logger(StoryPlayLogLevel Level)
    {
        __hx_ctor_logging_Logger(this, Level);
    }

    public static void __hx_ctor_logging_Logger(Logger self, StoryPlayLogLevel Level)
    {
        // A null Level here makes notify drop every event, since both of its checks compare
        // against a concrete level.
        self.Level = Level;

        // Register at defined EventManager
        EventManager.instance.registerObserver(self);
    }

    public static Object __hx_createEmpty()
    {
        return new Logger(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr)
    {
        // Expects the level at index 0 of the argument array; a value of another type there throws
        // ClassCastException.
        return new Logger((StoryPlayLogLevel) arr.__get(0));
    }

    /**
    * Method that logs the occurred event with its parameters
    * @param   ev      Triggered event
    * @param   param   Additional parameter
    */
    public void logEvent(StoryPlayEvent ev, Object param)
    {
        Icml icml = Icml.instance;

        switch (ev)
        {
            case SessionStarted:
            {
                //Get login name (if exists)
                String loginName = null;
                // Any Throwable from the lookup, the cast to TextInput or the read is stored
                // through Exceptions.setException and swallowed, leaving loginName null.
                try {
                    loginName = ((TextInput) icml.getElement("Login")).getValueCurrent();
                } catch (Throwable e) {
                    Exceptions.setException(e);
                }
                // The line carries three values without a login and four with one; a null result
                // from getValueCurrent also gives three.
                if (loginName != null)
                    this.logEventImpl(ev, new Array<>(new String[]{icml.storyName, icml.fileName, icml.fileHash, loginName}));
                else
                    this.logEventImpl(ev, new Array<>(new String[]{icml.storyName, icml.fileName, icml.fileHash}));
                break;
            }

            case StimulusTriggered:
            {
                // param is a dynamic object; each of the three named fields is fetched with error
                // reporting enabled and converted to a string, in the order stimulus, scene,
                // object.
                this.logEventImpl(ev, new Array<>(new String[]{
                        haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(param, "stimulusName", true)),
                        haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(param, "sceneName", true)),
                        haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(param, "objectName", true))}));
                break;
            }

            case TransitionFixedTriggered:
            case TransitionFreeTriggered:
            case TransitionBackTriggered:
            {
                // Both endpoints must be Scene objects; only their names are logged, the source
                // first and then the target.
                this.logEventImpl(ev, new Array<>(new String[]{
                        ((Scene) haxe.lang.Runtime.getField(param, "from", true)).GetName(),
                        ((Scene) haxe.lang.Runtime.getField(param, "to", true)).GetName()}));
                break;
            }

            case VariableValueChanged:
            {
                VariableObject value = (VariableObject) param;
                // Std.string renders the variable's value whatever its runtime type.
                this.logEventImpl(ev, new Array<>(new String[]{value.GetName(), Std.string(value.GetValue())}));
                break;
            }

            case PlayerModelChanged:
            {
                PlayerAttributeValue attValue = (PlayerAttributeValue) param;
                // Logged as the attribute id followed by the boxed numeric value in string form;
                // the learner and narrative cases below follow the same id-then-value pattern.
                this.logEventImpl(ev, new Array<>(new String[]{attValue.getAttribute().getId(), Std.string(Double.valueOf(attValue.GetValue()))}));
                break;
            }

            case LearnerModelChanged:
            {
                Skill skill = (Skill) param;
                this.logEventImpl(ev, new Array<>(new String[]{skill.GetId(), Std.string(Double.valueOf(skill.GetValue()))}));
                break;
            }

            case NarrativeModelChanged:
            {
                NarrativeAttributeValue narrativeAttributeValue = (NarrativeAttributeValue) param;
                this.logEventImpl(ev, new Array<>(new String[]{narrativeAttributeValue.GetId(), Std.string(Double.valueOf(narrativeAttributeValue.GetValue()))}));
                break;
            }

            case MouseMove:
            case MouseDown:
            case MouseUp:
            {
                // Coordinates are read as floats and truncated by the int cast, e.g. an x of 12.7
                // is logged as 12.
                this.logEventImpl(ev, new Array<>(new String[]{
                        Std.string(Integer.valueOf((int) haxe.lang.Runtime.getField_f(param, "x", true))),
                        Std.string(Integer.valueOf((int) haxe.lang.Runtime.getField_f(param, "y", true)))}));
                break;
            }

            case KeyDown:
            {
                // Logs the key's string form followed by the typed character.
                this.logEventImpl(ev, new Array<>(new String[]{
                        Std.string((Key) haxe.lang.Runtime.getField(param, "key", true)),
                        haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(param, "char", true))}));
                break;
            }

            case ButtonDown:
            {
                // The whole parameter becomes a single value in whatever form Std.string gives it.
                this.logEventImpl(ev, new Array<>(new String[]{Std.string(param)}));
                break;
            }

            case RandomNumbersInitialized:
            {
                RandomNumberGenerator value = (RandomNumberGenerator) param;
                // Only the generator's last seed is logged, as an integer string.
                this.logEventImpl(ev, new Array<>(new String[]{Std.string(Integer.valueOf(value.getLastSeed()))}));
                break;
            }

            case AchievementUnlocked:
            {
                Achievement value = (Achievement) param;
                this.logEventImpl(ev, new Array<>(new String[]{value.name}));
                break;
            }

            // Unlocking and achieving both log just the achievement's name, so only the event-name
            // column tells the two apart.
            case AchievementAchieved:
            {
                Achievement value = (Achievement) param;
                this.logEventImpl(ev, new Array<>(new String[]{value.name}));
                break;
            }

            case PropertyWarning:
            case PropertyError:
            {
                this.logEventImpl(ev, new Array<>(new String[]{haxe.lang.Runtime.toString(param)}));
                break;
            }

            case BelroLin:
            {
                // The array is passed on as it is; logEventImpl hands each element to escapeValue
                // as a String, so its elements must be strings.
                Array value = (Array) param;
                this.logEventImpl(ev, value);
                break;
            }

            case BelroLinError:
            {
                Array value = (Array) param;
                this.logEventImpl(ev, value);
                break;
            }

            // SceneChanged and SceneEvaluationChanged, although notify forwards them, end here
            // along with any unlisted event and write nothing.
            default:
                break;
        }
    }

    /**
    * Method which need to be called before the logger is shut down
    */
    public void unregister()
    {
        // After removal the EventManager no longer calls notify, so nothing more is written by
        // this instance.
        EventManager.instance.removeObserver(this);
    }

    /**
     * Helper method to log one specific event implementation
     * @param	Event	Event that is being logged
     * @param	Values	Values assigned to the param
     */
    public void logEventImpl(StoryPlayEvent Event, Array<String> Values)
    {
        // The timestamp and event name are quoted like the values, so every column of the line is
        // a quoted field.
        String eventString = escapeValue(DateTools.format(Date.now(), "%Y-%m-%d %H:%M:%S"))
            + ", " + escapeValue(Std.string(Event));

        int count = Values.length;
        // An empty array gives a line with only the timestamp and event name. ButtonDown with the
        // value OK gives "<time>", "ButtonDown", "OK" followed by CRLF.
        for (int i = 0; i < count; i++) eventString += ", " + escapeValue(Values.__get(i));
        // Each entry ends with CRLF whatever the platform.
        eventString += "\r\n";
        Icml.instance.belroLin.log(eventString);
    }

    /**
     * Doubles the quotes in the given (user) input and encloses it in quotes
     * @param	text User input
     * @return  Escaped value
     */
    public String escapeValue(String text)
    {
        // Quotes are doubled before wrapping, e.g. say "hi" becomes "say ""hi""". A quote or comma
        // inside a value therefore cannot end or split its field.
        text = StringTools.replace(text, "\"", "\"\"");
        return "\"" + text + "\"";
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
            case SessionStarted:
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
                // Story and model events are logged at Evaluation and at Replay; any other level,
                // including null, drops them.
                if (this.Level == StoryPlayLogLevel.Evaluation || this.Level == StoryPlayLogLevel.Replay) {
                    this.logEvent(ev, obj);
                }
                break;

            case MouseMove:
            case MouseDown:
            case MouseUp:
            case KeyDown:
            case ButtonDown:
            case RandomNumbersInitialized:
                // Input and seed events are logged only at Replay.
                if (this.Level == StoryPlayLogLevel.Replay) {
                    this.logEvent(ev, obj);
                }
                break;

            default:
                break;
        }
    }

    // Reflection support used by the Haxe runtime

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field) {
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
            case "logEventImpl":
                return new Closure(this, "logEventImpl");
            case "notify":
                return new Closure(this, "notify");
            case "escapeValue":
                return new Closure(this, "escapeValue");
            case "Level":
                return Level;
            case "unregister":
                return new Closure(this, "unregister");
            case "logEvent":
                return new Closure(this, "logEvent");
            default:
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
        boolean executeDefault = true;
        switch (field) {
            case "logEventImpl":
                executeDefault = false;
                logEventImpl((StoryPlayEvent) dynargs.__get(0), (Array) dynargs.__get(1));
                break;
            case "notify":
                executeDefault = false;
                notify((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
                break;
            case "escapeValue":
                // escapeValue is the only method whose result is returned; its argument is first
                // converted to a string by the runtime.
                return escapeValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
            case "unregister":
                executeDefault = false;
                unregister();
                break;
            case "logEvent":
                executeDefault = false;
                logEvent((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
                break;
            default:
                break;
        }
        // Handled void methods return null; only unmatched names reach the superclass.
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        // Only Level is listed as a data field, ahead of the superclass's own fields.
        baseArr.push("Level");
        super.__hx_getFields(baseArr);
    }
}
