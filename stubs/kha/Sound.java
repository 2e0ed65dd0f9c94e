// Stand-in for the Kha engine: a sound file's bytes and its length in seconds (0 where javax.sound cannot read the format).
package kha;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class Sound {
	public byte[] data;
	public double length;

	Sound(byte[] data) {
		this.data = data;
		try (AudioInputStream in = stream()) {
			AudioFormat f = in.getFormat();
			if (in.getFrameLength() > 0 && f.getFrameRate() > 0) length = in.getFrameLength() / f.getFrameRate();
		} catch (Exception e) {
			length = 0;
		}
	}

	public AudioInputStream stream() throws Exception { return AudioSystem.getAudioInputStream(new BufferedInputStream(new ByteArrayInputStream(data))); }

	public void unload() { data = new byte[0]; }
}
