/*
 * Checks this package's Window on its own. It tests that a click is passed to a child window in
 * the parent's coordinates and that drawing leaves the caller's clip unchanged. The anonymous
 * subclass logs each click it receives before handing it to Window.onClick.
 */
package es.lanrevia.ttgdl.gui.window;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * This part's own Window, which the joined program does not use.
 */
public class WindowTest {
	private final List<String> clicks = new ArrayList<>();

	private Window window(final float x, final float y) {
		final Window w = new Window(40, 30) {
			@Override
			public boolean onClick(final float x, final float y) {
				clicks.add(x + "," + y);
				return super.onClick(x, y);
			}
		};
		w.setPosition(x, y);
		w.setEnabled(true);
		return w;
	}

	@Test
	public void childrenGetClicksInWindowCoordinates() {
		final Window w = window(100, 50);
		final Window child = window(0, 0);
		w.addChildWindow(child);
		w.onClick(110, 60);
		// brought to front after its removal, before the change applies: it stays removed
		w.removeChildWindow(child);
		w.bringToFront(child);
		w.onClick(110, 60);
		// The parent logs (110.0, 60.0), and the child at its corner gets (10.0, 10.0). After the
		// removal, only the parent's entry repeats.
		assertEquals(Arrays.asList("110.0,60.0", "10.0,10.0", "110.0,60.0"), clicks);
	}

	@Test
	public void theClipComesBackAsItWas() {
		final Graphics2D g = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).createGraphics();
		g.setClip(0, 0, 200, 200);
		window(50, 40).draw(g);
		assertEquals(new Rectangle(0, 0, 200, 200), g.getClipBounds());
	}
}
