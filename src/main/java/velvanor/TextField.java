/*
 * A text container whose wrapped text can scroll by line (vertical) or by column (horizontal),
 * chosen by its Direction property. When the text is overfull, render draws edge overlays and
 * scroll buttons, and mouseUp hit-tests the same rectangles, so both share curScrollLine and
 * curScrollColumn and the same scroll limits. A click that does not scroll triggers the element's
 * stimulus. propertiesCheck fills in the six properties the other methods read, init applies the
 * direction, and doScaling swaps the text out and back. The __hx_ methods expose the fields and
 * methods by name to the runtime's reflection.
 */
package velvanor;

import haxe.lang.StringExt;
import haxe.root.Loader;

import observer.EventManager;

public class TextField extends velvanor.TextContainer implements velvanor.Scalable
{
	/**
	 * Bare constructor for the runtime: field defaults and the parent constructor are not run.
	 */
	public    TextField(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public    TextField(icml.prototypes.StageElementPrototype prototype)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		velvanor.TextField.__hx_ctor_velvanor_TextField(this, prototype);
	}
	
	
	/**
	 * Defaults are assigned before the parent constructor runs; percentage 1 means unscaled, and
	 * both scroll offsets start at the first line and column.
	 */
	public static void __hx_ctor_velvanor_TextField( velvanor.TextField textField, icml.prototypes.StageElementPrototype prototype )
	{
		textField.percentage = 1;
		textField.originalText = "";
		textField.textSaved = false;
		textField.curScrollColumn = 0;
		textField.curScrollLine = 0;
		textField.overlayRatio = 5;
		textField.buttonRatio = 10;
		velvanor.TextContainer.__hx_ctor_velvanor_TextContainer(textField, prototype);
	}
	
	
	public static Object __hx_createEmpty( )
	{
		return new velvanor.TextField(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static Object __hx_create( haxe.root.Array arr )
	{
		// The prototype is expected as the first element of the argument array.
		return new velvanor.TextField(((icml.prototypes.StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * Last scale passed to doScaling.
	 */
	public  double percentage;
	
	/**
	 * Text captured on the first doScaling call and restored when the scale returns to 1 or more.
	 */
	public  String originalText;
	
	public  boolean textSaved;
	
	public  int curScrollColumn;
	
	/**
	 * Index of the first wrapped line shown in vertical mode; mouseUp keeps it between 0 and the
	 * scroll limit.
	 */
	public  int curScrollLine;
	
	public  int overlayRatio;
	
	public  int buttonRatio;
	
	/**
	 * After the parent check, each of the six properties this class reads is created if missing:
	 * Direction defaults to None and the others to the empty string. A warning goes to the event
	 * manager unless silent checks are on.
	 */
	@Override public  void  propertiesCheck() {
		super.propertiesCheck();
		if(! this.properties.exists("stimulus") )  {
			if(! velvanor.StageElement.silentPropertyCheck )EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyWarning, (((((("Missing \'stimulus\' property in \'" + this.name) + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(((java.lang.Object) (this) ))) ) + "), setting to default value ()"))));
			this.createPropterty("stimulus", "");
		}
		if(! this.properties.exists("Direction") )  {
			if(! velvanor.StageElement.silentPropertyCheck )EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyWarning, (((((("Missing \'Direction\' property in \'" + this.name) + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(((java.lang.Object) (this) ))) ) + "), setting to default value (None)"))));
			this.createPropterty("Direction", "None");
		}
		if(! this.properties.exists("Scroll Up") )  {
			if(! velvanor.StageElement.silentPropertyCheck )EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyWarning, (((((("Missing \'Scroll Up\' property in \'" + this.name) + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(((java.lang.Object) (this) ))) ) + "), setting to default value ()"))));
			this.createPropterty("Scroll Up", "");
		}
		if(! this.properties.exists("Scroll Down") )  {
			if(! velvanor.StageElement.silentPropertyCheck )EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyWarning, (((((("Missing \'Scroll Down\' property in \'" + this.name) + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(((java.lang.Object) (this) ))) ) + "), setting to default value ()"))));
			this.createPropterty("Scroll Down", "");
		}
		if(! this.properties.exists("Overlay Up") )  {
			if(! velvanor.StageElement.silentPropertyCheck )EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyWarning, (((((("Missing \'Overlay Up\' property in \'" + this.name) + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(((java.lang.Object) (this) ))) ) + "), setting to default value ()"))));
			this.createPropterty("Overlay Up", "");
		}
		if(! this.properties.exists("Overlay Down") )  {
			if(! velvanor.StageElement.silentPropertyCheck )EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyWarning, (((((("Missing \'Overlay Down\' property in \'" + this.name) + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(((java.lang.Object) (this) ))) ) + "), setting to default value ()"))));
			this.createPropterty("Overlay Down", "");
		}
	}
	
	
	/**
	 * Runs after the parent init so the scrollable mode comes from the Direction property's
	 * current value.
	 */
	@Override public  void  init() {
		super.init();
		this.setScrollable(this.getScrollDirection());
	}
	
	
	public  icml.Stimulus getStimulus() {
		// Looks up the stimulus under the value of the stimulus property in the global stimuli
		// map.
		return ((icml.Stimulus) (icml.Icml.instance.stimuli.get(((icml.Property) (this.properties.get("stimulus"))).getValue())) );
	}
	
	
	public  velvanor.ScrollType getScrollDirection() {
		// Converts the Direction text into the ScrollType constant of that name, e.g. "Vertical"
		// to ScrollType.Vertical. It is reread on every render and click, so a changed property
		// takes effect immediately.
		return ((velvanor.ScrollType) (((velvanor.ScrollType) (haxe.root.Type.createEnum(velvanor.ScrollType.class, haxe.lang.Runtime.toString(((icml.Property) (this.properties.get("Direction"))).getValue()), null)) )) );
	}
	
	
	public  kha.Image getScrollUp() {
		// Backslashes become forward slashes before the loader lookup, e.g. "ui\btn.png" becomes
		// "ui/btn.png". In horizontal mode the Scroll Up and Scroll Down images serve as the left
		// and right buttons.
		String path = haxe.root.StringTools.replace(((icml.Property) (this.properties.get("Scroll Up"))).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public  kha.Image getScrollDown() {
		String path = haxe.root.StringTools.replace(((icml.Property) (this.properties.get("Scroll Down"))).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public  kha.Image getOverlayUp() {
		String path = haxe.root.StringTools.replace(((icml.Property) (this.properties.get("Overlay Up"))).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public  kha.Image getOverlayDown() {
		String path = haxe.root.StringTools.replace(((icml.Property) (this.properties.get("Overlay Down"))).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * None of the four scroll steps checks bounds; mouseUp and ScrollToEnd check the limits before
	 * calling them.
	 */
	public  void  scrollUp() {
		this.curScrollLine--;
	}
	
	
	public  void  scrollDown() {
		this.curScrollLine++;
	}
	
	
	public  void  scrollLeft() {
		this.curScrollColumn--;
	}
	
	
	public  void  scrollRight() {
		this.curScrollColumn++;
	}
	
	
	/**
	 * A click on an enabled scroll button scrolls one step and is consumed. A click anywhere else,
	 * including a button already at its limit, reaches the stimulus if the element is active.
	 */
	@Override public  void  mouseUp( icml.Player player, int x, int y ) {
		boolean buttonPressed = false;
		if((this.overfull && this.getScrollDirection() == velvanor.ScrollType.Vertical ))  {
			// Both vertical buttons are centred horizontally, e.g. _x 100, _width 200 and a
			// 40-wide image give xStart 180 and xEnd 220; the up button sits at the top edge and
			// the down button at the bottom edge.
			double xStart = ((this._x - ((this.getScrollUp().get_width() / 2.0))) + ((this._width / 2.0)));
			double xEnd = (xStart + this.getScrollUp().get_width());
			double yUStart = this._y;
			double yUEnd = (yUStart + this.getScrollUp().get_height());
			double yDStart = ((this._y + this._height) - this.getScrollDown().get_height());
			double yDEnd = (this._y + this._height);
			 //Scroll Up
			if(((((x >= xStart) && (x <= xEnd)) && (y >= yUStart)) && (y <= yUEnd) ) && (this.curScrollLine > 0) )  {
				this.scrollUp();
				buttonPressed = true;
			}
			else 			 //Scroll Down
			if(((((x >= xStart) && (x <= xEnd)) && (y >= yDStart)) && (y <= yDEnd) ) && (this.curScrollLine < (this.wrappedText.get_numberOfLines() - ( (int)(java.lang.Math.floor(this._height / this.get_font().getHeight())) )) ) )  {
				this.scrollDown();
				buttonPressed = true;
			}
		}
		else if(((this.overfull && this.getScrollDirection() == velvanor.ScrollType.Horizontal )))  {
			// Both horizontal hit boxes use the Scroll Up image's size and are centred vertically
			// on the element.
			double xLStart = this._x;
			double xLEnd = (xLStart + this.getScrollUp().get_width());
			double xRStart = ((this._x + this._width) - this.getScrollUp().get_width());
			double xREnd = (this._x + this._width);
			double yStart = ((this._y - ((this.getScrollUp().get_height() / 2.0))) + ((this._height / 2.0)));
			double yEnd = (yStart + this.getScrollUp().get_height());
			 //Scoll Left
			if(((((x >= xLStart) && (x <= xLEnd)) && (y >= yStart)) && (y <= yEnd) ) && (this.curScrollColumn > 0) )  {
				this.scrollLeft();
				buttonPressed = true;
			}
			else 			 //Scoll Right
			if((((x >= xRStart) && (x <= xREnd)) && (y >= yStart)) && (y <= yEnd) )  {
				// Scrolling right is allowed only while the longest line, from the current column
				// to its end, is still wider than the element. When it is not, buttonPressed stays
				// false and the click falls through to the stimulus.
				String visibleText = StringExt.substring(this.wrappedText.maxLineLength, this.curScrollColumn, ((int)( this.wrappedText.maxLineLength.length() ) ));
				boolean canScrollRight = this.get_font().stringWidth(visibleText) > this._width;
				buttonPressed = canScrollRight;
				if(canScrollRight )  {
					this.scrollRight();
				}
			}
		}
		if((this.isActive() && (buttonPressed == false)) )  {
			icml.Stimulus stimulus = this.getStimulus();
			stimulus.trigger(player, ((velvanor.StageElement) (this) ));
		}
	}
	
	
	/**
	 * The hand cursor is wanted only for an active element whose stimulus has actions.
	 */
	@Override public  boolean changeCursor() {
		return ((this.isActive()) ? (((icml.Stimulus) (this.getStimulus()) ).hasActions()) : ((boolean) (false) ));
	}
	
	
	/**
	 * Only active elements draw. The rotation pushed here about the top-left corner is popped at
	 * the end, so everything drawn in between (background colour, background image, text, then
	 * overlays and buttons on top) turns together.
	 */
	@Override public  void  render( kha.graphics2.Graphics g ) {
		if(this.isActive() )  {
			g.pushRotation(((double)(this._rotation) ), this._x, this._y);
			 //Background by color
			if(( this.backgroundColor != null ))  {
				g.set_color(((int) (haxe.lang.Runtime.toInt(this.backgroundColor)) ));
				g.fillRect(this._x, this._y, this._width, this._height);
			}
			 //Background by image
			if(( this.backgroundImage != null ))  {
				g.set_color(kha._Color.Color_Impl_.White);
				this.backgroundImage.render(g, this._x, this._y, this._width, this._height);
			}
			 // Create and Draw Text
			double dx = (this._x + this.marginLeft);
			double dy = (this._y + this.marginTop);
			if(( this.selectionStart != null ))  {
				// Selection colour: each RGB channel of the text colour is inverted, e.g. (255, 0,
				// 0) becomes (0, 255, 255).
				int reverse = kha._Color.Color_Impl_.fromBytes(((int)( (255 - kha._Color.Color_Impl_.get_Rb(this.textColor)) ) ), ((int)( (255 - kha._Color.Color_Impl_.get_Gb(this.textColor)) ) ), ((int)( (255 - kha._Color.Color_Impl_.get_Bb(this.textColor)) ) ), null);
				// The scroll offset passed matches the direction: the line for Vertical and the
				// column for Horizontal. With None, both the offset and the direction are null and
				// the text is drawn unscrolled.
				if(this.getScrollDirection() == velvanor.ScrollType.Vertical )  {
					this.wrappedText.render(g, dx, dy, this.textColor, this.curScrollLine, ((velvanor.ScrollType) (this.getScrollDirection()) ), this.selectionStart, this.selectionEnd, reverse, this.textColor);
				}
				else if(this.getScrollDirection() == velvanor.ScrollType.Horizontal )  {
					this.wrappedText.render(g, dx, dy, this.textColor, this.curScrollColumn, ((velvanor.ScrollType) (this.getScrollDirection()) ), this.selectionStart, this.selectionEnd, reverse, this.textColor);
				}
				else 				 //Draw the text normally
				this.wrappedText.render(g, dx, dy, this.textColor, null, null, this.selectionStart, this.selectionEnd, reverse, this.textColor);
			}
			else if(this.getScrollDirection() == velvanor.ScrollType.Vertical )  {
				this.wrappedText.render(g, dx, dy, this.textColor, this.curScrollLine, ((velvanor.ScrollType) (this.getScrollDirection()) ), null, null, null, null);
			}
			else if(this.getScrollDirection() == velvanor.ScrollType.Horizontal )  {
				this.wrappedText.render(g, dx, dy, this.textColor, this.curScrollColumn, ((velvanor.ScrollType) (this.getScrollDirection()) ), null, null, null, null);
			}
			else 			 //Draw the text normally
			this.wrappedText.render(g, dx, dy, this.textColor, null, null, null, null, null, null);
			 //Draw overlay
			if((this.overfull && this.getScrollDirection() == velvanor.ScrollType.Vertical ))  {
				g.set_color(kha._Color.Color_Impl_.White);
				 //Up overlay
				kha.Image image = ((kha.Image) (this.getOverlayUp()) );
				// Vertical overlays stretch to the element's width at the image's own height,
				// along the top or bottom edge.
				if(( image != null ) )if((this.curScrollLine > 0) )g.drawScaledImage(image, this._x, this._y, this._width, image.get_height());
				 //Down overlay
				image = this.getOverlayDown();
				if(( image != null ) )if((this.curScrollLine < (this.wrappedText.get_numberOfLines() - ( (int)(java.lang.Math.floor(this._height / this.get_font().getHeight())) )) ) )g.drawScaledImage(image, this._x, (this._y + (this._height - image.get_height())), this._width, image.get_height());
				 //Up Button
				image = this.getScrollUp();
				if(( image != null ) )if((this.curScrollLine > 0) )g.drawScaledImage(image, ((this._x - ((image.get_width() / 2.0))) + ((this._width / 2.0))), this._y, image.get_width(), image.get_height());
				 //Down Button
				image = this.getScrollDown();
				if(( image != null ) )if((this.curScrollLine < (this.wrappedText.get_numberOfLines() - ( (int)(java.lang.Math.floor(this._height / this.get_font().getHeight())) )) ) )g.drawScaledImage(image, ((this._x - ((image.get_width() / 2.0))) + ((this._width / 2.0))), ((this._y + this._height) - image.get_height()), image.get_width(), image.get_height());
			}
			else if((this.overfull && this.getScrollDirection() == velvanor.ScrollType.Horizontal ))  {
				g.set_color(kha._Color.Color_Impl_.White);
				 //Scoll left overlay
				kha.Image image = ((kha.Image) (this.getOverlayUp()) );
				// Horizontal overlays span the element's full height at the image's own width,
				// along the left or right edge.
				if(( image != null ) )if((this.curScrollColumn > 0) )g.drawScaledImage(image, this._x, this._y, image.get_width(), this._height);
				 //Scroll Right overlay
				image = this.getOverlayDown();
				// The right-scroll test is repeated for the overlay and again for the button, and
				// stays false when the image is missing, so nothing is drawn.
				boolean canScrollRight = false;
				if(( image != null ) )if(this.get_font().stringWidth(StringExt.substring(this.wrappedText.maxLineLength, this.curScrollColumn, ((int)( this.wrappedText.maxLineLength.length() ) ))) > this._width )canScrollRight = true;
				if(canScrollRight )g.drawScaledImage(image, (this._x + (this._width - image.get_width())), this._y, image.get_width(), this._height);
				 //Scroll Left
				image = this.getScrollUp();
				if(( image != null ) )if((this.curScrollColumn > 0) )g.drawScaledImage(image, this._x, ((this._y - ((image.get_height() / 2.0))) + ((this._height / 2.0))), image.get_width(), image.get_height());
				 //Scroll Right
				image = this.getScrollDown();
				canScrollRight = false;
				if(( image != null ) )if(this.get_font().stringWidth(StringExt.substring(this.wrappedText.maxLineLength, this.curScrollColumn, ((int)( this.wrappedText.maxLineLength.length() ) ))) > this._width )canScrollRight = true;
				if(canScrollRight )g.drawScaledImage(image, (this._x + (this._width - image.get_width())), ((this._y - ((image.get_height() / 2.0))) + ((this._height / 2.0))), image.get_width(), image.get_height());
			}
			g.popTransformation();
		}
	}
	
	
	/**
	 * Steps down one line at a time until the scroll limit is reached, e.g. from 0 to 7 in the
	 * 12-line example. It does nothing when the text is not overfull or is already at or past the
	 * limit.
	 */
	public  void  ScrollToEnd() {
		while((this.overfull && ( this.curScrollLine < (this.wrappedText.get_numberOfLines() - ( (int)(java.lang.Math.floor(this._height / this.get_font().getHeight())) )) ) ))
		this.scrollDown();
	}
	
	
	/**
	 * The first call stores the current wrapped text, so text changes made after it are not kept.
	 * A scale of 1 or more applies it on both axes and restores the stored text; below 1 the text
	 * is emptied, e.g. 0.5 hides the text and a later 1.2 brings it back at 1.2 times.
	 */
	@Override public  void  doScaling( double percentage ) {
		 //Store the original text
		if(  ! this.textSaved  )  {
			this.originalText = this.wrappedText._text;
			this.textSaved = true;
		}
		this.percentage = percentage;
		if(percentage >= 1.0 )  {
			this.wrappedText.set_xScaling(percentage);
			this.wrappedText.set_yScaling(percentage);
			this.wrappedText.set_text(this.originalText);
		}
		else 		this.wrappedText.set_text("");
	}
	
	
	/**
	 * Reflective numeric setter: int fields are truncated by the cast, e.g. 2.9 becomes 2. The
	 * text and boolean fields are not handled here, so those names go to the parent with all
	 * unknown names.
	 */
	@Override public  double __hx_setField_f( String field, double value, boolean handleProperties ) {
		switch(field) {
			case "curScrollLine":
			{
				this.curScrollLine = ((int) (value) );
				return value;
			}
			
			
			case "buttonRatio":
			{
				this.buttonRatio = ((int) (value) );
				return value;
			}
			
			
			case "percentage":
			{
				this.percentage = value;
				return value;
			}
			
			
			case "curScrollColumn":
			{
				this.curScrollColumn = ((int) (value) );
				return value;
			}
			
			
			case "overlayRatio":
			{
				this.overlayRatio = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	/**
	 * Object-typed setter: each value is converted by the runtime to the field's type; unknown
	 * names go to the parent.
	 */
	@Override public  Object __hx_setField( String field, Object value, boolean handleProperties ) {
		switch(field) {
			case "curScrollLine":
			{
				this.curScrollLine = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "buttonRatio":
			{
				this.buttonRatio = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "textSaved":
			{
				this.textSaved = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "percentage":
			{
				this.percentage = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "curScrollColumn":
			{
				this.curScrollColumn = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "overlayRatio":
			{
				this.overlayRatio = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "originalText":
			{
				this.originalText = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Field names return their current values, and method names return a closure bound to this
	 * instance for later calls; any other name is resolved by the parent.
	 */
	@Override public  Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties ) {
		switch(field) {
			case "curScrollLine":
			{
				return this.curScrollLine;
			}
			
			
			case "buttonRatio":
			{
				return this.buttonRatio;
			}
			
			
			case "propertiesCheck":
			{
				return (new haxe.lang.Closure(this, "propertiesCheck"));
			}
			
			
			case "textSaved":
			{
				return this.textSaved;
			}
			
			
			case "getOverlayDown":
			{
				return (new haxe.lang.Closure(this, "getOverlayDown"));
			}
			
			
			case "render":
			{
				return (new haxe.lang.Closure(this, "render"));
			}
			
			
			case "percentage":
			{
				return this.percentage;
			}
			
			
			case "doScaling":
			{
				return (new haxe.lang.Closure(this, "doScaling"));
			}
			
			
			case "getOverlayUp":
			{
				return (new haxe.lang.Closure(this, "getOverlayUp"));
			}
			
			
			case "getStimulus":
			{
				return (new haxe.lang.Closure(this, "getStimulus"));
			}
			
			
			case "ScrollToEnd":
			{
				return (new haxe.lang.Closure(this, "ScrollToEnd"));
			}
			
			
			case "changeCursor":
			{
				return (new haxe.lang.Closure(this, "changeCursor"));
			}
			
			
			case "scrollUp":
			{
				return (new haxe.lang.Closure(this, "scrollUp"));
			}
			
			
			case "getScrollDown":
			{
				return (new haxe.lang.Closure(this, "getScrollDown"));
			}
			
			
			case "curScrollColumn":
			{
				return this.curScrollColumn;
			}
			
			
			case "init":
			{
				return (new haxe.lang.Closure(this, "init"));
			}
			
			
			case "scrollDown":
			{
				return (new haxe.lang.Closure(this, "scrollDown"));
			}
			
			
			case "scrollLeft":
			{
				return (new haxe.lang.Closure(this, "scrollLeft"));
			}
			
			
			case "overlayRatio":
			{
				return this.overlayRatio;
			}
			
			
			case "getScrollDirection":
			{
				return (new haxe.lang.Closure(this, "getScrollDirection"));
			}
			
			
			case "mouseUp":
			{
				return (new haxe.lang.Closure(this, "mouseUp"));
			}
			
			
			case "getScrollUp":
			{
				return (new haxe.lang.Closure(this, "getScrollUp"));
			}
			
			
			case "scrollRight":
			{
				return (new haxe.lang.Closure(this, "scrollRight"));
			}
			
			
			case "originalText":
			{
				return this.originalText;
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Numeric getter for the five number fields, widening the int fields to double.
	 */
	@Override public  double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties ) {
		switch(field) {
			case "curScrollLine":
			{
				return ((double)(this.curScrollLine) );
			}
			
			
			case "buttonRatio":
			{
				return ((double)(this.buttonRatio) );
			}
			
			
			case "percentage":
			{
				return this.percentage;
			}
			
			
			case "curScrollColumn":
			{
				return ((double)(this.curScrollColumn) );
			}
			
			
			case "overlayRatio":
			{
				return ((double)(this.overlayRatio) );
			}
			
			
			default:
			{
				break;
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Getters return their result; void methods break out and return null. The overridden methods
	 * go through the runtime's slow call path; doScaling reads its scale from the first argument;
	 * other names go to the parent.
	 */
	@Override public  Object __hx_invokeField( String field, haxe.root.Array dynargs ) {
		switch(field) {
			case "getOverlayDown":
			{
				return this.getOverlayDown();
			}
			
			
			case "render":
			case "changeCursor":
			case "mouseUp":
			case "init":
			case "propertiesCheck":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			
			
			case "doScaling":
			{
				this.doScaling(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "getOverlayUp":
			{
				return this.getOverlayUp();
			}
			
			
			case "getStimulus":
			{
				return this.getStimulus();
			}
			
			
			case "ScrollToEnd":
			{
				this.ScrollToEnd();
				break;
			}
			
			
			case "scrollUp":
			{
				this.scrollUp();
				break;
			}
			
			
			case "getScrollDown":
			{
				return this.getScrollDown();
			}
			
			
			case "scrollDown":
			{
				this.scrollDown();
				break;
			}
			
			
			case "scrollLeft":
			{
				this.scrollLeft();
				break;
			}
			
			
			case "getScrollDirection":
			{
				return this.getScrollDirection();
			}
			
			
			case "getScrollUp":
			{
				return this.getScrollUp();
			}
			
			
			case "scrollRight":
			{
				this.scrollRight();
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
		}
		
		return null;
	}
	
	
	/**
	 * Adds this class's seven field names before the parent appends its own.
	 */
	@Override public  void  __hx_getFields( haxe.root.Array<java.lang.String> baseArr ) {
		baseArr.push("percentage");
		baseArr.push("originalText");
		baseArr.push("textSaved");
		baseArr.push("curScrollColumn");
		baseArr.push("curScrollLine");
		baseArr.push("overlayRatio");
		baseArr.push("buttonRatio");
		super.__hx_getFields(baseArr);
	}
	
	
}
