// Stand-in for the sound device, not part of ttgdl: a clip that reads the real audio stream
// and stays active for the stream's real duration (frames / frame rate) unless stopped, but
// makes no sound. Members that ttgdl's Sound does not reach are trivial.
package stubs.sound;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

/**
 * A clip of the {@link StandInMixer}.
 */
public class StandInClip implements Clip {
	private final StandInMixer mixer;
	private AudioFormat format;
	private int frameLength;
	private boolean open;
	private boolean running;
	private long endNanos;

	StandInClip(StandInMixer mixer) {
		this.mixer = mixer;
	}

	@Override
	public void open(AudioInputStream stream) throws LineUnavailableException, IOException {
		if (open) {
			throw new IllegalStateException("Clip already open");
		}
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int read = stream.read(buffer); read != -1; read = stream.read(buffer)) {
			data.write(buffer, 0, read);
		}
		format = stream.getFormat();
		frameLength = data.size() / format.getFrameSize();
		open = true;
		mixer.opened(this);
	}

	@Override
	public synchronized void start() {
		if (open && !running) {
			running = true;
			endNanos = System.nanoTime() + getMicrosecondLength() * 1000;
		}
	}

	@Override
	public synchronized void stop() {
		running = false;
	}

	@Override
	public synchronized boolean isActive() {
		return running && System.nanoTime() < endNanos;
	}

	@Override
	public boolean isRunning() {
		return isActive();
	}

	@Override
	public synchronized void close() {
		running = false;
		if (open) {
			open = false;
			mixer.closed(this);
		}
	}

	@Override
	public boolean isOpen() {
		return open;
	}

	@Override
	public AudioFormat getFormat() {
		return format;
	}

	@Override
	public int getFrameLength() {
		return open ? frameLength : AudioSystem.NOT_SPECIFIED;
	}

	@Override
	public long getMicrosecondLength() {
		return open ? (long) (frameLength * 1000000.0 / format.getFrameRate()) : AudioSystem.NOT_SPECIFIED;
	}

	@Override
	public void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
		throw new UnsupportedOperationException("Not needed by ttgdl");
	}

	@Override
	public void open() {
		throw new UnsupportedOperationException("Not needed by ttgdl");
	}

	@Override
	public DataLine.Info getLineInfo() {
		return new DataLine.Info(Clip.class, format);
	}

	@Override
	public void setFramePosition(int frames) {
	}

	@Override
	public void setMicrosecondPosition(long microseconds) {
	}

	@Override
	public void setLoopPoints(int start, int end) {
	}

	@Override
	public void loop(int count) {
		// Ignores count and just starts once, whereas Clip.loop repeats the loop section count
		// more times.
		start();
	}

	@Override
	public void drain() {
	}

	@Override
	public void flush() {
	}

	@Override
	public int getBufferSize() {
		return 0;
	}

	@Override
	public int available() {
		return 0;
	}

	@Override
	public int getFramePosition() {
		return 0;
	}

	@Override
	public long getLongFramePosition() {
		return 0;
	}

	@Override
	public long getMicrosecondPosition() {
		return 0;
	}

	@Override
	public float getLevel() {
		return AudioSystem.NOT_SPECIFIED;
	}

	@Override
	public Control[] getControls() {
		return new Control[0];
	}

	@Override
	public boolean isControlSupported(Control.Type control) {
		return false;
	}

	@Override
	public Control getControl(Control.Type control) {
		throw new IllegalArgumentException("No controls");
	}

	@Override
	public void addLineListener(LineListener listener) {
	}

	@Override
	public void removeLineListener(LineListener listener) {
	}
}
