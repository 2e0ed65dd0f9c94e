/*
 * A GUI element that shows a text label, an optional nine-zone image and a background, and that
 * the user can pick up with the mouse. On init it reads its size, colors, images and text from its
 * string property map, joins the static items registry and, if it has no owner yet, puts itself
 * into the container named by its "Initial Container" property. A mouse press on an active item
 * deactivates it and adds a PickedDragDropItem to the player's overlay, while the item itself
 * stays in place and is drawn dimmed. The __hx_ methods map field and method names to the members
 * below for dynamic access by name.
 */
package velvanor;

import gui.GuiItem;
import gui.HorizontalAlignment;
import gui.VerticalAlignment;
import gui.WrappedText;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.EReg;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import velvanor._DragDropItem.PickedDragDropItem;

import tools.NineZoneImage;
import tools.PropertyHelper;

public class DragDropItem extends GuiItem {
	/**
	 * Shared by all instances: init pushes each item and dispose removes it, so it lists the items
	 * between those two calls.
	 */
	public static Array<DragDropItem> items = new Array<>();
	
	/**
	 * Builds an instance without running the GuiItem setup; __hx_createEmpty relies on this.
	 */
	public DragDropItem(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	public DragDropItem(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_DragDropItem(this, prototype);
	}
	
	public static void __hx_ctor_velvanor_DragDropItem(DragDropItem self, StageElementPrototype prototype) {
		// Position and size start at zero; updateProperties sets the real size during init.
		GuiItem.__hx_ctor_gui_GuiItem(self, 0.0, 0.0, 0.0, 0.0, 10, prototype);
	}
	
	public static Object __hx_createEmpty() {
		return new DragDropItem(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		// The prototype is taken from the first element of the argument array.
		return new DragDropItem((StageElementPrototype) arr.__get(0));
	}
	
	/**
	 * Read from the property map on each call, not cached, so a changed name is seen at once.
	 */
	public String get_initialContainerName() {
		return ((Property) properties.get("Initial Container")).getValue();
	}
	
	public String get_correctContainerName() {
		return ((Property) properties.get("Correct Container")).getValue();
	}
	
	/**
	 * Null while the item has no owner, which is how init decides whether to place the item.
	 */
	public DragDropContainer get_parent() {
		return (DragDropContainer) owner;
	}
	
	/**
	 * While set, a 30×30 image is drawn over the item's top-left corner and the item cannot be
	 * picked up.
	 */
	public Image feedbackImage;
	
	public NineZoneImage image;
	public NineZoneImage backgroundImage;
	/**
	 * Offsets of the text from the item's origin, equal to the left and top padding computed in
	 * updateProperties.
	 */
	public double text_x;
	public double text_y;
	public WrappedText text;
	public int textColor;
	public int backgroundColor;
	/**
	 * Applied only when greater than zero, so 0, a negative value or a value Std.parseFloat cannot
	 * read (NaN) keeps the computed size.
	 */
	public double widthOverride;
	public double heightOverride;
	
	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
	}
	
	@Override
	public void applyCustomData(CustomData customData) {
		super.applyCustomData(customData);
		customData.data = null;
	}
	
	@Override
	public void saveCustomData(CustomData customData) {
		super.saveCustomData(customData);
	}
	
	@Override
	public void init() {
		// Properties are read before the item joins the registry and its container, so its size
		// and text are already set by then.
		super.init();
		set_active(true);
		updateProperties();
		DragDropItem.items.push(this);
		// An item with no owner yet is placed into its initial container. The container is looked
		// up by name, and a missing one, or an element that is no DragDropContainer, stops the
		// story with a PropertyError.
		if(get_parent() == null) {
			StageElement c = Icml.instance.getElement(get_initialContainerName());
			if(!(c instanceof DragDropContainer)) {
				String e = "Initial Container '" + get_initialContainerName() + "' of '" + name + "' is no Drag & Drop Container";
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, e);
				throw haxe.lang.HaxeException.wrap(e);
			}
			((DragDropContainer) c).addElement(this, true);
		}
	}
	
	@Override
	public void dispose() {
		DragDropItem.items.remove(this);
		super.dispose();
	}
	
	public void showFeedback(Image feedbackImage) {
		this.feedbackImage = feedbackImage;
	}
	
	public void hideFeedback() {
		feedbackImage = null;
	}
	
