/*
 * Stage element that shows a video named by its 'File' property and fires the stimulus named by
 * its 'Clicked' property when clicked while active. propertiesCheck rejects elements missing
 * either property, reporting to the EventManager before throwing. Each access to the video goes
 * through getVideo, which looks it up on the Loader by a normalised name. As a result, play, stop,
 * render and init all act on whatever the loader holds for that name. The running flag records
 * whether playback was started. It is serialized, and init restarts playback from it after a
 * restore.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class Video extends GuiSprite {
    /**
     * True after play and false after stop; kept across serialization so init can resume playback.
     */
    public boolean running;

    public Video(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public Video(StageElementPrototype prototype) {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_Video(this, prototype);
    }

    /**
     * running starts false and is set before the GuiSprite initializer runs.
     */
    public static void __hx_ctor_velvanor_Video(Video video, StageElementPrototype prototype) {
        video.running = false;
        GuiSprite.__hx_ctor_velvanor_GuiSprite(video, prototype);
    }

    public static Object __hx_createEmpty() {
        return new Video(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        return new Video((StageElementPrototype) arr.__get(0));
    }

    @Override
    public void propertiesCheck() {
        super.propertiesCheck();
        // The base check runs first, then 'Clicked' and 'File' in that order; the first missing
        // one is reported as a PropertyError and then thrown, so later methods can read both
        // properties.
        if (!properties.exists("Clicked")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError,
                    "Missing 'Clicked' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Clicked' property in '" + name + "' ("
                    + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("File")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError,
                    "Missing 'File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'File' property in '" + name + "' ("
                    + Type.getClassName(Type.getClass(this)) + ")");
        }
    }

    public Stimulus getStimulus() {
        // Looks up the global stimulus table keyed by the 'Clicked' property's value.
        return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("Clicked")).getValue());
    }

    public kha.Video getVideo() {
        // Example: a File value 'media\intro.mp4' becomes 'media/intro.mp4', then loses everything
        // from the last dot, giving 'media/intro' as the loader key.
        String filename = StringTools.replace(((Property) properties.get("File")).getValue(), "\\", "/");
        Loader loader = Loader.the;
        // Videos are looked up without their file extension
        if (StringExt.indexOf(filename, ".", null) >= 0) {
            filename = StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
        }
        return loader.getVideo(filename);
    }

    public void play() {
        // Calls stop before play on the same loaded video; when the loader has no video for the
        // name, nothing happens and running keeps its old value.
        if (getVideo() != null) {
            getVideo().stop();
            getVideo().play(null);
            running = true;
        }
    }

    public void stop() {
        // running is cleared only when the video exists, so with no video loaded, an earlier true
        // value remains.
        if (getVideo() != null) {
            getVideo().stop();
            running = false;
        }
    }

    public boolean isFinished() {
        // A missing video counts as finished.
        return getVideo() != null ? getVideo().isFinished() : true;
    }

    @Override
    public void mouseUp(Player player, int x, int y) {
        // Clicks on an inactive element are ignored; when active, the Clicked stimulus is
        // triggered with the clicking player and this element as its source.
        if (isActive()) {
            getStimulus().trigger(player, this);
        }
    }

    @Override
    public boolean changeCursor() {
        // The cursor changes only over an active element whose stimulus has actions.
        return isActive() ? getStimulus().hasActions() : false;
    }

    @Override
    public void render(Graphics g) {
        kha.Video video = getVideo();
        // Sets the draw color to white, then draws the frame into the element's bounds; nothing is
        // drawn when inactive or when the loader has no such video.
        if (isActive() && video != null) {
            g.set_color(Color_Impl_.White);
            g.drawVideo(video, _x, _y, _width, _height);
        }
    }

    @Override
    public void init() {
        super.init();
        // After base initialization, a video that was running when serialized is resumed with a
        // bare play call, without the stop that play() issues first.
        if (running) {
            kha.Video video = getVideo();
            if (video != null) {
                video.play(null);
            }
        }
    }

    @Override
    public void dispose() {
        // Playback stops before the base cleanup, which also clears running.
        stop();
        super.dispose();
    }

    @Override
    public void hxSerialize(Serializer s) {
        super.hxSerialize(s);
        // Written after the base fields; hxUnserialize reads in the same order, base first, then
        // running.
        s.serialize(running);
    }

    @Override
    public void hxUnserialize(Unserializer s) {
        super.hxUnserialize(s);
        running = haxe.lang.Runtime.toBool(s.unserialize());
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDefault = true;
        // Switches on the name's String.hashCode and confirms with equals; a different name with
        // the same hash falls through to the default branch and is handled by GuiSprite.
        switch (field.hashCode()) {
            case 1550783935:
                if (field.equals("running")) {
                    running = haxe.lang.Runtime.toBool(value);
                    break;
                }
            default:
                if (!executeDefault) {
                    throw null;
                }
                value = super.__hx_setField(field, value, handleProperties);
                break;
        }
        return value;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        // Methods come back as Closures bound to this instance; running returns its current value.
        switch (field) {
            case "propertiesCheck":
                return new Closure(this, "propertiesCheck");
            case "isFinished":
                return new Closure(this, "isFinished");
            case "hxUnserialize":
                return new Closure(this, "hxUnserialize");
            case "render":
                return new Closure(this, "render");
            case "getStimulus":
                return new Closure(this, "getStimulus");
            case "changeCursor":
                return new Closure(this, "changeCursor");
            case "init":
                return new Closure(this, "init");
            case "play":
                return new Closure(this, "play");
            case "stop":
                return new Closure(this, "stop");
            case "mouseUp":
                return new Closure(this, "mouseUp");
            case "hxSerialize":
                return new Closure(this, "hxSerialize");
            case "running":
                return running;
            case "dispose":
                return new Closure(this, "dispose");
            case "getVideo":
                return new Closure(this, "getVideo");
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        // Names sharing the first group of case labels are overridden members and go through
        // Runtime.slowCallField; the other listed names call their method directly.
        int hash = field.hashCode();
        boolean executeDefault = true;
        switch (hash) {
            case -1517637739:
            case -976255689:
            case -934592106:
            case -549417178:
            case 3237136:
            case 1243066912:
            case 1419324336:
            case 1671767583:
                // Overridden members are dispatched through the slow path
                if (hash == -976255689 && field.equals("hxUnserialize")
                        || hash == 1419324336 && field.equals("hxSerialize")
                        || hash == 1671767583 && field.equals("dispose")
                        || hash == 3237136 && field.equals("init")
                        || hash == -934592106 && field.equals("render")
                        || hash == -549417178 && field.equals("changeCursor")
                        || hash == 1243066912 && field.equals("mouseUp") || field.equals("propertiesCheck")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            case -1466931268:
                if (field.equals("isFinished")) {
                    return isFinished();
                }
                break;
            case -675811920:
                if (field.equals("getStimulus")) {
                    return getStimulus();
                }
                break;
            case 3443508:
                if (field.equals("play")) {
                    executeDefault = false;
                    play();
                }
                break;
            case 3540994:
                if (field.equals("stop")) {
                    executeDefault = false;
                    stop();
                }
                break;
            case 1968028357:
                if (field.equals("getVideo")) {
                    return getVideo();
                }
                break;
            default:
                break;
        }
        // executeDefault is false only after play or stop ran, so their result is null; every
        // unmatched name is handled by GuiSprite.
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // running is added before GuiSprite appends its own field names.
        baseArr.push("running");
        super.__hx_getFields(baseArr);
    }
}
