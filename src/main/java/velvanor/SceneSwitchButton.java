/*
 * Scene-switching button: on a mouse release it asks the Player to make a fixed transition to the
 * scene named by its 'Next Scene' property. propertiesCheck makes sure that property exists,
 * sending a PropertyError event and then throwing when it is absent. getNextScene reads the
 * property, and both changeCursor and mouseUp treat an empty name as having no target. The
 * remaining members let the Haxe runtime create instances and look up or invoke the methods by
 * name.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Type;

import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import observer.EventManager;

import talriVio.StoryPlayEvent;

/**
 * Simple Button which switches to another scene.
 * <p>
 * Target scene should be saved in a {@link icml.Property} named 'Next Scene'
 * the value needs to be the Name of the Scene in the Story.
 */
public class SceneSwitchButton extends ButtonBase
{
    /**
     * Builds an instance without running the ButtonBase setup; __hx_createEmpty returns it as is.
     */
    public SceneSwitchButton(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    public SceneSwitchButton(StageElementPrototype prototype)
    {
        super(EmptyObject.EMPTY);
        // Construction goes through the static helper, so ButtonBase's own helper does the real
        // setup for this instance.
        __hx_ctor_velvanor_SceneSwitchButton(this, prototype);
    }

    public static void __hx_ctor_velvanor_SceneSwitchButton(SceneSwitchButton me, StageElementPrototype prototype)
    {
        ButtonBase.__hx_ctor_velvanor_ButtonBase(me, prototype);
    }

    public static Object __hx_createEmpty()
    {
        return new SceneSwitchButton(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr)
    {
        // The argument array must hold the prototype at index 0; any other entries are ignored.
        return new SceneSwitchButton((StageElementPrototype) arr.__get(0));
    }

    @Override
    public void propertiesCheck()
    {
        super.propertiesCheck();

        // Both the event and the exception carry the element name and its runtime class name, e.g.
        // "Missing 'Next Scene' property in 'door' (velvanor.SceneSwitchButton)".
        if (!properties.exists("Next Scene"))
        {
            EventManager.instance.notify(StoryPlayEvent.PropertyError,  "Missing 'Next Scene' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Next Scene' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
    }

    public String getNextScene()
    {
        // Relies on propertiesCheck having confirmed that the property exists; the value is the
        // scene name handed to the player.
        return ((Property) properties.get("Next Scene")).getValue();
    }

    @Override
    public boolean changeCursor()
    {
        // The cursor changes only when the base class allows it and a target scene is set.
        return super.changeCursor() && !haxe.lang.Runtime.valEq(getNextScene(), "");
    }

    @Override
    public void mouseUp(Player player, int x, int y)
    {
        // Nothing happens for an inactive button or an empty scene name, so a button without a
        // target does nothing when clicked.
        if (isActive() && !haxe.lang.Runtime.valEq(getNextScene(), ""))
        {
            player.fixedTransition(getNextScene());
        }
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        boolean executeDefault = true;
        // Own methods come back as Closure objects bound to this instance; every other name,
        // fields included, is looked up by ButtonBase.
        switch (field)
        {
            case "propertiesCheck":
                return new Closure(this, "propertiesCheck");
            case "changeCursor":
                return new Closure(this, "changeCursor");
            case "getNextScene":
                return new Closure(this, "getNextScene");
            case "mouseUp":
                return new Closure(this, "mouseUp");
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
    public Object __hx_invokeField(String field, Array dynargs)
    {
        int hash = field.hashCode();
        boolean executeDefault = true;
        // Switching on the hash only narrows the candidates: each case still compares the full
        // string before dispatching, and names that match nothing fall through to ButtonBase.
        switch (hash)
        {
            case -1517637739:
            case -549417178:
            case 1243066912:
                // overridden methods are dispatched through the runtime
                if (hash == 1243066912 && field.equals("mouseUp")
                        || hash == -549417178 && field.equals("changeCursor") || field.equals("propertiesCheck"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            case 1196027555:
                if (field.equals("getNextScene"))
                {
                    // getNextScene is not an override, so it is called directly instead of through
                    // the runtime.
                    return getNextScene();
                }
                break;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        return super.__hx_invokeField(field, dynargs);
    }
}
