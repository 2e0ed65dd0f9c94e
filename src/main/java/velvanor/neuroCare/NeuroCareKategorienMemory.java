package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.audio1.Audio;
import kha.graphics2.Graphics;

import tools.RandomNumberGenerator;

import velvanor.neuroCare.memory.Card;
import velvanor.neuroCare.memory.Category;
import velvanor.neuroCare.memory.NeuroCareKategorienMemoryBase;

/**
 * Category memory ("Kategoriememory" and its graded variant, which differs only by its
 * properties): "Placed Cards" face-down cards lie on the table, the task stack names the current
 * category, and the player turns cards of that category. A turned card is judged after 2 s.
 * "Task Cards" tasks make a round; a round fires Game Solved, and the first round to end after
 * "Adaptation Minutes" stores the adaptation result and stops the game.
 */
public class NeuroCareKategorienMemory extends NeuroCareKategorienMemoryBase {
	public Array<Category> categories;
	/** Categories of this round (the "Categories" property says how many). */
	public Array<Category> inPlay;
	public Array<Card> cards;
	/** Cards not dealt yet, used by "Replace Cards". */
	public Array<Card> pool;
	public Array<MemoryTask> tasks;
	public Category task;
	public int tasksLeft;
	public boolean blocked;
	public boolean memorizing;
	public int memorizeCount;
	public int frames;
	public int rounds;
	public int wrong;

