// Stand-in for the sound device, not part of ttgdl: a mixer that gives clips which play
// silently for their real duration. Members that AudioSystem.getClip() and ttgdl's Sound
// do not reach are trivial.
package stubs.sound;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;

/**
 * A mixer that supports any number of {@link Clip}s and lists the open ones as its source lines.
 */
public class StandInMixer implements Mixer {
	private static final Mixer.Info INFO = new Mixer.Info("Stand-in mixer", "ttgdl stubs",
			"No sound card: clips play silently for their real duration", "1.0") {
	};
	private static final Line.Info CLIP_INFO = new Line.Info(Clip.class);
	private final List<Line> openClips = new ArrayList<>();

	synchronized void opened(Line clip) {
		openClips.add(clip);
	}

	synchronized void closed(Line clip) {
		openClips.remove(clip);
	}

	@Override
	public synchronized Line[] getSourceLines() {
		return openClips.toArray(new Line[0]);
	}

	@Override
	public Mixer.Info getMixerInfo() {
		return INFO;
	}

	@Override
	public Line.Info[] getSourceLineInfo() {
		return new Line.Info[] { CLIP_INFO };
	}

	@Override
	public Line.Info[] getTargetLineInfo() {
		return new Line.Info[0];
	}

	@Override
	public Line.Info[] getSourceLineInfo(Line.Info info) {
		return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
	}

	@Override
	public Line.Info[] getTargetLineInfo(Line.Info info) {
		return new Line.Info[0];
	}

	@Override
	public boolean isLineSupported(Line.Info info) {
		return info.getLineClass() == Clip.class;
	}

	@Override
	public Line getLine(Line.Info info) {
		if (!isLineSupported(info)) {
			throw new IllegalArgumentException("Line not supported: " + info);
		}
		return new StandInClip(this);
	}

	@Override
	public int getMaxLines(Line.Info info) {
		return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
	}

	@Override
	public Line[] getTargetLines() {
		return new Line[0];
	}

	@Override
	public void synchronize(Line[] lines, boolean maintainSync) {
		throw new IllegalArgumentException("Synchronization not supported");
	}

	@Override
	public void unsynchronize(Line[] lines) {
	}

	@Override
	public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
		return false;
	}

	@Override
	public Line.Info getLineInfo() {
		return new Line.Info(Mixer.class);
	}

	@Override
	public void open() {
	}

	@Override
	public void close() {
	}

	@Override
	public boolean isOpen() {
		// Always true, even before open() or after close(), because both of those do nothing here;
		// a mixer from a real sound device reports false until it has been opened.
		return true;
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

	/**
	 * Listeners are dropped, so no LineEvent from this mixer ever reaches them, unlike a real
	 * mixer, which sends OPEN and CLOSE events.
	 */
	@Override
	public void addLineListener(LineListener listener) {
	}

	@Override
	public void removeLineListener(LineListener listener) {
	}
}
