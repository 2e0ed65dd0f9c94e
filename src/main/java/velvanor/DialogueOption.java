/*
 * Shows one selectable line of dialogue as a white box at the bottom of the screen and runs a
 * stimulus when the player clicks it. Its text, stimulus key and on/off state come from the
 * element's Screen Text, Stimulus and Active properties, which propertiesCheck requires. init
 * loads a font and registers the option with the dialogue overlay, and dispose removes it again.
 * Each render re-wraps the text and recomputes the box's height and y, and isBelowPoint and the
 * mouse handlers test against that geometry and the Active flag.
 */
package velvanor;

import haxe.root.Type;

public class DialogueOption extends StageElement {
	public DialogueOption(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}

	public DialogueOption(icml.prototypes.StageElementPrototype prototype) {
		super(haxe.lang.EmptyObject.EMPTY);
		velvanor.DialogueOption.__hx_ctor_velvanor_DialogueOption(this, prototype);
	}

	/**
	 * Clears font before the StageElement initializer runs, so the first init sees null and loads
	 * the font and the default box.
	 */
	public static void __hx_ctor_velvanor_DialogueOption(velvanor.DialogueOption self, icml.prototypes.StageElementPrototype prototype) {
		self.font = null;
		velvanor.StageElement.__hx_ctor_velvanor_StageElement(self, prototype);
	}

	/**
	 * Both values are shared by every instance: render subtracts yOffset when placing the box, and
	 * textMargin pads the text on each side.
	 */
	public static int yOffset = 0;
	public static int textMargin = 5;
	public haxe.root.Font font;
	public double x;
	public double y;
	public double width;
	public double height;
	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		if ((!this.properties.exists("Screen Text"))) {
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing 'Screen Text' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing 'Screen Text' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}

		if ((!this.properties.exists("Stimulus"))) {
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing 'Stimulus' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing 'Stimulus' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}

