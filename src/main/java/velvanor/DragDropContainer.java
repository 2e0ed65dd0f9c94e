/*
 * Holds drag-and-drop items and lays them out in wrapping rows inside its padded area, drawing an
 * optional background colour and nine-zone image behind them. init reads padding, spacing and
 * flags from string properties and registers the container by name in the static containers map,
 * which dispose clears. Each render reruns arrangeItems, which leaves the row state that
 * canFitItem reads to test whether one more item would fit. update shuffles the items once when
 * random order is set.
 */
package velvanor;

import gui.GuiSpriteContainer;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.NineZoneImage;
import tools.PropertyHelper;

public class DragDropContainer extends GuiSpriteContainer 
{
	/**
	 * Registry of initialised containers keyed by element name; a second container with the same
	 * name replaces the first entry.
	 */
	public static StringMap<DragDropContainer> containers = new StringMap<DragDropContainer>();
	/**
	 * Inner margins taken from the padding properties, enlarged in init by the background image's
	 * own padding when one is set.
	 */
	public double padTop;
	public double padRight;
	public double padBottom;
	public double padLeft;
	/**
	 * Gap added both between items in a row and between rows.
	 */
	public double spacing;
	/**
	 * When false, DragDrop draws no feedback overlays for items inside this container.
	 */
	public boolean showFeedback;
	/**
	 * Colour from Color_Impl_.fromString; when non-null it is converted to an int to fill the
	 * background.
	 */
	public Object backgroundColor;
	public NineZoneImage backgroundImage;
	/**
	 * Layout state left by arrangeItems: the tallest item height in the last row, the x where the
	 * next item would go, and the top y of the last row.
	 */
	public double currentRowHeight;
	public double currentRowWidth;
	public double overallHeight;
	/**
	 * Cleared after the first shuffle in update, so the order is randomised only once per setting.
	 */
	public boolean randomOrder;

	public DragDropContainer(EmptyObject empty) 
	{
		super(EmptyObject.EMPTY);
	}
	
