/*
 * Clickable rectangle labelled with a language name: it keeps position, size, label and font,
 * tests whether a mouse point falls inside, and draws a white box with the label centred in black.
 * The remaining methods let the Haxe runtime create instances, read and write fields by name, and
 * call clicked or display through a field name and an argument array. The field names in each
 * switch must match the declared fields for that lookup to work.
 */
package icml.parser;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Font;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class LanguageButton extends HxObject
{
	/**
	 * Skips initialisation; __hx_createEmpty uses it, so fields keep Java defaults (0 and null)
	 * until set through __hx_setField.
	 */
	public LanguageButton(EmptyObject empty) {
	}
	
	public LanguageButton(double x, double y, double width, double height, String language, Font languageFont) {
		__hx_ctor_icml_parser_LanguageButton(this, x, y, width, height, language, languageFont);
	}
	
	@SuppressWarnings("unused")
	public static void __hx_ctor_icml_parser_LanguageButton(LanguageButton leLanguageButton, double x, double y, double width, double height, String language, Font languageFont)
	{
		leLanguageButton.x = x;
		leLanguageButton.y = y;
		leLanguageButton.width = width;
		leLanguageButton.height = height;
		leLanguageButton.language = language;
		leLanguageButton.languageFont = languageFont;
	}
	
	public static Object __hx_createEmpty() {
		return new LanguageButton(EmptyObject.EMPTY);
	}
	
	/**
	 * Builds a button from a positional array in constructor order: x, y, width, height, language,
	 * font.
	 */
	public static Object __hx_create(Array arr) {
		return new LanguageButton(Runtime.toDouble(arr.__get(0)), Runtime.toDouble(arr.__get(1)),
				Runtime.toDouble(arr.__get(2)), Runtime.toDouble(arr.__get(3)),
				Runtime.toString(arr.__get(4)), (Font) arr.__get(5));
	}
	
	/**
	 * Edges count as inside: with x=10 and width=100, mouseX values of 10 and 110 both return
	 * true, while 111 returns false.
	 */
	public boolean clicked(int mouseX, int mouseY) {
		return (x <= mouseX && x + width >= mouseX && y <= mouseY && y + height >= mouseY);
	}
	
	public void display(Graphics g) {
		g.set_color(Color_Impl_.White);
		g.fillRect(x,y,width,height);
		g.set_color(Color_Impl_.Black);
		
		// The text's left edge is the box centre minus half the text width. Its top sits at half
		// the spare height, so a box height of 40 with a font height of 20 puts it at y+10.
		g.drawString(language, x + width * 0.5 - languageFont.stringWidth(language) * 0.5, y + (height - languageFont.getHeight()) * 0.5);
	}
	
	// dynamic field access used by the Haxe runtime
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		// Unboxed-double path for the four numeric fields; any other name goes to the superclass.
		switch (field) {
			case "height":
				height = value;
				return value;
			case "x":
				x = value;
				return value;
			case "y":
				y = value;
				return value;
			case "width":
				width = value;
				return value;
			default:
				break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "languageFont":
				languageFont = (Font) value;
				return value;
			case "language":
				language = Runtime.toString(value);
				return value;
			case "height":
				height = Runtime.toDouble(value);
				return value;
			case "x":
				x = Runtime.toDouble(value);
				return value;
			case "y":
				y = Runtime.toDouble(value);
				return value;
			case "width":
				width = Runtime.toDouble(value);
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "languageFont":
				return languageFont;
			case "language":
				return language;
			case "height":
				return height;
			case "x":
				return x;
			case "y":
				return y;
			case "width":
				return width;
			case "clicked":
				// Methods come back as closures bound to this instance, so callers can invoke them
				// later by name.
				return new Closure(this, "clicked");
			case "display":
				return new Closure(this, "display");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "height":
				return height;
			case "x":
				return x;
			case "y":
				return y;
			case "width":
				return width;
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "clicked":
				// Arguments are taken from the array by position and converted to int before the
				// hit test.
				return clicked(Runtime.toInt(dynargs.__get(0)), Runtime.toInt(dynargs.__get(1)));
			case "display":
				display((Graphics) dynargs.__get(0));
				return null;
			default:
				break;
		}
		return super.__hx_invokeField(field, dynargs);
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("languageFont");
		baseArr.push("language");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	public double x, y, width, height;
	public Font languageFont;
	public String language;
}