	public NeuroCareKategorienMemory(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareKategorienMemory(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareKategorienMemory(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareKategorienMemory(NeuroCareKategorienMemory self, StageElementPrototype prototype) {
		NeuroCareKategorienMemoryBase.__hx_ctor_velvanor_neuroCare_memory_NeuroCareKategorienMemoryBase(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareKategorienMemory(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareKategorienMemory((StageElementPrototype) arr.__get(0));
	}

	public static int random(int count) {
		return RandomNumberGenerator.instance.getMax(count - 1);
	}

	@Override
	public void init() {
		super.init();
		NeuroCareUser.create();
		// These fields are static, so they are shared by every card and category of every
		// instance, and each init overwrites them.
		Card.back = this.getBackside();
		Card.backHover = this.getBacksideHover();
		Card.icon = this.getRightIcon();
		Card.invalidImage = this.getCardInvalid();
		Card.cardSelection = this.getCardSelection();
		Category.image = this.getStack();
		Category.font = this.getCategoryFont();
		Category.color = this.getCategoryColor();
		this.categories = new Array<Category>();
		for (int i = 0; i < this.getCategoryCount(); ++i) {
			Category c = new Category();
			c.id = this.getCategoryId(i);
			c.name = this.getCategoryName(i);
			// the task stack takes the right fifth of the element
			c.x = this._x + this._width * 0.78;
			c.y = this._y + this._height / 3.0;
			c.w = this._width * 0.2;
			c.h = this._height / 3.0;
			this.categories.push(c);
		}
		this.tasks = new Array<MemoryTask>();
		this.rounds = 0;
		this.frames = 0;
		this.wrong = 0;
		this.newRound();
	}

	/**
	 * Deals the cards in random order onto a grid in the left three quarters and draws the round's
	 * categories among those of the dealt cards. Dealt cards of other categories show "Card
	 * Invalid" when it is set. With a "Memorization Time" all cards are first shown face up for
	 * that many seconds.
	 */
	public void newRound() {
		this.blocked = false;
		this.pool = new Array<Card>();
		for (int i = 0, count = this.getCardCount(); i < count; ++i) {
			Card c = new Card();
			c.categoryId = this.getCardCategoryId(i);
			c.images.push(this.getCardImage(i));
			// Inserting each card at a random position of the growing pool shuffles it, so pop()
			// deals in random order.
			this.pool.insert(random(this.pool.length + 1), c);
		}
		this.cards = new Array<Card>();
		Array<Category> dealt = new Array<Category>();
		// The grid is near-square: 10 placed cards give 4 columns and 3 rows.
		int placed = Math.min(this.getPlacedCards(), this.pool.length);
		int cols = (int) Math.ceil(Math.sqrt(placed));
		int rows = (int) Math.ceil((double) placed / cols);
		double w = this._width * 0.75 / cols, h = this._height / rows;
		for (int i = 0; i < placed; ++i) {
			Card c = this.pool.pop();
			c.x = this._x + (i % cols) * w + 5;
			c.y = this._y + (i / cols) * h + 5;
			c.w = w - 10;
			c.h = h - 10;
			this.cards.push(c);
			for (int j = 0; j < this.categories.length; ++j) {
				Category cat = this.categories.__get(j);
				// dealt holds each category of the dealt cards once, so every category of the
				// round has a card on the table.
				if (cat.id == c.categoryId && dealt.indexOf(cat, null) < 0) dealt.push(cat);
			}
		}
		this.inPlay = new Array<Category>();
		// Draws without repeats, up to the "Categories" count and never more than were dealt.
		for (int n = Math.min(this.getCategories(), dealt.length); n > 0; --n) {
			Category c = dealt.__get(random(dealt.length));
			dealt.remove(c);
			this.inPlay.push(c);
		}
		Array<Card> all = this.cards.concat(this.pool);
		// Pool cards are included so replacement cards are judged the same way. Without a "Card
		// Invalid" image every card counts as valid.
		for (int i = 0; i < all.length; ++i) all.__get(i).valid = Card.invalidImage == null || this.category(all.__get(i).categoryId) != null;
		// Seconds to updates: 5 s gives 300, and 0 skips memorization.
		this.memorizeCount = (int) (this.getMemorizationTime() * 60);
		this.memorizing = this.memorizeCount > 0;
		Card.memorization = Category.memorization = this.memorizing;
		if (this.memorizing) for (int i = 0; i < this.cards.length; ++i) this.cards.__get(i).turn();
		this.tasksLeft = this.getTaskCards();
		this.nextTask();
	}

	/** The round category with this id, or null. */
	public Category category(int id) {
		for (int i = 0; i < this.inPlay.length; ++i) if (this.inPlay.__get(i).id == id) return this.inPlay.__get(i);
		return null;
	}

	public Category currentCategory() {
		return this.task;
	}

	/**
	 * Draws the next task card: a random round category that still has an unfound card on the
	 * table. Without task cards or such a category the round ends.
	 */
	public void nextTask() {
		Array<Category> open = new Array<Category>();
		for (int i = 0; i < this.cards.length; ++i) {
			Card c = this.cards.__get(i);
			// Only in-play categories of cards that are neither out nor already found stay open.
			Category cat = c.out || c.selected ? null : this.category(c.categoryId);
			if (cat != null && open.indexOf(cat, null) < 0) open.push(cat);
		}
		// This is a post-decrement: "Task Cards" 5 draws five tasks, and the sixth call ends the
		// round.
		if (this.tasksLeft-- <= 0 || open.length == 0) {
			this.endRound();
			return;
		}
		this.task = open.__get(random(open.length));
	}

	public void endRound() {
		++this.rounds;
		this.getStimulus().trigger(Player.get_current(), this);
		// Minutes to updates: 10 minutes gives 36000. The check runs only at the end of a round,
		// so a round in progress is always completed.
		if (this.frames >= this.getAdaptationMinutes() * 60 * 60) {
			this.started = false;
			NeuroCareUser.get_the().setKategoriememoryAdaptationResult(this.rounds, this.properties);
		}
		else this.newRound();
	}

	public void endMemorization() {
		this.memorizing = false;
		Card.memorization = Category.memorization = false;
		for (int i = 0; i < this.cards.length; ++i) if (this.cards.__get(i).turned) this.cards.__get(i).turn();
	}

	/** Runs task after the given seconds of running game time (60 updates a second). */
	public void addTask(Function task, double seconds) {
		MemoryTask t = new MemoryTask();
		t.task = task;
		// Seconds to updates: 2 s gives 120. A delay of 0 runs on the next update.
		t.delay = (int) Math.round(seconds * 60);
		this.tasks.push(t);
	}

	/**
	 * The card is marked found. With "Replace Cards" it flies away and an undealt card takes its
	 * place; otherwise it stays face up (with the "Right Icon" when "Card Selection" is above 0).
	 */
	public void handleSuccess(Card card) {
		NeuroCareUser.get_the().increaseKategoriememoryFeedbackRight(this.properties);
		card.selected = true;
		if (this.getReplaceCards()) {
			card.away();
			if (this.pool.length > 0) {
				Card c = this.pool.pop();
				c.x = card.x;
				c.y = card.y;
				c.w = card.w;
				c.h = card.h;
				this.cards.push(c);
			}
		}
		this.nextTask();
	}

	/** Counts the error, turns the card back and, with "Change Task On Error", draws a new task. */
	public void handleError(Card card) {
		++this.wrong;
		Audio.play(this.getErrorSound(), null, null);
		if (card.turned) card.turn();
		if (this.getChangeTaskOnError()) this.nextTask();
	}

	public Card cardAt(int x, int y) {
		for (int i = 0; i < this.cards.length; ++i) {
			Card c = this.cards.__get(i);
			if (!c.out && !c.isTurning() && x >= c.x && x <= c.x + c.w && y >= c.y && y <= c.y + c.h) return c;
		}
		return null;
	}

	/**
	 * A click during memorization ends it. Otherwise the clicked card is turned and judged after
	 * 2 s: an invalid or already found card is wrong, any other is right when it belongs to the
	 * current category. A found card still face up is turned down and counts as wrong.
	 */
	@Override
	public void mouseUp(Player player, int x, int y) {
		super.mouseUp(player, x, y);
		if (!this.isRunning() || this.blocked) return;
		Card card = this.cardAt(x, y);
		if (card == null) return;
		// No further click is handled while blocked is set; newRound clears it.
		this.blocked = true;
		if (this.memorizing) {
			this.endMemorization();
			this.addTask(new NeuroCareKategorienMemory_mouseUp_468__Fun(this), 2.);
			return;
		}
		NeuroCareUser.get_the().increaseKategoriememoryFeedbackUsed(this.properties);
		if (card.turned) {
			// A card already face up is handled on the next update rather than turned again.
			this.addTask(new NeuroCareKategorienMemory_mouseUp_434__Fun(card, this), 0.);
			return;
		}
		card.turn();
		if (!card.valid || card.selected) this.addTask(new NeuroCareKategorienMemory_mouseUp_474__Fun(card, this), 2.);
		else this.addTask(new NeuroCareKategorienMemory_mouseUp_482__Fun(card, this), 2.);
	}

	@Override
	public void mouseMove(Player player, int x, int y) {
		super.mouseMove(player, x, y);
		if (this.cards != null) {
			Card over = this.cardAt(x, y);
			for (int i = 0; i < this.cards.length; ++i) this.cards.__get(i).hover = this.cards.__get(i) == over;
		}
	}

	@Override
	public void update() {
		if (this.isRunning()) {
			super.update();
			++this.frames;
			if (this.memorizing && --this.memorizeCount <= 0) this.endMemorization();
			for (int i = 0; i < this.cards.length; ++i) {
				Card c = this.cards.__get(i);
				c.update();
				// a card that has flown off the element is no longer drawn
				if (c.flying && c.y > this._y + this._height) c.flying = false;
			}
			// The loop runs over a copy because a task may add tasks and finished ones are removed
			// from tasks. Tasks added during this loop wait for the next update.
			Array<MemoryTask> due = this.tasks.copy();
			for (int i = 0; i < due.length; ++i) {
				MemoryTask t = due.__get(i);
				if (t.delay-- <= 0) {
					this.tasks.remove(t);
					t.task.__hx_invoke0_o();
				}
			}
		}
	}

	@Override
	public void render(Graphics g) {
		if (this.cards != null) {
			for (int i = 0; i < this.cards.length; ++i) this.cards.__get(i).render(g);
			if (this.task != null) this.task.render(g);
		}
		super.render(g);
	}

	/** Stores the adaptation result for the rounds played and fires Game Solved. */
	@Override
	public void finish() {
		super.finish();
		NeuroCareUser.get_the().setKategoriememoryAdaptationResult(this.rounds, this.properties);
		this.getStimulus().trigger(Player.get_current(), this);
	}

	@Override
	public double getScore() {
		return this.wrong;
	}

	@Override
	public void dispose() {
		this.categories = this.inPlay = null;
		this.cards = this.pool = null;
		this.tasks = null;
		this.task = null;
		super.dispose();
	}
}
