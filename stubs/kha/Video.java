// Stand-in for the Kha engine: a video is not decoded; it draws as a blank frame and is finished as soon as it plays (unless looping).
package kha;

public class Video {
	boolean loop;

	public void play(Object loop) { this.loop = Boolean.TRUE.equals(loop); }
	public void stop() { loop = false; }
	public boolean isFinished() { return !loop; }
	public void unload() {}
}
