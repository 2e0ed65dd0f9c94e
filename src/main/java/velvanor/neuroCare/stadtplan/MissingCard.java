package velvanor.neuroCare.stadtplan;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha.graphics2.Graphics;

/**
 * A street card the player drags onto a missing cell. It holds its own copy of the street, so
 * rotating it changes neither the cell nor the stack it came from.
 */
public class MissingCard extends HxObject {
	public static Image rotatorImage;
	/** When true, a short click on a card rotates it. */
	public static boolean rotations;
	public static Image missingTargetImage;
	/** Copy of the game's mode, written on every mode change. */
	public static Mode mode;

	public StreetImage street;
	public Piece originalPiece;
	/** The cell the card lies on, null while it is off the map. */
	public Piece piece;
	public Target assignedTarget;
	public double x;
	public double y;
	public double w;
	public double h;
	public double startx;
	public double starty;
	public double dx;
	public double dy;
	public boolean moving;
	public boolean atstart;
	public boolean visited;
	/** Update ticks while dragged; under 30 counts as a click. */
	public int moveCount;

	public MissingCard(EmptyObject empty) {
	}

	public MissingCard(StreetImage street) {
		MissingCard.__hx_ctor_velvanor_neuroCare_stadtplan_MissingCard(this, street);
	}

	public static void __hx_ctor_velvanor_neuroCare_stadtplan_MissingCard(MissingCard __hx_this, StreetImage street) {
		// A fresh StreetImage with only the four directions copied.
		__hx_this.street = new StreetImage();
		__hx_this.street.up = street.up;
		__hx_this.street.down = street.down;
		__hx_this.street.left = street.left;
		__hx_this.street.right = street.right;
		// A new card sits at its start position.
		__hx_this.atstart = true;
	}

	public static Object __hx_createEmpty() {
		return new MissingCard(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new MissingCard((StreetImage) arr.__get(0));
	}

	/**
	 * A lifted card is drawn with its shadow, a card the player has walked over with its border.
	 * In the puzzle phase a card off the map carries the rotator when rotations are on; later a
	 * card on a target cell shows the target assigned to it, or the missing-target image.
	 */
	public void render(Graphics g) {
		// The lifted look follows moving; the visited border only appears in the Path phase.
		this.street.render(g, this.x, this.y, this.w, this.h, this.moving, MissingCard.mode == Mode.Path && this.visited, null);
		// The rotator hides while the card is dragged or lies on a cell.
		if (MissingCard.rotations && MissingCard.mode == Mode.Puzzle && this.piece == null && !this.moving) {
			g.drawScaledImage(MissingCard.rotatorImage, this.x, this.y, this.w, this.h);
		}

		if (this.piece != null && this.piece.target != null && MissingCard.mode != Mode.Puzzle) {
			Target t = this.assignedTarget;
			// Drawn at half size in the centre; an 80-pixel card gets a 40-pixel image offset by
			// 20.
			g.drawScaledImage(t == null ? MissingCard.missingTargetImage : t.wasVisited ? t.visited : t.image, this.x + this.w / 4.0, this.y + this.h / 4.0, this.w / 2.0, this.h / 2.0);
		}
	}

	public void rotate() {
		this.street.rotate();
	}

	public void visit() {
		this.visited = true;
	}

	public void unvisit() {
		this.visited = false;
	}
}