	public DragDropContainer(StageElementPrototype prototype) 
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_DragDropContainer(this, prototype);
	}	
	
	public static void __hx_ctor_velvanor_DragDropContainer(DragDropContainer instance, StageElementPrototype prototype) 
	{
		// Set before the base initialiser runs so the row height starts at zero.
		instance.currentRowHeight = 0.0;
		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(instance, prototype);
	}
	
	public static Object __hx_createEmpty() 
	{
		return new DragDropContainer(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) 
	{
		return new DragDropContainer((StageElementPrototype) arr.__get(0));
	}
	
	@Override
	public void propertiesCheck() 
	{
		super.propertiesCheck();
	}
	
	@Override
	public void init() 
	{
		super.init();		
		useRelativePosition = true;		
		// Registration happens here, so a lookup through containers finds this container only
		// after init has run.
		containers.set(name, this);
		
		// Values go through Std.parseFloat, so each padding and spacing property must hold numeric
		// text; unparsable text gives NaN.
		padTop = Std.parseFloat(((Property) properties.get("Padding Top")).getValue());
		padRight = Std.parseFloat(((Property) properties.get("Padding Right")).getValue());
		padBottom = Std.parseFloat(((Property) properties.get("Padding Bottom")).getValue());
		padLeft = Std.parseFloat(((Property) properties.get("Padding Left")).getValue());
		spacing = Std.parseFloat(((Property) properties.get("Spacing")).getValue());
		// The flag is true only for the text "true" in any letter case; any other value gives
		// false.
		randomOrder = haxe.lang.Runtime.valEq(((Property) properties.get("Random Order")).getValue().toLowerCase(), "true");
		String hexValue = ((Property) properties.get("Background Color")).getValue();
		backgroundColor = Color_Impl_.fromString(hexValue);
		backgroundImage = PropertyHelper.getNineZoneImage(properties, "Background Image");
		showFeedback = haxe.lang.Runtime.valEq(((Property) properties.get("Show Feedback")).getValue().toLowerCase(), "true");
		
		// The image's border padding is added on top of the configured padding, so items sit
		// inside the frame. For example, Padding Left 4 plus an image left padding of 12 gives
		// padLeft 16.
		if (backgroundImage != null)
		{
			padLeft += (double) backgroundImage.padding_left;
			padTop += (double) backgroundImage.padding_top;
			padRight += (double) backgroundImage.padding_right;
			padBottom += (double) backgroundImage.padding_bottom;
		}	
	}
	
	@Override
	public void dispose() 
	{
		// Unregisters by name before disposing, so the map no longer returns this container.
		containers.remove(name);
		super.dispose();
	}
	
	/**
	 * Places items left to right from padLeft. An item whose right edge plus padRight would pass
	 * _width starts a new row, below the current row's tallest item plus spacing. Example with
	 * width 100, padding 10, spacing 5 and items 30 wide: x is 10, then 45, and the third wraps
	 * (80 + 30 + 10 = 120 > 100) to x 10. Every sprite is cast to DragDropItem, and positions are
	 * set relative to the container.
	 */
	public void arrangeItems()
	{
		currentRowHeight = 0.0;
		overallHeight = padTop;
		currentRowWidth = padLeft;
		
		int count = sprites.length;
		for (int i = 0; i < count; i++)
		{
			DragDropItem item = (DragDropItem) sprites.__get(i);
			// A first item wider than the inner area still wraps, so it moves down by spacing
			// below an empty row of height zero.
			if (currentRowWidth + item.get_width() + padRight > _width)
			{
				overallHeight += currentRowHeight + spacing;
				currentRowHeight = 0.0;
				currentRowWidth = padLeft;
			}
			
			item.set_x(currentRowWidth);
			item.set_y(overallHeight);
			
			currentRowHeight = Math.max(item.get_height(), currentRowHeight);
			currentRowWidth += item.get_width() + spacing;			
		}
	}
	
	/**
	 * Simulates placing item after the last arranged one, using copies of the row state so nothing
	 * changes. It reports whether the resulting row's bottom plus padBottom stays within _height.
	 * overallHeight is the row top, so the row height is added to reach its bottom. Example:
	 * _height 100, padBottom 10, row top 60 and item height 25 give 85 + 10 = 95, which fits. The
	 * answer reflects the last arrangeItems run.
	 */
	public boolean canFitItem(DragDropItem item)
	{
		double tempOverallHeight = overallHeight;
		double tempCurrentRowHeight = currentRowHeight;
		double tempCurrentRowWidth = currentRowWidth;
		
		if (tempCurrentRowWidth + item.get_width() + padRight > _width) 
		{
			tempOverallHeight += tempCurrentRowHeight + spacing;
			tempCurrentRowHeight = 0.0;
			tempCurrentRowWidth = padLeft;
		}
		tempCurrentRowHeight = Math.max(item.get_height(), tempCurrentRowHeight);
		tempCurrentRowWidth += item.get_width() + spacing;
		tempOverallHeight += tempCurrentRowHeight;
		
		return !(tempOverallHeight + padBottom > _height);
	}
	
	/**
	 * Fisher-Yates shuffle in place: for i from n-1 down to 1, slot i swaps with a random index
	 * from 0 to i, given by Std.random(i + 1). Lists with fewer than two items are left unchanged.
	 */
	public void randomizeItems()
	{
		int n = sprites.length;
		if (n >= 2)
		{
			int i = n - 1;
			do
			{
				int j = Std.random(i + 1);
				StageElement item = sprites.__get(j);
				sprites.__set(j, sprites.__get(i));
				sprites.__set(i, item);
			}
			while (--i > 0);
		}
	}
	
	@Override
	public void update()
	{
		super.update();
		
		if (randomOrder)
		{
			randomizeItems();
			// Clearing the flag stops a new order on every frame; setting randomOrder true again
			// through __hx_setField causes one more shuffle.
			randomOrder = false;
		}
	}
	
	@Override
	public void render(Graphics g) 
	{
		// Nothing is laid out or drawn while inactive.
		if (isActive())
		{			
			// Layout runs on each frame before drawing, so positions always follow the current
			// sprite order, including after a shuffle or after an item moves between containers.
			arrangeItems();
			
			if (backgroundColor != null)
			{
				g.set_color(haxe.lang.Runtime.toInt(backgroundColor));
				g.fillRect(_x, _y, _width, _height);
			}
			
			if (backgroundImage != null)
			{
				// The colour is reset to white after the background fill, so the image is not
				// drawn with the fill colour.
				g.set_color(Color_Impl_.White);
				backgroundImage.render(g, _x, _y, _width, _height);
			}
			
			// Children are drawn last, on top of the background.
			super.render(g);			
		}
	}
	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "spacing":
				spacing = value;
				return value;
			case "currentRowWidth":
				currentRowWidth = value;
				return value;
			case "padTop":
				padTop = value;
				return value;
			case "padLeft":
				padLeft = value;
				return value;
			case "padRight":
				padRight = value;
				return value;
			case "backgroundColor":
				backgroundColor = value;
				return value;
			case "overallHeight":
				overallHeight = value;
				return value;
			case "padBottom":
				padBottom = value;
				return value;
			case "currentRowHeight":
				currentRowHeight = value;
				return value;
			default:
				return super.__hx_setField_f(field, value, handleProperties);
		}
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "spacing":
				spacing = haxe.lang.Runtime.toDouble(value);
				return value;
			case "currentRowWidth":
				currentRowWidth = haxe.lang.Runtime.toDouble(value);
				return value;
			case "showFeedback":
				showFeedback = haxe.lang.Runtime.toBool(value);
				return value;
			case "padTop":
				padTop = haxe.lang.Runtime.toDouble(value);
				return value;
			case "padLeft":
				padLeft = haxe.lang.Runtime.toDouble(value);
				return value;
			case "randomOrder":
				randomOrder = haxe.lang.Runtime.toBool(value);
				return value;
			case "padRight":
				padRight = haxe.lang.Runtime.toDouble(value);
				return value;
			case "backgroundColor":
				backgroundColor = value;
				return value;
			case "backgroundImage":
				backgroundImage = (NineZoneImage) value;
				return value;
			case "overallHeight":
				overallHeight = haxe.lang.Runtime.toDouble(value);
				return value;
			case "padBottom":
				padBottom = haxe.lang.Runtime.toDouble(value);
				return value;
			case "currentRowHeight":
				currentRowHeight = haxe.lang.Runtime.toDouble(value);
				return value;
			default:
				return super.__hx_setField(field, value, handleProperties);
		}
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "spacing":
				return spacing;
			case "currentRowWidth":
				return currentRowWidth;
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "showFeedback":
				return showFeedback;
			case "padTop":
				return padTop;
			case "render":
				return new Closure(this, "render");
			case "arrangeItems":
				return new Closure(this, "arrangeItems");
			case "update":
				return new Closure(this, "update");
			case "padLeft":
				return padLeft;
			case "randomOrder":
				return randomOrder;
			case "randomizeItems":
				return new Closure(this, "randomizeItems");
			case "init":
				return new Closure(this, "init");
			case "padRight":
				return padRight;
			case "backgroundColor":
				return backgroundColor;
			case "backgroundImage":
				return backgroundImage;
			case "overallHeight":
				return overallHeight;
			case "padBottom":
				return padBottom;
			case "dispose":
				return new Closure(this, "dispose");
			case "currentRowHeight":
				return currentRowHeight;
			case "canFitItem":
				return new Closure(this, "canFitItem");
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "spacing":
				return spacing;
			case "currentRowWidth":
				return currentRowWidth;
			case "padTop":
				return padTop;
			case "padLeft":
				return padLeft;
			case "padRight":
				return padRight;
			case "backgroundColor":
				return haxe.lang.Runtime.toDouble(backgroundColor);
			case "overallHeight":
				return overallHeight;
			case "padBottom":
				return padBottom;
			case "currentRowHeight":
				return currentRowHeight;
			default:
				return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "render":
			case "update":
			case "dispose":
			case "init":
			case "propertiesCheck":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "arrangeItems":
				arrangeItems();
				return null;
			case "randomizeItems":
				randomizeItems();
				return null;
			case "canFitItem":
				return canFitItem((DragDropItem) dynargs.__get(0));
			default:
				return super.__hx_invokeField(field, dynargs);
		}
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("currentRowWidth");
		baseArr.push("overallHeight");
		baseArr.push("currentRowHeight");
		baseArr.push("showFeedback");
		baseArr.push("padBottom");
		baseArr.push("padTop");
		baseArr.push("padRight");
		baseArr.push("padLeft");
		baseArr.push("backgroundImage");
		baseArr.push("backgroundColor");
		baseArr.push("randomOrder");
		baseArr.push("spacing");
		super.__hx_getFields(baseArr);
	}
}
