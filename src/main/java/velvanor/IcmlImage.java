/*
 * Draws a stage element's picture and decodes pictures kept in storage as Base64 PNG text. render
 * draws cloudImage when FromString has filled it, and otherwise asks the Loader for the file named
 * by the 'Image' property. The 'Scaling' property, which propertiesCheck sets to a default when
 * absent, picks stretching, letterboxing on black, or a centre crop. The __hx_ methods expose the
 * field and methods by name to the runtime's reflection.
 */
package velvanor;

import format.png.Chunk;
import format.png.Reader;
import format.png.Tools;

import haxe.crypto.Base64;
import haxe.io.Bytes;
import haxe.io.BytesInput;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.List;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.Image;
import kha.Storage;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class IcmlImage extends GuiSprite {

	/**
	 * Image decoded from storage by FromString; while non-null, render draws it in place of the
	 * Loader image.
	 */
	public Image cloudImage;

	/**
	 * Leaves cloudImage and the GuiSprite state uninitialised; __hx_createEmpty uses it.
	 */
	public IcmlImage(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public IcmlImage(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_IcmlImage(this, prototype);
	}

	/**
	 * Clears cloudImage, then runs GuiSprite's initialiser with the same prototype.
	 */
	public static void __hx_ctor_velvanor_IcmlImage(IcmlImage me, StageElementPrototype prototype) {
		me.cloudImage = null;
		GuiSprite.__hx_ctor_velvanor_GuiSprite(me, prototype);
	}

	/**
	 * GuiSprite's checks run first. A missing 'Image' raises an error event and then throws, while
	 * a missing 'Scaling' only warns (unless checks are silent) and is created as 'Streched', the
	 * exact spelling render's switch matches.
	 */
	@Override
	public void propertiesCheck() {
		super.propertiesCheck();

		if (properties.exists("Image") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Image' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Image' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists("Scaling") == false) {
			if (!StageElement.silentPropertyCheck) {
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Scaling' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (Streched)");
			}
			createPropterty("Scaling", "Streched");
		}
	}

	/**
	 * Centre-crops the image to fill the box. For a 200x100 image in a 100x100 box, cw becomes
	 * 200, so sx is 0.5, sy is 1 and ex is 50, and the 100x100 source region starting at (50,0) is
	 * drawn over the whole box.
	 */
	public static void drawFilledImage(Graphics g, Image image, double x, double y, double w, double h) {

		double cw = w;
		double ch = h;
		// Keeps the box size on one axis and stretches the other to the image's ratio.
		if (w / image.get_width() > h / image.get_height()) {
			ch = correctAspectRatioHeight(image, w);
		}
		else {
			cw = correctAspectRatioWidth(image, h);
		}
		double sy = (h / ch);
		double sx = (w / cw);
		double ex = Math.abs(((image.get_width()) * sx) - image.get_width()) / 2;
		double ey = Math.abs(((image.get_height()) * sy) - image.get_height()) / 2;

		// The scaled factors turn the full image size into the source rectangle's size, and ex/ey
		// centre it.
		g.drawScaledSubImage(image, ex, ey, sx * image.get_width(), sy * image.get_height(), x, y, w, h);

	}

	/**
	 * For a 200x100 image in a 100x100 box, 0.5 < 1, so ch is 50, ey is 25 and ex is 0, giving a
	 * 100x50 image drawn 25 units down.
	 */
	public static void drawImageWithBorder(Graphics g, Image image, double x, double y, double w, double h) {

		double cw = w;
		double ch = h;
		int color = g.get_color();
		g.set_color(Color_Impl_.Black);
		g.fillRect(x, y, w, h);

		// Letterboxing fits the whole image inside the box, which is the opposite comparison from
		// drawFilledImage. The black fill shows in the bars, and the caller's colour is restored so
		// the image keeps its tint.
		if (w / image.get_width() < h / image.get_height()) {
			ch = correctAspectRatioHeight(image, w);
		}
		else {
			cw = correctAspectRatioWidth(image, h);
		}


		double ey = Math.abs(ch - h) / 2;
		double ex = Math.abs(cw - w) / 2;

		g.set_color(color);
		g.drawScaledImage(image, x + ex, y + ey, cw, ch);
	}

	/**
	 * Uses the real pixel size and truncates toward zero; a 200x100 image at width 100 gives
	 * height 50.
	 */
	public static int correctAspectRatioHeight(Image image, double w) {
		return (int) (((double) image.get_realHeight() / image.get_realWidth()) * w);
	}

	/**
	 * Inverse of correctAspectRatioHeight; a 200x100 image at height 100 gives width 200.
	 */
	public static int correctAspectRatioWidth(Image image, double h) {
		return (int) (((double) image.get_realWidth() / image.get_realHeight()) * h);
	}

	/**
	 * Looks up the named stored file and returns a new Image. A zero or null width copies the PNG
	 * at full size. Otherwise the target sizes only fix the aspect ratio of a centre crop taken
	 * from the source.
	 */
	public static Image loadStoredImage(String name, Object width, Object height) {
		// missing sizes default to 0
		int targetHeight = haxe.lang.Runtime.eq(height, null) ? 0 : haxe.lang.Runtime.toInt(height);
		int targetWidth = haxe.lang.Runtime.eq(width, null) ? 0 : haxe.lang.Runtime.toInt(width);

		// The stored text is Base64 of PNG bytes; trailing whitespace is trimmed before decoding.
		String PNGBase64 = Storage.namedFile(name).readString();
		PNGBase64 = StringTools.rtrim(PNGBase64);
		Bytes PNGData = Base64.decode(PNGBase64, null);
		Bytes PNGbytes = PNGData;
		BytesInput inDecode = new BytesInput(PNGbytes, null, null);
		List<Chunk> pngt = new Reader(inDecode).read();
		// The header's width and height give the source pixel grid that extract32 returns, at 4
		// bytes per pixel.
		Object header = Tools.getHeader(pngt);
		int headerWidth = (int) haxe.lang.Runtime.getField_f(header, "width", true);
		int headerHeight = (int) haxe.lang.Runtime.getField_f(header, "height", true);

		Image img = null;
		// The destination has the same size as the source, so one row stride serves both buffers.
		if (targetWidth == 0) {
			img = Image.create(headerWidth, headerHeight, null, null);
			Bytes pngbytes = Tools.extract32(pngt, null, null);
			Bytes imagebytes = img.lock(null);
			// copy pixels with the red and blue channels swapped
			for (int y = 0; y < img.get_height(); y++) {
				for (int x = 0; x < img.get_width(); x++) {
						imagebytes.b[ (img.get_width() * y * 4) + (x * 4)] = pngbytes.b[ (img.get_width() * y * 4) + (x * 4) + 2];
						imagebytes.b[ (img.get_width() * y * 4) + (x * 4 + 1)] = pngbytes.b[ (img.get_width() * y * 4) + (x * 4 + 1)];
						imagebytes.b[ (img.get_width() * y * 4) + (x * 4 + 2)] = pngbytes.b[ (img.get_width() * y * 4) + (x * 4)];
						imagebytes.b[ (img.get_width() * y * 4) + (x * 4 + 3)] = pngbytes.b[ (img.get_width() * y * 4) + (x * 4 + 3)];
				}
			}
			img.unlock();
		}
		else
		{
			int newwidth = headerWidth;
			int newheight = headerHeight;

			// For a 400x200 source and a 100x100 target, 2 > 1, so newwidth is 200. That gives
			// xstart 100, xend 300, ystart 0 and yend 200.
			if ((double) headerWidth / headerHeight > (double) targetWidth / targetHeight)
			{
				newwidth = (int) ((double) targetWidth / targetHeight * headerHeight);
			}
			else
			{
				newheight = (int) ((double) targetHeight / targetWidth * headerWidth);
			}

			int xstart = (int) (headerWidth / 2.0 - newwidth / 2.0);
			int xend = (int) (headerWidth / 2.0 + newwidth / 2.0);

			int ystart = (int) (headerHeight / 2.0 - newheight / 2.0);
			int yend = (int) (headerHeight / 2.0 + newheight / 2.0);

			// A 2-pixel margin is added on every side, and the copy below offsets pixels by 2 to
			// match.
			img = Image.create(newwidth + 4, newheight + 4, null, null);
			Bytes pngbytes = Tools.extract32(pngt, null, null);
			Bytes imagebytes = img.lock(null);
			{
				// Every byte is zeroed, so the margin, which the copy never writes, holds zeros.
				for (int y = 0; y < img.get_height(); y++) {
					for (int x = 0; x < img.get_width(); x++) {
						imagebytes.b[ (img.get_width() * y * 4) + (x * 4)] = 0;
						imagebytes.b[ (img.get_width() * y * 4) + (x * 4 + 1)] = 0;
						imagebytes.b[ (img.get_width() * y * 4) + (x * 4 + 2)] = 0;
						imagebytes.b[ (img.get_width() * y * 4) + (x * 4 + 3)] = 0;
					}
				}

				// Walks the whole source, with a stride of headerWidth, and keeps only pixels
				// inside the crop window.
				for (int y = 0; y < headerHeight; y++) {
					for (int x = 0; x < headerWidth; x++) {

						//cropping
						if (x < xstart) continue;
						if (x > xend) continue;

						if (y < ystart) continue;
						if (y > yend) continue;

							imagebytes.b[ ((y - ystart + 2) * img.get_width() * 4) + ((x - xstart + 2) * 4)] = pngbytes.b[ (headerWidth * y * 4) + (x * 4) + 2];
							imagebytes.b[ ((y - ystart + 2) * img.get_width() * 4) + ((x - xstart + 2) * 4 + 1)] = pngbytes.b[ (headerWidth * y * 4) + (x * 4 + 1)];
							imagebytes.b[ ((y - ystart + 2) * img.get_width() * 4) + ((x - xstart + 2) * 4 + 2)] = pngbytes.b[ (headerWidth * y * 4) + (x * 4)];
							imagebytes.b[((y - ystart + 2) * img.get_width() * 4) + ((x - xstart + 2) * 4 + 3)] = pngbytes.b[ (headerWidth * y * 4) + (x * 4 + 3)];
					}
				}
			}
			img.unlock();
		}
		return img;
	}

	public static Object __hx_createEmpty() {
		return new IcmlImage(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new IcmlImage((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void render(Graphics g) {

		Image image = null;
		// An image decoded by FromString takes precedence over the property's file.
		if (cloudImage != null)
			image = cloudImage;
		else
			image = getImage();

		if (isActive() == false || image == null) {
			return;
		}

		// Rotation is about the element's top-left corner and must be paired with
		// popTransformation below.
		g.pushRotation(_rotation, _x, _y);

		// Opacity is passed as the red, green and blue components, so it darkens the image toward
		// black.
		g.set_color(Color_Impl_.fromFloats(opacity, opacity, opacity, null));

		switch (getImageScalingType()) {
			case "Streched":
				g.drawScaledImage(image, _x, _y, _width, _height);
				break;
			case "Border":
				drawImageWithBorder(g, image, _x, _y, _width, _height);
				break;
			case "Filled":
				drawFilledImage(g, image, _x, _y, _width, _height);
				break;
			// Unrecognised scaling names are drawn stretched.
			default:
				g.drawScaledImage(image, _x, _y, _width, _height);
				break;
		}

		g.popTransformation();

	}

	/**
	 * The argument is a storage file name, not image data. Passing no target size loads the image
	 * at full size.
	 */
	public void FromString(String imageStr) {
		cloudImage = loadStoredImage(imageStr, null, null);
	}

	public String getImageFilename() {
		// Backslashes become forward slashes before the path goes to the Loader.
		return StringTools.replace(((Property) properties.get("Image")).getValue(), "\\", "/");
	}

	public Image getImage() {
		return Loader.the.getImage(getImageFilename());
	}

	public String getImageScalingType() {
		return ((Property) properties.get("Scaling")).getValue();
	}

	/**
	 * cloudImage is the only field set here by name; the rest go to GuiSprite.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field.equals("cloudImage")) {
			cloudImage = (Image) value;
			return value;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	/**
	 * Methods are returned as Closures bound to this instance; cloudImage returns its current
	 * value.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "render":
				return new Closure(this, "render");
			case "getImageFilename":
				return new Closure(this, "getImageFilename");
			case "cloudImage":
				return cloudImage;
			case "FromString":
				return new Closure(this, "FromString");
			case "getImageScalingType":
				return new Closure(this, "getImageScalingType");
			case "getImage":
				return new Closure(this, "getImage");
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			// These two go through the runtime's generic call, while the others below are called
			// directly.
			case "render":
			case "propertiesCheck":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "getImageFilename":
				return getImageFilename();
			case "FromString":
				// The first dynamic argument is converted to a string and used as the storage
				// name.
				FromString(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			case "getImageScalingType":
				return getImageScalingType();
			case "getImage":
				return getImage();
			default:
				return super.__hx_invokeField(field, dynargs);
		}
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("cloudImage");
		super.__hx_getFields(baseArr);
	}
}
