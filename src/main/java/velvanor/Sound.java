/*
 * Plays an audio file named by the element's 'File' property through Kha's Audio and tracks
 * whether it is still playing. play looks the sound up through Loader and starts a channel. update
 * is called repeatedly: it clears the channel once playback has finished and restarts playback
 * when the looping flag is set. stop and dispose end playback. The running and looping flags are
 * serialized, and init restarts playback when running is already true. The rest exposes fields and
 * methods by name to the Haxe runtime.
 */
package velvanor;

import haxe.Log;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.audio1.Audio;
import kha.audio1.AudioChannel;

import observer.EventManager;

import talriVio.StoryPlayEvent;

/**
 * Player logic for Audio.
 */
public class Sound extends StageElement
{
    /**
     * Channel returned by Audio.play for the current playback; null before anything has been
     * started and after update sees playback finish.
     */
    public AudioChannel channel;
    /**
     * When true, update starts the sound again after it finishes; stop resets it to false.
     */
    public boolean isLoopingSound;
    public kha.Sound music;
    /**
     * True from a successful play until stop is called or update notices that the channel has
     * finished.
     */
    public boolean running;

    public Sound(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    public Sound(StageElementPrototype prototype, String file)
    {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_Sound(this, prototype, file);
    }

    /**
     * Fields are reset first. A non-null file name is then stored as the 'File' property before
     * the StageElement helper runs: on the prototype when one is given, otherwise directly on this
     * element through createPropterty. A null file leaves the property to come from the prototype.
     */
    public static void __hx_ctor_velvanor_Sound(Sound me, StageElementPrototype prototype, String file)
    {
        me.channel = null;
        me.music = null;
        me.isLoopingSound = false;
        me.running = false;
        if (file != null)
        {
            if (prototype != null)
                prototype.setProperty("File", file);
            else
                me.createPropterty("File", file);
        }
        StageElement.__hx_ctor_velvanor_StageElement(me, prototype);
    }

    public static Object __hx_createEmpty()
    {
        return new Sound(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr)
    {
        // Index 0 must hold the prototype and index 1 the file name, which is converted with the
        // runtime's toString.
        return new Sound((StageElementPrototype) arr.__get(0), haxe.lang.Runtime.toString(arr.__get(1)));
    }

    @Override
    public void propertiesCheck()
    {
        super.propertiesCheck();

        if (!properties.exists("File"))
        {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
    }

    @Override
    public void init()
    {
        super.init();

        // running can already be true here when it was restored by hxUnserialize; play then starts
        // a fresh channel from the beginning.
        if (running)
            play();
    }

    @Override
    public void dispose()
    {
        // Stopping first halts the channel before the base class releases the element.
        stop();
        super.dispose();
    }

    public kha.Sound getSound()
    {
        // fix the windows path separator to load the sound file
        String filename = StringTools.replace(((Property) properties.get("File")).getValue(), "\\", "/");
        Loader the = Loader.the;

        // Only the part before the last dot is passed to the loader, so the extension is dropped:
        // "sounds\\door.wav" becomes "sounds/door.wav" and then "sounds/door". A name without a
        // dot is used as is.
        if (StringExt.indexOf(filename, ".", null) >= 0)
        {
            filename = StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
        }

        // May return null when the loader has no sound under that name; play handles that case.
        return the.getSound(filename);
    }

    public void play()
    {
        kha.Sound sound = getSound();
        // A missing sound leaves running, music and channel unchanged and only logs a trace with
        // the file name.
        if (sound != null)
        {
            music = sound;
            channel = Audio.play(music, null, null);
            running = true;
        }
        else
            Log.trace.__hx_invoke2_o(0.0,
                    "coudn't get sound '" + StringTools.replace(((Property) properties.get("File")).getValue(), "\\", "/") + "''",
                    0.0,
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"velvanor.Sound", "Sound.hx", "play"}, new String[]{"lineNumber"},
                    new double[]{72.0}));
    }

    public void stop()
    {
        // channel can be null when play never found a sound or when update has already cleared it.
        if (channel != null)
            channel.stop();

        running = false;
        // Clearing the looping flag keeps update from starting the sound again.
        isLoopingSound = false;
    }

    public boolean isRunning()
    {
        return running;
    }

    @Override
    public void update()
    {
        if (running)
        {
            // Checked on every update: the sound counts as finished once the channel is null or
            // reports that it is done.
            running = (channel != null && !channel.get_finished());
            if (!running)
            {
                channel = null;
                music = null;

                // Restarting here plays the same file again from the start; if the sound can no
                // longer be loaded, running stays false and update stops checking.
                if (isLoopingSound)
                    play();
            }
        }
    }

    @Override
    public void hxSerialize(Serializer s)
    {
        super.hxSerialize(s);
        // Written after the base data and in the same order that hxUnserialize reads them back;
        // changing either order breaks previously serialized data.
        s.serialize(running);
        s.serialize(isLoopingSound);
    }

    @Override
    public void hxUnserialize(Unserializer s)
    {
        super.hxUnserialize(s);
        // Only the flags are restored, while channel and music keep their current values; init is
        // what starts playback again when running is true.
        running = haxe.lang.Runtime.toBool(s.unserialize());
        isLoopingSound = haxe.lang.Runtime.toBool(s.unserialize());
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        boolean executeDefault = true;
        // Assigning running or isLoopingSound converts the value with the runtime's toBool; names
        // not listed go to StageElement.
        switch (field)
        {
            case "music":
                music = (kha.Sound) value;
                return value;
            case "channel":
                channel = (AudioChannel) value;
                return value;
            case "running":
                running = haxe.lang.Runtime.toBool(value);
                return value;
            case "isLoopingSound":
                isLoopingSound = haxe.lang.Runtime.toBool(value);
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
        // Fields return their current values and methods come back as Closure objects bound to
        // this instance; unknown names go to StageElement.
        switch (field)
        {
            case "propertiesCheck":
                return new Closure(this, "propertiesCheck");
            case "hxUnserialize":
                return new Closure(this, "hxUnserialize");
            case "update":
                return new Closure(this, "update");
            case "init":
                return new Closure(this, "init");
            case "play":
                return new Closure(this, "play");
            case "stop":
                return new Closure(this, "stop");
            case "music":
                return music;
            case "channel":
                return channel;
            case "isRunning":
                return new Closure(this, "isRunning");
            case "hxSerialize":
                return new Closure(this, "hxSerialize");
            case "running":
                return running;
            case "dispose":
                return new Closure(this, "dispose");
            case "getSound":
                return new Closure(this, "getSound");
            case "isLoopingSound":
                return isLoopingSound;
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
        // The hash only narrows the candidates; each case confirms the name with equals before
        // acting.
        switch (hash)
        {
            case -1517637739:
            case -976255689:
            case -838846263:
            case 3237136:
            case 1419324336:
            case 1671767583:
                // overridden methods are dispatched through the runtime
                if (hash == -976255689 && field.equals("hxUnserialize")
                        || hash == 1419324336 && field.equals("hxSerialize")
                        || hash == -838846263 && field.equals("update")
                        || hash == 1671767583 && field.equals("dispose")
                        || hash == 3237136 && field.equals("init") || field.equals("propertiesCheck"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            case 3443508:
                if (field.equals("play"))
                {
                    // play and stop return nothing, so executeDefault is cleared and the method
                    // returns null instead of falling through to StageElement.
                    executeDefault = false;
                    play();
                }
                break;
            case 3540994:
                if (field.equals("stop"))
                {
                    executeDefault = false;
                    stop();
                }
                break;
            case 971005237:
                if (field.equals("isRunning"))
                {
                    return isRunning();
                }
                break;
            case 1965453145:
                if (field.equals("getSound"))
                {
                    return getSound();
                }
                break;
            default:
                break;
        }
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        // This class's field names are pushed before the base class appends its own.
        baseArr.push("channel");
        baseArr.push("music");
        baseArr.push("isLoopingSound");
        baseArr.push("running");
        super.__hx_getFields(baseArr);
    }
}
