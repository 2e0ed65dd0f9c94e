/*
 * Shows a full-screen menu of open multiplayer games held by the shared client, and joins the one
 * the player picks. While no join is pending, update asks the client for open games about once per
 * second when it is not busy. Whenever the client's openGames map is a different object, it
 * rebuilds one entry per game. Picking an entry calls joinGame, which arms a request. Update then
 * sends the join once the client is free, and render swaps the list for a "Joining" overlay. The
 * reflection methods expose the six fields to the Haxe runtime by name.
 */
package gui.multiplayer;

import gui.CenteredTextMenuItem;
import gui.FullScreenMenu;
import gui.MenuItem;

import haxe.Log;
import haxe.ds.IntMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.StoryPublish;

import icml.Icml;
import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.Scheduler;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import belroLin.client.BelroLinClient;

public class OpenGamesList extends FullScreenMenu {
    public boolean hasSendRequest;
    public boolean wantsToSendRequest;

    /**
     * The game id saved by joinGame and sent by update once the client is free.
     */
    public int gameToJoin;
    /**
     * The last map taken from the client; it is compared by reference to tell when a new result
     * has arrived.
     */
    public IntMap<Object> openGames;
    public BelroLinClient belroLin;
    /**
     * The Scheduler time, in seconds, after which the next query is allowed.
     */
    public double nextCheck;