	/**
	 * Rebuilds colors, images, text and size from the properties. With no image, the size follows
	 * the text: text 80×20, all margins 5 and background paddings 2 give width 80+7+7=94 and
	 * height 20+7+7=34. With an image, the image sets the size and the text is wrapped into the
	 * image minus the paddings and centered.
	 */
	public void updateProperties() {
		String c = ((Property) properties.get("Text Color")).getValue();
		textColor = Color_Impl_.fromString(c);
		c = ((Property) properties.get("Background Color")).getValue();
		backgroundColor = Color_Impl_.fromString(c);
		image = PropertyHelper.getNineZoneImage(properties, "Image");
		backgroundImage = PropertyHelper.getNineZoneImage(properties, "Background Image");
		widthOverride = Std.parseFloat(((Property) properties.get("Width (override)")).getValue());
		heightOverride = Std.parseFloat(((Property) properties.get("Height (override)")).getValue());
		double padding_bottom = Std.parseFloat(((Property) properties.get("Margin Bottom")).getValue());
		double padding_top = Std.parseFloat(((Property) properties.get("Margin Top")).getValue());
		double padding_left = Std.parseFloat(((Property) properties.get("Margin Left")).getValue());
		double padding_right = Std.parseFloat(((Property) properties.get("Margin Right")).getValue());
		// The background image's own paddings add to the margins, keeping text clear of its
		// border.
		if(backgroundImage != null) {
			padding_bottom += backgroundImage.padding_bottom;
			padding_top += backgroundImage.padding_top;
			padding_left += backgroundImage.padding_left;
			padding_right += backgroundImage.padding_right;
		}
		if(image == null) {
			text = new WrappedText(null, null);
			DynamicObject textData = loadTextAndFont(properties);
			text.setTextAndFont(textData);
			set_width(text.width + padding_left + padding_right);
			set_height(text.height + padding_top + padding_bottom);
		}
		else {
			set_width(image.image.get_width());
			set_height(image.image.get_height());
			// The wrap area is the image size minus the combined paddings on each axis.
			text = new WrappedText(Double.valueOf(get_width() - padding_left - padding_right), Double.valueOf(get_height() - padding_top - padding_bottom));
			haxe.lang.Runtime.setField(text.alignment, "horizontal", HorizontalAlignment.Center);
			haxe.lang.Runtime.setField(text.alignment, "vertical", VerticalAlignment.Center);
			DynamicObject textData = loadTextAndFont(properties);
			text.setTextAndFont(textData);
		}
		// Overrides are applied last and change only the item's box; the text was already wrapped
		// and is not reflowed.
		if(widthOverride > 0) set_width(widthOverride);
		if(heightOverride > 0) set_height(heightOverride);
		text_x = padding_left;
		text_y = padding_top;
	}
	
