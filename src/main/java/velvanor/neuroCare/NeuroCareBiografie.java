/*
 * Runs a drag-and-drop jigsaw puzzle as a stage element. init crops the configured image to the
 * element's aspect ratio plus a margin, then cuts that crop and the border image into a grid of
 * Piece objects. It scatters the pieces at random over the element area. The mouse handlers pick
 * the topmost piece under the cursor, drag it while keeping part of it inside the area, and on
 * release either sink a locked piece to the bottom of the draw order or clamp a loose one. After
 * each mouse-up, when no piece is unlocked, the stimulus named by "Game Solved" is triggered; the
 * __hx_ methods expose all of this to the Haxe runtime by name.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.Variable;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;
import observer.VariableManager;

import velvanor.IcmlImage;
import velvanor.neuroCare.biografie.Piece;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

/**
 * A puzzle game element whose pieces list is both the draw order and the hit-test order, so index
 * order decides which piece appears on top and which one a click picks.
 */
public class NeuroCareBiografie
	extends NeuroCareGame
{
	/**
	 * Caches the result of getImage; it is cleared during construction and filled on first use.
	 */
	public Image image;
	/**
	 * The piece being dragged between mouseDown and mouseUp; null whenever no drag is in progress.
	 */
	public Piece grabbedPiece;
	/**
	 * Rendered from first to last, so the last entry is drawn on top; mouseDown searches from the
	 * end to match.
	 */
	public Array<Piece> pieces;

	/**
	 * Builds an instance without running the real constructor body, as __hx_createEmpty needs for
	 * reflective creation.
	 */
	public NeuroCareBiografie(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public NeuroCareBiografie(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareBiografie(this, prototype);
	}

	/**
	 * Clears the cached image before the parent constructor body runs, so getImage will load
	 * afresh on demand.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareBiografie(NeuroCareBiografie me,
			StageElementPrototype prototype)
	{
		me.image = null;
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(me, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new NeuroCareBiografie(EmptyObject.EMPTY);
	}

	/**
	 * The stage element prototype is taken from the first slot of the argument array.
	 */
	public static Object __hx_create(Array arr)
	{
		return new NeuroCareBiografie((StageElementPrototype) arr.__get(0));
	}

	/**
	 * Each required property is checked in turn. A missing one is reported as a PropertyError
	 * event and then thrown, so only the first missing property in this order produces a message.
	 */
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		if (!properties.exists("Game Solved")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("Image")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Image' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Image' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("ImageVariable")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'ImageVariable' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'ImageVariable' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("Border")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Border' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Border' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("Jigsaw Parts")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Jigsaw Parts' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Jigsaw Parts' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("GridColor")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'GridColor' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'GridColor' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	@Override
	public void init()
	{
		super.init();

		Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);

		grabbedPiece = null;
		pieces = new Array<Piece>();

		// Determine the area to be sliced from the image file

		double imageX = 0.0;
		double imageY = 0.0;
		double imageW = getImage().get_width();
		double imageH = getImage().get_height();
		double borderW = getBorder().get_width();
		double borderH = getBorder().get_height();
		// Crops the image to the element's aspect ratio. Example: a 1600x900 image in an 800x600
		// element has ratio 1.78 > 1.33, so imageW = 800/600*900 = 1200 and imageX = 800 - 600 =
		// 200, a horizontally centred 1200x900 crop. A relatively taller image keeps its width and
		// is centred vertically instead.
		if ((double) getImage().get_width() / getImage().get_height() > _width / _height) {
			imageW = _width / _height * imageH;
			imageX = getImage().get_width() / 2.0 - imageW / 2.0;
		} else {
			imageH = _height / _width * imageW;
			imageY = getImage().get_height() / 2.0 - imageH / 2.0;
		}

		// Widens the crop by a margin of 160 element units on each side horizontally and 100
		// vertically, converted to image pixels using full-image-over-element scale. Continuing
		// the example: 160/800*1600 = 320, so imageX becomes -120 and imageW becomes 1200 + 640 =
		// 1840. Doubling to 320 and 200 keeps the margin symmetric.
		imageX -= 160.0 / _width * getImage().get_width();
		imageY -= 100.0 / _height * getImage().get_height();
		imageW += 320.0 / _width * getImage().get_width();
		imageH += 200.0 / _height * getImage().get_height();

		// Create the pieces

		switch (getJigsawParts()) {
			// Six pieces in three columns by two rows, pushed row by row from the top left.
			case "Sechs": {
				double w1 = imageW / 3.0;
				double h1 = imageH / 2.0;
				double w2 = borderW / 3.0;
				double h2 = borderH / 2.0;
				double w3 = _width / 3.0;
				double h3 = _height / 2.0;
				pieces.push(new Piece(getImage(), getBorder(), imageX, imageY, w1, h1, 0.0, 0.0, w2, h2, _x, _y));
				pieces.push(new Piece(getImage(), getBorder(), imageX + w1, imageY, w1, h1, w2, 0.0, w2, h2, _x + w3, _y));
				pieces.push(new Piece(getImage(), getBorder(), imageX + 2.0 * w1, imageY, w1, h1, 2.0 * w2, 0.0, w2, h2, _x + 2.0 * w3, _y));
				pieces.push(new Piece(getImage(), getBorder(), imageX, imageY + h1, w1, h1, 0.0, h2, w2, h2, _x, _y + h3));
				pieces.push(new Piece(getImage(), getBorder(), imageX + w1, imageY + h1, w1, h1, w2, h2, w2, h2, _x + w3, _y + h3));
				pieces.push(new Piece(getImage(), getBorder(), imageX + 2.0 * w1, imageY + h1, w1, h1, 2.0 * w2, h2, w2, h2, _x + 2.0 * w3, _y + h3));
				// Replaces each piece's position with a random spot. The bound is the element size
				// minus one cell, truncated to int; for an 800-wide element that is 800 - 266.67,
				// or 533. Width and height are then set to one cell, so every piece is drawn
				// cell-sized whatever its source size.
				for (int j = 0; j < pieces.length; j++) {
					Piece piece = pieces.__get(j);
					piece.x = _x + RandomNumberGenerator.instance.getMax((int) (_width - w3));
					piece.y = _y + RandomNumberGenerator.instance.getMax((int) (_height - h3));
					piece.w = w3;
					piece.h = h3;
				}
				break;
			}
			// Nine pieces in a three by three grid, again pushed row by row.
			case "Neun": {
				double w1 = imageW / 3.0;
				double h1 = imageH / 3.0;
				double w2 = borderW / 3.0;
				double h2 = borderH / 3.0;
				double w3 = _width / 3.0;
				double h3 = _height / 3.0;
				pieces.push(new Piece(getImage(), getBorder(), imageX, imageY, w1, h1, 0.0, 0.0, w2, h2, _x, _y));
				pieces.push(new Piece(getImage(), getBorder(), imageX + w1, imageY, w1, h1, w2, 0.0, w2, h2, _x + w3, _y));
				pieces.push(new Piece(getImage(), getBorder(), imageX + 2.0 * w1, imageY, w1, h1, 2.0 * w2, 0.0, w2, h2, _x + 2.0 * w3, _y));
				pieces.push(new Piece(getImage(), getBorder(), imageX, imageY + h1, w1, h1, 0.0, h2, w2, h2, _x, _y + h3));
				pieces.push(new Piece(getImage(), getBorder(), imageX + w1, imageY + h1, w1, h1, w2, h2, w2, h2, _x + w3, _y + h3));
				pieces.push(new Piece(getImage(), getBorder(), imageX + 2.0 * w1, imageY + h1, w1, h1, 2.0 * w2, h2, w2, h2, _x + 2.0 * w3, _y + h3));
				pieces.push(new Piece(getImage(), getBorder(), imageX, imageY + 2.0 * h1, w1, h1, 0.0, h2 * 2.0, w2, h2, _x, _y + 2.0 * h3));
				pieces.push(new Piece(getImage(), getBorder(), imageX + w1, imageY + 2.0 * h1, w1, h1, w2, h2 * 2.0, w2, h2, _x + w3, _y + 2.0 * h3));
				pieces.push(new Piece(getImage(), getBorder(), imageX + 2.0 * w1, imageY + 2.0 * h1, w1, h1, 2.0 * w2, h2 * 2.0, w2, h2, _x + 2.0 * w3, _y + 2.0 * h3));
				for (int j = 0; j < pieces.length; j++) {
					Piece piece = pieces.__get(j);
					piece.x = _x + RandomNumberGenerator.instance.getMax((int) (_width - w3));
					piece.y = _y + RandomNumberGenerator.instance.getMax((int) (_height - h3));
					piece.w = w3;
					piece.h = h3;
				}
				break;
			}
			// Four pieces in a two by two grid.
			case "Vier": {
				double w1 = imageW / 2.0;
				double h1 = imageH / 2.0;
				double w2 = borderW / 2.0;
				double h2 = borderH / 2.0;
				double w3 = _width / 2.0;
				double h3 = _height / 2.0;
				pieces.push(new Piece(getImage(), getBorder(), imageX, imageY, w1, h1, 0.0, 0.0, w2, h2, _x, _y));
				pieces.push(new Piece(getImage(), getBorder(), imageX + w1, imageY, w1, h1, w2, 0.0, w2, h2, _x + w3, _y));
				pieces.push(new Piece(getImage(), getBorder(), imageX, imageY + h1, w1, h1, 0.0, h2, w2, h2, _x, _y + h3));
				pieces.push(new Piece(getImage(), getBorder(), imageX + w1, imageY + h1, w1, h1, w2, h2, w2, h2, _x + w3, _y + h3));
				for (int j = 0; j < pieces.length; j++) {
					Piece piece = pieces.__get(j);
					piece.x = _x + RandomNumberGenerator.instance.getMax((int) (_width - w3));
					piece.y = _y + RandomNumberGenerator.instance.getMax((int) (_height - h3));
					piece.w = w3;
					piece.h = h3;
				}
				break;
			}
			// Any other value creates no pieces and render draws no grid, so mouseUp finds nothing
			// unlocked and counts the puzzle as solved.
			default:
				break;
		}
	}

	/**
	 * Drops the piece references before the parent disposes. render and the mouse handlers read
	 * pieces, so they must not run after this.
	 */
	@Override
	public void dispose()
	{
		grabbedPiece = null;
		pieces = null;

		super.dispose();
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public double getScore()
	{
		// A fixed score of 10, independent of how the puzzle was played.
		return 10.0;
	}

	/**
	 * Backslashes in the configured path become forward slashes before the Loader lookup. If the
	 * Loader has no such image, the stored image named by the ImageVariable variable is loaded at
	 * the border's size. The result is cached, but a null result is retried on the next call.
	 */
	public Image getImage()
	{
		if (image == null) {
			String filename = StringTools.replace(((Property) properties.get("Image")).getValue(), "\\", "/");
			image = Loader.the.getImage(filename);
			if (image == null) {
				Variable variable = VariableManager.instance.GetVariable(getImageVariableName());
				image = IcmlImage.loadStoredImage(haxe.lang.Runtime.toString(variable.GetValue()), getBorder().get_width(), getBorder().get_height());
			}
		}
		return image;
	}

	public String getImageVariableName()
	{
		return ((Property) properties.get("ImageVariable")).getValue();
	}

	/**
	 * Not cached, so each call repeats the path conversion and Loader lookup; init calls it once
	 * per piece.
	 */
	public Image getBorder()
	{
		String filename = StringTools.replace(((Property) properties.get("Border")).getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}

	public String getJigsawParts()
	{
		return ((Property) properties.get("Jigsaw Parts")).getValue();
	}

	/**
	 * The colour string is parsed on every call, and render calls this once per frame.
	 */
	public int getGridColor()
	{
		String color = ((Property) properties.get("GridColor")).getValue();
		return Color_Impl_.fromString(color);
	}

	/**
	 * Resolves the "Game Solved" property value as a key into the global stimulus table.
	 */
	public Stimulus getStimulus()
	{
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("Game Solved")).getValue());
	}

	/**
	 * Adds no fields of its own to the serialized form; the puzzle state is rebuilt by init.
	 */
	@Override
	public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
	}

	@Override
	public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
	}

	@Override
	public void render(Graphics canvas)
	{
		super.render(canvas);

		canvas.set_color(getGridColor());
		switch (getJigsawParts()) {
			case "Neun":
				canvas.drawLine(_x + _width / 3.0, _y, _x + _width / 3.0, _y + _height, 3);
				canvas.drawLine(_x + _width * 2.0 / 3.0, _y, _x + _width * 2.0 / 3.0, _y + _height, 3);
				canvas.drawLine(_x, _y + _height / 3.0, _x + _width, _y + _height / 3.0, 3);
				canvas.drawLine(_x, _y + _height * 2.0 / 3.0, _x + _width, _y + _height * 2.0 / 3.0, 3);
				break;
			case "Vier":
				canvas.drawLine(_x + _width / 2.0, _y, _x + _width / 2.0, _y + _height, 3);
				canvas.drawLine(_x, _y + _height / 2.0, _x + _width, _y + _height / 2.0, 3);
				break;
			case "Sechs":
				canvas.drawLine(_x + _width / 3.0, _y, _x + _width / 3.0, _y + _height, 3);
				canvas.drawLine(_x + _width * 2.0 / 3.0, _y, _x + _width * 2.0 / 3.0, _y + _height, 3);
				canvas.drawLine(_x, _y + _height / 2.0, _x + _width, _y + _height / 2.0, 3);
				break;
			default:
				break;
		}
		// Resets the colour so the grid colour does not carry over into drawing the pieces.
		canvas.set_color(Color_Impl_.White);

		for (int j = 0; j < pieces.length; j++) pieces.__get(j).render(canvas);
	}

	@Override
	public void update()
	{
		super.update();
	}

	/**
	 * Scans from the last entry so the piece drawn on top wins the click. Moving it to the end
	 * brings it to the front. Removing it mid-scan is harmless because the loop breaks right away.
	 */
	@Override
	public void mouseDown(Player player, int px, int py)
	{
		int i = pieces.length - 1;
		while (i >= 0) {
			Piece piece = pieces.__get(i);
			if (piece.hit(px, py)) {
				piece.grab(px, py);
				pieces.remove(piece);
				pieces.push(piece);
				grabbedPiece = piece;
				break;
			}
			i--;
		}
	}

	/**
	 * Drags only while a piece is grabbed and clamps it after every move, so it cannot leave the
	 * area mid-drag.
	 */
	@Override
	public void mouseMove(Player player, int px, int py)
	{
		if (grabbedPiece != null) {
			grabbedPiece.move(px, py);
			fixPosition(grabbedPiece);
		}
	}

	/**
	 * release decides whether the piece is now locked. A locked piece moves to index 0, so it is
	 * drawn under all others and is hit last. A loose piece is clamped to the area.
	 */
	@Override
	public void mouseUp(Player player, int px, int py)
	{
		if (grabbedPiece != null) {
			grabbedPiece.release(px, py);
			if (grabbedPiece.locked) {
				pieces.remove(grabbedPiece);
				pieces.insert(0, grabbedPiece);
			} else {
				fixPosition(grabbedPiece);
			}
			grabbedPiece = null;
		}

		// Runs on every mouse-up, even one without a drag, so once all pieces are locked the
		// stimulus fires again on each later mouse-up.
		boolean allCorrect = true;
		for (int j = 0; j < pieces.length; j++) {
			Piece piece = pieces.__get(j);
			if (!piece.locked) {
				allCorrect = false;
				break;
			}
		}

		if (allCorrect) {
			getStimulus().trigger(Player.get_current(), this);
		}
	}

	/**
	 * Keeps at least 20 units of grabbedPiece inside the element on every side. With _x = 0,
	 * _width = 800 and w = 266, an x above 780 becomes 780 and an x below -246 becomes -246.
	 * Callers only reach it while grabbedPiece is set.
	 */
	public void fixPosition(Piece piece)
	{
		if (grabbedPiece.x > _x + _width - 20.0) grabbedPiece.x = _x + _width - 20.0;
		if (grabbedPiece.y > _y + _height - 20.0) grabbedPiece.y = _y + _height - 20.0;
		if (grabbedPiece.x + grabbedPiece.w < _x + 20.0) grabbedPiece.x = _x + 20.0 - grabbedPiece.w;
		if (grabbedPiece.y + grabbedPiece.h < _y + 20.0) grabbedPiece.y = _y + 20.0 - grabbedPiece.h;
	}

	/**
	 * Assigns this class's three fields by name. Any other name is passed to the parent class.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "pieces":
				pieces = (Array<Piece>) value;
				return value;
			case "image":
				image = (Image) value;
				return value;
			case "grabbedPiece":
				grabbedPiece = (Piece) value;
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

	/**
	 * Field names return the current value, while method names return a Closure bound to this
	 * instance. Unknown names fall back to the parent class.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "pieces":
				return pieces;
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "update":
				return new Closure(this, "update");
			case "getStimulus":
				return new Closure(this, "getStimulus");
			case "getJigsawParts":
				return new Closure(this, "getJigsawParts");
			case "getName":
				return new Closure(this, "getName");
			case "init":
				return new Closure(this, "init");
			case "image":
				return image;
			case "grabbedPiece":
				return grabbedPiece;
			case "getBorder":
				return new Closure(this, "getBorder");
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "mouseMove":
				return new Closure(this, "mouseMove");
			case "fixPosition":
				return new Closure(this, "fixPosition");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "getGridColor":
				return new Closure(this, "getGridColor");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
			case "getImageVariableName":
				return new Closure(this, "getImageVariableName");
			case "getImage":
				return new Closure(this, "getImage");
			case "getScore":
				return new Closure(this, "getScore");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Narrows the name by String.hashCode and then confirms it with equals, because different
	 * strings can share a hash. Methods this class declares but does not override are called
	 * directly with their return value.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -1517637739:
			case -976255689:
			case -934592106:
			case -838846263:
			case -75308287:
			case 3237136:
			case 585890535:
			case 586158614:
			case 1243066912:
			case 1419324336:
			case 1671767583:
			case 1965090012:
				// Overridden methods are dispatched dynamically
				if (hash == 1243066912 && field.equals("mouseUp")
						|| hash == 586158614 && field.equals("mouseMove")
						|| hash == 585890535 && field.equals("mouseDown")
						|| hash == -838846263 && field.equals("update")
						|| hash == -934592106 && field.equals("render")
						|| hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == 1965090012 && field.equals("getScore")
						|| hash == -75308287 && field.equals("getName")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -675811920:
				if (field.equals("getStimulus")) {
					return getStimulus();
				}
				break;
			case -549858743:
				if (field.equals("getJigsawParts")) {
					return getJigsawParts();
				}
				break;
			case 312710946:
				if (field.equals("getBorder")) {
					return getBorder();
				}
				break;
			case 901751902:
				if (field.equals("fixPosition")) {
					// fixPosition returns nothing, so clearing executeDefault makes the final
					// return yield null instead of passing the call to the parent class.
					executeDefault = false;
					fixPosition((Piece) dynargs.__get(0));
				}
				break;
			case 1244872967:
				if (field.equals("getGridColor")) {
					return getGridColor();
				}
				break;
			case 1838970732:
				if (field.equals("getImageVariableName")) {
					return getImageVariableName();
				}
				break;
			case 1956138917:
				if (field.equals("getImage")) {
					return getImage();
				}
				break;
			default:
				break;
		}
		// Names this class does not handle, including any whose hash matched but whose equals
		// check failed, are passed to the parent class.
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	/**
	 * Appends this class's field names before the parent class adds its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("image");
		baseArr.push("grabbedPiece");
		baseArr.push("pieces");
		super.__hx_getFields(baseArr);
	}
}