    public OpenGamesList(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public OpenGamesList(StageElementPrototype prototype) {
        super(EmptyObject.EMPTY);
        __hx_ctor_gui_multiplayer_OpenGamesList(this, prototype);
    }

    public static void __hx_ctor_gui_multiplayer_OpenGamesList(OpenGamesList me,
            StageElementPrototype prototype) {
        me.hasSendRequest = false;
        me.wantsToSendRequest = false;
        FullScreenMenu.__hx_ctor_gui_FullScreenMenu(me, prototype, null, null, null);
    }

    public static Object __hx_createEmpty() {
        return new OpenGamesList(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        return new OpenGamesList((StageElementPrototype) arr.__get(0));
    }

    @Override
    public void init() {
        super.init();
        initMenu(null);
        openGames = null;
        nextCheck = 0.0;
        belroLin = Icml.instance.belroLin;
    }

    /**
     * Called by the menu entries; the game id is bound to each entry when the list is built.
     */
    public void joinGame(int gameId, Player player) {
        wantsToSendRequest = true;
        hasSendRequest = false;
        gameToJoin = gameId;
        player.setShowOnlySprite(this, false);
    }

    @Override
    public void update() {
        super.update();
        if (!wantsToSendRequest) {
            //Get Open Games
            boolean check = nextCheck < Scheduler.time();
            if (check) {
                // When the client is busy, the query is skipped and nextCheck stays the same, so
                // the next update tries again.
                if (belroLin.isBusy) {
                    Log.trace.__hx_invoke2_o(0.0, "skipped mp lobby update.", 0.0,
                            new DynamicObject(new String[]{"className", "fileName", "methodName"},
                            new Object[]{"gui.multiplayer.OpenGamesList", "OpenGamesList.hx", "update"},
                            new String[]{"lineNumber"}, new double[]{50.0}));
                } else {
                    // The deadline moves forward by one second from its old value, not from the
                    // current time. Starting from 0 at time 10.3, each of the next eleven free
                    // updates sends a query until nextCheck reaches 11. After that it drops to one
                    // query per second.
                    nextCheck += 1.0;
                    belroLin.queryOpenGames();
                }
            }
            //List open games
            if (openGames != belroLin.openGames) {
                // Entries span the menu width minus a margin on each side and are 1.5 lines of the
                // font tall.
                double entryWidth = _width - 2.0 * margin;
                double entryHeight = 1.5 * font.getHeight();
                // Starts a new item array, so entries from the previous map are dropped.
                preparedMenuItems = new Array<>();
                openGames = belroLin.openGames;
                Object keys = openGames.keys();
                while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(keys, "hasNext", null))) {
                    int gameId = haxe.lang.Runtime.toInt(haxe.lang.Runtime.callField(keys, "next", null));
                    Object data = openGames.get(gameId);
                    // For example, name "Room" with currentPlayers 2 and numOfPlayers 4 gives
                    // "Room (2/4)". Both counts are cast to int, which truncates them.
                    String name = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "name", true)) + " ("
                            + (int) haxe.lang.Runtime.getField_f(data, "currentPlayers", true) + "/"
                            + (int) haxe.lang.Runtime.getField_f(data, "numOfPlayers", true) + ")";
                    Function f = new Closure(this, "joinGame");

                    // Binds this entry's game id; the menu item passes only the player.
                    MenuItem newMenuItem = new CenteredTextMenuItem(name, font, 0.0, 0.0, entryWidth, entryHeight, new Function(1, 0) {
                        @Override
                        public Object __hx_invoke1_o(double floatArg, Object dynArg) {
                            Player player = dynArg == haxe.lang.Runtime.undefined ? (Player) (Object) Double.valueOf(floatArg)
                                    : (Player) dynArg;
                            // Passes gameId in the numeric argument slot and the player in the
                            // second, which matches the order of joinGame(int, Player).
                            f.__hx_invoke2_o(gameId, haxe.lang.Runtime.undefined, 0.0, player);
                            return null;
                        }
                    }, null, null);
                    preparedMenuItems.push(newMenuItem);
                }
                // Builds the pages once every entry has been pushed.
                initPages();
            }
        } else {
            // While a join is pending, the list is neither polled nor rebuilt. The request goes
            // out once, at the first update where the client is free.
            if (!hasSendRequest) {
                if (!belroLin.isBusy) {
                    belroLin.joinGame(gameToJoin, null);
                    hasSendRequest = true;
                }
            }
        }
    }

    @Override
    public void render(Graphics g) {
        // Uses the same flag toggle as CreateGameButton. This keeps a redraw of the scene from
        // entering this overlay branch again, and the overlay uses the menu font to centre its two
        // lines.
        if (wantsToSendRequest) {
            wantsToSendRequest = false;
            StoryPublish.instance.renderSceneAndOverlays(g);
            wantsToSendRequest = true;
            int screenW = StoryPublish.instance.width;
            int screenH = StoryPublish.instance.height;
            g.set_color(Color_Impl_.fromBytes(200, 200, 200, 150));
            g.fillRect(0.0, 0.0, screenW, screenH);
            int m = 20;
            g.set_color(Color_Impl_.fromBytes(255, 255, 255, 150));
            g.fillRect(m, m, screenW - 2 * m, screenH - 2 * m);
            g.set_color(Color_Impl_.Black);
            String text = "Joining multiplayer game.";
            g.drawString(text, 0.5 * screenW - 0.5 * font.stringWidth(text), 0.5 * screenH - 1.1 * font.getHeight());
            text = "Please Wait.";
            g.drawString(text, 0.5 * screenW - 0.5 * font.stringWidth(text), 0.5 * screenH + 0.1 * font.getHeight());
        } else {
            super.render(g);
        }
    }

    /**
     * Float-typed writes from the runtime; gameToJoin is truncated to int.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "gameToJoin":
                gameToJoin = (int) value;
                return value;
            case "nextCheck":
                nextCheck = value;
                return value;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        value = super.__hx_setField_f(field, value, handleProperties);
        return value;
    }

    /**
     * Untyped writes, converted with the runtime helpers; belroLin and openGames are cast
     * directly.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "belroLin":
                belroLin = (BelroLinClient) value;
                return value;
            case "gameToJoin":
                gameToJoin = haxe.lang.Runtime.toInt(value);
                return value;
            case "hasSendRequest":
                hasSendRequest = haxe.lang.Runtime.toBool(value);
                return value;
            case "wantsToSendRequest":
                wantsToSendRequest = haxe.lang.Runtime.toBool(value);
                return value;
            case "nextCheck":
                nextCheck = haxe.lang.Runtime.toDouble(value);
                return value;
            case "openGames":
                openGames = (IntMap) value;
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
     * Methods come back as bound Closures and fields as their current values. Other names go to
     * FullScreenMenu.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "joinGame":
                return new Closure(this, "joinGame");
            case "render":
                return new Closure(this, "render");
            case "update":
                return new Closure(this, "update");
            case "belroLin":
                return belroLin;
            case "init":
                return new Closure(this, "init");
            case "gameToJoin":
                return gameToJoin;
            case "hasSendRequest":
                return hasSendRequest;
            case "wantsToSendRequest":
                return wantsToSendRequest;
            case "nextCheck":
                return nextCheck;
            case "openGames":
                return openGames;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Float-typed reads for the two numeric fields.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "gameToJoin":
                return gameToJoin;
            case "nextCheck":
                return nextCheck;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    /**
     * Selects by hashCode and then confirms with equals. joinGame is called directly and returns
     * null. render, update and init go through Runtime.slowCallField, and every other name goes to
     * the superclass.
     */
    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        int hash = field.hashCode();
        boolean executeDefault = true;
        switch (hash) {
            case -1402144708:
                if (field.equals("joinGame")) {
                    executeDefault = false;
                    joinGame(haxe.lang.Runtime.toInt(dynargs.__get(0)), (Player) dynargs.__get(1));
                }
                break;
            case -934592106:
            case -838846263:
            case 3237136:
                if (hash == -934592106 && field.equals("render")
                        || hash == -838846263 && field.equals("update") || field.equals("init")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            default:
                break;
        }
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    /**
     * Adds this class's six field names before the parent adds its own.
     */
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("hasSendRequest");
        baseArr.push("wantsToSendRequest");
        baseArr.push("gameToJoin");
        baseArr.push("openGames");
        baseArr.push("belroLin");
        baseArr.push("nextCheck");
        super.__hx_getFields(baseArr);
    }
}
