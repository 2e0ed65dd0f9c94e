package velvanor.neuroCare.stadtplan;

import haxe.ds.ObjectMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha.graphics2.Graphics;

/**
 * One cell of the city map. Its street is shown unless the cell is missing; then, outside the
 * memorisation phase, the missing-card placeholder is drawn and a card placed here draws itself.
 */
public class Piece extends HxObject {
	public static Image startImage;
	public static Image destinationImage;
	public static Image missingImage;
	public static Image missingTargetImage;
	public static Image onlyLeftImage;
	public static Image onlyRightImage;
	public static Image onlyUpImage;
	public static Image onlyDownImage;

	public double x;
	public double y;
	public double w;
	public double h;
	public int xi;
	public int yi;
	public StreetImage street;
	public boolean start;
	public boolean end;
	public boolean missing;
	public boolean visited;
	public boolean countedAsWrong;
	public boolean onlyUp;
	public boolean onlyDown;
	public boolean onlyLeft;
	public boolean onlyRight;
	public MissingCard missingCard;
	public MissingCard correctMissingCard;
	public Target target;
	public Target assignedTarget;
	/** Cached shortest path lengths from this piece, keyed by the destination piece. */
	public ObjectMap<Piece, Object> shortestPaths;

	public Piece(EmptyObject empty) {
	}

	public Piece(double x, double y, double w, double h, int xi, int yi) {
		Piece.__hx_ctor_velvanor_neuroCare_stadtplan_Piece(this, x, y, w, h, xi, yi);
	}

	public static void __hx_ctor_velvanor_neuroCare_stadtplan_Piece(Piece __hx_this, double x, double y, double w, double h, int xi, int yi) {
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
		__hx_this.xi = xi;
		__hx_this.yi = yi;
		__hx_this.street = new StreetImage();
		// Each piece starts with an empty path cache.
		__hx_this.shortestPaths = new ObjectMap<Piece, Object>();
	}

	public static Object __hx_createEmpty() {
		return new Piece(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new Piece(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), haxe.lang.Runtime.toInt(arr.__get(4)), haxe.lang.Runtime.toInt(arr.__get(5)));
	}

	/**
	 * While memorising, every street and every target is shown. Afterwards a missing cell shows the
	 * placeholder, and a target spot shows the target assigned to it, or the missing-target image
	 * while none is.
	 */
	public void render(Graphics g, boolean memorization) {
		// A missing cell is only hidden outside memorisation.
		boolean hidden = this.missing && !memorization;
		if (hidden) {
			g.drawScaledImage(Piece.missingImage, this.x, this.y, this.w, this.h);
		} else {
			this.street.render(g, this.x, this.y, this.w, this.h, null, null, null);
		}

		// Start, destination and the one-way overlays are drawn after the street, so they lie on
		// top of it and of each other.
		if (this.start) {
			g.drawScaledImage(Piece.startImage, this.x, this.y, this.w, this.h);
		}

		if (this.end) {
			g.drawScaledImage(Piece.destinationImage, this.x, this.y, this.w, this.h);
		}

		if (this.onlyUp) {
			g.drawScaledImage(Piece.onlyUpImage, this.x, this.y, this.w, this.h);
		}

		if (this.onlyDown) {
			g.drawScaledImage(Piece.onlyDownImage, this.x, this.y, this.w, this.h);
		}

		if (this.onlyLeft) {
			g.drawScaledImage(Piece.onlyLeftImage, this.x, this.y, this.w, this.h);
		}

		if (this.onlyRight) {
			g.drawScaledImage(Piece.onlyRightImage, this.x, this.y, this.w, this.h);
		}

		// On a hidden cell the card placed there draws the target instead, outside the Puzzle
		// phase.
		if (!hidden && this.target != null) {
			// Memorisation shows the real target; later phases show the one the player assigned.
			Target t = memorization ? this.target : this.assignedTarget;
			// Half size in the centre: an 80-pixel cell gets a 40-pixel image offset by 20; a
			// visited target switches to its visited image.
			g.drawScaledImage(t == null ? Piece.missingTargetImage : t.wasVisited ? t.visited : t.image, this.x + this.w / 4.0, this.y + this.h / 4.0, this.w / 2.0, this.h / 2.0);
		}
	}
}
