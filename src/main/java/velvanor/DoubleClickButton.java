/*
 * Makes a button fire its stimulus only on a second click that lands within a set timeout of the
 * first. The first click stores a deadline on the shared game timer in firstClickTime. A later
 * click before that deadline triggers the stimulus and clears the deadline, while a click after it
 * starts a new window. While a deadline is pending, getImage returns the First Click Image
 * property instead of Button's image, and render calls parseBackground every frame before drawing.
 */
package velvanor;

import haxe.root.Std;
import haxe.root.Type;

public class DoubleClickButton extends velvanor.Button {
	public DoubleClickButton(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}

	public DoubleClickButton(icml.prototypes.StageElementPrototype prototype) {
		super(haxe.lang.EmptyObject.EMPTY);
		velvanor.DoubleClickButton.__hx_ctor_velvanor_DoubleClickButton(this, prototype);
	}

	/**
	 * Only delegates to the Button initializer; firstClickTime is set in init, not here.
	 */
	public static void __hx_ctor_velvanor_DoubleClickButton(velvanor.DoubleClickButton self, icml.prototypes.StageElementPrototype prototype) {
		velvanor.Button.__hx_ctor_velvanor_Button(self, prototype);
	}

	/**
	 * The game-timer time up to which a second click counts; init and each completed double click
	 * set it to -1, meaning no first click is pending.
	 */
	public double firstClickTime;
	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		if ((!this.properties.exists("First Click Image"))) {
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing 'First Click Image' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing 'First Click Image' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}

		if ((!this.properties.exists("Click-Timeout (in ms)"))) {
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing 'Click-Timeout (in ms)' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing 'Click-Timeout (in ms)' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}

	}

	@Override
	public void init() {
		super.init();
		this.firstClickTime = ( -1.0);
	}

	// Converts the millisecond property to the timer's unit
	public double getClickTimeout() {
		// Example: a property value of 500 gives 0.5.
		return Std.parseFloat(((icml.Property) (this.properties.get("Click-Timeout (in ms)"))).getValue()) * 0.001;
	}

	@Override
	public tools.NineZoneImage getImage() {
		// Shows the first-click image while the deadline is still ahead of the timer, then falls
		// back to Button's image once the deadline passes.
		if ((this.firstClickTime > haxe.root.StoryPublish.instance.gameTimer.getElapsedTime())) {
			return this.getFirstClickImage();
		} else {
			return super.getImage();
		}

	}

	public tools.NineZoneImage getFirstClickImage() {
		return tools.PropertyHelper.getNineZoneImage(this.properties, "First Click Image");
	}

	// The image depends on the time since the first click, so it is chosen again every frame.
	@Override
	public void render(kha.graphics2.Graphics g) {
		this.parseBackground();
		super.render(g);
	}

	@Override
	public void mouseUp(icml.Player player, int x, int y) {
		// A click on an inactive button leaves firstClickTime unchanged.
		if (isActive()) {
			double currentTime = haxe.root.StoryPublish.instance.gameTimer.getElapsedTime();
			// The second click triggers the stimulus and resets firstClickTime. A third click
			// starts a new window.
			if ((this.firstClickTime > currentTime)) {
				this.firstClickTime = ( -1.0);
				this.getStimulus().trigger(player, this);
			} else {
				// Example: with a 500 ms timeout, a click at 10.0 sets the deadline to 10.5. A
				// click at 10.3 then triggers, while one at 10.6 instead opens a new window ending
				// at 11.1.
				this.firstClickTime = (this.getClickTimeout() + currentTime);
			}

		}

	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field.hashCode()) {
			case -712189019 :
			{
				if (field.equals("firstClickTime")) {
					executeDefault = false;
					this.firstClickTime = value;
				}

				break;
			}


		}

		if (executeDefault) {
			value = super.__hx_setField_f(field, value, handleProperties);
		}

		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field.hashCode()) {
			case -712189019 :
			{
				if (field.equals("firstClickTime")) {
					executeDefault = false;
					this.firstClickTime = haxe.lang.Runtime.toDouble(value);
				}

				break;
			}


		}

		if (executeDefault) {
			value = super.__hx_setField(field, value, handleProperties);
		}

		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "propertiesCheck" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "propertiesCheck");
			}


			case "getFirstClickImage" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getFirstClickImage");
			}


			case "firstClickTime" :
			{
				executeDefault = false;
				return this.firstClickTime;
			}


			case "init" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "init");
			}


			case "getClickTimeout" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getClickTimeout");
			}


			case "mouseUp" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "mouseUp");
			}


			case "getImage" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getImage");
			}


		}

		if (executeDefault) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}

		return null;
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		double result = 0.0;
		switch (field.hashCode()) {
			case -712189019 :
			{
				if (field.equals("firstClickTime")) {
					executeDefault = false;
					result = this.firstClickTime;
				}

				break;
			}


		}

		if (executeDefault) {
			result = super.__hx_getField_f(field, throwErrors, handleProperties);
		}

		return result;
	}

	@Override
	public Object __hx_invokeField(String field, haxe.root.Array dynargs) {
		int hash = field.hashCode();
		switch (hash) {
			// Overridden methods are dispatched dynamically
			case -1517637739 :
			case 3237136 :
			case 1243066912 :
			case 1956138917 :
			{
				if ((((hash == 1243066912) && field.equals("mouseUp"))
						|| ((hash == 1956138917) && field.equals("getImage"))
						|| ((hash == 3237136) && field.equals("init")) || field.equals("propertiesCheck"))) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}


			case -1076425395 :
			{
				if (field.equals("getFirstClickImage")) {
					return this.getFirstClickImage();
				}

				break;
			}


			case 868018479 :
			{
				if (field.equals("getClickTimeout")) {
					return this.getClickTimeout();
				}

				break;
			}


		}

		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("firstClickTime");
		{
			super.__hx_getFields(baseArr);
		}

	}

}
