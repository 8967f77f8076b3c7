/*
 * Writes a 0.2 s WAVE file and checks that Sound keeps at most the given number of clips open,
 * frees finished ones before starting another, and closes all on stopAll. It also expects a
 * RuntimeException for a missing file. Open clips are counted across every mixer that AudioSystem
 * reports.
 */
package es.lanrevia.ttgdl.sound;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs on the stand-in for the sound device in stubs/ (see the README). */
public class SoundTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static int openClips() {
		int open = 0;
		for (Mixer.Info info : AudioSystem.getMixerInfo()) {
			open += AudioSystem.getMixer(info).getSourceLines().length;
		}
		return open;
	}

	@Test
	public void playsAtMostMaxClipsAndFreesFinishedOnes() throws Exception {
		// 1600 frames at 8 kHz: 0.2 s
		byte[] samples = new byte[1600];
		for (int i = 0; i < samples.length; i++) {
			// A sine wave of amplitude 100 fits in signed 8-bit samples.
			samples[i] = (byte) (Math.sin(i / 4.0) * 100);
		}
		File file = folder.newFile("beep.wav");
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), new AudioFormat(8000, 8, 1, true, false),
				samples.length), AudioFileFormat.Type.WAVE, file);

		Sound sound = new Sound(file.getPath(), 2);
		sound.start();
		sound.start();
		sound.start();
		assertEquals(2, openClips());
		// 400 ms is twice the clip's length, so both clips have finished, and the next start
		// leaves only its own clip open.
		Thread.sleep(400);
		sound.start();
		assertEquals(1, openClips());
		sound.stopAll();
		assertEquals(0, openClips());
	}

	@Test(expected = RuntimeException.class)
	public void unreadableFileThrows() throws Exception {
		new Sound(new File(folder.getRoot(), "none.wav").getPath(), 1).start();
	}
}
