/*
 * Runs a city-map exercise on a grid of street pieces. nextRound builds the grid, a random route
 * from start to end, gaps to fill from card stacks, targets and one-way streets. Play moves
 * through the modes kept in mode and copied to the static MissingCard.mode: an optional
 * Memorization countdown, then Puzzle (drop and rotate cards into gaps), Targets (drag markers
 * onto pieces) and Path (click neighbours to walk the player to the end). The next button calls
 * checkGame, which checks the current mode, writes feedback to NeuroCareUser and advances the mode
 * or the round. Mouse handlers, update and render share the drag state and the countdowns; the
 * __hx_ methods reach fields and methods by name.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;
import kha.audio1.Audio;
import kha.graphics2.Graphics;

import velvanor.neuroCare.stadtplan.MissingCard;
import velvanor.neuroCare.stadtplan.MissingCardStack;
import velvanor.neuroCare.stadtplan.Mode;
import velvanor.neuroCare.stadtplan.NeuroCareStadtplanBase;
import velvanor.neuroCare.stadtplan.Piece;
import velvanor.neuroCare.stadtplan.StreetImage;
import velvanor.neuroCare.stadtplan.StreetPlayer;
import velvanor.neuroCare.stadtplan.Target;

import tools.RandomNumberGenerator;

public class NeuroCareStadtplan extends NeuroCareStadtplanBase {
   /**
    * Current phase. nextRound, update, startTargetGame and startPathGame each copy their change
    * into MissingCard.mode right after setting it, so cards follow the same phase.
    */
   public Mode mode;
   /**
    * Number of update calls the message in messageLines stays visible. showErrorMessage sets it to
    * 300, update lowers it by one while above zero, and render draws the message box only while it
    * is positive.
    */
   public int messageCount;
   /**
    * Set by mouseMove when the pointer is over the last button; render uses it to pick the hover
    * image.
    */
   public boolean lastHovered;
   /**
    * Set by mouseMove when the pointer is over the next button; render uses it to pick the hover
    * image.
    */
   public boolean nextHovered;
   /**
    * moveTo sets this to 30 and update counts it down. While it is positive and no neighbour is
    * pressed, render draws the movement overlay on the player's current piece.
    */
   public int movementCount;
   /**
    * Message split at newline characters; render sizes the box by the widest line and stacks the
    * lines by font height.
    */
   public Array<String> messageLines;
   /**
    * Card currently held by the pointer. mouseMove drags it, render draws it after every other
    * card, and mouseUp either drops it on a gap or sends it back to its start spot, then sets this
    * to null.
    */
   public MissingCard movingCard;
   /**
    * Neighbour pressed in Path mode. It is highlighted until mouseUp clears it, and the actual
    * move happens in mouseUp.
    */
   public Piece movementPiece;
   /**
    * Update calls left in the Memorization phase; nextRound sets it to getMemoryTime() * 60, so a
    * memory time of 5 gives 300 calls.
    */
   public int memorization;
   /**
    * Rounds whose path was accepted; checkGame compares it with getAdaptationRounds to decide
    * between a new round and ending the adaptation.
    */
   public int rounds;
   /**
    * Grid in row-major order: the piece at column x and row y sits at index getColumns() * y + x.
    * With 6 columns, (2, 3) is at index 20. getPiece and nextRound rely on the same formula.
    */
   public Array<Piece> pieces;
   /**
    * Grid coordinates of the start piece chosen by the last createPath call; last() and checkPath
    * return to or measure from this piece.
    */
   public int startX;
   public int startY;
   /**
    * Grid coordinates of the end piece; createPath keeps them in a different row and column from
    * the start.
    */
   public int endX;
   public int endY;
   /**
    * Route laid by the last createPath call, one grid step per entry. steps[0] is the start and
    * the last entry is the end. Gaps and one-way flags are only placed on pieces of this route.
    */
   public Array<Piece> steps;
   /**
    * Moves made in Path mode. moveTo adds one per move, startPathGame and last() reset it, and
    * checkPath reports it as the taken route.
    */
   public int pathLength;
   public StreetPlayer player;
   /**
    * Cards the player has taken from the stacks. nextRound leaves it empty, and mouseDown moves a
    * grabbed card to its end. render, the hit tests and checkTargets walk it.
    */
   public Array<MissingCard> missingCards;
   /**
    * One stack per street shape; nextRound fills it only when the round has at least one gap.
    */
   public Array<MissingCardStack> stacks;
   /**
    * Gaps where a wrong card was dropped during memory mode, counted at most once per gap through
    * countedAsWrong. checkPuzzle subtracts it from the gap count to report right gaps.
    */
   public int puzzleErrors;
   /**
    * Every target of the round: first the pre-placed ones, then those that belong on gaps.
    * checkPath's minimal route tours all of them.
    */
   public Array<Target> targets;
   /**
    * Target marker currently dragged in Targets mode; mouseUp attaches it to a piece or card, or
    * resets it.
    */
   public Target movingTarget;

   /**
    * Only runs the base constructor with the empty marker and sets no field of this class;
    * __hx_createEmpty uses it.
    */
   public NeuroCareStadtplan(EmptyObject empty) {
      super(EmptyObject.EMPTY);
   }

   /**
    * Full construction: the base constructor runs with the empty marker first, and then the static
    * initialiser does the real set-up with the prototype.
    */
   public NeuroCareStadtplan(StageElementPrototype prototype) {
      super(EmptyObject.EMPTY);
      __hx_ctor_velvanor_neuroCare_NeuroCareStadtplan(this, prototype);
   }

   /**
    * Zeroes the three counters and then hands the prototype to the base initialiser, so this
    * class's own counters are set before any base set-up runs.
    */
   public static void __hx_ctor_velvanor_neuroCare_NeuroCareStadtplan(NeuroCareStadtplan me, StageElementPrototype prototype) {
      me.movementCount = 0;
      me.memorization = 0;
      me.rounds = 0;
      NeuroCareStadtplanBase.__hx_ctor_velvanor_neuroCare_stadtplan_NeuroCareStadtplanBase(me, prototype);
   }

   /**
    * Exchanges two entries in place. permute uses it both to move a candidate into slot k and to
    * undo that move afterwards.
    */
   public static void swap(Array<Target> arr, int ia, int ib) {
      Target tmp = arr.__get(ia);
      arr.__set(ia, arr.__get(ib));
      arr.__set(ib, tmp);
   }

   /**
    * Collects every ordering of arr from index k on into permutations by swapping each candidate
    * into slot k, recursing, then swapping back so arr is restored for the next candidate. n
    * targets yield n! orderings; for example 3 targets give 6.
    */
   public static void permute(Array<Target> arr, int k, Array<Array<Target>> permutations) {
      for(int i = k; i < arr.length; ++i) {
         swap(arr, i, k);
         permute(arr, k + 1, permutations);
         swap(arr, k, i);
      }

      // arr only holds a complete ordering at the last index. It is copied because later swaps in
      // the callers' loops keep changing arr after this push.
      if (k == arr.length - 1) {
         Array<Target> clone = new Array();

         for(int j = 0; j < arr.length; ++j) {
            Target a = arr.__get(j);
            clone.push(a);
         }

         permutations.push(clone);
      }

   }

   /**
    * Returns an instance made through the empty constructor, so the prototype-driven
    * initialisation does not run.
    */
   public static Object __hx_createEmpty() {
      return new NeuroCareStadtplan(EmptyObject.EMPTY);
   }

   /**
    * Returns a fully initialised instance, taking its prototype from the first entry of arr.
    */
   public static Object __hx_create(Array arr) {
      return new NeuroCareStadtplan((StageElementPrototype)arr.__get(0));
   }

   /**
    * Counts the open sides of the piece's own street, from 0 to 4; any card lying on the piece is
    * ignored. For example, a street open up and left gives 2. fixPieces treats 1 as a dead end and
    * 0 as a piece without streets.
    */
   public int countWays(Piece a) {
      int count = 0;
      if (a.street.up) {
         count = 1;
      }

      if (a.street.right) {
         ++count;
      }

      if (a.street.down) {
         ++count;
      }

      if (a.street.left) {
         ++count;
      }

      return count;
   }

   /**
    * Each of the four neighbour getters returns null past the grid edge, because getPiece checks
    * the range. getUp uses yi - 1, so row 0 is the top row.
    */
   public Piece getUp(Piece a) {
      return this.getPiece(a.xi, a.yi - 1);
   }

   public Piece getRight(Piece a) {
      return this.getPiece(a.xi + 1, a.yi);
   }

   public Piece getDown(Piece a) {
      return this.getPiece(a.xi, a.yi + 1);
   }

   public Piece getLeft(Piece a) {
      return this.getPiece(a.xi - 1, a.yi);
   }

   /**
    * Removes dead ends: it keeps scanning until a full pass finds no piece with exactly one open
    * side. Every opened side is matched on the neighbour (up with down, right with left), so
    * connections stay two-sided. Each fix breaks out of the scan, and the next pass starts again
    * from pieces[0].
    */
   public void fixPieces() {
      boolean foundOneToFix = true;

      while(foundOneToFix) {
         foundOneToFix = false;

         for(int i = 0; i < this.pieces.length; ++i) {
            Piece p = this.pieces.__get(i);
            // Only dead ends are handled here. Pieces with no street are left alone, and pieces
            // with two or more sides already have a way through.
            if (this.countWays(p) == 1) {
               foundOneToFix = true;
               Piece u = this.getUp(p);
               Piece r = this.getRight(p);
               Piece d = this.getDown(p);
               Piece l = this.getLeft(p);
               // The neighbours are tried in the order up, right, down, left. The first one that
               // exists, already has a street and faces a closed side here gets joined. break ends
               // this pass because the street counts have changed.
               if (!p.street.up && u != null && this.countWays(u) > 0) {
                  p.street.up = true;
                  u.street.down = true;
                  break;
               }

               if (!p.street.right && r != null && this.countWays(r) > 0) {
                  p.street.right = true;
                  r.street.left = true;
                  break;
               }

               if (!p.street.down && d != null && this.countWays(d) > 0) {
                  p.street.down = true;
                  d.street.up = true;
                  break;
               }

               if (!p.street.left && l != null && this.countWays(l) > 0) {
                  p.street.left = true;
                  l.street.right = true;
                  break;
               }

               // no connectable neighbour: open a street in a random direction
               int dir = RandomNumberGenerator.instance.getMax(3);
               if (dir == 0) {
                  u = this.getUp(p);
                  if (u != null) {
                     p.street.up = true;
                     u.street.down = true;
                  }
               } else if (dir == 1) {
                  r = this.getRight(p);
                  if (r != null) {
                     p.street.right = true;
                     r.street.left = true;
                  }
               } else if (dir == 2) {
                  d = this.getDown(p);
                  if (d != null) {
                     p.street.down = true;
                     d.street.up = true;
                  }
               } else if (dir == 3) {
                  l = this.getLeft(p);
                  if (l != null) {
                     p.street.left = true;
                     l.street.right = true;
                  }
               }
            }
         }
      }

   }

   /**
    * Runs the base set-up and creates the user record, then builds the first round with rounds at
    * 0, and only then calls start().
    */
   public void init() {
      super.init();
      NeuroCareUser.create();
      this.rounds = 0;
      this.nextRound();
      this.start();
   }

   /**
    * Picks random start and end cells and lays a random route between them with findStep. It opens
    * matching streets along the route and opens continuous streets along the outer rows and
    * columns. With forreal true it also flags the start and end pieces.
    */
   public void createPath(boolean forreal) {
      this.startX = RandomNumberGenerator.instance.getMax(this.getColumns() - 1);
      this.startY = RandomNumberGenerator.instance.getMax(this.getRows() - 1);
      this.endX = this.startX;

      // endX is drawn in the loop body and endY in the update step until both differ from the
      // start. For example, start (1, 2) with end (1, 4) repeats the draw. The grid therefore
      // needs at least two columns and two rows for the loop to end.
      for(this.endY = this.startY; this.startX == this.endX || this.startY == this.endY; this.endY = RandomNumberGenerator.instance.getMax(this.getRows() - 1)) {
         this.endX = RandomNumberGenerator.instance.getMax(this.getColumns() - 1);
      }

      // Only the second call in nextRound marks start and end. The first call just opens streets
      // along an extra route.
      if (forreal) {
         this.getPiece(this.startX, this.startY).start = true;
         this.getPiece(this.endX, this.endY).end = true;
      }

      this.steps = new Array();
      this.steps.push(this.getPiece(this.startX, this.startY));

      // findStep fails on a dead end or on a route that is too short. Each retry clears visited on
      // every piece and starts a new steps list that holds only the start piece.
      while(!this.findStep(this.startX, this.startY, this.endX, this.endY, this.steps)) {
         for(int j = 0; j < this.pieces.length; ++j) {
            Piece p = this.pieces.__get(j);
            p.visited = false;
         }

         this.steps = new Array();
         this.steps.push(this.getPiece(this.startX, this.startY));
      }

      // Joins each step to the next. findStep moves one cell at a time, so exactly one of the four
      // tests below matches. For example, a at (2, 3) and b at (3, 3) set a.right and b.left.
      int l = this.steps.length - 1;

      for(int i = 0; i < l; ++i) {
         Piece a = this.steps.__get(i);
         Piece b = this.steps.__get(i + 1);
         if (a.xi + 1 == b.xi) {
            a.street.right = true;
            b.street.left = true;
         }

         if (a.xi - 1 == b.xi) {
            a.street.left = true;
            b.street.right = true;
         }

         if (a.yi + 1 == b.yi) {
            a.street.down = true;
            b.street.up = true;
         }

         if (a.yi - 1 == b.yi) {
            a.street.up = true;
            b.street.down = true;
         }
      }

      // Row 0 and the bottom row get left and right sides on every piece except toward the outer
      // edge, so both rows become continuous streets. x = 0 only opens right.
      for(int x = 0; x < this.getColumns(); ++x) {
         if (x != 0) {
            this.pieces.__get(this.getColumns() * 0 + x).street.left = true;
         }

         if (x != this.getColumns() - 1) {
            this.pieces.__get(this.getColumns() * 0 + x).street.right = true;
         }

         if (x != 0) {
            this.pieces.__get((this.getRows() - 1) * this.getColumns() + x).street.left = true;
         }

         if (x != this.getColumns() - 1) {
            this.pieces.__get((this.getRows() - 1) * this.getColumns() + x).street.right = true;
         }
      }

      // The first and last columns get up and down sides the same way; together with the rows this
      // closes a ring of streets around the grid.
      for(int y = 0; y < this.getRows(); ++y) {
         if (y != 0) {
            this.pieces.__get(this.getColumns() * y).street.up = true;
         }

         if (y != this.getRows() - 1) {
            this.pieces.__get(this.getColumns() * y).street.down = true;
         }

         if (y != 0) {
            this.pieces.__get(this.getColumns() * y + this.getColumns() - 1).street.up = true;
         }

         if (y != this.getRows() - 1) {
            this.pieces.__get(this.getColumns() * y + this.getColumns() - 1).street.down = true;
         }
      }
   }

   /**
    * Builds a complete round: it refreshes the shared static images, creates the grid, lays the
    * routes, removes dead ends, places the player, and creates gaps, stacks, targets and one-way
    * flags. Finally it chooses Memorization or Puzzle as the starting mode. Per-round counters and
    * the pressed piece are cleared first.
    */
   public void nextRound() {
      this.messageCount = 0;
      this.movementPiece = null;
      this.puzzleErrors = 0;
      StreetImage.cards = new Array();
      StreetImage.shadows = new Array();
      StreetImage.borders = new Array();

      // Four images of each kind are loaded into the static lists, indexed 0 to 3, one per card
      // shape.
      for(int i = 0; i < 4; ++i) {
         StreetImage.cards.push(this.getCardImage(i));
         StreetImage.shadows.push(this.getCardShadow(i));
         StreetImage.borders.push(this.getCardBorder(i));
      }

      Piece.startImage = this.getStart();
      Piece.destinationImage = this.getDestination();
      Piece.missingImage = this.getMissingCard();
      MissingCard.rotatorImage = this.getCardRotator();
      MissingCard.rotations = this.getRotations();
      this.getColumns();
      this.getRows();
      this.pieces = new Array();
      // The sizes 1338 and 1116 are divided evenly by the number of columns and rows. With 6
      // columns and 4 rows this gives pw = 223 and ph = 279.
      double pw = 1338.0D / (double)this.getColumns();
      double ph = 1116.0D / (double)this.getRows();

      for(int y = 0; y < this.getRows(); ++y) {
         for(int x = 0; x < this.getColumns(); ++x) {
            // Each piece is stored at the row-major index that getPiece reads, and positioned from
            // the element's origin plus 70 in both directions.
            this.pieces.__set(this.getColumns() * y + x, new Piece(this._x + 70.0D + (double)x * pw, this._y + 70.0D + (double)y * ph, pw, ph, x, y));
         }
      }

      // The first route only opens extra streets. The second sets start, end and steps, and
      // fixPieces then gives each remaining dead end a second side.
      this.createPath(false);
      this.createPath(true);
      this.fixPieces();
      this.player = new StreetPlayer(this.getPlayer());
      this.player.piece = this.getPiece(this.startX, this.startY);
      this.player.size = pw / 2.0D;
      // Gap cards are laid out in two alternating columns to the right of the grid, each card
      // lower than the one before it.
      int cardsToPlace = this.getMissingCards();
      this.missingCards = new Array();
      double currentPos = 0.0D;
      boolean rightside = false;

      // Draws random route indices until getMissingCards() gaps exist, skipping the start, the end
      // and existing gaps. findStep guarantees more than getMissingCards() + getTargets() + 2
      // steps, so enough candidates remain. Each gap keeps, as correctMissingCard, a card built
      // from its real street. These cards are not added to missingCards.
      while(cardsToPlace > 0) {
         int idx = RandomNumberGenerator.instance.getMax(this.steps.length - 1);
         if (!this.steps.__get(idx).missing && !this.steps.__get(idx).start && !this.steps.__get(idx).end) {
            this.steps.__get(idx).missing = true;
            MissingCard card = new MissingCard(this.steps.__get(idx).street);
            this.steps.__get(idx).correctMissingCard = card;
            card.originalPiece = this.steps.__get(idx);
            card.w = this.steps.__get(idx).w;
            card.h = this.steps.__get(idx).h;
            // x starts at 70 + 1338 scaled by _width / 2048, plus _width / 40. The right column is
            // one piece width plus _width / 80 further to the right.
            card.startx = card.x = this._x + 70.0D * this._width / 2048.0D + 1338.0D * this._width / 2048.0D + this._width / 40.0D;
            if (rightside) {
               card.startx = card.x = card.x + pw + this._width / 80.0D;
            }

            card.starty = card.y = this._y + 238.0D * this._height / 1536.0D + currentPos;
            // Every card moves the next one down by three quarters of a piece height, e.g. 209.25
            // when ph is 279. When the next card would pass the element's height, layout restarts
            // at the top of the left column.
            currentPos += 3.0D * ph / 4.0D;
            --cardsToPlace;
            if (!rightside) {
               rightside = true;
            } else {
               rightside = false;
            }

            if (currentPos + ph + 238.0D * this._height / 1536.0D > this._height) {
               currentPos = 0.0D;
               rightside = false;
            }
         }
      }

      currentPos = 0.0D;
      rightside = false;
      this.stacks = new Array();
      // Creates four stacks, one per shape in the order straight, corner, T-junction and crossing.
      // These match isKind1 to isKind4, so any gap can be filled by taking a card and rotating it.
      // The stacks use the size of the start piece and the same two-column layout.
      if (this.getMissingCards() > 0) {
         for(int i = 0; i < 4; ++i) {
            MissingCardStack s = new MissingCardStack();
            s.street = new StreetImage();
            switch(i) {
            case 0:
               s.street.up = true;
               s.street.down = true;
               break;
            case 1:
               s.street.left = true;
               s.street.up = true;
               break;
            case 2:
               s.street.left = true;
               s.street.up = true;
               s.street.right = true;
               break;
            case 3:
               s.street.left = true;
               s.street.up = true;
               s.street.right = true;
               s.street.down = true;
            }

            s.w = this.steps.__get(0).w;
            s.h = this.steps.__get(0).h;
            s.x = this._x + 70.0D * this._width / 2048.0D + 1338.0D * this._width / 2048.0D + this._width / 40.0D;
            if (rightside) {
               s.x = s.x + pw + this._width / 80.0D;
            }

            s.y = this._y + 238.0D * this._height / 1536.0D + currentPos;
            currentPos += 3.0D * ph / 4.0D;
            s.init();
            this.stacks.push(s);
            if (!rightside) {
               rightside = true;
            } else {
               rightside = false;
            }
         }
      }

      // Each pre-placed target draws an image index that no earlier target has used. indices is
      // shared with the loop for gap targets, so getTargets() + getMissingTargets() must stay
      // within the range getTargetsCount() allows, or the draw never ends.
      Piece.missingTargetImage = this.getMissingTarget();
      MissingCard.missingTargetImage = this.getMissingTarget();
      this.targets = new Array();
      Array<Object> indices = new Array();
      currentPos = 0.0D;
      rightside = false;

      for(int k = 0; k < this.getTargets(); ++k) {
         int ii = RandomNumberGenerator.instance.getMax(this.getTargetsCount() - 1);
         while(indices.indexOf(ii, null) >= 0) {
            ii = RandomNumberGenerator.instance.getMax(this.getTargetsCount() - 1);
         }

         indices.push(ii);
         Target to = new Target();
         to.image = this.getTargetNormal(ii);
         to.hover = this.getTargetHover(ii);
         to.button = this.getTargetButton(ii);
         to.visited = this.getTargetVisited(ii);
         to.startx = to.x = this._x + 70.0D * this._width / 2048.0D + 1338.0D * this._width / 2048.0D + this._width / 40.0D;
         if (rightside) {
            to.startx = to.x = to.x + this.getTargetNormal(0).get_width() + this._width / 80.0D;
         }

         // Targets start 138 scaled rows down, alternate between two columns, and each one is
         // placed size - 20 lower than the previous one.
         to.starty = to.y = this._y + 138.0D * this._height / 1536.0D + currentPos;
         to.size = this.getTargetNormal(0).get_width();
         currentPos += to.size - 20.0D;
         this.targets.push(to);

         Piece placed;
         // Keeps drawing random pieces until it finds one with no target that is not a gap, not
         // the start and not the end, and that has a street. These targets are linked both ways
         // and marked unplayable, so the player only has to visit them.
         for(placed = this.pieces.__get(RandomNumberGenerator.instance.getMax(this.pieces.length - 1)); placed.target != null || placed.missing || placed.start || placed.end || this.countWays(placed) == 0; placed = this.pieces.__get(RandomNumberGenerator.instance.getMax(this.pieces.length - 1))) {
         }

         to.unplayable = true;
         to.assignedPiece = placed;
         placed.target = to;
         placed.assignedTarget = to;
         if (!rightside) {
            rightside = true;
         } else {
            rightside = false;
         }
      }

      // Gaps are the only places where targets left for the player are put.
      Array<Piece> targetablePieces = new Array();

      for(int j = 0; j < this.pieces.length; ++j) {
         Piece p = this.pieces.__get(j);
         if (p.missing) {
            targetablePieces.push(p);
         }
      }

      // These targets go onto gaps and only set placed.target, not assignedTarget. In Targets mode
      // the player must drop the marker onto the card lying there. The loop needs no more such
      // targets than there are gaps, or the draw never ends.
      for(int k = 0; k < this.getMissingTargets(); ++k) {
         int ii = RandomNumberGenerator.instance.getMax(this.getTargetsCount() - 1);
         while(indices.indexOf(ii, null) >= 0) {
            ii = RandomNumberGenerator.instance.getMax(this.getTargetsCount() - 1);
         }

         indices.push(ii);
         Target to = new Target();
         to.image = this.getTargetNormal(ii);
         to.hover = this.getTargetHover(ii);
         to.button = this.getTargetButton(ii);
         to.visited = this.getTargetVisited(ii);
         to.startx = to.x = this._x + 70.0D * this._width / 2048.0D + 1338.0D * this._width / 2048.0D + this._width / 40.0D;
         if (rightside) {
            to.startx = to.x = to.x + this.getTargetNormal(0).get_width() + this._width / 80.0D;
         }

         to.starty = to.y = this._y + 138.0D * this._height / 1536.0D + currentPos;
         to.size = this.getTargetNormal(0).get_width();
         currentPos += to.size - 20.0D;
         this.targets.push(to);

         Piece placed;
         for(placed = targetablePieces.__get(RandomNumberGenerator.instance.getMax(targetablePieces.length - 1)); placed.target != null; placed = targetablePieces.__get(RandomNumberGenerator.instance.getMax(targetablePieces.length - 1))) {
         }

         placed.target = to;
         if (!rightside) {
            rightside = true;
         } else {
            rightside = false;
         }
      }

      int oways = (int)Math.round(this.getOnewayRoads().get());

      for(int i = 0; i < oways; ++i) {
         // The offset of 1 skips the start. pos + 1 must also be a step, because the flag points
         // toward the following step.
         int pos = RandomNumberGenerator.instance.getMax(this.steps.length - 1 - 2) + 1;
         int panicCount = 0;
         boolean panic = false;

         // give up after too many attempts to find a free step
         while(this.steps.__get(pos).missing || this.steps.__get(pos).onlyDown || this.steps.__get(pos).onlyLeft || this.steps.__get(pos).onlyRight || this.steps.__get(pos).onlyUp) {
            pos = RandomNumberGenerator.instance.getMax(this.steps.length - 1 - 2) + 1;
            ++panicCount;
            if (panicCount > 100) {
               panic = true;
               break;
            }
         }

         if (panic) {
            break;
         }

         // The flag on a names the direction toward the next step b. canReach and mouseUp refuse
         // to enter a from the side its flag points to, so the route still works from start to
         // end. For example, a at (2, 3) and b at (3, 3) set onlyRight, which blocks entering a
         // from (3, 3).
         Piece a = this.steps.__get(pos);
         Piece b = this.steps.__get(pos + 1);
         if (b.xi == a.xi + 1) {
            a.onlyRight = true;
         } else if (b.xi == a.xi - 1) {
            a.onlyLeft = true;
         } else if (b.yi == a.yi - 1) {
            a.onlyUp = true;
         } else if (b.yi == a.yi + 1) {
            a.onlyDown = true;
         }
      }

      Piece.onlyLeftImage = this.getOnewayWest();
      Piece.onlyRightImage = this.getOnewayEast();
      Piece.onlyUpImage = this.getOnewayNorth();
      Piece.onlyDownImage = this.getOnewaySouth();
      // A positive memory time starts Memorization for getMemoryTime() * 60 update calls (3 gives
      // 180); update then switches to Puzzle. Otherwise the round starts directly in Puzzle.
      if (this.getMemoryTime() > 0) {
         this.memorization = this.getMemoryTime() * 60;
         this.mode = Mode.Memorization;
      } else {
         this.mode = Mode.Puzzle;
      }

      MissingCard.mode = this.mode;
   }

   /**
    * Random walk from (xx, yy) without backtracking. The first test looks at (xx, yy) itself,
    * which is already visited, so it only uses up a try. The first unvisited neighbour hit is
    * appended and the walk continues from it. More than 10 failed tries fail the whole walk.
    * Reaching the end only counts when steps holds more than getMissingCards() + getTargets() + 2
    * pieces; 3 gaps and 2 targets need at least 8.
    */
   public boolean findStep(int xx, int yy, int endX, int endY, Array<Piece> steps) {
      int tries = 0;
      this.getPiece(xx, yy).visited = true;
      int x = xx;
      int y = yy;

      do {
         if (this.getPiece(x, y) != null && !this.getPiece(x, y).visited) {
            this.getPiece(x, y).visited = true;
            steps.push(this.getPiece(x, y));
            if (x == endX && y == endY) {
               return steps.length > this.getMissingCards() + this.getTargets() + 2;
            }

            return this.findStep(x, y, endX, endY, steps);
         }

         ++tries;
         if (tries > 10) {
            return false;
         }

         x = xx;
         y = yy;
         // dir values 0 to 3 map to up, left, right and down, always measured from (xx, yy) and
         // not from the cell tried last.
         int dir = RandomNumberGenerator.instance.getMax(3);
         switch(dir) {
         case 0:
            y = yy - 1;
            break;
         case 1:
            x = xx - 1;
            break;
         case 2:
            x = xx + 1;
            break;
         case 3:
            y = yy + 1;
         }
      } while(true);
   }

   /**
    * A card lying on the piece takes the place of its own street, so the checks see the layout the
    * player built. Returns null outside the grid.
    */
   public StreetImage getStreet(int xx, int yy) {
      Piece piece = this.getPiece(xx, yy);
      if (piece == null) {
         return null;
      } else {
         return piece.missingCard != null ? piece.missingCard.street : piece.street;
      }
   }

   /**
    * Counts the gaps and the wrong gaps. A gap is wrong when it has no card, or when a neighbour
    * opens toward it while the card's facing side is closed. Feedback is written to the user
    * record, and true is returned when nothing is wrong.
    */
   public boolean checkPuzzle() {
      int wrongs = 0;
      int all = 0;

      for(int i = 0; i < this.pieces.length; ++i) {
         Piece p = this.pieces.__get(i);
         if (p.missing) {
            ++all;
            if (p.missingCard == null) {
               ++wrongs;
            } else {
               // Up, down, left and right are checked in turn, and the chain stops at the first
               // mismatch, so each gap adds at most one wrong. Extra open sides on the card that
               // face closed neighbours are not counted.
               StreetImage s = this.getStreet(p.xi, p.yi - 1);
               if (s != null && s.down && !p.missingCard.street.up) {
                  ++wrongs;
               } else {
                  s = this.getStreet(p.xi, p.yi + 1);
                  if (s != null && s.up && !p.missingCard.street.down) {
                     ++wrongs;
                  } else {
                     s = this.getStreet(p.xi - 1, p.yi);
                     if (s != null && s.right && !p.missingCard.street.left) {
                        ++wrongs;
                     } else {
                        s = this.getStreet(p.xi + 1, p.yi);
                        if (s != null && s.left && !p.missingCard.street.right) {
                           ++wrongs;
                        }
                     }
                  }
               }
            }
         }
      }

      // Written on every call, including failed ones. Right gaps are the gap count minus the
      // puzzleErrors counted on drops in memory mode.
      NeuroCareUser.get_the().increaseStadtplanFeedbackRightGaps(all - this.puzzleErrors, this.properties);
      NeuroCareUser.get_the().increaseStadtplanFeedbackOverallGaps(all, this.properties);
      NeuroCareUser.get_the().updateStadtplanFeedbackAccuracyGaps(this.properties);
      return wrongs == 0;
   }

   /**
    * A target is wrong when the card or piece holding it carries a different assigned target, or
    * none. Returns true when no target is wrong, and records counts only when writevars is set.
    */
   public boolean checkTargets(boolean writevars) {
      int wrongTargets = 0;
      int targetsCount = 0;

      for(int i = 0; i < this.missingCards.length; ++i) {
         MissingCard m = this.missingCards.__get(i);
         // A card on a gap that holds a target must carry that same target; an unassigned card
         // counts as wrong, which is why Puzzle mode goes on to the target game.
         if (m.piece != null && m.piece.target != null && m.piece.target != m.assignedTarget) {
            ++wrongTargets;
         }
      }

      for(int i = 0; i < this.pieces.length; ++i) {
         Piece p = this.pieces.__get(i);
         // Pre-placed targets are linked both ways in nextRound, so they only count as wrong if
         // that link was changed.
         if (!p.missing && p.target != null && p.target != p.assignedTarget) {
            ++wrongTargets;
         }
      }

      // Counts every piece holding a target, the pre-placed ones included, as the overall figure.
      for(int i = 0; i < this.pieces.length; ++i) {
         Piece p = this.pieces.__get(i);
         if (p.target != null) {
            ++targetsCount;
         }
      }

      if (writevars) {
         NeuroCareUser.get_the().increaseStadtplanFeedbackRightTargets(targetsCount - wrongTargets, this.properties);
         NeuroCareUser.get_the().increaseStadtplanFeedbackOverallTargets(targetsCount, this.properties);
         NeuroCareUser.get_the().updateStadtplanFeedbackAccuracyTargets(this.properties);
      }

      return wrongTargets == 0;
   }

   /**
    * Records the taken route and the shortest route through all targets before checking, so each
    * press of next in Path mode is recorded, even when the check then fails. Passes only when the
    * player stands on the end and every assigned target has been visited.
    */
   public boolean checkPath() {
      NeuroCareUser.get_the().increaseStadtplanFeedbackTakenRoute(this.pathLength, this.properties);
      NeuroCareUser.get_the().increaseStadtplanFeedbackMinimalRoute(this.shortestPathWithTargets(this.getPiece(this.startX, this.startY), this.getPiece(this.endX, this.endY), this.targets), this.properties);
      if (!this.player.piece.end) {
         this.showErrorMessage("Die Spielfigur hat das Ziel noch nicht erreicht.");
         return false;
      } else {
         for(int i = 0; i < this.missingCards.length; ++i) {
            MissingCard m = this.missingCards.__get(i);
            if (m.assignedTarget != null && !m.assignedTarget.wasVisited) {
               this.showErrorMessage("Nicht alle Ziele wurden besucht.");
               return false;
            }
         }

         for(int i = 0; i < this.pieces.length; ++i) {
            Piece p = this.pieces.__get(i);
            if (p.assignedTarget != null && !p.assignedTarget.wasVisited) {
               this.showErrorMessage("Nicht alle Ziele wurden besucht.");
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Advances the phase: Puzzle goes to Targets or Path, Targets goes to Path, and an accepted
    * Path ends the round. A failed check leaves the mode unchanged. Memorization does nothing
    * here.
    */
   public void checkGame() {
      if (this.mode == Mode.Puzzle) {
         if (this.checkPuzzle()) {
            // Targets mode is entered only when the round has gap targets and a check without
            // recording finds a mismatch; otherwise play goes straight to Path.
            if (this.getMissingTargets() > 0 && !this.checkTargets(false)) {
               this.startTargetGame();
            } else {
               this.startPathGame();
            }
         } else {
            this.showErrorMessage("Nicht alle Teile sind korrekt zugewiesen.");
         }
      } else if (this.mode == Mode.Targets) {
         if (this.checkTargets(true)) {
            this.startPathGame();
         } else {
            this.showErrorMessage("Nicht alle Ziele sind korrekt zugewiesen.");
         }
      } else if (this.mode == Mode.Path) {
         // An accepted path fires the element's stimulus and counts the round. On reaching
         // getAdaptationRounds, the adaptation result is written and the stimulus named by the On
         // Adaptation property fires instead of a new round being built.
         if (this.checkPath()) {
            ++this.rounds;
            this.getStimulus().trigger(Player.get_current(), this);
            if (this.rounds == this.getAdaptationRounds()) {
               NeuroCareUser.get_the().setStadtplanAdaptionResult(this.properties);
               ((Stimulus)Icml.instance.stimuli.get(((Property)this.properties.get("On Adaptation")).getValue())).trigger(Player.get_current(), this);
            } else {
               this.nextRound();
            }
         } else {
            Audio.play(this.getErrorSound(), null, null);
         }
      }

   }

   /**
    * Ends the exercise early with the same steps checkGame takes after the last round: adaptation
    * result, round stimulus and the On Adaptation stimulus, after the base finish.
    */
   public void finish() {
      super.finish();
      NeuroCareUser.get_the().setStadtplanAdaptionResult(this.properties);
      this.getStimulus().trigger(Player.get_current(), this);
      ((Stimulus)Icml.instance.stimuli.get(((Property)this.properties.get("On Adaptation")).getValue())).trigger(Player.get_current(), this);
   }

   /**
    * Only changes the mode; targets and links stay as the puzzle left them.
    */
   public void startTargetGame() {
      this.mode = Mode.Targets;
      MissingCard.mode = this.mode;
   }

   /**
    * Returns null for any coordinate outside the grid, so callers can probe neighbours at the
    * edges without checking first.
    */
   public Piece getPiece(int x, int y) {
      return x >= 0 && y >= 0 && y < this.getRows() && x < this.getColumns() ? this.pieces.__get(this.getColumns() * y + x) : null;
   }

   /**
    * Drops the grid, the cards and the stacks, and clears the static card image lists shared
    * through StreetImage, before the base clean-up runs.
    */
   public void dispose() {
      this.pieces = null;
      this.missingCards = null;
      this.stacks = null;
      StreetImage.cards = null;
      StreetImage.shadows = null;
      StreetImage.borders = null;
      super.dispose();
   }

   public String getName() {
      return this.name;
   }

   /**
    * The score is a fixed 10 whatever the result.
    */
   public double getScore() {
      return 10.0D;
   }

   public void hxSerialize(Serializer s) {
      super.hxSerialize(s);
   }

   public void hxUnserialize(Unserializer u) {
      super.hxUnserialize(u);
   }

   /**
    * Moves every piece and placed card to the right by 310 * _width / 2048, which is 155 for a
    * width of 1024. Targets are not moved because render does not draw them in Path mode.
    */
   public void startPathGame() {
      this.pathLength = 0;

      for(int i = 0; i < this.pieces.length; ++i) {
         Piece p = this.pieces.__get(i);
         p.x += this._width * 310.0D / 2048.0D;
      }

      for(int i = 0; i < this.missingCards.length; ++i) {
         MissingCard card = this.missingCards.__get(i);
         card.x += this._width * 310.0D / 2048.0D;
      }

      this.mode = Mode.Path;
      MissingCard.mode = this.mode;
   }

   /**
    * Drawing order: background, pieces, stacks (Puzzle only), cards, dragged card, targets
    * (Targets only), player and movement overlay (Path only), buttons, then the message or
    * memorization banner on top.
    */
   public void render(Graphics g) {
      g.set_color(Color_Impl_.White);
      if (this.mode == Mode.Path) {
         g.drawScaledImage(this.getBackgroundPath(), this._x, this._y, this._width, this._height);
      } else {
         g.drawScaledImage(this.getBackgroundPuzzle(), this._x, this._y, this._width, this._height);
      }

      for(int j = 0; j < this.pieces.length; ++j) {
         Piece p = this.pieces.__get(j);
         // Pieces get a flag for the memorization phase, which is the only phase where the cards
         // stay hidden below.
         p.render(g, this.mode == Mode.Memorization);
      }

      if (this.mode == Mode.Puzzle) {
         for(int j = 0; j < this.stacks.length; ++j) {
            MissingCardStack s = this.stacks.__get(j);
            s.render(g);
         }
      }

      if (this.mode != Mode.Memorization) {
         // Cards are drawn from last to first, skipping the dragged card. Outside Puzzle, cards
         // still at their start spot are hidden, so only placed cards show.
         for(int i = this.missingCards.length - 1; i >= 0; --i) {
            if (this.missingCards.__get(i) != this.movingCard && (this.mode == Mode.Puzzle || !this.missingCards.__get(i).atstart)) {
               this.missingCards.__get(i).render(g);
            }
         }
      }

      if (this.movingCard != null) {
         this.movingCard.render(g);
      }

      if (this.mode == Mode.Targets) {
         for(int j = 0; j < this.targets.length; ++j) {
            Target target = this.targets.__get(j);
            target.render(g);
         }
      }

      if (this.mode == Mode.Path) {
         this.player.render(g);
         // The pressed neighbour is highlighted while the button is held. Otherwise the piece just
         // reached stays highlighted for the 30 updates moveTo sets.
         if (this.movementPiece != null) {
            g.drawScaledImage(this.getMovementOverlay(), this.movementPiece.x, this.movementPiece.y, this.movementPiece.w, this.movementPiece.h);
         } else if (this.movementCount > 0) {
            g.drawScaledImage(this.getMovementOverlay(), this.player.piece.x, this.player.piece.y, this.player.piece.w, this.player.piece.h);
         }
      }

      if (this.mode != Mode.Memorization) {
         g.drawScaledImage(this.nextHovered ? this.getNextHover() : this.getNextBackground(), this.getNextX(), this.getNextY(), this.getNextWidth(), this.getNextHeight());
      }

      if (this.mode == Mode.Path) {
         g.drawScaledImage(this.lastHovered ? this.getLastHover() : this.getLastBackground(), this.getLastX(), this.getLastY(), this.getLastWidth(), this.getLastHeight());
      }

      // The white box is as wide as the widest line and as tall as the line count times the font
      // height. It is centred horizontally, one third down the element, with each line centred by
      // its own width.
      if (this.messageCount > 0) {
         g.set_color(Color_Impl_.White);
         double width = 0.0D;

         for(int j = 0; j < this.messageLines.length; ++j) {
            String line = this.messageLines.__get(j);
            double w = this.getErrorFont().stringWidth(line);
            if (w > width) {
               width = w;
            }
         }

         g.fillRect(this._x + this._width / 2.0D - width / 2.0D, this._y + this._height / 3.0D, width, (double)this.messageLines.length * this.getErrorFont().getHeight());
         g.set_color(this.getErrorColor());
         g.set_font(this.getErrorFont().font);
         g.set_fontSize(this.getErrorFont().size);

         for(int y = 0; y < this.messageLines.length; ++y) {
            g.drawString(this.messageLines.__get(y), this._x + this._width / 2.0D - this.getErrorFont().stringWidth(this.messageLines.__get(y)) / 2.0D, this._y + this._height / 3.0D + this.getErrorFont().getHeight() * y);
         }
      } else if (this.mode == Mode.Memorization) {
         g.set_color(Color_Impl_.White);
         double textWidth = this.getErrorFont().stringWidth("Bitte einprägen");
         g.fillRect(this._x + this._width / 2.0D - textWidth / 2.0D, this._y + 8.0D, textWidth, this.getErrorFont().getHeight());
         g.set_color(this.getErrorColor());
         g.set_font(this.getErrorFont().font);
         g.set_fontSize(this.getErrorFont().size);
         g.drawString("Bitte einprägen", this._x + this._width / 2.0D - this.getErrorFont().stringWidth("Bitte einprägen") / 2.0D, this._y + 8.0D);
      }

      super.render(g);
   }

   /**
    * Counters only advance while the element is running and by one per call. Memorization switches
    * to Puzzle exactly when it reaches 0. A held card's moveCount grows here, and mouseUp treats
    * under 30 as a click.
    */
   public void update() {
      if (this.isRunning()) {
         if (this.messageCount > 0) {
            --this.messageCount;
         }

         if (this.memorization > 0) {
            --this.memorization;
            if (this.memorization == 0) {
               this.mode = Mode.Puzzle;
               MissingCard.mode = this.mode;
            }
         }

         if (this.movementCount > 0) {
            --this.movementCount;
         }

         if (this.movingCard != null) {
            ++this.movingCard.moveCount;
         }

         super.update();
      }
   }

   /**
    * Both pieces must be direct neighbours, the side of a facing b and the side of b facing a must
    * both be open (placed cards count in place of the streets), and b's one-way flag must not
    * point back toward a. Returns false for pieces that are not neighbours, including a equal to
    * b.
    */
   public boolean canReach(Piece a, Piece b) {
      StreetImage aStreet = a.street;
      StreetImage bStreet = b.street;
      if (a.missingCard != null) {
         aStreet = a.missingCard.street;
      }

      if (b.missingCard != null) {
         bStreet = b.missingCard.street;
      }

      if (a.xi == b.xi) {
         if (b.yi == a.yi - 1) {
            return aStreet.up && bStreet.down && !b.onlyDown;
         } else if (b.yi == a.yi + 1) {
            return aStreet.down && bStreet.up && !b.onlyUp;
         }
      } else if (a.yi == b.yi) {
         if (b.xi == a.xi - 1) {
            return aStreet.left && bStreet.right && !b.onlyRight;
         } else if (b.xi == a.xi + 1) {
            return aStreet.right && bStreet.left && !b.onlyLeft;
         }
      }

      return false;
   }

   /**
    * Depth-first search in the order up, right, down, left. visited holds, per cell, the smallest
    * depth at which it has been reached, and a cell is entered again only at a smaller depth.
    * Returns 1 as soon as a neighbour is the end, otherwise the best child result plus one. 9999
    * means no way was found.
    */
   public int findShortestPath(Piece here, Piece end, Array<Array<Object>> visited, int pathlength) {
      Array<Object> xs = new Array(new Object[]{here.xi, here.xi + 1, here.xi, here.xi - 1});
      Array<Object> ys = new Array(new Object[]{here.yi - 1, here.yi, here.yi + 1, here.yi});
      int shortestPath = 9999;

      for(int i = 0; i < xs.length; ++i) {
         int x = haxe.lang.Runtime.toInt(xs.__get(i));
         int y = haxe.lang.Runtime.toInt(ys.__get(i));
         // visited is indexed by column first and then by row, unlike the row-major pieces array.
         if (this.getPiece(x, y) != null && haxe.lang.Runtime.toInt(visited.__get(x).__get(y)) > pathlength && this.canReach(here, this.getPiece(x, y))) {
            visited.__get(x).__set(y, pathlength);
            if (this.getPiece(x, y) == end) {
               return 1;
            }

            int res = this.findShortestPath(this.getPiece(x, y), end, visited, pathlength + 1) + 1;
            if (res < shortestPath) {
               shortestPath = res;
            }
         }
      }

      return shortestPath;
   }

   /**
    * Results are cached per start piece in shortestPaths, keyed by the target piece; the pieces
    * are rebuilt each round, so the cache holds for one round.
    */
   public int shortestPath(Piece a, Piece b) {
      if (a.shortestPaths.exists(b)) {
         return haxe.lang.Runtime.toInt(a.shortestPaths.get(b));
      } else {
         // Fills one column array per grid column, with 9999 per row, so that any real depth
         // counts as smaller.
         Array<Array<Object>> visited = new Array();

         for(int x = 0; x < this.getColumns(); ++x) {
            visited.push(new Array());

            for(int i = 0; i < this.getRows(); ++i) {
               visited.__get(x).push(9999);
            }
         }

         int length = this.findShortestPath(a, b, visited, 0);
         a.shortestPaths.set(b, length);
         return length;
      }
   }

   /**
    * Shortest tour from start through every target's assigned piece to the end. With no target it
    * is one leg, and with one target it is two. With more, all n! orders are tried; 3 targets give
    * 6 orders of 4 legs each, and the smallest sum wins.
    */
   public int shortestPathWithTargets(Piece start, Piece target, Array<Target> targets) {
      if (targets.length == 0) {
         return this.shortestPath(start, target);
      } else if (targets.length == 1) {
         return this.shortestPath(start, targets.__get(0).assignedPiece) + this.shortestPath(targets.__get(0).assignedPiece, target);
      } else {
         // Copied because permute reorders the array it is given.
         Array<Target> t = new Array();

         for(int j = 0; j < targets.length; ++j) {
            Target target2 = targets.__get(j);
            t.push(target2);
         }

         Array<Array<Target>> permutations = new Array();
         permute(t, 0, permutations);
         int shortestpath = 9999;

         for(int j = 0; j < permutations.length; ++j) {
            Array<Target> permutation = permutations.__get(j);
            int l = this.shortestPath(start, permutation.__get(0).assignedPiece);
            int len = permutation.length - 1;

            for(int x = 0; x < len; ++x) {
               l += this.shortestPath(permutation.__get(x).assignedPiece, permutation.__get(x + 1).assignedPiece);
            }

            l += this.shortestPath(permutation.__get(permutation.length - 1).assignedPiece, target);
            if (l < shortestpath) {
               shortestpath = l;
            }
         }

         return shortestpath;
      }
   }

   /**
    * Starts a drag or a highlight depending on the mode: a card or stack in Puzzle, a target
    * marker in Targets, an adjacent reachable piece in Path. Does nothing while the element is not
    * running.
    */
   public void mouseDown(Player player, int x, int y) {
      if (this.isRunning()) {
         if (this.mode == Mode.Puzzle) {
            boolean hit = false;

            for(int i = this.missingCards.length - 1; i >= 0; --i) {
               MissingCard mc = this.missingCards.__get(i);
               // The grabbed card moves to the end of missingCards. dx and dy keep the grab offset
               // so mouseMove keeps the card under the pointer. moveCount is reset so mouseUp can
               // tell a click from a drag. A card that was lying on a gap is lifted off it.
               if (x >= mc.x && x <= mc.x + mc.w && y >= mc.y && y <= mc.y + mc.h) {
                  this.missingCards.remove(mc);
                  this.missingCards.push(mc);
                  mc.dx = x - mc.x;
                  mc.dy = y - mc.y;
                  this.movingCard = mc;
                  this.movingCard.moveCount = 0;
                  this.movingCard.moving = true;
                  if (this.movingCard.piece != null) {
                     this.movingCard.piece.missingCard = null;
                     this.movingCard.piece = null;
                  }

                  hit = true;
                  break;
               }
            }

            // Only when no loose card was hit does a stack hand out a card, which is then set up
            // for dragging the same way.
            if (!hit) {
               for(int i = 0; i < this.stacks.length; ++i) {
                  MissingCardStack s = this.stacks.__get(i);
                  if (x >= s.x && x <= s.x + s.w && y >= s.y && y <= s.y + s.h) {
                     MissingCard mc = s.get();
                     this.missingCards.remove(mc);
                     this.missingCards.push(mc);
                     mc.dx = x - mc.x;
                     mc.dy = y - mc.y;
                     this.movingCard = mc;
                     this.movingCard.moveCount = 0;
                     this.movingCard.moving = true;
                     if (this.movingCard.piece != null) {
                        this.movingCard.piece.missingCard = null;
                        this.movingCard.piece = null;
                     }
                     break;
                  }
               }
            }
         }

         if (this.mode == Mode.Targets) {
            for(int i = 0; i < this.targets.length; ++i) {
               Target target = this.targets.__get(i);
               // Pre-placed targets are unplayable and cannot be picked up. Picking a target up
               // clears its links to a card and a piece on both sides.
               if (!target.unplayable && x >= target.x && x <= target.x + target.size && y >= target.y && y <= target.y + target.size) {
                  target.dx = x - target.x;
                  target.dy = y - target.y;
                  this.movingTarget = target;
                  if (this.movingTarget.assignedCard != null) {
                     this.movingTarget.assignedCard.assignedTarget = null;
                     this.movingTarget.assignedCard = null;
                  }

                  if (this.movingTarget.assignedPiece != null) {
                     this.movingTarget.assignedPiece.assignedTarget = null;
                     this.movingTarget.assignedPiece = null;
                  }

                  this.movingTarget.moving = true;
                  break;
               }
            }
         }

         // Only the pressed neighbour is recorded for highlighting; the move itself is made in
         // mouseUp.
         if (this.mode == Mode.Path) {
            for(int i = 0; i < this.pieces.length; ++i) {
               Piece p = this.pieces.__get(i);
               if (x >= p.x && x <= p.x + p.w && y >= p.y && y <= p.y + p.h) {
                  if (p == this.getPiece(this.player.piece.xi, this.player.piece.yi - 1)) {
                     if (this.player.piece.street.up && !p.onlyDown) {
                        this.movementPiece = p;
                        return;
                     }
                  } else if (p == this.getPiece(this.player.piece.xi + 1, this.player.piece.yi)) {
                     if (this.player.piece.street.right && !p.onlyLeft) {
                        this.movementPiece = p;
                        return;
                     }
                  } else if (p == this.getPiece(this.player.piece.xi, this.player.piece.yi + 1)) {
                     if (this.player.piece.street.down && !p.onlyUp) {
                        this.movementPiece = p;
                        return;
                     }
                  } else if (p == this.getPiece(this.player.piece.xi - 1, this.player.piece.yi)) {
                     if (this.player.piece.street.left && !p.onlyRight) {
                        this.movementPiece = p;
                        return;
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Counts the move, puts the player on p, marks p's assigned target visited, lets a card lying
    * there record the visit, and starts the 30-update movement highlight.
    */
   public void moveTo(Piece p) {
      ++this.pathLength;
      this.player.piece = p;
      if (p.assignedTarget != null) {
         p.assignedTarget.wasVisited = true;
      }

      if (p.missingCard != null) {
         p.missingCard.visit();
      }

      this.movementCount = 30;
   }

   /**
    * The message stays for 300 update calls; the error sound plays at once.
    */
   public void showErrorMessage(String text) {
      this.messageLines = StringExt.split(text, "\n");
      this.messageCount = 300;
      Audio.play(this.getErrorSound(), null, null);
   }

   public void showOneWayError() {
      this.showErrorMessage("Sie können eine Einbahnstraße nur in eine Richtung durchschreiten.");
   }

   public void next() {
      this.checkGame();
   }

   /**
    * Restarts the walk in Path mode: card visits and target visits are cleared, the player goes
    * back to the start, and the move count goes back to 0.
    */
   public void last() {
      if (this.mode == Mode.Path) {
         for(int i = 0; i < this.missingCards.length; ++i) {
            MissingCard p = this.missingCards.__get(i);
            p.unvisit();
         }

         for(int i = 0; i < this.targets.length; ++i) {
            Target p2 = this.targets.__get(i);
            p2.wasVisited = false;
         }

         this.player.piece = this.getPiece(this.startX, this.startY);
         this.pathLength = 0;
      }

   }

   /**
    * Completes the action begun in mouseDown. The buttons fire only when nothing is being dragged.
    * In Path mode it tries a move to the clicked piece; in Targets mode it drops the marker;
    * otherwise it rotates or drops a held card.
    */
   public void mouseUp(Player player, int x, int y) {
      if (this.isRunning()) {
         this.movementPiece = null;
         if (this.movingCard == null && this.movingTarget == null) {
            if (this.mode != Mode.Memorization && this.isOnNext(x, y)) {
               this.next();
            }

            if (this.mode == Mode.Path && this.isOnLast(x, y)) {
               this.last();
            }
         }

         if (this.mode == Mode.Path) {
            for(int i = 0; i < this.pieces.length; ++i) {
               Piece p = this.pieces.__get(i);
               if (x >= p.x && x <= p.x + p.w && y >= p.y && y <= p.y + p.h) {
                  // On a gap the placed card's street decides which ways lead out of the player's
                  // piece.
                  StreetImage s = this.player.piece.street;
                  if (this.player.piece.missing) {
                     s = this.player.piece.missingCard.street;
                  }

                  if (p == this.getPiece(this.player.piece.xi, this.player.piece.yi - 1)) {
                     if (s.up) {
                        // Entering a one-way piece from the side its flag points to shows the
                        // one-way error. continue keeps scanning, but a piece only moves the
                        // player when the click lies inside it.
                        if (p.onlyDown) {
                           this.showOneWayError();
                           continue;
                        }

                        this.moveTo(p);
                        return;
                     }
                  } else if (p == this.getPiece(this.player.piece.xi + 1, this.player.piece.yi)) {
                     if (s.right) {
                        if (p.onlyLeft) {
                           this.showOneWayError();
                           continue;
                        }

                        this.moveTo(p);
                        return;
                     }
                  } else if (p == this.getPiece(this.player.piece.xi, this.player.piece.yi + 1)) {
                     if (s.down) {
                        if (p.onlyUp) {
                           this.showOneWayError();
                           continue;
                        }

                        this.moveTo(p);
                        return;
                     }
                  } else if (p == this.getPiece(this.player.piece.xi - 1, this.player.piece.yi)) {
                     if (s.left) {
                        if (p.onlyRight) {
                           this.showOneWayError();
                           continue;
                        }

                        this.moveTo(p);
                        return;
                     }
                  } else {
                     this.showErrorMessage("Bitte klicken Sie ein an ihre Spielfigur grenzendes Feld an.");
                  }
               }
            }
         } else if (this.mode == Mode.Targets) {
            // A marker is first tried on placed cards whose gap holds a target, then on other
            // pieces holding a target. A target already there is reset and replaced, the links are
            // set, and the marker snaps a quarter of the size in from the corner. A drop anywhere
            // else resets the marker.
            if (this.movingTarget != null) {
               for(int i = 0; i < this.missingCards.length; ++i) {
                  MissingCard p3 = this.missingCards.__get(i);
                  if (p3.piece != null && p3.piece.target != null && x >= p3.x && x <= p3.x + p3.w && y >= p3.y && y <= p3.y + p3.h) {
                     if (p3.assignedTarget != null) {
                        p3.assignedTarget.reset();
                     }

                     p3.assignedTarget = this.movingTarget;
                     this.movingTarget.assignedCard = p3;
                     this.movingTarget.assignedPiece = p3.piece;
                     p3.piece.assignedTarget = this.movingTarget;
                     this.movingTarget.x = p3.x + p3.w / 4.0D;
                     this.movingTarget.y = p3.y + p3.h / 4.0D;
                     this.movingTarget = null;
                     return;
                  }
               }

               for(int i = 0; i < this.pieces.length; ++i) {
                  Piece p2 = this.pieces.__get(i);
                  if (p2.target != null && !p2.missing && x >= p2.x && x <= p2.x + p2.w && y >= p2.y && y <= p2.y + p2.h) {
                     if (p2.assignedTarget != null) {
                        p2.assignedTarget.reset();
                     }

                     p2.assignedTarget = this.movingTarget;
                     this.movingTarget.assignedPiece = p2;
                     this.movingTarget.x = p2.x + p2.w / 4.0D;
                     this.movingTarget.y = p2.y + p2.h / 4.0D;
                     this.movingTarget = null;
                     return;
                  }
               }

               this.movingTarget.reset();
               this.movingTarget = null;
            }
         } else if (this.movingCard != null) {
            // a short click rotates the card
            if (MissingCard.rotations && this.movingCard.moveCount < 30 && (this.getMemoryTime() <= 0 || this.movingCard.atstart)) {
               // Rotation needs rotations enabled, fewer than 30 updates held, and, in memory
               // mode, a card that is still at its start spot. The drop below runs either way.
               this.movingCard.rotate();
            }

            // Picks the empty gap with the largest overlap. Overlaps of 1 square unit or less do
            // not count, so a card that barely touches a gap goes back to its start spot.
            Piece piece = null;
            double ratio = 1.0D;

            for(int i = 0; i < this.pieces.length; ++i) {
               Piece p2 = this.pieces.__get(i);
               if (p2.missing && p2.missingCard == null && this.overlappingArea(this.movingCard, p2) > ratio) {
                  piece = p2;
                  ratio = this.overlappingArea(this.movingCard, p2);
               }
            }

            if (piece != null) {
               Piece missing = piece;
               // In memory mode a card must have the same shape as the remembered card and then
               // the same rotation. A wrong drop counts one puzzle error per gap and sends the
               // card back with a message.
               if (this.getMemoryTime() > 0) {
                  if (!this.isSimilar(missing.correctMissingCard.street, this.movingCard.street)) {
                     if (!missing.countedAsWrong) {
                        missing.countedAsWrong = true;
                        ++this.puzzleErrors;
                     }

                     this.movingCard.x = this.movingCard.startx;
                     this.movingCard.y = this.movingCard.starty;
                     this.movingCard.moving = false;
                     this.movingCard.atstart = true;
                     this.movingCard = null;
                     this.showErrorMessage("Im vorher gezeigten Bild lag eine andere Karte an dieser Position.");
                     return;
                  }

                  if (!this.isEqual(missing.correctMissingCard.street, this.movingCard.street)) {
                     if (!missing.countedAsWrong) {
                        missing.countedAsWrong = true;
                        ++this.puzzleErrors;
                     }

                     this.movingCard.x = this.movingCard.startx;
                     this.movingCard.y = this.movingCard.starty;
                     this.movingCard.moving = false;
                     this.movingCard.atstart = true;
                     this.movingCard = null;
                     this.showErrorMessage("Diese Karte ist nicht richtig gedreht.");
                     return;
                  }
               }

               // The card snaps onto the gap, and the gap and the card are linked both ways.
               this.movingCard.x = missing.x;
               this.movingCard.y = missing.y;
               this.movingCard.moving = false;
               this.movingCard.atstart = false;
               missing.missingCard = this.movingCard;
               this.movingCard.piece = missing;
               this.movingCard = null;
            } else {
               // No gap was found, so the card returns to where it was laid out and counts as at
               // its start spot again.
               this.movingCard.x = this.movingCard.startx;
               this.movingCard.y = this.movingCard.starty;
               this.movingCard.moving = false;
               this.movingCard.atstart = true;
               this.movingCard = null;
            }
         }

      }
   }

   /**
    * Straight piece: exactly two opposite sides open.
    */
   public boolean isKind1(StreetImage s) {
      return s.up && s.down && !s.left && !s.right || s.left && s.right && !s.up && !s.down;
   }

   /**
    * Corner: exactly two neighbouring sides open, in any of four rotations.
    */
   public boolean isKind2(StreetImage s) {
      return s.left && s.up && !s.right && !s.down || !s.left && s.up && s.right && !s.down || !s.left && !s.up && s.right && s.down || s.left && !s.up && !s.right && s.down;
   }

   /**
    * T-junction: exactly three sides open, in any of four rotations.
    */
   public boolean isKind3(StreetImage s) {
      return s.left && s.up && s.right && !s.down || !s.left && s.up && s.right && s.down || s.left && !s.up && s.right && s.down || s.left && s.up && !s.right && s.down;
   }

   /**
    * Crossing: all four sides open.
    */
   public boolean isKind4(StreetImage s) {
      return s.left && s.up && s.right && s.down;
   }

   /**
    * Same shape whatever the rotation: left and up against right and down are both corners, so
    * they are similar but not equal.
    */
   public boolean isSimilar(StreetImage a, StreetImage b) {
      return this.isKind1(a) && this.isKind1(b) || this.isKind2(a) && this.isKind2(b) || this.isKind3(a) && this.isKind3(b) || this.isKind4(a) && this.isKind4(b);
   }

   /**
    * Same open sides, so same shape and same rotation.
    */
   public boolean isEqual(StreetImage a, StreetImage b) {
      return a.left == b.left && a.up == b.up && a.right == b.right && a.down == b.down;
   }

   /**
    * Area of the rectangle intersection, 0 when the rectangles are apart. A card at x 0 to 100
    * over a piece at x 50 to 150 overlaps by 50 across; with full vertical overlap of 100 the area
    * is 5000.
    */
   public double overlappingArea(MissingCard a, Piece b) {
      double x_overlap = Math.max(0.0D, Math.min(a.x + a.w, b.x + b.w) - Math.max(a.x, b.x));
      double y_overlap = Math.max(0.0D, Math.min(a.y + a.h, b.y + b.h) - Math.max(a.y, b.y));
      return x_overlap * y_overlap;
   }

   public boolean isOnNext(int x, int y) {
      return x >= this.getNextX() && x <= this.getNextX() + this.getNextWidth() && y >= this.getNextY() && y <= this.getNextY() + this.getNextHeight();
   }

   public boolean isOnLast(int x, int y) {
      return x >= this.getLastX() && x <= this.getLastX() + this.getLastWidth() && y >= this.getLastY() && y <= this.getLastY() + this.getLastHeight();
   }

   /**
    * Refreshes both hover flags on every move and drags the held card or marker by its grab
    * offset.
    */
   public void mouseMove(Player player, int x, int y) {
      if (this.isRunning()) {
         this.nextHovered = false;
         this.lastHovered = false;
         if (this.isOnNext(x, y)) {
            this.nextHovered = true;
         }

         if (this.isOnLast(x, y)) {
            this.lastHovered = true;
         }

         if (this.movingCard != null) {
            this.movingCard.x = (double)x - this.movingCard.dx;
            this.movingCard.y = (double)y - this.movingCard.dy;
         }

         if (this.movingTarget != null) {
            this.movingTarget.x = (double)x - this.movingTarget.dx;
            this.movingTarget.y = (double)y - this.movingTarget.dy;
         }

      }
   }

   /**
    * The buttons count as part of the element even where they lie outside its rectangle.
    */
   public boolean isBelowPoint(int x, int y) {
      return this.isOnNext(x, y) || this.isOnLast(x, y) ? true : x >= this._x && x <= this._x + this._width && y >= this._y && y <= this._y + this._height;
   }

   /**
    * Sets numeric fields by name, truncating the double to int. Unknown names go to the base
    * class.
    */
   public double __hx_setField_f(String field, double value, boolean handleProperties) {
      boolean executeDefault = true;
      switch(field) {
      case "movementCount":
         this.movementCount = (int)value;
         return value;
      case "puzzleErrors":
         this.puzzleErrors = (int)value;
         return value;
      case "messageCount":
         this.messageCount = (int)value;
         return value;
      case "rounds":
         this.rounds = (int)value;
         return value;
      case "startX":
         this.startX = (int)value;
         return value;
      case "startY":
         this.startY = (int)value;
         return value;
      case "endX":
         this.endX = (int)value;
         return value;
      case "endY":
         this.endY = (int)value;
         return value;
      case "memorization":
         this.memorization = (int)value;
         return value;
      case "pathLength":
         this.pathLength = (int)value;
         return value;
      default:
         break;
      }

      if (!executeDefault) {
         throw null;
      } else {
         return super.__hx_setField_f(field, value, handleProperties);
      }
   }

   /**
    * Sets fields by name, converting through the runtime for ints and booleans. Names not listed
    * go to the base class.
    */
   public Object __hx_setField(String field, Object value, boolean handleProperties) {
      boolean executeDefault = true;
      switch(field) {
      case "movementCount":
         this.movementCount = haxe.lang.Runtime.toInt(value);
         return value;
      case "movementPiece":
         this.movementPiece = (Piece)value;
         return value;
      case "nextHovered":
         this.nextHovered = haxe.lang.Runtime.toBool(value);
         return value;
      case "movingCard":
         this.movingCard = (MissingCard)value;
         return value;
      case "targets":
         this.targets = (Array)value;
         return value;
      case "puzzleErrors":
         this.puzzleErrors = haxe.lang.Runtime.toInt(value);
         return value;
      case "messageCount":
         this.messageCount = haxe.lang.Runtime.toInt(value);
         return value;
      case "lastHovered":
         this.lastHovered = haxe.lang.Runtime.toBool(value);
         return value;
      case "messageLines":
         this.messageLines = (Array)value;
         return value;
      case "missingCards":
         this.missingCards = (Array)value;
         return value;
      case "movingTarget":
         this.movingTarget = (Target)value;
         return value;
      case "pieces":
         this.pieces = (Array)value;
         return value;
      case "player":
         this.player = (StreetPlayer)value;
         return value;
      case "rounds":
         this.rounds = haxe.lang.Runtime.toInt(value);
         return value;
      case "stacks":
         this.stacks = (Array)value;
         return value;
      case "startX":
         this.startX = haxe.lang.Runtime.toInt(value);
         return value;
      case "startY":
         this.startY = haxe.lang.Runtime.toInt(value);
         return value;
      case "endX":
         this.endX = haxe.lang.Runtime.toInt(value);
         return value;
      case "endY":
         this.endY = haxe.lang.Runtime.toInt(value);
         return value;
      case "mode":
         this.mode = (Mode)value;
         return value;
      case "steps":
         this.steps = (Array)value;
         return value;
      case "memorization":
         this.memorization = haxe.lang.Runtime.toInt(value);
         return value;
      case "pathLength":
         this.pathLength = haxe.lang.Runtime.toInt(value);
         return value;
      default:
         break;
      }

      if (!executeDefault) {
         throw null;
      } else {
         return super.__hx_setField(field, value, handleProperties);
      }
   }

   /**
    * Returns field values by name and wraps method names in a Closure bound to this. Anything else
    * is looked up in the base class.
    */
   public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
      boolean executeDefault = true;
      switch(field) {
      case "movementCount":
         return this.movementCount;
      case "movementPiece":
         return this.movementPiece;
      case "startTargetGame":
         return new Closure(this, "startTargetGame");
      case "nextHovered":
         return this.nextHovered;
      case "findShortestPath":
         return new Closure(this, "findShortestPath");
      case "shortestPath":
         return new Closure(this, "shortestPath");
      case "checkTargets":
         return new Closure(this, "checkTargets");
      case "movingCard":
         return this.movingCard;
      case "targets":
         return this.targets;
      case "puzzleErrors":
         return this.puzzleErrors;
      case "messageCount":
         return this.messageCount;
      case "lastHovered":
         return this.lastHovered;
      case "messageLines":
         return this.messageLines;
      case "showOneWayError":
         return new Closure(this, "showOneWayError");
      case "finish":
         return new Closure(this, "finish");
      case "missingCards":
         return this.missingCards;
      case "overlappingArea":
         return new Closure(this, "overlappingArea");
      case "movingTarget":
         return this.movingTarget;
      case "moveTo":
         return new Closure(this, "moveTo");
      case "pieces":
         return this.pieces;
      case "player":
         return this.player;
      case "hxUnserialize":
         return new Closure(this, "hxUnserialize");
      case "render":
         return new Closure(this, "render");
      case "rounds":
         return this.rounds;
      case "stacks":
         return this.stacks;
      case "startX":
         return this.startX;
      case "startY":
         return this.startY;
      case "update":
         return new Closure(this, "update");
      case "findStep":
         return new Closure(this, "findStep");
      case "shortestPathWithTargets":
         return new Closure(this, "shortestPathWithTargets");
      case "isOnLast":
         return new Closure(this, "isOnLast");
      case "isOnNext":
         return new Closure(this, "isOnNext");
      case "showErrorMessage":
         return new Closure(this, "showErrorMessage");
      case "canReach":
         return new Closure(this, "canReach");
      case "getDown":
         return new Closure(this, "getDown");
      case "getLeft":
         return new Closure(this, "getLeft");
      case "getName":
         return new Closure(this, "getName");
      case "endX":
         return this.endX;
      case "endY":
         return this.endY;
      case "init":
         return new Closure(this, "init");
      case "last":
         return new Closure(this, "last");
      case "mode":
         return this.mode;
      case "next":
         return new Closure(this, "next");
      case "getUp":
         return new Closure(this, "getUp");
      case "steps":
         return this.steps;
      case "fixPieces":
         return new Closure(this, "fixPieces");
      case "isBelowPoint":
         return new Closure(this, "isBelowPoint");
      case "checkGame":
         return new Closure(this, "checkGame");
      case "checkPath":
         return new Closure(this, "checkPath");
      case "memorization":
         return this.memorization;
      case "mouseDown":
         return new Closure(this, "mouseDown");
      case "mouseMove":
         return new Closure(this, "mouseMove");
      case "pathLength":
         return this.pathLength;
      case "checkPuzzle":
         return new Closure(this, "checkPuzzle");
      case "getStreet":
         return new Closure(this, "getStreet");
      case "nextRound":
         return new Closure(this, "nextRound");
      case "mouseUp":
         return new Closure(this, "mouseUp");
      case "countWays":
         return new Closure(this, "countWays");
      case "startPathGame":
         return new Closure(this, "startPathGame");
      case "createPath":
         return new Closure(this, "createPath");
      case "hxSerialize":
         return new Closure(this, "hxSerialize");
      case "isSimilar":
         return new Closure(this, "isSimilar");
      case "dispose":
         return new Closure(this, "dispose");
      case "getPiece":
         return new Closure(this, "getPiece");
      case "getRight":
         return new Closure(this, "getRight");
      case "getScore":
         return new Closure(this, "getScore");
      case "isEqual":
         return new Closure(this, "isEqual");
      case "isKind1":
         return new Closure(this, "isKind1");
      case "isKind2":
         return new Closure(this, "isKind2");
      case "isKind3":
         return new Closure(this, "isKind3");
      case "isKind4":
         return new Closure(this, "isKind4");
      default:
         break;
      }

      if (!executeDefault) {
         throw null;
      } else {
         return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
      }
   }

   /**
    * Numeric fields are returned as doubles; the rest go to the base class.
    */
   public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
      boolean executeDefault = true;
      switch(field) {
      case "movementCount":
         return (double)this.movementCount;
      case "puzzleErrors":
         return (double)this.puzzleErrors;
      case "messageCount":
         return (double)this.messageCount;
      case "rounds":
         return (double)this.rounds;
      case "startX":
         return (double)this.startX;
      case "startY":
         return (double)this.startY;
      case "endX":
         return (double)this.endX;
      case "endY":
         return (double)this.endY;
      case "memorization":
         return (double)this.memorization;
      case "pathLength":
         return (double)this.pathLength;
      default:
         break;
      }

      if (!executeDefault) {
         throw null;
      } else {
         return super.__hx_getField_f(field, throwErrors, handleProperties);
      }
   }

   /**
    * Calls a method by name. It switches on the String hashCode and confirms with equals, because
    * different names can share a hash. Arguments come from dynargs and are cast or converted in
    * declaration order.
    */
   public Object __hx_invokeField(String field, Array dynargs) {
      int hash = field.hashCode();
      boolean executeDefault = true;
      switch(hash) {
      case -1908469979:
         if (field.equals("startTargetGame")) {
            executeDefault = false;
            this.startTargetGame();
         }
         break;
      case -1660001496:
         if (field.equals("findShortestPath")) {
            return this.findShortestPath((Piece)dynargs.__get(0), (Piece)dynargs.__get(1), (Array)dynargs.__get(2), haxe.lang.Runtime.toInt(dynargs.__get(3)));
         }
         break;
      case -1616189745:
         if (field.equals("shortestPath")) {
            return this.shortestPath((Piece)dynargs.__get(0), (Piece)dynargs.__get(1));
         }
         break;
      case -1598932262:
         if (field.equals("checkTargets")) {
            return this.checkTargets(haxe.lang.Runtime.toBool(dynargs.__get(0)));
         }
         break;
      case -1301357150:
         if (field.equals("showOneWayError")) {
            executeDefault = false;
            this.showOneWayError();
         }
         break;
      case -1274442605:
      case -976255689:
      case -934592106:
      case -838846263:
      case -75308287:
      case 3237136:
      case 386321577:
      case 585890535:
      case 586158614:
      case 1243066912:
      case 1419324336:
      case 1671767583:
      case 1965090012:
         // overridden methods are dispatched dynamically
         if (hash == 386321577 && field.equals("isBelowPoint")
               || hash == 586158614 && field.equals("mouseMove")
               || hash == 1243066912 && field.equals("mouseUp")
               || hash == 585890535 && field.equals("mouseDown")
               || hash == -838846263 && field.equals("update")
               || hash == -934592106 && field.equals("render")
               || hash == -976255689 && field.equals("hxUnserialize")
               || hash == 1419324336 && field.equals("hxSerialize")
               || hash == 1965090012 && field.equals("getScore")
               || hash == -75308287 && field.equals("getName")
               || hash == 1671767583 && field.equals("dispose")
               || hash == -1274442605 && field.equals("finish") || field.equals("init")) {
            return haxe.lang.Runtime.slowCallField(this, field, dynargs);
         }
         break;
      case -1109603738:
         if (field.equals("overlappingArea")) {
            return this.overlappingArea((MissingCard)dynargs.__get(0), (Piece)dynargs.__get(1));
         }
         break;
      case -1068263892:
         if (field.equals("moveTo")) {
            executeDefault = false;
            this.moveTo((Piece)dynargs.__get(0));
         }
         break;
      case -679220187:
         if (field.equals("findStep")) {
            return this.findStep(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)), haxe.lang.Runtime.toInt(dynargs.__get(3)), (Array)dynargs.__get(4));
         }
         break;
      case -617933043:
         if (field.equals("shortestPathWithTargets")) {
            return this.shortestPathWithTargets((Piece)dynargs.__get(0), (Piece)dynargs.__get(1), (Array)dynargs.__get(2));
         }
         break;
      case -339149089:
         if (field.equals("isOnLast")) {
            return this.isOnLast(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
         }
         break;
      case -339085508:
         if (field.equals("isOnNext")) {
            return this.isOnNext(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
         }
         break;
      case -180385668:
         if (field.equals("showErrorMessage")) {
            executeDefault = false;
            this.showErrorMessage(haxe.lang.Runtime.toString(dynargs.__get(0)));
         }
         break;
      case -138884221:
         if (field.equals("canReach")) {
            return this.canReach((Piece)dynargs.__get(0), (Piece)dynargs.__get(1));
         }
         break;
      case -75592424:
         if (field.equals("getDown")) {
            return this.getDown((Piece)dynargs.__get(0));
         }
         break;
      case -75364227:
         if (field.equals("getLeft")) {
            return this.getLeft((Piece)dynargs.__get(0));
         }
         break;
      case 3314326:
         if (field.equals("last")) {
            executeDefault = false;
            this.last();
         }
         break;
      case 3377907:
         if (field.equals("next")) {
            executeDefault = false;
            this.next();
         }
         break;
      case 98245777:
         if (field.equals("getUp")) {
            return this.getUp((Piece)dynargs.__get(0));
         }
         break;
      case 151398330:
         if (field.equals("fixPieces")) {
            executeDefault = false;
            this.fixPieces();
         }
         break;
      case 398188826:
         if (field.equals("checkGame")) {
            executeDefault = false;
            this.checkGame();
         }
         break;
      case 398457165:
         if (field.equals("checkPath")) {
            return this.checkPath();
         }
         break;
      case 683916134:
         if (field.equals("checkPuzzle")) {
            return this.checkPuzzle();
         }
         break;
      case 804025081:
         if (field.equals("getStreet")) {
            return this.getStreet(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
         }
         break;
      case 1205081691:
         if (field.equals("nextRound")) {
            executeDefault = false;
            this.nextRound();
         }
         break;
      case 1351825683:
         if (field.equals("countWays")) {
            return this.countWays((Piece)dynargs.__get(0));
         }
         break;
      case 1361129529:
         if (field.equals("startPathGame")) {
            executeDefault = false;
            this.startPathGame();
         }
         break;
      case 1369086785:
         if (field.equals("createPath")) {
            executeDefault = false;
            this.createPath(haxe.lang.Runtime.toBool(dynargs.__get(0)));
         }
         break;
      case 1513889121:
         if (field.equals("isSimilar")) {
            return this.isSimilar((StreetImage)dynargs.__get(0), (StreetImage)dynargs.__get(1));
         }
         break;
      case 1962488120:
         if (field.equals("getPiece")) {
            return this.getPiece(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
         }
         break;
      case 1964337254:
         if (field.equals("getRight")) {
            return this.getRight((Piece)dynargs.__get(0));
         }
         break;
      case 2058163242:
         if (field.equals("isEqual")) {
            return this.isEqual((StreetImage)dynargs.__get(0), (StreetImage)dynargs.__get(1));
         }
         break;
      case 2063459347:
         if (field.equals("isKind1")) {
            return this.isKind1((StreetImage)dynargs.__get(0));
         }
         break;
      case 2063459348:
         if (field.equals("isKind2")) {
            return this.isKind2((StreetImage)dynargs.__get(0));
         }
         break;
      case 2063459349:
         if (field.equals("isKind3")) {
            return this.isKind3((StreetImage)dynargs.__get(0));
         }
         break;
      case 2063459350:
         if (field.equals("isKind4")) {
            return this.isKind4((StreetImage)dynargs.__get(0));
         }
         break;
      default:
         break;
      }

      // Methods without a result clear executeDefault and return null here; names that were not
      // matched go to the base class.
      return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
   }

   /**
    * Adds this class's instance field names and then lets the base class add its own.
    */
   public void __hx_getFields(Array<String> baseArr) {
      baseArr.push("puzzleErrors");
      baseArr.push("stacks");
      baseArr.push("movementPiece");
      baseArr.push("messageLines");
      baseArr.push("messageCount");
      baseArr.push("movementCount");
      baseArr.push("memorization");
      baseArr.push("rounds");
      baseArr.push("lastHovered");
      baseArr.push("nextHovered");
      baseArr.push("steps");
      baseArr.push("pathLength");
      baseArr.push("endY");
      baseArr.push("endX");
      baseArr.push("startY");
      baseArr.push("startX");
      baseArr.push("movingTarget");
      baseArr.push("player");
      baseArr.push("mode");
      baseArr.push("targets");
      baseArr.push("movingCard");
      baseArr.push("missingCards");
      baseArr.push("pieces");
      super.__hx_getFields(baseArr);
   }
}