		if ((!this.properties.exists("Active"))) {
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing 'Active' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing 'Active' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}

	}

	@Override
	public void init() {
		super.init();
		// The font and default geometry are set only on the first init; a later init keeps them
		// but still calls addDialogueOption again.
		if ((this.font == null)) {
			this.font = haxe.root.Loader.the.loadFont("Liberation Sans", new kha.FontStyle(false, false, false), 20.0);
			this.x = 0;
			this.y = (haxe.root.Loader.the.height - this.height);
			this.width = haxe.root.Loader.the.width;
			this.height = 50;
		}

		gui.DialogueOverlay.instance.addDialogueOption(this);
	}

	@Override
	public void dispose() {
		// Removal is skipped when no overlay instance exists.
		if ((gui.DialogueOverlay.instance != null)) {
			gui.DialogueOverlay.instance.removeDialogueOption(this);
		}

		super.dispose();
	}

	public String getText() {
		return ((icml.Property) (this.properties.get("Screen Text"))).getValue();
	}

	public icml.Stimulus getStimulus() {
		// The Stimulus property holds a key into the shared Icml stimuli map, and the value found
		// there is cast to Stimulus.
		return ((icml.Stimulus) (icml.Icml.instance.stimuli.get(((icml.Property) (this.properties.get("Stimulus"))).getValue())));
	}

	public boolean isActive() {
		// The comparison ignores case, so true, TRUE and True all count; any other text makes the
		// option inactive, so it is not drawn and its clicks are ignored.
		return haxe.lang.Runtime.valEq(((icml.Property) (this.properties.get("Active"))).getValue().toLowerCase(), "true");
	}

	@Override
	public boolean isBelowPoint(int x, int y) {
		// All four edges are inclusive and use the geometry from the last render. With x 0, width
		// 800, y 550 and height 50, the point (800, 600) is a hit; an inactive option never is.
		return (((isActive() && (x >= this.x)) && (x <= (this.x + this.width))) && (y >= this.y)) && (y <= (this.y + this.height));
	}

	@Override
	public void mouseEnter(icml.Player player) {
		// The hand cursor appears only for the current player and only when the stimulus has
		// actions to run.
		if ((isActive() && player.get_isCurrent())) {
			if (this.getStimulus().hasActions()) {
				haxe.root.Loader.the.setHandCursor();
			}

		}

	}

	@Override
	public void mouseLeave(icml.Player player) {
		// Resets the cursor for the current player even when the option is inactive, undoing
		// whatever mouseEnter set.
		if (player.get_isCurrent()) {
			haxe.root.Loader.the.setNormalCursor();
		}

	}

	@Override
	public void mouseUp(icml.Player player, int x, int y) {
		// An inactive option swallows the click; an active one passes itself to the stimulus as
		// the source.
		if (isActive()) {
			this.getStimulus().trigger(player, this);
		}

	}

	@Override
	public void render(kha.graphics2.Graphics g) {
		// The wrap width is the screen width less textMargin on both sides.
		haxe.root.Array<String> lines = tools.TextWrapper.wrapText(this.getText(), this.font, (haxe.root.Loader.the.width - (velvanor.DialogueOption.textMargin * 2)), null, null, null);
		// The box grows with the number of wrapped lines and sits at the bottom of the screen
		this.height = ((int) (Math.round(((lines.length * this.font.getHeight()) + (velvanor.DialogueOption.textMargin * 2)))));
		// Example: 3 lines in a 20-pixel font give height round(60 + 10) = 70; on a 600-pixel
		// screen with yOffset 0, y becomes 530.
		this.y = (haxe.root.Loader.the.height - this.height) - velvanor.DialogueOption.yOffset;
		// Geometry is still updated while inactive, but nothing is drawn.
		if (isActive()) {
			g.set_color(kha._Color.Color_Impl_.White);
			g.fillRect(this.x, this.y, this.width, this.height);
			g.set_color(kha._Color.Color_Impl_.Black);
			g.drawRect(((double) (0)), this.y, this.width, this.height, null);
			g.set_font(this.font.font);
			g.set_fontSize(this.font.size);
			{
				int index = 0;
				int count = lines.length;

				// Line i is drawn at y + i * font height + textMargin, so the lines stack one font
				// height apart inside the padded box.
				while ((index < count)) {
					int i = index++;
					g.drawString(lines.__get(i), (this.x + velvanor.DialogueOption.textMargin), (this.y + ((i * this.font.getHeight()) + velvanor.DialogueOption.textMargin)));
				}

			}

		}

	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "height" :
			{
				executeDefault = false;
				this.height = value;
				break;
			}


			case "x" :
			{
				executeDefault = false;
				this.x = value;
				break;
			}


			case "y" :
			{
				executeDefault = false;
				this.y = value;
				break;
			}


			case "width" :
			{
				executeDefault = false;
				this.width = value;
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
		switch (field) {
			case "height" :
			{
				executeDefault = false;
				this.height = haxe.lang.Runtime.toDouble(value);
				break;
			}


			case "x" :
			{
				executeDefault = false;
				this.x = haxe.lang.Runtime.toDouble(value);
				break;
			}


			case "y" :
			{
				executeDefault = false;
				this.y = haxe.lang.Runtime.toDouble(value);
				break;
			}


			case "font" :
			{
				executeDefault = false;
				this.font = ((haxe.root.Font) (value));
				break;
			}


			case "width" :
			{
				executeDefault = false;
				this.width = haxe.lang.Runtime.toDouble(value);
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


			case "height" :
			{
				executeDefault = false;
				return this.height;
			}


			case "render" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "render");
			}


			case "isActive" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "isActive");
			}


			case "getStimulus" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getStimulus");
			}


			case "getText" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "getText");
			}


			case "x" :
			{
				executeDefault = false;
				return this.x;
			}


			case "y" :
			{
				executeDefault = false;
				return this.y;
			}


			case "font" :
			{
				executeDefault = false;
				return this.font;
			}


			case "init" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "init");
			}


			case "width" :
			{
				executeDefault = false;
				return this.width;
			}


			case "isBelowPoint" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "isBelowPoint");
			}


			case "mouseEnter" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "mouseEnter");
			}


			case "mouseLeave" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "mouseLeave");
			}


			case "mouseUp" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "mouseUp");
			}


			case "dispose" :
			{
				executeDefault = false;
				return new haxe.lang.Closure(this, "dispose");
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
		switch (field) {
			case "height" :
			{
				executeDefault = false;
				return this.height;
			}


			case "x" :
			{
				executeDefault = false;
				return this.x;
			}


			case "y" :
			{
				executeDefault = false;
				return this.y;
			}


			case "width" :
			{
				executeDefault = false;
				return this.width;
			}


		}

		if (executeDefault) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}

		return 0.0;
	}

	@Override
	public Object __hx_invokeField(String field, haxe.root.Array dynargs) {
		// Methods this class overrides go through Runtime.slowCallField, while isActive,
		// getStimulus and getText are called directly. A hash hit whose name does not match breaks
		// out and falls through to the superclass.
		int hash = field.hashCode();
		switch (hash) {
			// Overridden methods are dispatched dynamically
			case -1517637739 :
			case -934592106 :
			case 3237136 :
			case 386321577 :
			case 983628083 :
			case 989806866 :
			case 1243066912 :
			case 1671767583 :
			{
				if ((((hash == -934592106) && field.equals("render"))
						|| ((hash == 1243066912) && field.equals("mouseUp"))
						|| ((hash == 989806866) && field.equals("mouseLeave"))
						|| ((hash == 983628083) && field.equals("mouseEnter"))
						|| ((hash == 386321577) && field.equals("isBelowPoint"))
						|| ((hash == 1671767583) && field.equals("dispose"))
						|| ((hash == 3237136) && field.equals("init")) || field.equals("propertiesCheck"))) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}


			case -748916528 :
			{
				if (field.equals("isActive")) {
					return this.isActive();
				}

				break;
			}


			case -675811920 :
			{
				if (field.equals("getStimulus")) {
					return this.getStimulus();
				}

				break;
			}


			case -75125341 :
			{
				if (field.equals("getText")) {
					return this.getText();
				}

				break;
			}


		}

		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("font");
		{
			super.__hx_getFields(baseArr);
		}

	}

}
