/*
 * A lobby screen that lists every player slot with its name, ready state and ping, and puts
 * "ready" and "leave" buttons on the local player's row. init loads the font and computes the
 * column positions and row height that both the buttons and render rely on, so init must run
 * before the first render. update asks belroLin for game-start progress at most every 0.25 seconds
 * of scheduler time and skips while the client is busy. The __hx_ methods give the Haxe runtime
 * access to fields and methods by name.
 */
package gui.multiplayer;

import gui.CenteredTextMenuItem;
import gui.GuiSpriteContainer;

import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StoryPublish;

import icml.Player;

import kha.FontStyle;
import kha.Scheduler;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import belroLin.client.BelroLinClient;

public class PrepareGameScreen extends GuiSpriteContainer
{
	/**
	 * Scheduler time in seconds before which update will not poll again; it starts at 0, so the
	 * first update polls at once.
	 */
	public double nextUpdate;

	public Font font;
	/**
	 * Height of one table row: the font height plus 10, so a 24 px font gives 34.
	 */
	public double rowHeight;
	public double margin;
	/**
	 * Column x positions are set in init as running offsets from margin; with margin 20 they come
	 * to player 20, status 220, ping 320, button1 395 and button2 495.
	 */
	public double columnX_player;
	public double columnX_status;
	public double columnX_ping;
	public double columnX_button1;
	public double columnX_button2;

	public CenteredTextMenuItem readyButton;
	public CenteredTextMenuItem leaveButton;

	/**
	 * One entry per slot, drawn in array order; an entry whose name is null is shown as an open
	 * slot. render iterates it directly, so it must not be null by then.
	 */
	public Player[] players;

	/**
	 * Client supplying the game name for the title, the isBusy flag and the waitingForGameStart
	 * poll.
	 */
	public BelroLinClient belroLin;

	/**
	 * Bare constructor used by __hx_createEmpty; fields keep Java defaults, so players and
	 * belroLin stay null and nextUpdate is 0.
	 */
	public PrepareGameScreen( EmptyObject empty )
	{
		super(EmptyObject.EMPTY);
	}

