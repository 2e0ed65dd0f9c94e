/*
 * Runs a three-stage matching exercise. First the player types an entry for each element. Then the
 * player picks each element's category from a vertical list, and after a correct pick picks the
 * element itself from a grid. The mode field decides which screen render draws and which handler
 * takes input: keyDown drives Typing, mouseDown drives the two choice modes, and both advance
 * elementIndex. update watches elementIndex and, once it passes the last element, stops the game
 * and fires the stimulus named by the "Game Solved" property. init must run before any rendering
 * or input, since it builds the categories, elements and font they all read.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Key;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class NeuroCareGLM2 extends NeuroCareGame{
	/**
	 * Built in init; list order fixes both the vertical bands in ChooseCategory and the
	 * left-to-right row in ChooseElement.
	 */
	public Array<GLM2Category> categories ;
	/**
	 * Order in which elementIndex visits the elements; each element holds a reference to one entry
	 * of categories, compared by identity when answers are checked.
	 */
	public Array<GLM2Element> elements;

	/**
	 * Reset to 0 when Typing ends; it can reach elements.length, at which point update steps it
	 * back and ends the game.
	 */
	public int					elementIndex;			//index of the element to assign
	public GLM2Mode	mode;
	public String				typed;					//string entered by user
	public int					errors;					//errors made during the game
	public Font 				font; 					//current font used for rendering


	/**
	 * Builds an instance without running the prototype setup; __hx_createEmpty uses it.
	 */
	public NeuroCareGLM2(EmptyObject empty){
		super(EmptyObject.EMPTY);
	}

	/**
	 * Passes the empty marker to the base constructor, then runs the prototype setup through the
	 * static helper.
	 */
	public NeuroCareGLM2(StageElementPrototype prototype){
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareGLM2(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareGLM2(NeuroCareGLM2 instance, StageElementPrototype prototype){
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(instance, prototype);
	}

	public static Object __hx_createEmpty(){
		return new NeuroCareGLM2(EmptyObject.EMPTY);
	}

	/**
	 * Expects the prototype as the first entry of arr.
	 */
	public static Object __hx_create(Array arr){
		return new NeuroCareGLM2((StageElementPrototype) arr.__get(0));
	}


	/**
	 * A "Game Solved" property is required because update looks it up by that name to end the
	 * game; the same message is first sent as a PropertyError event and then thrown.
	 */
	@Override
	public void propertiesCheck(){
		super.propertiesCheck();

		if(!properties.exists("Game Solved")){
			EventManager
				.instance
				.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	/**
	 * Resets all game state: three categories, three elements mapped in reverse (element 1 to
	 * category 3, 2 to 2, 3 to 1), index and errors at zero, and Typing mode.
	 */
	@Override
	public void init(){
		super.init();

		// Fixed 20-point font, not taken from the Font property; render and mouseDown both measure
		// with it, so click areas line up with the drawn text.
		font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20);

		categories = new Array<GLM2Category>();

		GLM2Category c1 = new GLM2Category();
		c1.name = "Cat 1";

		GLM2Category c2 = new GLM2Category();
		c2.name = "Cat 2";

		GLM2Category c3 = new GLM2Category();
		c3.name = "Cat 3";

		categories.push(c1);
		categories.push(c2);
		categories.push(c3);

		elements = new Array<GLM2Element>();
		GLM2Element e1 = new GLM2Element();
		e1.category = c3;
		e1.name = "Element 1";

		GLM2Element e2 = new GLM2Element();
		e2.category = c2;
		e2.name = "Element 2";

		GLM2Element e3 = new GLM2Element();
		e3.category = c1;
		e3.name = "Element 3";

		elements.push(e1);
		elements.push(e2);
		elements.push(e3);

		elementIndex = 0;
		typed = "";

		errors = 0;

		mode = GLM2Mode.Typing;
	}


	@Override
	public void dispose(){
		super.dispose();
	}


	/**
	 * Builds a font from the "Font" property, a "#"-separated string: segment 1 is the family,
	 * segment 2 the size, later segments are style words, and segment 0 is not read. With no
	 * property the result is Liberation Sans at 14 points, plain; a null value keeps those same
	 * defaults.
	 */
	public Font getFont(){
		Font font;
		if(properties.exists("Font")){
			String fontPropertyValue = properties.get("Font").getValue();

			String fontName = "Liberation Sans";
			double fontSize = 14;
			boolean fontIsBold = false;
			boolean fontIsItalic = false;
			boolean fontIsUnderlined = false;
			if(fontPropertyValue != null){
				Array<String> fontDef = StringExt.split(fontPropertyValue, "#");
				fontName = fontDef.__get(1);

				// Comma decimals are accepted: "12,5" becomes "12.5" and parses to 12.5.
				String fontSizeString = StringTools.replace(fontDef.__get(2), ",", ".");
				fontSize = Std.parseFloat(fontSizeString);

				if(fontDef.length > 3){
					{
						// Style words match case-insensitively and unknown words are skipped; for
						// example "a#Arial#16#Bold#ITALIC" gives Arial, 16, bold and italic.
						int j = 3; int count = fontDef.length; while (j < count){
							int i = j++;
							if(haxe.lang.Runtime.valEq(fontDef.__get(i).toLowerCase(), "bold")){
								fontIsBold = true;
							}else if(haxe.lang.Runtime.valEq(fontDef.__get(i).toLowerCase(), "italic")){
								fontIsItalic = true;
							}else if(haxe.lang.Runtime.valEq(fontDef.__get(i).toLowerCase(), "underline")){
								fontIsUnderlined = true;
							}
						}
					}
				}

			}

			font = Loader.the.loadFont(fontName, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
		}else{
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
		}

		return font;
	}


	@Override
	public String getName(){
		return name;
	}

	/**
	 * The score is the error count.
	 */
	@Override
	public double getScore(){
		return (double) errors;
	}

	@Override
	public void hxSerialize(Serializer s){
		super.hxSerialize(s);
	}

	@Override
	public void hxUnserialize(Unserializer s){
		super.hxUnserialize(s);
	}


	/**
	 * Draws only while active; the base render runs last, so its output lands on top of the
	 * game's.
	 */
	@Override
	public void render(Graphics g){
		if(isActive()){
			g.set_font(font.font);
			g.set_fontSize(font.size);
			g.set_color(Color_Impl_.White);

			switch(mode){
				case Typing:
					// Element name at the left edge and typed text from the horizontal middle,
					// both vertically centred in the element's box.
					g.drawString(elements.__get(elementIndex).name, _x, _y + (_height / 2.0) - (font.getHeight() / 2.0));
					g.drawString(typed, _x + _width / 2.0, _y + (_height / 2.0) - (font.getHeight() / 2.0));
				break;

				case ChooseCategory:
					g.drawString(elements.__get(elementIndex).name, _x, _y + (_height / 2.0) - (font.getHeight() / 2.0));

					int index = 0;
					{
						Array<GLM2Category> list = categories;
						int pos = 0;
						while (pos < list.length) {
							GLM2Category cat = list.__get(pos);
							++pos;
							// Each category is centred in its own band of height _height /
							// categories.length; with a height of 300 and three categories the
							// text centres sit 50, 150 and 250 below _y. mouseDown rebuilds the
							// same rectangles, so the two must change together.
							g.drawString(cat.name, _x + _width / 2.0, _y + (_height / categories.length * (index + 0.5)) - (font.getHeight() / 2.0));
							index++;
						}

					}

				break;

				case ChooseElement:
					g.drawString(elements.__get(elementIndex).name, _x, _y);

					double x = _x;
					{
						Array<GLM2Category> list = categories;
						int pos = 0;
						while (pos < list.length) {
							GLM2Category cat1 = list.__get(pos);
							++pos;
							// Red marks the current element's category, which the player has just
							// chosen correctly.
							if(cat1 == elements.__get(elementIndex).category){
								g.set_color(Color_Impl_.fromBytes(255, 0, 0, null));
							}else{
								g.set_color(Color_Impl_.White);
							}
							g.drawString(cat1.name, x, _y + font.getHeight() * 2);
							// Advances by the name's width plus one space so neighbouring names
							// don't touch.
							x += font.stringWidth(cat1.name + " ");
						}

					}

					g.set_color(Color_Impl_.White);

					x = _x;
					// The grid starts four line heights down, below the element name and the
					// category row.
					double y = _y + font.getHeight() * 4;
					int col = 0;
					{
						Array<GLM2Element> list = elements;
						int pos = 0;
						while (pos < list.length) {
							GLM2Element element = list.__get(pos);
							++pos;
							g.drawString(element.name, x, y);
							col++;

							// Two names per row: the second column starts _width / 5 to the right,
							// then the row wraps and drops two line heights. mouseDown walks the
							// same layout for its hit test.
							if(col < 2){
								x += _width / 5.0;
							}else{
								col = 0;
								x = _x;
								y += font.getHeight() * 2;
							}
						}

					}
				break;
			}

			super.render(g);
		}
	}

	@Override
	public void update(){
		if(isRunning()){
			super.update();
			// after the last element the game ends with Game Solved, still showing that element
			if(elementIndex >= elements.length){
				// Stepping back keeps elementIndex usable by render, which still reads the element
				// at that index.
				elementIndex--;
				started = false;
				// Looks up the stimulus whose id is the "Game Solved" value and triggers it for
				// the current player.
				icml.Icml.instance.stimuli.get(properties.get("Game Solved").getValue()).trigger(Player.get_current(), this);
			}
		}
	}

	/**
	 * Hit-tests the click against the same rectangles render draws for the current mode.
	 */
	@Override
	public void mouseDown(Player player, int px, int py){
		super.mouseDown(player, px, py);

		if(isRunning()){
			if(mode == GLM2Mode.Typing){
				// typing input is handled in keyDown
			}else if(mode == GLM2Mode.ChooseCategory){

				int index = 0;
				{
					Array<GLM2Category> list = categories;
					int pos = 0;
					while (pos < list.length) {
						GLM2Category cat = list.__get(pos);
						++pos;

						// Category rectangle: starts at the box's horizontal middle, is as wide as
						// the name and one line high, with its top at the band centre minus half a
						// line, matching render.
						double x = (_x + (_width / 2.0));
						double y = (_y + (_height / categories.length * (index + 0.5)) - (font.getHeight() / 2.0));
						double w = font.stringWidth(cat.name);
						double h = font.getHeight();
						if((px >= x) && (px <= x+w) && (py >= y) && (py <= y+h)){
							// A correct category moves on to ChooseElement for the same element. A
							// wrong one counts an error and skips to the next element, so that
							// element never reaches ChooseElement.
							if(elements.__get(elementIndex).category == cat){
								this.mode = GLM2Mode.ChooseElement;
							}else{
								this.mode = GLM2Mode.ChooseCategory;
								errors++;
								elementIndex++;
							}
							// Returning on the first hit makes one click count once.
							return;
						}

						index++;
					}

				}

			}else if(mode == GLM2Mode.ChooseElement){

				double x = _x;
				double y = _y + font.getHeight() * 4;
				int col = 0;
				{
					Array<GLM2Element> list = elements;
					int pos = 0;
					while (pos < list.length) {
						GLM2Element element = list.__get(pos);
						++pos;

						double w = font.stringWidth(element.name);
						double h = font.getHeight();
						// Any element click advances to the next element and returns to
						// ChooseCategory; only a click on the current element avoids an error.
						if((px >= x) && (px <= x+w) && (py >= y) && (py <= y+h)){
							if(element == elements.__get(elementIndex)){
								this.elementIndex++;
								this.mode = GLM2Mode.ChooseCategory;
							}else{
								this.elementIndex++;
								errors++;
								this.mode = GLM2Mode.ChooseCategory;
							}
						}

						col++;

						if(col < 2){
							x += _width / 5.0;
						}else{
							col = 0;
							x = _x;
							y += font.getHeight() * 2;
						}
					}

				}
			}
		}
	}

	/**
	 * Collects text only in Typing mode: ENTER commits, and every other key appends its character.
	 */
	@Override
	public void keyDown(Player player, Key key, String character){
		super.keyDown(player, key, character);

        if(isRunning() && mode == GLM2Mode.Typing){
        	if(key == Key.ENTER){
        		// Stores the typed text on the current element and clears the buffer; an empty
        		// entry is stored as it is.
        		elements.__get(elementIndex).assigned = typed;
        		typed = "";
        		elementIndex++;

        		// After the last entry the index wraps to 0, so the choice stages start from the
        		// first element again; this also keeps update's end check from firing here.
        		if(elementIndex >= elements.length){
        			elementIndex = 0;
        			mode = GLM2Mode.ChooseCategory;
        		}
        	}else{
        		typed += character;
        	}
        }
	}


	/**
	 * Numeric setter for the runtime: the two int fields take the double truncated toward zero by
	 * the cast, so 2.9 becomes 2. Other names go to the base class.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties){
		{
			switch(field){
				case "errors":{
					this.errors = ((int) (value));
					return value;
				}
				case "elementIndex":{
					this.elementIndex = ((int) (value));
					return value;
				}
				default:{
					return super.__hx_setField_f(field, value, handleProperties);
				}
			}
		}
	}


	/**
	 * Sets a field by name at run time: ints go through Runtime.toInt, typed through
	 * Runtime.toString, and the rest by cast. The value is returned as given, and unknown names
	 * fall through to the base class.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties){
		{
			switch(field){
				case "errors":{
					this.errors = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				case "elementIndex":{
					this.elementIndex = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				case "elements":{
					this.elements = ((Array<GLM2Element>) (value) );
					return value;
				}
				case "font":{
					this.font = ((Font) (value) );
					return value;
				}
				case "mode":{
					this.mode = ((GLM2Mode) (value) );
					return value;
				}
				case "typed":{
					this.typed = ((String) (haxe.lang.Runtime.toString(value)) );
					return value;
				}
				case "categories":{
					this.categories = ((Array<GLM2Category>) (value) );
					return value;
				}
				default:{
					return super.__hx_setField(field, value, handleProperties);
				}
			}
		}
	}


	/**
	 * Fields return their current value, and method names return a Closure bound to this instance
	 * so the caller can invoke it later. Anything else is resolved by the base class.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		{
			switch(field){
				case "propertiesCheck":{
					return new Closure(this, "propertiesCheck");
				}
				case "errors":{
					return this.errors;
				}
				case "hxUnserialize":{
					return new Closure(this, "hxUnserialize");
				}
				case "render":{
					return new Closure(this, "render");
				}
				case "update":{
					return new Closure(this, "update");
				}
				case "keyDown":{
					return new Closure(this, "keyDown");
				}
				case "elementIndex":{
					return this.elementIndex;
				}
				case "getFont":{
					return new Closure(this, "getFont");
				}
				case "getName":{
					return new Closure(this, "getName");
				}
				case "elements":{
					return this.elements;
				}
				case "font":{
					return this.font;
				}
				case "init":{
					return new Closure(this, "init");
				}
				case "mode":{
					return this.mode;
				}
				case "typed":{
					return this.typed;
				}
				case "mouseDown":{
					return new Closure(this, "mouseDown");
				}
				case "categories":{
					return this.categories;
				}
				case "hxSerialize":{
					return new Closure(this, "hxSerialize");
				}
				case "dispose":{
					return new Closure(this, "dispose");
				}
				case "getScore":{
					return new Closure(this, "getScore");
				}
				default:{
					break;
				}
			}
		}

		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


	/**
	 * Numeric getter: only the two int fields are handled here, widened to double.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties){
		{
			switch(field){
				case "errors":{
					return ((double)(this.errors) );
				}
				case "elementIndex":{
					return ((double)(this.elementIndex) );
				}
				default:{
					return super.__hx_getField_f(field, throwErrors, handleProperties);
				}
			}
		}
	}


	/**
	 * Dispatches a call by name. The switch on String.hashCode narrows the candidates and equals
	 * confirms the match, since different strings can share a hash. getFont is called directly and
	 * the other methods go through Runtime.slowCallField with dynargs; unmatched names fall
	 * through to the base class.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs){
		{
			int fieldHash = field.hashCode();
			switch(fieldHash){
				case 1965090012:{
					if(field.equals("getScore")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case 3237136:{
					if(field.equals("init")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case 585890535:{
					if(field.equals("mouseDown")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case -934592106:{
					if(field.equals("render")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case -75533115:{
					if(field.equals("getFont")){
						return getFont();
					}
					break;
				}
				case 1671767583:{
					if(field.equals("dispose")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case -838846263:{
					if(field.equals("update")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case -75308287:{
					if(field.equals("getName")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case 1419324336:{
					if(field.equals("hxSerialize")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case -815927391:{
					if(field.equals("keyDown")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case -976255689:{
					if(field.equals("hxUnserialize")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
				case -1517637739:{
					if(field.equals("propertiesCheck")){
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					break;
				}
			}
		}

		return super.__hx_invokeField(field, dynargs);
	}


	/**
	 * Appends this class's field names before the base class adds its own; methods are not listed.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr){
		baseArr.push("errors");
		baseArr.push("mode");
		baseArr.push("typed");
		baseArr.push("elementIndex");
		baseArr.push("elements");
		baseArr.push("categories");
		baseArr.push("font");
		super.__hx_getFields(baseArr);
	}


}
