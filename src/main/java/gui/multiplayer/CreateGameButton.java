/*
 * Shows a text button that, when released, asks the multiplayer client to create a game and then
 * shows a "Please Wait" overlay over the whole screen. mouseUp arms a request. Each update then
 * checks whether the client is free; if so, it reads the name from the "GameName" text input, or
 * builds a default name, and calls createGame once. While the request is armed, render draws the
 * scene and a translucent overlay instead of the button, and otherwise it applies the hover or
 * normal colours. The remaining methods give the Haxe runtime access to the two request flags by
 * name.
 */
package gui.multiplayer;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.StoryPublish;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import velvanor.StageElement;
import velvanor.TextField;
import velvanor.TextInput;

import talriVio.StoryPlayEvent;

import belroLin.client.BelroLinClient;

public class CreateGameButton extends TextField {
    /**
     * Set to true once createGame has been called, so later updates do not send the request again.
     */
    public boolean hasSendRequest;
    /**
     * Set by a click; no code here clears it except the brief toggle inside render, so the overlay
     * stays up after the request is sent.
     */
    public boolean wantsToSendRequest;

    /**
     * Leaves both flags at their Java defaults; __hx_createEmpty builds instances this way.
     */
    public CreateGameButton(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public CreateGameButton(StageElementPrototype prototype) {
        super(EmptyObject.EMPTY);
        __hx_ctor_gui_multiplayer_CreateGameButton(this, prototype);
    }

    /**
     * Clears both flags first and then hands the prototype to the TextField setup.
     */
    public static void __hx_ctor_gui_multiplayer_CreateGameButton(CreateGameButton me,
            StageElementPrototype prototype) {
        me.hasSendRequest = false;
        me.wantsToSendRequest = false;
        TextField.__hx_ctor_velvanor_TextField(me, prototype);
    }

    public static Object __hx_createEmpty() {
        return new CreateGameButton(EmptyObject.EMPTY);
    }

    /**
     * Expects the StageElementPrototype as element 0 of the argument array.
     */
    public static Object __hx_create(Array arr) {
        return new CreateGameButton((StageElementPrototype) arr.__get(0));
    }

    /**
     * Fails early when a hover property is missing, so the hover branch of render can look both up
     * without a null check. Each failure first posts a PropertyError event and then throws.
     */
    @Override
    public void propertiesCheck() {
        super.propertiesCheck();
        if (!properties.exists("Hover Color")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Hover Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Hover Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
        if (!properties.exists("Hover Background Color")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Hover Background Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Hover Background Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
    }

    @Override
    public boolean changeCursor() {
        return true;
    }

    /**
     * Clearing hasSendRequest means a second click sends another createGame request, even if an
     * earlier one went out.
     */
    @Override
    public void mouseUp(Player player, int x, int y) {
        wantsToSendRequest = true;
        hasSendRequest = false;
        player.setShowOnlySprite(this, false);
    }

    @Override
    public void update() {
        super.update();
        // If the client is busy, nothing happens and the check runs again on the next update.
        if (wantsToSendRequest && !hasSendRequest) {
            BelroLinClient belroLin = Icml.instance.belroLin;
            if (!belroLin.isBusy) {
                //Get GameName
                String gameName = null;
                StageElement element = Icml.instance.getElement("GameName");
                if (element != null && element instanceof TextInput) {
                    gameName = ((TextInput) element).getValueCurrent();
                }
                //Set default name
                if (gameName == null || haxe.lang.Runtime.valEq(gameName, "")) {
                    gameName = belroLin.loginName + "'s game";
                }
                //Create Game
                //TODO id
                belroLin.createGame(gameName, null);
                hasSendRequest = true;
            }
        }
    }

    @Override
    public void render(Graphics g) {
        // The flag is cleared while the scene is drawn. If that drawing reaches this element
        // again, it takes the normal branch instead of calling this overlay branch over and over.
        // The flag is restored afterwards.
        if (wantsToSendRequest) {
            wantsToSendRequest = false;
            StoryPublish.instance.renderSceneAndOverlays(g);
            wantsToSendRequest = true;
            int screenW = StoryPublish.instance.width;
            int screenH = StoryPublish.instance.height;
            // Grey at alpha 150 covers the screen, then a white panel sits inset by m=20. On an
            // 800x600 screen the panel starts at (20,20) and measures 760x560.
            g.set_color(Color_Impl_.fromBytes(200, 200, 200, 150));
            g.fillRect(0.0, 0.0, screenW, screenH);
            int m = 20;
            g.set_color(Color_Impl_.fromBytes(255, 255, 255, 150));
            g.fillRect(m, m, screenW - 2 * m, screenH - 2 * m);
            g.set_color(Color_Impl_.Black);
            String text = "Creating multiplayer game.";
            // Both lines are centred horizontally. With a font height of 20, the first line starts
            // at centre-22 and the second at centre+2, which leaves a gap around the vertical
            // centre.
            g.drawString(text, 0.5 * screenW - 0.5 * get_font().stringWidth(text), 0.5 * screenH - 1.1 * get_font().getHeight());
            text = "Please Wait.";
            g.drawString(text, 0.5 * screenW - 0.5 * get_font().stringWidth(text), 0.5 * screenH + 0.1 * get_font().getHeight());
        } else {
            // The colours are reread from the properties on every frame, so a change of hover
            // state shows on the very next render.
            if (hovering) {
                textColor = Color_Impl_.fromString(((Property) properties.get("Hover Color")).getValue());
                backgroundColor = Color_Impl_.fromString(((Property) properties.get("Hover Background Color")).getValue());
            } else {
                textColor = Color_Impl_.fromString(((Property) properties.get("Text Color")).getValue());
                backgroundColor = Color_Impl_.fromString(((Property) properties.get("Background Color")).getValue());
            }
            super.render(g);
        }
    }

    /**
     * Writes the two flags through Runtime.toBool. Any other field name goes to TextField.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "hasSendRequest":
                hasSendRequest = haxe.lang.Runtime.toBool(value);
                return value;
            case "wantsToSendRequest":
                wantsToSendRequest = haxe.lang.Runtime.toBool(value);
                return value;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }

    /**
     * Methods come back as Closures bound to this instance and flags come back as their current
     * values. Unknown names go to TextField.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "propertiesCheck":
                return new Closure(this, "propertiesCheck");
            case "render":
                return new Closure(this, "render");
            case "update":
                return new Closure(this, "update");
            case "changeCursor":
                return new Closure(this, "changeCursor");
            case "hasSendRequest":
                return hasSendRequest;
            case "wantsToSendRequest":
                return wantsToSendRequest;
            case "mouseUp":
                return new Closure(this, "mouseUp");
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Adds this class's two field names before the parent adds its own.
     */
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("hasSendRequest");
        baseArr.push("wantsToSendRequest");
        super.__hx_getFields(baseArr);
    }
}
