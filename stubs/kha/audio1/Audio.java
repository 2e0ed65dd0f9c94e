// Stand-in for the Kha engine: plays a sound through javax.sound where an audio device exists (never in a headless JVM).
package kha.audio1;

import java.awt.GraphicsEnvironment;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import kha.Sound;

public class Audio {
	public static AudioChannel play(Sound sound, Object loop, Object stream) {
		Clip clip = null;
		if (!GraphicsEnvironment.isHeadless() && sound.data.length > 0) {
			try {
				clip = AudioSystem.getClip();
				clip.addLineListener(e -> { if (e.getType() == LineEvent.Type.STOP) e.getLine().close(); });
				clip.open(sound.stream());
				clip.start();
			} catch (Exception e) {
				clip = null;
			}
		}
		return new AudioChannel(sound.length, clip);
	}
}
