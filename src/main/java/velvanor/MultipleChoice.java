/*
 * Stage element for a multiple-choice exercise. propertiesCheck requires the correct and incorrect
 * stimulus properties, and init loads the correct and incorrect feedback images named by
 * properties. checkCorrectness triggers the matching stimulus for the current player, then
 * showFeedback marks each button and starts a PausableTimer that later calls hideFeedback.
 * Correctness and feedback both read the static MultipleChoiceButton.items list, so the result
 * covers whatever buttons that list holds at the time. The __hx_ methods expose the image fields,
 * the isCorrect property and the public methods by name for Haxe dynamic access.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.PausableTimer;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.Image;

import observer.EventManager;

import velvanor._MultipleChoice.MultipleChoicePropertyNames;

import talriVio.StoryPlayEvent;

import tools.CommonPropertyNames;

public class MultipleChoice extends StageElement
{
    /**
     * Feedback image shown on buttons that are correctly set; incorrectImage goes on the rest.
     */
    public Image correctImage;
    public Image incorrectImage;

    public MultipleChoice(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    public MultipleChoice(StageElementPrototype stageElementPrototype)
    {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_MultipleChoice(this, stageElementPrototype);
    }

    public static void __hx_ctor_velvanor_MultipleChoice(MultipleChoice self,
            StageElementPrototype stageElementPrototype)
    {
        // All setup, including storing the prototype's properties, is left to StageElement.
        StageElement.__hx_ctor_velvanor_StageElement(self, stageElementPrototype);
    }

    public static Object __hx_createEmpty()
    {
        return new MultipleChoice(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr)
    {
        return new MultipleChoice((StageElementPrototype) arr.__get(0));
    }

    @Override
    public void propertiesCheck()
    {
        // Runs the parent's checks first. The two checks below are separate, so if both properties
        // are missing, only the correct-stimulus one is reported before the throw.
        super.propertiesCheck();

        String stimulusCorrectName = CommonPropertyNames.STIMULUS_CORRECT;
        if (!properties.exists(stimulusCorrectName))
        {
            // The error is both announced to EventManager listeners and thrown with the same
            // message, so it is visible even where the exception is caught.
            EventManager.instance.notify(StoryPlayEvent.PropertyError,
                "Missing '" + stimulusCorrectName + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap(
                "Missing '" + stimulusCorrectName + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }

        String stimulusIncorrectName = CommonPropertyNames.STIMULUS_INCORRECT;
        if (!properties.exists(stimulusIncorrectName))
        {
            EventManager.instance.notify(StoryPlayEvent.PropertyError,
                "Missing '" + stimulusIncorrectName + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap(
                "Missing '" + stimulusIncorrectName + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
    }

    @Override
    public void init()
    {
        super.init();

        // Both image paths are normalised by turning each backslash into a slash, so img\ok.png is
        // looked up as img/ok.png.
        correctImage = Loader.the.getImage(StringTools.replace(((Property) properties.get(MultipleChoicePropertyNames.CORRECT_IMAGE)).getValue(), "\\", "/"));
        incorrectImage = Loader.the.getImage(StringTools.replace(((Property) properties.get(MultipleChoicePropertyNames.INCORRECT_IMAGE)).getValue(), "\\", "/"));
    }

    /**
     * Each stimulus property holds a stimulus name, which is looked up in Icml.instance.stimuli
     * and triggered with the current player and this element as source.
     */
    public void checkCorrectness()
    {
        if (get_isCorrect())
        {
            ((Stimulus) Icml.instance.stimuli.get(((Property) properties.get(CommonPropertyNames.STIMULUS_CORRECT)).getValue())).trigger(Player.get_current(), this);
        }
        else
        {
            ((Stimulus) Icml.instance.stimuli.get(((Property) properties.get(CommonPropertyNames.STIMULUS_INCORRECT)).getValue())).trigger(Player.get_current(), this);
        }

        // Feedback is shown whatever the outcome, after the stimulus has been triggered.
        showFeedback();
    }

    /**
     * Stops at the first button that is not correctly set. An empty items list counts as correct.
     */
    public boolean get_isCorrect()
    {
        Array<MultipleChoiceButton> items = MultipleChoiceButton.items;
        for (int index = 0; index < items.length; index++)
        {
            MultipleChoiceButton button = items.__get(index);
            if (!button.get_isCorrectlySet())
            {
                return false;
            }
        }

        return true;
    }

    public void showFeedback()
    {
        // The timer is started before the images are applied, and it calls hideFeedback by name
        // through a Closure.
        PausableTimer newTimer = new PausableTimer(3.0, false, new Closure(this, "hideFeedback"));
        newTimer.start();

        Array<MultipleChoiceButton> items = MultipleChoiceButton.items;
        for (int index = 0; index < items.length; index++)
        {
            MultipleChoiceButton button = items.__get(index);
            // Each button gets an image from its own state, so a wrong answer overall still marks
            // the right buttons with correctImage.
            if (button.get_isCorrectlySet())
            {
                button.showFeedback(correctImage);
            }
            else
            {
                button.showFeedback(incorrectImage);
            }
        }
    }

    /**
     * Clears feedback on every button currently in the list, whether or not it was shown.
     */
    public void hideFeedback()
    {
        Array<MultipleChoiceButton> items = MultipleChoiceButton.items;
        for (int index = 0; index < items.length; index++)
        {
            MultipleChoiceButton button = items.__get(index);
            button.hideFeedback();
        }
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        // Only the two images are settable here; isCorrect and everything else go to StageElement.
        boolean executeDefault = true;
        switch (field)
        {
            case "correctImage":
                correctImage = (Image) value;
                return value;
            case "incorrectImage":
                incorrectImage = (Image) value;
                return value;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        boolean executeDefault = true;
        switch (field)
        {
            case "correctImage":
                return correctImage;
            case "propertiesCheck":
                return new Closure(this, "propertiesCheck");
            case "incorrectImage":
                return incorrectImage;
            case "showFeedback":
                return new Closure(this, "showFeedback");
            case "init":
                return new Closure(this, "init");
            case "checkCorrectness":
                return new Closure(this, "checkCorrectness");
            case "hideFeedback":
                return new Closure(this, "hideFeedback");
            // Evaluates the getter on every read, whereas get_isCorrect returns a Closure.
            case "isCorrect":
                return get_isCorrect();
            case "get_isCorrect":
                return new Closure(this, "get_isCorrect");
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        // isCorrect is listed even though it is computed, not stored.
        baseArr.push("isCorrect");
        baseArr.push("incorrectImage");
        baseArr.push("correctImage");
        super.__hx_getFields(baseArr);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
        int hash = field.hashCode();
        boolean executeDefault = true;
        switch (hash)
        {
            case -1517637739:
            case 3237136:
                // init and propertiesCheck are dispatched by name through the runtime with
                // dynargs.
                if (hash == 3237136 && field.equals("init") || field.equals("propertiesCheck"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            case -1043472990:
                if (field.equals("showFeedback"))
                {
                    executeDefault = false;
                    showFeedback();
                }
                break;
            case 130399129:
                if (field.equals("checkCorrectness"))
                {
                    executeDefault = false;
                    checkCorrectness();
                }
                break;
            case 370723559:
                if (field.equals("hideFeedback"))
                {
                    executeDefault = false;
                    hideFeedback();
                }
                break;
            case 890226231:
                if (field.equals("get_isCorrect"))
                {
                    // Returns the boolean result, while the void methods above return null after
                    // running.
                    return get_isCorrect();
                }
                break;
            default:
                break;
        }
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }
}
