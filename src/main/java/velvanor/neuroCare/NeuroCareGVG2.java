package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

/**
 * Text memory: the lines of the Database File up to a line starting with "###" are shown for
 * MemorizationTime seconds; after the Weiter click each following line "question: answer, answer:
 * number of the right answer (from 1)" is asked in turn and the player clicks an answer.
 */
public class NeuroCareGVG2 extends NeuroCareGame {
	public Font font;
	public Array<String> text;
	public Array<GVG2Question> questions;
	public int questionIndex;
	public GVG2Mode mode;
	public boolean weiterButton;
	/** Running updates in the Remember phase; 60 make a second. */
	public int ticks;
	public int correct;
	public int wrong;

	public NeuroCareGVG2(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareGVG2(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareGVG2(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareGVG2(NeuroCareGVG2 __hx_this, StageElementPrototype prototype) {
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(__hx_this, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareGVG2(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareGVG2((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		String[] required = { "Game Solved", "Database File", "MemorizationTime" };
		for (String p : required) {
			if (!this.properties.exists(p)) {
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
		}
	}

	@Override
	public void init() {
		super.init();
		this.font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);
		this.text = new Array<String>();
		this.questions = new Array<GVG2Question>();
		Array<String> lines = StringExt.split(Loader.the.getBlob(StringTools.replace(this.properties.get("Database File").getValue(), "\\", "/")).toString(), "\n");
		boolean reading = true;
		for (int l = 0; l < lines.length; l++) {
			// Trimming drops the carriage return of CRLF line ends as well as surrounding blanks.
			String line = lines.__get(l).trim();
			if (reading) {
				// The "###" line itself is not shown. Every line after it is read as a question.
				if (line.startsWith("###")) reading = false;
				else this.text.push(line);
				continue;
			}
			Array<String> parts = StringExt.split(line, ":");
			// Lines with fewer than three colon-separated parts are skipped, and parts after the
			// third are ignored.
			if (parts.length < 3) continue;
			// The answer number counts from 1 and is stored from 0. "Farbe?: rot, blau, grün: 2"
			// marks "blau" (index 1) as right.
			GVG2Question question = new GVG2Question(parts.__get(0).trim(), haxe.lang.Runtime.toInt(Std.parseInt(parts.__get(2).trim())) - 1);
			Array<String> answers = StringExt.split(parts.__get(1), ",");
			for (int i = 0; i < answers.length; i++) question.answers.push(answers.__get(i).trim());
			this.questions.push(question);
		}
		this.questionIndex = 0;
		this.mode = GVG2Mode.Remember;
		this.weiterButton = false;
		this.ticks = 0;
		this.correct = 0;
		this.wrong = 0;
	}

	/** Fires Game Solved once and stops the game; the last answer and FinishGames call it. */
	@Override
	public void finish() {
		if (this.started) {
			super.finish();
			Icml.instance.stimuli.get(this.properties.get("Game Solved").getValue()).trigger(Player.get_current(), this);
		}
	}

	/** The score counts the wrong answers. */
	@Override
	public double getScore() {
		return this.wrong;
	}

	@Override
	public void update() {
		if (this.isRunning()) {
			// MemorizationTime is in seconds; 30 gives 1800 updates. ticks stops counting once
			// Weiter is shown.
			if (this.mode == GVG2Mode.Remember && !this.weiterButton && ++this.ticks >= Std.parseFloat(this.properties.get("MemorizationTime").getValue()) * 60) {
				this.weiterButton = true;
			}
			super.update();
		}
	}

	@Override
	public void render(Graphics g) {
		if (this.isActive()) {
			g.set_font(this.font.font);
			g.set_fontSize(this.font.size);
			g.set_color(Color_Impl_.White);
			double fh = this.font.getHeight();
			if (this.mode == GVG2Mode.Remember) {
				// Lines are one font height apart from _y, and empty lines keep their row.
				for (int i = 0; i < this.text.length; i++) g.drawString(this.text.__get(i), this._x, this._y + fh * i);
			} else if (this.questionIndex < this.questions.length) {
				// the question on top, its answers below, two font heights apart
				GVG2Question question = this.questions.__get(this.questionIndex);
				g.drawString(question.question, this._x, this._y);
				// With a font height of 24, answers sit 48, 96 and 144 below _y. mouseDown tests
				// the same rows, so both must change together.
				for (int i = 0; i < question.answers.length; i++) g.drawString(question.answers.__get(i), this._x, this._y + fh * 2 * (i + 1));
			}
			if (this.weiterButton) {
				g.drawString("Weiter", this._x + this._width * 0.1, this._y + this._height * 0.8);
			}
			super.render(g);
		}
	}

	/**
	 * Remember: the Weiter area (left fifth, below 80% of the height) starts the Answer phase.
	 * Answer: a click on an answer judges it and moves on to the next question.
	 */
	@Override
	public void mouseDown(Player player, int px, int py) {
		super.mouseDown(player, px, py);
		if (!this.isRunning()) return;
		if (this.mode == GVG2Mode.Remember) {
			if (this.weiterButton && px < this._x + this._width * 0.2 && py > this._y + this._height * 0.8) {
				this.weiterButton = false;
				this.mode = GVG2Mode.Answer;
			}
			return;
		}
		GVG2Question question = this.questions.__get(this.questionIndex);
		double fh = this.font.getHeight();
		for (int i = 0; i < question.answers.length; i++) {
			double y = this._y + fh * 2 * (i + 1);
			// The hit box is the answer's drawn text, left-aligned at _x: its string width across
			// and one font height down.
			if (px >= this._x && px <= this._x + this.font.stringWidth(question.answers.__get(i)) && py >= y && py <= y + fh) {
				if (i == question.correct) this.correct++;
				else this.wrong++;
				// The last answer ends the game. finish() fires Game Solved only while started.
				if (++this.questionIndex >= this.questions.length) this.finish();
				return;
			}
		}
	}
}
