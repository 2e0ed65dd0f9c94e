package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.graphics2.Graphics;
import kha.math.FastMatrix3;
import kha.math.Vector3;

import observer.EventManager;

import talriVio.StoryPlayEvent;

/**
 * Vigilance: Switch Number bugs crawl one after another along a spline path between two grass
 * strips (Fragment Size of the height each), each for Switch Time seconds, one lap. As in
 * NeuroCareAVig2 only the sixth (index 5) is the odd, red one. A click on the target bug is right,
 * on another bug wrong; after the last bug Game Solved fires.
 */
public class NeuroCareAVig1 extends NeuroCareGame {
	public Array<Bug> bugs;
	public Array<Grass> grass;
	public int current;
	/** Running updates since the current bug appeared; 60 make a second. */
	public int ticks;
	public int correct;
	public int wrong;

	public NeuroCareAVig1(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareAVig1(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareAVig1(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareAVig1(NeuroCareAVig1 __hx_this, StageElementPrototype prototype) {
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(__hx_this, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareAVig1(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareAVig1((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		String[] required = { "Game Solved", "Switch Time", "Switch Number", "Fragment Size" };
		for (String p : required) {
			if (!this.properties.exists(p)) {
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
		}
	}

	public double getSwitchTime() {
		return Std.parseFloat(this.properties.get("Switch Time").getValue());
	}

	@Override
	public void init() {
		super.init();
		// Strip height as a fraction of the element. For example, 0.2 of 500 px gives 100 px.
		double strip = Std.parseFloat(this.properties.get("Fragment Size").getValue()) * this._height;
		this.grass = new Array<Grass>(new Grass[] { new Grass(true, strip, this._width, this._height), new Grass(false, strip, this._width, this._height) });
		// a figure eight between the grass strips, in element coordinates
		double[] loop = { 0.1, 0.5, 0.3, -0.2, 0.7, 1.2, 0.9, 0.5, 0.7, -0.2, 0.3, 1.2, 0.1, 0.5 };
		Array<Vector3> points = new Array<Vector3>();
		// Coordinate pairs scaled by the element size. The last point repeats the first, so the
		// path closes. Values like -0.2 and 1.2 lie outside the element.
		for (int i = 0; i < loop.length; i += 2) points.push(new Vector3(loop[i] * this._width, loop[i + 1] * this._height, 0.0));
		Spline.prepareSpline(points, points.length, NeuroCareAVig1_init_82__Fun.__hx_current != null ? NeuroCareAVig1_init_82__Fun.__hx_current
				: (NeuroCareAVig1_init_82__Fun.__hx_current = new NeuroCareAVig1_init_82__Fun()));
		// Progress per update so one lap takes Switch Time seconds. For example, 2 s gives 1/120
		// per update.
		Bug.speed = 1.0 / (this.getSwitchTime() * 60.0);
		this.bugs = new Array<Bug>();
		int count = haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Switch Number").getValue()));
		// Only index 5 is the target, so with fewer than six bugs there is none.
		for (int i = 0; i < count; i++) this.bugs.push(new Bug(0.0, i == 5));
		this.current = 0;
		this.ticks = 0;
		this.correct = 0;
		this.wrong = 0;
	}

	/** Fires Game Solved once and stops the game; the last bug and FinishGames call it. */
	@Override
	public void finish() {
		if (this.started) {
			super.finish();
			Icml.instance.stimuli.get(this.properties.get("Game Solved").getValue()).trigger(Player.get_current(), this);
		}
	}

	/** As in NeuroCareAVig2, each right click adds 10. */
	@Override
	public double getScore() {
		return this.correct * 10;
	}

	@Override
	public void update() {
		if (this.isRunning()) {
			this.bugs.__get(this.current).update();
			// The next bug appears after Switch Time * 60 updates, e.g. 120 for 2 s.
			if (++this.ticks >= this.getSwitchTime() * 60) {
				this.ticks = 0;
				// current can equal bugs.length after the last bug, which render checks for.
				if (++this.current >= this.bugs.length) this.finish();
			}
			super.update();
		}
	}

	@Override
	public void render(Graphics g) {
		if (this.isActive()) {
			FastMatrix3 m = g.transformations.__get(g.transformations.length - 1);
			// The current transform followed by a shift to (_x, _y), so grass and bugs draw in
			// element coordinates.
			g.pushTransformation(new FastMatrix3(m._00, m._10, m._00 * this._x + m._10 * this._y + m._20, m._01, m._11, m._01 * this._x + m._11 * this._y + m._21,
					m._02, m._12, m._02 * this._x + m._12 * this._y + m._22));
			this.grass.__get(0).draw(g);
			this.grass.__get(1).draw(g);
			if (this.current < this.bugs.length) this.bugs.__get(this.current).draw(g);
			g.popTransformation();
			super.render(g);
		}
	}

	/** A click on the shown bug (its 20 x 20 square) counts; every click counts again. */
	@Override
	public void mouseDown(Player player, int px, int py) {
		super.mouseDown(player, px, py);
		if (this.isRunning()) {
			Bug bug = this.bugs.__get(this.current);
			// Bug positions are element-relative, so the click is shifted by _x and _y. It must
			// fall within 10 px on each axis.
			if (Math.abs(px - this._x - bug.x) <= 10 && Math.abs(py - this._y - bug.y) <= 10) {
				if (bug.target) this.correct++;
				else this.wrong++;
			}
		}
	}
}
