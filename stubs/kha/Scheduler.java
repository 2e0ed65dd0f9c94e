// Stand-in for the Kha engine: time tasks and the frame (queued events, due tasks, render); headless frames advance time by exactly 1/60 s.
package kha;

import haxe.lang.Function;
import java.util.ArrayList;

public class Scheduler {
	static class Task { int id; Function task; double next, period, end; }
	static final ArrayList<Task> tasks = new ArrayList<>();
	static int lastId;
	static double now;
	static long origin, frames;
	static boolean realTime;

	public static int addTimeTask(Function task, double start, Object period, Object duration) {
		Task t = new Task();
		t.id = ++lastId;
		t.task = task;
		t.next = now + start;
		t.period = System.opt(period, 0);
		double d = System.opt(duration, 0);
		t.end = d > 0 ? t.next + d : Double.POSITIVE_INFINITY;
		tasks.add(t);
		return t.id;
	}

	public static void removeTimeTask(int id) { tasks.removeIf(t -> t.id == id); }

	/** Seconds since start, as of the current frame. */
	public static double time() { return now; }

	/** One frame (a task is due up to 1e-9 s early, so 1/60 s periods match the headless frames): queued input/load/HTTP callbacks, then the due time tasks, then the render callbacks (and the blit to the window). */
	public static void executeFrame() {
		System.deliverEvents();
		if (realTime) {
			if (origin == 0) origin = java.lang.System.nanoTime() - (long) (now * 1e9);
			now = (java.lang.System.nanoTime() - origin) / 1e9;
		} else now = ++frames / 60.0;
		int known = lastId; // tasks added by a running task wait for the next frame
		for (;;) {
			Task due = null;
			for (Task t : tasks) if (t.id <= known && t.next <= now + 1e-9 && (due == null || t.next < due.next)) due = t;
			if (due == null) break;
			if (due.period > 0 && due.next + due.period <= due.end) due.next += due.period;
			else tasks.remove(due);
			due.task.__hx_invoke0_o();
		}
		System.render();
	}
}