	public PrepareGameScreen( Player[] players, BelroLinClient belroLin )
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_multiplayer_PrepareGameScreen(this, players, belroLin);
	}

	/**
	 * Sets this class's fields first, then runs the parent setup with a null argument.
	 */
	public static void __hx_ctor_gui_multiplayer_PrepareGameScreen( PrepareGameScreen me, Player[] players, BelroLinClient belroLin )
	{
		me.nextUpdate = 0.0;
		me.players = players;
		me.belroLin = belroLin;
		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(me, null);
	}

	/**
	 * Reflective factory that skips all field setup.
	 */
	public static Object __hx_createEmpty( )
	{
		return new PrepareGameScreen(EmptyObject.EMPTY);
	}

	public static Object __hx_create( Array arr )
	{
		// arr[0] must be a Player[] and arr[1] a BelroLinClient, or the casts throw
		// ClassCastException.
		return new PrepareGameScreen((Player[]) arr.__get(0), (BelroLinClient) arr.__get(1));
	}

	@Override public void init( )
	{
		super.init();
		// Size 20 font with all style flags false; rowHeight and the button heights depend on its
		// height, so it must load first.
		font = Loader.the.loadFont( "Liberation Sans", new FontStyle(false, false, false), 20.0 );

		margin = 20.0;
		columnX_player = margin;
		columnX_status = columnX_player + 200.0;
		columnX_ping = columnX_status + 100.0;
		columnX_button1 = columnX_ping + 75.0;
		columnX_button2 = columnX_button1 + 100.0;

		rowHeight = font.getHeight() + 10.0;

		// With no current player the buttons go on the first player row.
		int playerid = 0;
		if ( Player.get_current() != null )
			playerid = Player.get_current().id;

		// The buttons sit on the current player's row, below the title and header rows
		double playerY = margin + rowHeight * ( playerid + 3 );
		// Example: margin 20, rowHeight 34, playerid 1 gives playerY 156, the y render uses for
		// players[1]. The button starts 3 px above the text and is 6 px taller than the font,
		// framing the text by 3 px top and bottom.
		readyButton = new CenteredTextMenuItem( "ready", font, columnX_button1, playerY - 3.0, 90.0, 6.0 + font.getHeight(), new Closure(this, "onReadyClicked"), null, null );
		leaveButton = new CenteredTextMenuItem( "leave", font, columnX_button2, playerY - 3.0, 90.0, 6.0 + font.getHeight(), new Closure(this, "onLeaveClicked"), null, null );
		addElement( readyButton, true );
		addElement( leaveButton, true );
	}

	/**
	 * Flips isReady on the given player and sets the button label to the next action: "wait" once
	 * ready, "ready" when not. Only local state changes here; nothing is sent through belroLin in
	 * this method.
	 */
	public void onReadyClicked( Player player )
	{
		if ( player.isReady )
		{
			player.isReady = false;
			readyButton.label = "ready";
		}
		else
		{
			player.isReady = true;
			readyButton.label = "wait";
		}
	}

	public void onLeaveClicked( Player player )
	{

	}

	@Override public void update( )
	{
		super.update();
		// Prints to standard output on every update, prefixed by the file name from the info
		// object.
		Log.trace.__hx_invoke2_o(0.0, "Prepare game screen update", 0.0,
				new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{"gui.multiplayer.PrepareGameScreen", "PrepareGameScreen.hx", "update"},
				new String[]{"lineNumber"}, new double[]{77.0}));

		// Poll the storage server at most every 0.25 s while waiting for the game to start
		if ( nextUpdate < Scheduler.time() )
		{
			// Returning here leaves nextUpdate unchanged, so the next update retries at once
			// instead of waiting another 0.25 s.
			if ( belroLin.isBusy )
			{
				Log.trace.__hx_invoke2_o(0.0, "skiped update", 0.0,
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
						new Object[]{"gui.multiplayer.PrepareGameScreen", "PrepareGameScreen.hx", "update"},
						new String[]{"lineNumber"}, new double[]{80.0}));
				return;
			}

			belroLin.waitingForGameStart();
			// The delay counts from after the call; a poll at time 10.0 allows the next one after
			// 10.25.
			nextUpdate = Scheduler.time() + 0.25;
		}
	}

	@Override public void render( Graphics g )
	{
		super.render(g);

		// Colours are built from red, green and blue bytes, with the alpha argument left null.
		int green = Color_Impl_.fromBytes( 0, 200, 0, null );
		int red = Color_Impl_.fromBytes( 200, 0, 0, null );
		int yellow = Color_Impl_.fromBytes( 200, 200, 0, null );
		int lightColor = Color_Impl_.fromBytes( 200, 200, 200, null );

		// The 40 equals twice the 20 margin set in init, but it is a literal and does not follow
		// changes to margin.
		int width = StoryPublish.instance.width - 40;

		g.set_color( lightColor );
		// Centres the title: x is half the width minus half the text width, so width 760 and text
		// width 200 give x 280.
		g.drawString( belroLin.mpGameName, 0.5 * width - 0.5 * font.stringWidth( belroLin.mpGameName ), margin );

		// The header goes two rows below the title, leaving one blank row between them.
		double y = margin + 2.0 * rowHeight;
		g.drawString( "Player", columnX_player, y );
		g.drawString( "Status", columnX_status, y );
		g.drawString( "Ping", columnX_ping, y );
		g.drawLine( columnX_player, rowHeight + y - 5.0, columnX_player + width, rowHeight + y - 5.0, 3 );

		for ( Player player : players )
		{
			// y advances before drawing, so players[i] lands at margin plus (i + 3) rows, the same
			// formula init uses to place the buttons.
			y += rowHeight;
			if ( player.name != null )
			{
				g.drawString( player.name, columnX_player, y );
				if ( player.isReady )
				{
					// Each status colour is reset to lightColor straight after drawing, so later
					// text stays light grey.
					g.set_color( green );
					g.drawString( "Ready", columnX_status, y );
					g.set_color( lightColor );
				}
				else
				{
					g.set_color( yellow );
					g.drawString( "Waiting", columnX_status, y );
					g.set_color( lightColor );
				}
				// A negative ping leaves the ping column blank.
				if ( player.ping >= 0 )
					g.drawString( Std.string( player.ping ), columnX_ping, y );
			}
			else
			{
				g.set_color( red );
				g.drawString( "<Open>", columnX_status, y );
				g.set_color( lightColor );
			}

			g.drawLine( columnX_player, rowHeight + y - 5.0, columnX_player + width, rowHeight + y - 5.0, 2 );
		}
	}

	/**
	 * Typed setter for this class's double fields; unknown names go to the parent. Returns the
	 * value that was stored.
	 */
	@Override public double __hx_setField_f( String field, double value, boolean handleProperties )
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "nextUpdate":
				nextUpdate = value;
				return value;
			case "margin":
				margin = value;
				return value;
			case "columnX_button1":
				columnX_button1 = value;
				return value;
			case "columnX_button2":
				columnX_button2 = value;
				return value;
			case "columnX_player":
				columnX_player = value;
				return value;
			case "columnX_status":
				columnX_status = value;
				return value;
			case "columnX_ping":
				columnX_ping = value;
				return value;
			case "rowHeight":
				rowHeight = value;
				return value;
			default:
				break;
		}
		if ( !executeDefault )
		{
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	@Override public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "leaveButton":
				leaveButton = (CenteredTextMenuItem) value;
				return value;
			case "nextUpdate":
				nextUpdate = haxe.lang.Runtime.toDouble(value);
				return value;
			case "margin":
				margin = haxe.lang.Runtime.toDouble(value);
				return value;
			case "columnX_button1":
				columnX_button1 = haxe.lang.Runtime.toDouble(value);
				return value;
			case "columnX_button2":
				columnX_button2 = haxe.lang.Runtime.toDouble(value);
				return value;
			case "players":
				players = (Player[]) value;
				return value;
			case "columnX_player":
				columnX_player = haxe.lang.Runtime.toDouble(value);
				return value;
			case "readyButton":
				readyButton = (CenteredTextMenuItem) value;
				return value;
			case "columnX_status":
				columnX_status = haxe.lang.Runtime.toDouble(value);
				return value;
			case "belroLin":
				belroLin = (BelroLinClient) value;
				return value;
			case "columnX_ping":
				columnX_ping = haxe.lang.Runtime.toDouble(value);
				return value;
			case "font":
				font = (Font) value;
				return value;
			case "rowHeight":
				rowHeight = haxe.lang.Runtime.toDouble(value);
				return value;
			default:
				break;
		}
		if ( !executeDefault )
		{
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	/**
	 * Returns field values by name. Method names return a new Closure bound to this on every call,
	 * so two lookups of the same method give distinct objects.
	 */
	@Override public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "leaveButton":
				return leaveButton;
			case "nextUpdate":
				return nextUpdate;
			case "margin":
				return margin;
			case "columnX_button1":
				return columnX_button1;
			case "columnX_button2":
				return columnX_button2;
			case "render":
				return new Closure(this, "render");
			case "onReadyClicked":
				return new Closure(this, "onReadyClicked");
			case "update":
				return new Closure(this, "update");
			case "players":
				return players;
			case "columnX_player":
				return columnX_player;
			case "readyButton":
				return readyButton;
			case "columnX_status":
				return columnX_status;
			case "belroLin":
				return belroLin;
			case "onLeaveClicked":
				return new Closure(this, "onLeaveClicked");
			case "columnX_ping":
				return columnX_ping;
			case "font":
				return font;
			case "init":
				return new Closure(this, "init");
			case "rowHeight":
				return rowHeight;
			default:
				break;
		}
		if ( !executeDefault )
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Double-only getter; names that are not double fields go to the parent.
	 */
	@Override public double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties )
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "nextUpdate":
				return nextUpdate;
			case "margin":
				return margin;
			case "columnX_button1":
				return columnX_button1;
			case "columnX_button2":
				return columnX_button2;
			case "columnX_player":
				return columnX_player;
			case "columnX_status":
				return columnX_status;
			case "columnX_ping":
				return columnX_ping;
			case "rowHeight":
				return rowHeight;
			default:
				break;
		}
		if ( !executeDefault )
		{
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	/**
	 * Switches on the name's hash code and confirms it with equals, since different strings can
	 * share a hash.
	 */
	@Override public Object __hx_invokeField( String field, Array dynargs )
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -934592106:
			case -838846263:
			case 3237136:
				// render, update and init go through slowCallField rather than being called
				// directly.
				if ( hash == -934592106 && field.equals("render")
						|| hash == -838846263 && field.equals("update") || field.equals("init") )
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -887534461:
				// The click handlers are called with the first argument cast to Player and return
				// null. Any name not matched here falls through to the parent.
				if ( field.equals("onReadyClicked") )
				{
					executeDefault = false;
					onReadyClicked((Player) dynargs.__get(0));
				}
				break;
			case -332941073:
				if ( field.equals("onLeaveClicked") )
				{
					executeDefault = false;
					onLeaveClicked((Player) dynargs.__get(0));
				}
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	/**
	 * Appends this class's field names, then lets the parent add its own.
	 */
	@Override public void __hx_getFields( Array<String> baseArr )
	{
		baseArr.push("columnX_button2");
		baseArr.push("columnX_button1");
		baseArr.push("columnX_ping");
		baseArr.push("columnX_status");
		baseArr.push("columnX_player");
		baseArr.push("rowHeight");
		baseArr.push("margin");
		baseArr.push("leaveButton");
		baseArr.push("readyButton");
		baseArr.push("nextUpdate");
		baseArr.push("font");
		baseArr.push("players");
		baseArr.push("belroLin");
		super.__hx_getFields(baseArr);
	}
}
