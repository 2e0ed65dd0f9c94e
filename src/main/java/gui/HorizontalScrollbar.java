/*
 * Implements a horizontal scrollbar on top of the Scrollbar base class. It turns the base class's
 * units, visibleUnits and pos into a cached slider width and x offset, and draws the background,
 * the two end buttons with arrows, and the slider. updateSlider runs after every button size or
 * bounds update, so render always draws from fresh slider values. The two button hit tests narrow
 * the base class's checks to a square at each end. The dynamic field methods map names to the two
 * slider fields and the overridden methods, and pass anything else to the base class.
 */
package gui;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import kha.graphics2.Graphics;

public class HorizontalScrollbar extends Scrollbar
{
	/**
	 * Slider width and its x offset from the bar's left edge, both in pixels; only valid after
	 * updateSlider has run while active.
	 */
	public double sliderWidth;
	public double sliderX;

	public HorizontalScrollbar(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public HorizontalScrollbar(double x, double y, double w, double h, Object fgColor, Object bgColor)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_HorizontalScrollbar(this, x, y, w, h, fgColor, bgColor);
	}

	public static void __hx_ctor_gui_HorizontalScrollbar(HorizontalScrollbar me, double x, double y,
			double w, double h, Object fgColor, Object bgColor)
	{
		Scrollbar.__hx_ctor_gui_Scrollbar(me, x, y, w, h, fgColor, bgColor);
	}

	public static Object __hx_createEmpty()
	{
		return new HorizontalScrollbar(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new HorizontalScrollbar(haxe.lang.Runtime.toDouble(arr.__get(0)),
				haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)),
				haxe.lang.Runtime.toDouble(arr.__get(3)), arr.__get(4), arr.__get(5));
	}

	@Override
	public void updateButtonSize()
	{
		super.updateButtonSize();
		updateSlider();
	}

	@Override
	public void checkBounds()
	{
		super.checkBounds();
		updateSlider();
	}

	public void updateSlider()
	{
		if (active) {
			// The track excludes both end buttons and a 1-pixel gap next to each. Example: width
			// 200 and buttonSize 20 give 158.
			double barWidth = get_width() - buttonSize * 2.0 - 2.0;
			// The slider covers the visible share of the track. Example: 20 of 100 units on a
			// 158-pixel track give 31.6.
			sliderWidth = visibleUnits * barWidth / units;
			// Keeps the slider at least half the bar height wide, so a large unit count still
			// leaves something to grab.
			sliderWidth = Math.max(sliderWidth, 0.5 * get_height());
			// Pixels moved per unit of pos. Example: (158 - 31.6) / (100 - 20) = 1.58, so pos 80
			// puts sliderX at 21 + 126.4 = 147.4 and the slider ends at 179, just left of the
			// increment button.
			double stepWidth = (barWidth - sliderWidth) / (units - visibleUnits);
			sliderX = buttonSize + 1.0 + pos * stepWidth;
		}
	}

	@Override
	public boolean mouseAboveIncButton(int x, int y)
	{
		// The increment button is the buttonSize square at the right end, with inclusive bounds;
		// the base check must also pass.
		return super.mouseAboveIncButton(x, y) && (get_x() + get_width() - buttonSize <= x)
			 && (x <= get_x() + get_width()) && (get_y() <= y) && (y <= get_y() + buttonSize);
	}

	@Override
	public boolean mouseAboveDecButton(int x, int y)
	{
		// The decrement button is the matching square at the left end.
		return super.mouseAboveDecButton(x, y) && (get_x() <= x)
			&& (x <= get_x() + buttonSize) && (get_y() <= y) && (y <= get_y() + buttonSize);
	}

	@Override
	public void render(Graphics g)
	{
		if (active) {
			// draw background:
			g.set_color(bgColor);
			g.fillRect(get_x(), get_y(), get_width(), get_height());
			// draw slider:
			g.set_color(fgColor);
			g.drawRect(get_x(), get_y(), get_width(), get_height(), null);
			g.fillRect(get_x(), get_y(), buttonSize, buttonSize);
			// The increment button is drawn from the right edge with a negative width.
			g.fillRect(get_x() + get_width(), get_y(), -buttonSize, buttonSize);

			// The slider is inset 2 pixels from the top and bottom; sliderX is added to the bar's
			// own x.
			g.fillRect(get_x() + sliderX, 2.0 + get_y(), sliderWidth, get_height() - 4.0);
			// draw arrows:
			g.set_color(bgColor);
			// Arrow inset is a fifth of the button size, at least 1 pixel. Example: buttonSize 20
			// gives 4.
			double size = Math.max(1.0, 0.2 * buttonSize);
			// The arrow is hidden only while decButton and isMouseDown are both set, leaving a
			// solid square for the pressed button.
			if (!decButton || !isMouseDown) {
				double left = get_x() + size;
				double right = get_x() + buttonSize - size;
				// Left-pointing triangle: tip at the left inset, centered vertically; base at the
				// right inset.
				g.fillTriangle(left, get_y() + 0.5 * get_height(),  right, get_y() + size,
					right, get_y() + get_height() - size);
			}
			if (!incButton || !isMouseDown) {
				double left = get_x() + get_width() - size;
				double right = get_x() + get_width() - buttonSize + size;
				// Mirrored, right-pointing triangle inside the increment button.
				g.fillTriangle(left, get_y() + 0.5 * get_height(),  right, get_y() + size,
					right, get_y() + get_height() - size);
			}
		}
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		// Unboxed double setter for the two slider fields; other names go to the base class.
		switch (field) {
			case "sliderX":
				sliderX = value;
				return value;
			case "sliderWidth":
				sliderWidth = value;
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

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "sliderX":
				sliderX = haxe.lang.Runtime.toDouble(value);
				return value;
			case "sliderWidth":
				sliderWidth = haxe.lang.Runtime.toDouble(value);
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

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "sliderX":
				return sliderX;
			case "mouseAboveDecButton":
				return new Closure(this, "mouseAboveDecButton");
			case "updateSlider":
				return new Closure(this, "updateSlider");
			case "render":
				return new Closure(this, "render");
			case "updateButtonSize":
				return new Closure(this, "updateButtonSize");
			case "sliderWidth":
				return sliderWidth;
			case "checkBounds":
				return new Closure(this, "checkBounds");
			case "mouseAboveIncButton":
				return new Closure(this, "mouseAboveIncButton");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "sliderX":
				return sliderX;
			case "sliderWidth":
				return sliderWidth;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		// Cases group method-name hash codes, and each is confirmed with equals. Overridden
		// methods go through slowCallField. updateSlider is called directly and returns null.
		switch (hash) {
			case -1128378692:
			case -934592106:
			case -925171716:
			case 277406173:
			case 1224674712:
				if (hash == -934592106 && field.equals("render")
						|| hash == -1128378692 && field.equals("mouseAboveDecButton")
						|| hash == 1224674712 && field.equals("mouseAboveIncButton")
						|| hash == 277406173 && field.equals("checkBounds") || field.equals("updateButtonSize")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -947903734:
				if (field.equals("updateSlider")) {
					executeDefault = false;
					updateSlider();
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
		baseArr.push("sliderWidth");
		baseArr.push("sliderX");
		super.__hx_getFields(baseArr);
	}
}
