// Stand-in for the sound device, not part of ttgdl: these machines have no sound card, so
// javax.sound has no mixer. Registered in META-INF/services; on the test classpath only.
package stubs.sound;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Offers the one stand-in mixer to {@link javax.sound.sampled.AudioSystem}.
 */
public class StandInMixerProvider extends MixerProvider {
	private static final StandInMixer MIXER = new StandInMixer();

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { MIXER.getMixerInfo() };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info == null || info.equals(MIXER.getMixerInfo())) {
			return MIXER;
		}
		throw new IllegalArgumentException("Mixer not supported: " + info);
	}
}
