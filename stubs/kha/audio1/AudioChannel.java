// Stand-in for the Kha engine: a playing sound; finished once stopped or once the sound's length has passed in Scheduler time.
package kha.audio1;

import javax.sound.sampled.Clip;
import kha.Scheduler;

public class AudioChannel {
	final double end;
	final Clip clip;
	boolean stopped, paused;

	AudioChannel(double length, Clip clip) {
		end = Scheduler.time() + length;
		this.clip = clip;
	}

	public boolean get_finished() { return stopped || !paused && Scheduler.time() >= end; }

	public void stop() {
		stopped = true;
		if (clip != null) clip.stop();
	}

	public void pause() {
		paused = true;
		if (clip != null) clip.stop();
	}
}
