/*
 * A draggable square tile that tracks three positions: start (its home), drop (where it was last
 * placed) and the current x/y. During a drag, callers move x/y and then call dropTo, resetToDrop
 * or reset. isNearStart and isNearDrop test whether the tile lies within 12 units of the start or
 * drop point on both axes, and hits tests a point against the size-by-size square. render picks
 * one of three images from the oneshot and hovered flags. renderDetails draws a wrapped
 * description box beside the tile only while it is hovered, not being dragged, and resting near
 * its drop spot. The runtime reflection overrides also expose every field and method by name.
 */
package velvanor.neuroCare.tagesplan;

import haxe.lang.HxObject;
import haxe.lang.StringExt;

public class ChosenAppointment extends HxObject {
	/**
	 * When set, the details at difficulty 2 show only the description, without the duration line.
	 */
	public static boolean durationOverride = false;
	
	public ChosenAppointment(haxe.lang.EmptyObject empty) {
	}
	
	
	/**
	 * Starts the tile with its start, drop and current positions all equal to (x, y), all flags
	 * false and entry null. The images, detailBackground, detailFont, schedule, minutes and name
	 * are not set here; renderDetails dereferences detailBackground, detailFont and schedule, so
	 * those must be assigned before it draws.
	 */
	public ChosenAppointment(double x, double y, double size, int color, haxe.root.Font font) {
		velvanor.neuroCare.tagesplan.ChosenAppointment.__hx_ctor_velvanor_neuroCare_tagesplan_ChosenAppointment(this, x, y, size, color, font);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_tagesplan_ChosenAppointment(velvanor.neuroCare.tagesplan.ChosenAppointment me, double x, double y, double size, int color, haxe.root.Font font) {
		me.oneshot = false;
		me.dy = 0D;
		me.dx = 0D;
		me.dragged = false;
		me.wasHovered = false;
		me.hovered = false;
		me.entry = null;
		me.x = x;
		me.startX = x;
		me.dropX = x;
		me.y = y;
		me.startY = y;
		me.dropY = y;
		me.size = size;
		me.color = color;
		me.font = font;
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new velvanor.neuroCare.tagesplan.ChosenAppointment(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new velvanor.neuroCare.tagesplan.ChosenAppointment(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toInt(arr.__get(3)), ((haxe.root.Font) (arr.__get(4)) ));
	}
	
	
	/**
	 * Home position; reset moves both the drop point and the current position back here.
	 */
	public double startX;
	
	public double startY;
	
	/**
	 * Position of the last accepted drop; resetToDrop returns the tile here and isNearDrop
	 * measures against it.
	 */
	public double dropX;
	
	public double dropY;
	
	public double x;
	
	public double y;
	
	public double dx;
	
	public double dy;
	
	/**
	 * While true, renderDetails draws nothing even if the tile is hovered.
	 */
	public boolean dragged;
	
	/**
	 * Selects hoverImage in render, unless oneshot is set, and is required for renderDetails to
	 * draw.
	 */
	public boolean hovered;
	
	/**
	 * When true, render always draws noHoverImage and ignores hovered.
	 */
	public boolean oneshot;
	
	public boolean wasHovered;
	
	public velvanor.neuroCare.tagesplan.TableEntry entry;
	
	public kha.Image image;
	
	public kha.Image noHoverImage;
	
	public kha.Image hoverImage;
	
	public kha.Image detailBackground;
	
	public haxe.root.Font font;
	
	public haxe.root.Font detailFont;
	
	/**
	 * Side length of the square used by hits and render; size / 10 also serves as inner padding in
	 * renderDetails.
	 */
	public double size;
	
	/**
	 * Colour of the duration label at difficulty 2. detailColor is used for the description text.
	 */
	public int color;
	
	public int detailColor;
	
	/**
	 * Converted to a duration label in renderDetails; only 15, 30, 45 and 60 have their own
	 * labels.
	 */
	public int minutes;
	
	public java.lang.String name;
	
	public java.lang.String relation;
	
	public velvanor.neuroCare.tagesplan.Schedule schedule;
	
	/**
	 * Overwrites the drop point as well, so a later resetToDrop also lands on the start position.
	 */
	public void reset() {
		this.x = this.dropX = this.startX;
		this.y = this.dropY = this.startY;
	}
	
	
	public void resetToDrop() {
		this.x = this.dropX;
		this.y = this.dropY;
	}
	
	
	/**
	 * Strict comparison on each axis: with start (100, 100), x = 111.9 counts as near but x = 112
	 * does not.
	 */
	public boolean isNearStart() {
		return ( ( ( java.lang.Math.abs(( this.startX - this.x )) < 12 ) && ( java.lang.Math.abs(( this.startY - this.y )) < 12 ) ) );
	}
	
	
	public boolean isNearDrop() {
		return ( ( ( java.lang.Math.abs(( this.dropX - this.x )) < 12 ) && ( java.lang.Math.abs(( this.dropY - this.y )) < 12 ) ) );
	}
	
	
	/**
	 * Records the new drop point and moves the tile there in one step, so isNearDrop is true right
	 * after the call.
	 */
	public void dropTo(double x, double y) {
		this.dropX = x;
		this.x = this.dropX;
		this.dropY = y;
		this.y = this.dropY;
	}
	
	
	/**
	 * Edges are inclusive: with x = 100 and size = 50, px = 100 and px = 150 both hit and 150.1
	 * misses. A negative size makes the range empty, so nothing hits.
	 */
	public boolean hits(double px, double py) {
		return ( ( ( px >= this.x ) && ( px <= ( this.x + this.size ) ) ) && ( ( py >= this.y ) && ( py <= ( this.y + this.size ) ) ) );
	}
	
	
	/**
	 * Sets the colour to white before the image is drawn, scaled to size by size at the current
	 * position.
	 */
	public void render(kha.graphics2.Graphics g) {
		g.set_color(kha._Color.Color_Impl_.White);
		g.drawScaledImage(this.oneshot ? this.noHoverImage : this.hovered ? this.hoverImage : this.image, this.x, this.y, this.size, this.size);
	}
	
	
	/**
	 * Draws the words of the string, wrapping to a new line when the detail background width is exceeded.
	 * Returns the height of the drawn text.
	 */
	public double drawString(kha.graphics2.Graphics g, java.lang.String string, double x, double y) {
		// Splitting on a single space means two spaces in a row produce an empty word, which still
		// moves xx forward by the width of one space.
		haxe.root.Array<java.lang.String> descs = StringExt.split(string, " ");
		double xx = 0D;
		double yy = 0D;
		{
			int i = 0;
			while (( i < descs.length )) {
				java.lang.String desc = descs.__get(i);
				++ i;
				// The measured width includes a trailing space, and that is the only gap between
				// words.
				double ww = this.detailFont.stringWidth(( desc + " " ));
				// The wrap limit is the background width minus 90, compared against xx, which is
				// the offset from the x argument. For example, width 400 gives a limit of 310, and
				// words of width 200 and 150 (space included) wrap before the second word. A
				// single word wider than the limit also wraps at xx = 0, which leaves the first
				// line blank.
				if ( ( xx + ww ) > ( this.detailBackground.get_width() - 90 ) ) {
					yy += this.detailFont.getHeight();
					xx = 0D;
				}
				
				g.drawString(desc, ( x + xx ), ( y + yy ));
				xx += ww;
			}
			
		}
		
		// Line count times font height: one line returns getHeight, and the two-line example above
		// returns twice that.
		return ( this.detailFont.getHeight() + yy );
	}
	
	
	/**
	 * Draws nothing unless the tile is hovered, not dragged and within 12 units of its drop point.
	 * Difficulty 2 gets a separate layout; every other value shows the description only.
	 */
	public void renderDetails(kha.graphics2.Graphics g, int difficulty) {
		double x = this.x;
		// Clamping x to at least width - 60 keeps the box's left edge, x - width + 60, from going
		// below 0. With a width of 300 and a tile at x = 100, x becomes 240 and the box starts at
		// 0.
		if ( x < ( this.detailBackground.get_width() - 60 ) ) {
			x = ( this.detailBackground.get_width() - 60 );
		}
		
		if ( ( ( this.hovered && ( ! (this.dragged) ) ) && this.isNearDrop() ) ) {
			g.set_color(kha._Color.Color_Impl_.White);
			if ( difficulty == 2 ) {
				// The box's right edge sits 60 past the clamped x, and its top sits 40 above the
				// tile's top.
				double x1 = ( ( x - this.detailBackground.get_width() ) + 60 );
				double y1 = ( this.y - 40 );
				g.drawImage(this.detailBackground, x1, y1);
				if ( velvanor.neuroCare.tagesplan.ChosenAppointment.durationOverride ) {
					g.set_color(this.detailColor);
					g.set_font(this.detailFont.font);
					g.set_fontSize(this.detailFont.size);
					// In this case the padding is a fixed 20 on both axes instead of size / 10,
					// and no duration line is drawn.
					this.drawString(g, this.schedule.description, ( x1 + 20 ), ( y1 + 20 ));
				}
				else {
					double xx = x1;
					// The top padding is size / 10, for example 8 for a size of 80. Only the
					// description gets the left padding at this point.
					double yy = ( y1 + ( this.size / 10.0 ) );
					g.set_color(this.detailColor);
					g.set_font(this.detailFont.font);
					g.set_fontSize(this.detailFont.size);
					// Adding the height returned by drawString puts the duration line directly
					// below the last wrapped description line.
					double yy1 = ( yy + this.drawString(g, this.schedule.description, ( xx + ( this.size / 10.0 ) ), yy) );
					// The duration uses the tile's own font and colour, not the detail font, so
					// the switch happens before the label is drawn.
					g.set_color(this.color);
					g.set_font(this.font.font);
					g.set_fontSize(this.font.size);
					// Any minutes value other than 15, 30, 45 or 60, including 0 when it was never
					// set, keeps this default label.
					java.lang.String dauer = "Unbekannte Dauer";
					{
						int duration = this.minutes;
						switch (duration) {
							case 15:
							{
								dauer = "15 Min.";
								break;
							}
							
							
							case 30:
							{
								dauer = "1/2 Std.";
								break;
							}
							
							
							case 45:
							{
								dauer = "45 Min.";
								break;
							}
							
							
							case 60:
							{
								dauer = "1 Std.";
								break;
							}
							
							
						}
						
					}
					
					g.drawString(dauer, ( x1 + ( this.size / 10.0 ) ), yy1);
				}
				
			}
			else {
				// Uses the same anchor as the difficulty-2 box, with size / 10 padding on both
				// axes, and draws no duration.
				g.drawImage(this.detailBackground, ( 60 + ( x - this.detailBackground.get_width() ) ), ( this.y - 40 ));
				g.set_color(this.detailColor);
				g.set_font(this.detailFont.font);
				g.set_fontSize(this.detailFont.size);
				this.drawString(g, this.schedule.description, ( ( x - this.detailBackground.get_width() ) + 60 ) + ( this.size / 10.0 ), ( ( this.y - 40 ) + ( this.size / 10.0 ) ));
			}
			
		}
		
	}
	
	
	/**
	 * Double-typed dynamic setter. The int fields detailColor, color and minutes are cast with
	 * (int), which truncates toward zero, so 2.9 becomes 2.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "startY":
				{
					executeDefault = false;
					this.startY = value;
					return value;
				}
				
				
				case "startX":
				{
					executeDefault = false;
					this.startX = value;
					return value;
				}
				
				
				case "detailColor":
				{
					executeDefault = false;
					this.detailColor = ((int) (value) );
					return value;
				}
				
				
				case "x":
				{
					executeDefault = false;
					this.x = value;
					return value;
				}
				
				
				case "y":
				{
					executeDefault = false;
					this.y = value;
					return value;
				}
				
				
				case "dx":
				{
					executeDefault = false;
					this.dx = value;
					return value;
				}
				
				
				case "dy":
				{
					executeDefault = false;
					this.dy = value;
					return value;
				}
				
				
				case "size":
				{
					executeDefault = false;
					this.size = value;
					return value;
				}
				
				
				case "color":
				{
					executeDefault = false;
					this.color = ((int) (value) );
					return value;
				}
				
				
				case "dropX":
				{
					executeDefault = false;
					this.dropX = value;
					return value;
				}
				
				
				case "dropY":
				{
					executeDefault = false;
					this.dropY = value;
					return value;
				}
				
				
				case "minutes":
				{
					executeDefault = false;
					this.minutes = ((int) (value) );
					return value;
				}
				
				
				default:
				{
					
				}
				
			}
			
			if (executeDefault) {
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
		throw null;
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "startY":
				{
					executeDefault = false;
					this.startY = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "startX":
				{
					executeDefault = false;
					this.startX = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "detailColor":
				{
					executeDefault = false;
					this.detailColor = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "x":
				{
					executeDefault = false;
					this.x = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "y":
				{
					executeDefault = false;
					this.y = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "dx":
				{
					executeDefault = false;
					this.dx = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "dy":
				{
					executeDefault = false;
					this.dy = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "size":
				{
					executeDefault = false;
					this.size = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "color":
				{
					executeDefault = false;
					this.color = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "dropX":
				{
					executeDefault = false;
					this.dropX = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "dropY":
				{
					executeDefault = false;
					this.dropY = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				
				case "minutes":
				{
					executeDefault = false;
					this.minutes = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "detailFont":
				{
					executeDefault = false;
					this.detailFont = ((haxe.root.Font) (value) );
					return value;
				}
				
				
				case "name":
				{
					executeDefault = false;
					this.name = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "detailBackground":
				{
					executeDefault = false;
					this.detailBackground = ((kha.Image) (value) );
					return value;
				}
				
				
				case "oneshot":
				{
					executeDefault = false;
					this.oneshot = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				
				case "schedule":
				{
					executeDefault = false;
					this.schedule = ((velvanor.neuroCare.tagesplan.Schedule) (value) );
					return value;
				}
				
				
				case "image":
				{
					executeDefault = false;
					this.image = ((kha.Image) (value) );
					return value;
				}
				
				
				case "wasHovered":
				{
					executeDefault = false;
					this.wasHovered = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				
				case "hovered":
				{
					executeDefault = false;
					this.hovered = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				
				case "dragged":
				{
					executeDefault = false;
					this.dragged = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				
				case "relation":
				{
					executeDefault = false;
					this.relation = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "font":
				{
					executeDefault = false;
					this.font = ((haxe.root.Font) (value) );
					return value;
				}
				
				
				case "entry":
				{
					executeDefault = false;
					this.entry = ((velvanor.neuroCare.tagesplan.TableEntry) (value) );
					return value;
				}
				
				
				case "noHoverImage":
				{
					executeDefault = false;
					this.noHoverImage = ((kha.Image) (value) );
					return value;
				}
				
				
				case "hoverImage":
				{
					executeDefault = false;
					this.hoverImage = ((kha.Image) (value) );
					return value;
				}
				
				
				default:
				{
					
				}
				
			}
			
			if (executeDefault) {
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
		throw null;
	}
	
	
	/**
	 * Method names return a Closure bound to this instance so the method can be called later.
	 * Field names return the field's value, with primitives boxed.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "startY":
				{
					executeDefault = false;
					return this.startY;
				}
				
				
				case "startX":
				{
					executeDefault = false;
					return this.startX;
				}
				
				
				case "detailColor":
				{
					executeDefault = false;
					return this.detailColor;
				}
				
				
				case "hits":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "hits");
				}
				
				
				case "x":
				{
					executeDefault = false;
					return this.x;
				}
				
				
				case "y":
				{
					executeDefault = false;
					return this.y;
				}
				
				
				case "dx":
				{
					executeDefault = false;
					return this.dx;
				}
				
				
				case "dy":
				{
					executeDefault = false;
					return this.dy;
				}
				
				
				case "size":
				{
					executeDefault = false;
					return this.size;
				}
				
				
				case "color":
				{
					executeDefault = false;
					return this.color;
				}
				
				
				case "dropX":
				{
					executeDefault = false;
					return this.dropX;
				}
				
				
				case "dropY":
				{
					executeDefault = false;
					return this.dropY;
				}
				
				
				case "minutes":
				{
					executeDefault = false;
					return this.minutes;
				}
				
				
				case "detailFont":
				{
					executeDefault = false;
					return this.detailFont;
				}
				
				
				case "name":
				{
					executeDefault = false;
					return this.name;
				}
				
				
				case "detailBackground":
				{
					executeDefault = false;
					return this.detailBackground;
				}
				
				
				case "oneshot":
				{
					executeDefault = false;
					return this.oneshot;
				}
				
				
				case "isNearStart":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "isNearStart");
				}
				
				
				case "renderDetails":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "renderDetails");
				}
				
				
				case "schedule":
				{
					executeDefault = false;
					return this.schedule;
				}
				
				
				case "image":
				{
					executeDefault = false;
					return this.image;
				}
				
				
				case "wasHovered":
				{
					executeDefault = false;
					return this.wasHovered;
				}
				
				
				case "reset":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "reset");
				}
				
				
				case "hovered":
				{
					executeDefault = false;
					return this.hovered;
				}
				
				
				case "drawString":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "drawString");
				}
				
				
				case "dragged":
				{
					executeDefault = false;
					return this.dragged;
				}
				
				
				case "relation":
				{
					executeDefault = false;
					return this.relation;
				}
				
				
				case "isNearDrop":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "isNearDrop");
				}
				
				
				case "font":
				{
					executeDefault = false;
					return this.font;
				}
				
				
				case "resetToDrop":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "resetToDrop");
				}
				
				
				case "entry":
				{
					executeDefault = false;
					return this.entry;
				}
				
				
				case "dropTo":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "dropTo");
				}
				
				
				case "noHoverImage":
				{
					executeDefault = false;
					return this.noHoverImage;
				}
				
				
				case "hoverImage":
				{
					executeDefault = false;
					return this.hoverImage;
				}
				
				
				case "render":
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "render");
				}
				
				
				default:
				{
					
				}
				
			}
			
			if (executeDefault) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
		throw null;
	}
	
	
	/**
	 * Double-typed getter covering the numeric fields only; the int fields are widened to double.
	 */
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "startY":
				{
					executeDefault = false;
					return this.startY;
				}
				
				
				case "startX":
				{
					executeDefault = false;
					return this.startX;
				}
				
				
				case "detailColor":
				{
					executeDefault = false;
					return ( (double) (this.detailColor) );
				}
				
				
				case "x":
				{
					executeDefault = false;
					return this.x;
				}
				
				
				case "y":
				{
					executeDefault = false;
					return this.y;
				}
				
				
				case "dx":
				{
					executeDefault = false;
					return this.dx;
				}
				
				
				case "dy":
				{
					executeDefault = false;
					return this.dy;
				}
				
				
				case "size":
				{
					executeDefault = false;
					return this.size;
				}
				
				
				case "color":
				{
					executeDefault = false;
					return ( (double) (this.color) );
				}
				
				
				case "dropX":
				{
					executeDefault = false;
					return this.dropX;
				}
				
				
				case "dropY":
				{
					executeDefault = false;
					return this.dropY;
				}
				
				
				case "minutes":
				{
					executeDefault = false;
					return ( (double) (this.minutes) );
				}
				
				
				default:
				{
					
				}
				
			}
			
			if (executeDefault) {
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
		throw null;
	}
	
	
	/**
	 * Arguments are read from dynargs by position. Methods that return a value return it directly,
	 * while the void methods break out of the switch and the call yields null.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		{
			boolean executeDefault = true;
			switch (field) {
				case "hits":
				{
					executeDefault = false;
					return this.hits(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
				}
				
				
				case "isNearStart":
				{
					executeDefault = false;
					return this.isNearStart();
				}
				
				
				case "renderDetails":
				{
					executeDefault = false;
					this.renderDetails(((kha.graphics2.Graphics) (dynargs.__get(0)) ), haxe.lang.Runtime.toInt(dynargs.__get(1)));
					break;
				}
				
				
				case "reset":
				{
					executeDefault = false;
					this.reset();
					break;
				}
				
				
				case "drawString":
				{
					executeDefault = false;
					return this.drawString(((kha.graphics2.Graphics) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toDouble(dynargs.__get(2)), haxe.lang.Runtime.toDouble(dynargs.__get(3)));
				}
				
				
				case "isNearDrop":
				{
					executeDefault = false;
					return this.isNearDrop();
				}
				
				
				case "resetToDrop":
				{
					executeDefault = false;
					this.resetToDrop();
					break;
				}
				
				
				case "dropTo":
				{
					executeDefault = false;
					this.dropTo(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
					break;
				}
				
				
				case "render":
				{
					executeDefault = false;
					this.render(((kha.graphics2.Graphics) (dynargs.__get(0)) ));
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			if (executeDefault) {
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists the data field names only, not the methods, then lets the superclass append its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("oneshot");
		baseArr.push("font");
		baseArr.push("color");
		baseArr.push("size");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("dropY");
		baseArr.push("dropX");
		baseArr.push("startY");
		baseArr.push("startX");
		baseArr.push("dy");
		baseArr.push("dx");
		baseArr.push("dragged");
		baseArr.push("wasHovered");
		baseArr.push("hovered");
		baseArr.push("detailBackground");
		baseArr.push("detailFont");
		baseArr.push("detailColor");
		baseArr.push("noHoverImage");
		baseArr.push("hoverImage");
		baseArr.push("image");
		baseArr.push("relation");
		baseArr.push("minutes");
		baseArr.push("schedule");
		baseArr.push("name");
		baseArr.push("entry");
		super.__hx_getFields(baseArr);
	}
	
	
}