	/**
	 * Reads the "Text" property. A trailing font specification may follow the text,
	 * separated by '#': text#fontName#fontSize[#bold][#italic][#underline].
	 * Falls back to Liberation Sans 14 when no font is given.
	 */
	private static DynamicObject loadTextAndFont(StringMap<Property> properties) {
		// Defaults: no font and empty text; a null font is filled in at the end.
		DynamicObject textData = new DynamicObject(new String[]{"font", "text"}, new Object[]{null, ""}, new String[0], new double[0]);
		if(properties.exists("Text")) {
			String textAndFont = ((Property) properties.get("Text")).getValue();
			if(StringExt.indexOf(textAndFont, "#", null) != -1) {
				double fontSizeCandidate = 0.0;
				Array<String> parts = StringExt.split(textAndFont, "#");
				int fontSizePos = -1;
				int count = parts.length;
				// the font size is the last part that parses as a positive number
				for(int i = 0; i < count; i++) {
					fontSizeCandidate = Std.parseFloat(StringTools.replace(parts.__get(parts.length - 1 - i), ",", "."));
					if(fontSizeCandidate > 0.0) {
						fontSizePos = parts.length - 1 - i;
						break;
					}
				}
				// A size is used only if a text part and a font name part come before it;
				// otherwise the whole string, '#' included, stays as the text and the default font
				// applies.
				if(fontSizePos >= 2) {
					String fontType = parts.__get(fontSizePos - 1);
					double fontSize = fontSizeCandidate;
					boolean fontIsBold = false;
					boolean fontIsItalic = false;
					boolean fontIsUnderlined = false;
					int partCount = parts.length;
					// Style words after the size are matched without regard to case; any other
					// word is ignored.
					for(int i = fontSizePos + 1; i < partCount; i++) {
						String style = parts.__get(i).toLowerCase();
						if(style.equals("bold")) fontIsBold = true;
						else if(style.equals("italic")) fontIsItalic = true;
						else if(style.equals("underline")) fontIsUnderlined = true;
					}
					haxe.lang.Runtime.setField(textData, "font", Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize));
					textAndFont = parts.__get(0);
					// Parts before the font name are joined back with '#', so the text itself may
					// contain '#': "A#B#Arial#12" yields the text "A#B".
					int textEnd = fontSizePos - 1;
					for(int i = 1; i < textEnd; i++) {
						textAndFont = textAndFont + "#" + parts.__get(i);
					}
				}
			}
			// The XML line-break entity becomes CRLF and &quot; becomes a double quote, then every
			// CRLF, lone CR or lone LF is turned into "\n".
			haxe.lang.Runtime.setField(textData, "text", new EReg("\r\n?|\n", "g").replace(StringTools.replace(StringTools.replace(textAndFont, "&#xD;&#xA;", "\r\n"), "&quot;", "\""), "\n"));
		}
		if(haxe.lang.Runtime.getField(textData, "font", true) == null) {
			haxe.lang.Runtime.setField(textData, "font", Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0));
		}
		return textData;
	}
	
	@Override
	public void OnPropertyChanged(String name) {
		// Container name changes are ignored here and do not move the item; any other property
		// change rebuilds layout and text.
		switch (name) {
			case "Initial Container":
			case "Correct Container":
				break;
			default:
				updateProperties();
				break;
		}
	}
	
	@Override
	public void render(Graphics g) {
		if(active) g.set_color(backgroundColor);
		else {
			// darken red, green and blue to 70%, keeping alpha
			int c = backgroundColor;
			double red = Color_Impl_.get_Rb(c) * 0.00392156862745098 * 0.7;
			c = (int) (Color_Impl_.get_Ab(c) * 0.00392156862745098 * 255.0) << 24 | (int) (255.0 * red) << 16
					| (int) (Color_Impl_.get_Gb(c) * 0.00392156862745098 * 255.0) << 8
					| (int) (Color_Impl_.get_Bb(c) * 0.00392156862745098 * 255.0);
			double green = Color_Impl_.get_Gb(c) * 0.00392156862745098 * 0.7;
			c = (int) (Color_Impl_.get_Ab(c) * 0.00392156862745098 * 255.0) << 24
					| (int) (Color_Impl_.get_Rb(c) * 0.00392156862745098 * 255.0) << 16 | (int) (255.0 * green) << 8
					| (int) (Color_Impl_.get_Bb(c) * 0.00392156862745098 * 255.0);
			double blue = Color_Impl_.get_Bb(c) * 0.00392156862745098 * 0.7;
			c = (int) (Color_Impl_.get_Ab(c) * 0.00392156862745098 * 255.0) << 24
					| (int) (Color_Impl_.get_Rb(c) * 0.00392156862745098 * 255.0) << 16
					| (int) (Color_Impl_.get_Gb(c) * 0.00392156862745098 * 255.0) << 8 | (int) (255.0 * blue);
			g.set_color(c);
		}
		// Drawing order sets the layering: fill, background image, image, text, then feedback on
		// top.
		g.fillRect(get_x(), get_y(), get_width(), get_height());
		if(backgroundImage != null) {
			// A white tint draws the image unchanged; the 0.7 gray tint dims it to match the
			// darkened fill.
			if(active) g.set_color(Color_Impl_.White);
			else g.set_color(Color_Impl_.fromFloats(0.7, 0.7, 0.7, null));
			backgroundImage.render(g, get_x(), get_y(), get_width(), get_height());
		}
		if(image != null) {
			if(active) g.set_color(Color_Impl_.White);
			else g.set_color(Color_Impl_.fromFloats(0.7, 0.7, 0.7, null));
			image.render(g, get_x(), get_y(), get_width(), get_height());
		}
		text.render(g, get_x() + text_x, get_y() + text_y, textColor, null, null, null, null, null, null);
		if(feedbackImage != null) {
			g.set_color(Color_Impl_.White);
			// Offset by half its 30-pixel size, so the image is centered on the item's top-left
			// corner.
			g.drawScaledImage(feedbackImage, get_x() - 15.0, get_y() - 15.0, 30.0, 30.0);
		}
	}
	
	@Override
	public boolean changeCursor() {
		// True only for an active item that shows no feedback; mouseDown uses this as its test for
		// picking up.
		return feedbackImage == null ? active : false;
	}
	
	@Override
	public void mouseDown(Player player, int relativeX, int relativeY) {
		// The original is deactivated, so it renders dimmed and cannot be picked again, and the
		// overlay gets a PickedDragDropItem holding the press position within the item.
		if(changeCursor()) {
			if(active) {
				set_active(false);
				player.overlay.addElement(new PickedDragDropItem(player, this, relativeX, relativeY), true);
			}
		}
	}
	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "textColor":
				textColor = (int) value;
				return value;
			case "text_x":
				text_x = value;
				return value;
			case "text_y":
				text_y = value;
				return value;
			case "widthOverride":
				widthOverride = value;
				return value;
			case "backgroundColor":
				backgroundColor = (int) value;
				return value;
			case "heightOverride":
				heightOverride = value;
				return value;
			default:
				return super.__hx_setField_f(field, value, handleProperties);
		}
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "feedbackImage":
				feedbackImage = (Image) value;
				return value;
			case "textColor":
				textColor = haxe.lang.Runtime.toInt(value);
				return value;
			case "text_x":
				text_x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "text_y":
				text_y = haxe.lang.Runtime.toDouble(value);
				return value;
			case "text":
				text = (WrappedText) value;
				return value;
			case "image":
				image = (NineZoneImage) value;
				return value;
			case "widthOverride":
				widthOverride = haxe.lang.Runtime.toDouble(value);
				return value;
			case "backgroundColor":
				backgroundColor = haxe.lang.Runtime.toInt(value);
				return value;
			case "backgroundImage":
				backgroundImage = (NineZoneImage) value;
				return value;
			case "heightOverride":
				heightOverride = haxe.lang.Runtime.toDouble(value);
				return value;
			default:
				return super.__hx_setField(field, value, handleProperties);
		}
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "feedbackImage":
				return feedbackImage;
			case "OnPropertyChanged":
				return new Closure(this, "OnPropertyChanged");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "textColor":
				return textColor;
			case "showFeedback":
				return new Closure(this, "showFeedback");
			case "parent":
				return get_parent();
			case "render":
				return new Closure(this, "render");
			case "text_x":
				return text_x;
			case "text_y":
				return text_y;
			case "changeCursor":
				return new Closure(this, "changeCursor");
			case "applyCustomData":
				return new Closure(this, "applyCustomData");
			case "correctContainerName":
				return get_correctContainerName();
			case "init":
				return new Closure(this, "init");
			case "text":
				return text;
			case "image":
				return image;
			case "initialContainerName":
				return get_initialContainerName();
			case "hideFeedback":
				return new Closure(this, "hideFeedback");
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "saveCustomData":
				return new Closure(this, "saveCustomData");
			case "get_correctContainerName":
				return new Closure(this, "get_correctContainerName");
			case "widthOverride":
				return widthOverride;
			case "get_parent":
				return new Closure(this, "get_parent");
			case "backgroundColor":
				return backgroundColor;
			case "backgroundImage":
				return backgroundImage;
			case "get_initialContainerName":
				return new Closure(this, "get_initialContainerName");
			case "dispose":
				return new Closure(this, "dispose");
			case "heightOverride":
				return heightOverride;
			case "updateProperties":
				return new Closure(this, "updateProperties");
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "textColor":
				return textColor;
			case "text_x":
				return text_x;
			case "text_y":
				return text_y;
			case "widthOverride":
				return widthOverride;
			case "backgroundColor":
				return backgroundColor;
			case "heightOverride":
				return heightOverride;
			default:
				return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "mouseDown":
			case "changeCursor":
			case "render":
			case "OnPropertyChanged":
			case "dispose":
			case "init":
			case "saveCustomData":
			case "applyCustomData":
			case "propertiesCheck":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "showFeedback":
				showFeedback((Image) dynargs.__get(0));
				return null;
			case "hideFeedback":
				hideFeedback();
				return null;
			case "get_correctContainerName":
				return get_correctContainerName();
			case "get_parent":
				return get_parent();
			case "get_initialContainerName":
				return get_initialContainerName();
			case "updateProperties":
				updateProperties();
				return null;
			default:
				return super.__hx_invokeField(field, dynargs);
		}
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("feedbackImage");
		baseArr.push("backgroundImage");
		baseArr.push("image");
		baseArr.push("parent");
		baseArr.push("heightOverride");
		baseArr.push("widthOverride");
		baseArr.push("backgroundColor");
		baseArr.push("textColor");
		baseArr.push("text_y");
		baseArr.push("text_x");
		baseArr.push("text");
		baseArr.push("correctContainerName");
		baseArr.push("initialContainerName");
		super.__hx_getFields(baseArr);
	}
}
