/*
 * Draws Window instances into one shared 200x200 image and reads pixels back to check backgrounds,
 * child placement from each window's corner, clipping, nesting, ordering and removal. It then
 * calls onClick directly to see which child gets a click and in what coordinates. The anonymous
 * subclass counts act calls, one per draw of each window.
 */
package es.lanrevia.ttgdl.gui.window;

import static org.junit.Assert.assertEquals;

import es.lanrevia.ttgdl.sprite.TestSprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WindowTest {
	private static final int BLUE = TestSprite.BLUE;
	private static final int RED = Color.RED.getRGB();
	private static final int GREEN = Color.GREEN.getRGB();
	private static final int BLACK = Color.BLACK.getRGB();
	private final List<String> log = new ArrayList<>();
	private final BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
	private int acts;

	private Window window(float x, float y, int width, int height) {
		Window w = new Window(width, height) {
			@Override
			protected void act() {
				acts++;
			}
		};
		w.setPosition(x, y);
		w.setBgColor(Color.GREEN);
		w.setVisible(true);
		return w;
	}

	private Graphics2D draw(Window w) {
		Graphics2D g = image.createGraphics();
		// Sets a known clip so that a test can check that the window restores it.
		g.setClip(0, 0, 200, 200);
		w.draw(g);
		return g;
	}

	@Test
	public void drawsBackgroundAndChildrenRelativeToItsCornerCutAtItsBounds() {
		Window w = window(50, 40, 30, 20);
		TestSprite corner = new TestSprite("A", log, 0, 0, 10);
		TestSprite cut = new TestSprite("B", log, 25, 15, 10);
		TestSprite hidden = new TestSprite("C", log, 10, 0, 10);
		hidden.setVisible(false);
		w.addSprite(corner);
		w.addSprite(cut);
		w.addSprite(hidden);
		Graphics2D g = draw(w);

		assertEquals(1, acts);
		assertEquals(BLUE, image.getRGB(50, 40));
		// (65, 45) is (15, 5) inside, where hidden sprite C would be blue, so it is not drawn.
		// (80, 60) lies just past the 30x20 window, which cuts off sprite B at that edge.
		assertEquals(GREEN, image.getRGB(65, 45));
		assertEquals(GREEN, image.getRGB(79, 50));
		assertEquals(BLUE, image.getRGB(79, 59));
		assertEquals(BLACK, image.getRGB(80, 60));
		assertEquals(BLACK, image.getRGB(49, 39));
		// the clip comes back as it was, so a sprite drawn after the window is not cut
		assertEquals(new java.awt.Rectangle(0, 0, 200, 200), g.getClipBounds());
		new TestSprite("D", log, 2, 2, 10).draw(g);
		assertEquals(BLUE, image.getRGB(5, 5));
	}

	@Test
	public void nestedWindowsCombineAndBackgroundImageOrTransformApply() {
		Window outer = window(50, 40, 100, 100);
		Window inner = window(10, 20, 30, 30);
		inner.setBgColor(Color.RED);
		inner.addSprite(new TestSprite("A", log, 0, 0, 5));
		outer.addChildWindow(inner);
		BufferedImage background = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		background.setRGB(1, 1, Color.WHITE.getRGB());
		outer.setBackgroundImage(background);
		outer.getTransform().translate(3, 0);
		draw(outer);

		assertEquals(2, acts);
		// Background pixel (1, 1) lands at (54, 41) through the translate(3, 0). The rest of that
		// image is black and replaces the green. (63, 60) is 50 + 10 + 3, 40 + 20: the inner
		// window's corner.
		assertEquals(Color.WHITE.getRGB(), image.getRGB(54, 41));
		assertEquals(BLACK, image.getRGB(57, 45));
		assertEquals(BLUE, image.getRGB(63, 60));
		assertEquals(RED, image.getRGB(69, 61));
	}

	@Test
	public void frontChildIsDrawnLastAndRemovedChildrenAreNotDrawn() {
		Window w = window(0, 0, 100, 100);
		TestSprite blue = new TestSprite("A", log, 0, 0, 10);
		TestSprite red = new TestSprite("B", log, 0, 0, 0);
		Window child = window(50, 50, 10, 10);
		w.addSprite(blue);
		w.addSprite(red);
		w.addChildWindow(child);
		draw(w);
		w.onClick(5, 5);
		// Imageless sprite B, added last, covers A's corner in red, yet the final log shows that
		// this click reached A.
		assertEquals(RED, image.getRGB(5, 5));
		assertEquals(GREEN, image.getRGB(55, 55));

		w.bringToFront(blue);
		draw(w);
		assertEquals(BLUE, image.getRGB(5, 5));

		w.removeSprite(blue);
		w.removeChildWindow(child);
		// brought to front after its removal, before the change applies: it stays removed
		w.bringToFront(blue);
		w.setBgColor(Color.BLACK);
		draw(w);
		assertEquals(RED, image.getRGB(5, 5));
		assertEquals(BLACK, image.getRGB(55, 55));
		w.onClick(5, 5);
		assertEquals(Arrays.asList("A click 5,5"), log);
	}

	@Test
	public void clicksReachTheTopmostEnabledChildInWindowCoordinates() {
		Window w = window(100, 50, 200, 200);
		w.addSprite(new TestSprite("A", log, 0, 0, 40));
		Window inner = window(50, 50, 100, 100);
		TestSprite below = new TestSprite("B", log, 0, 0, 40);
		TestSprite above = new TestSprite("C", log, 0, 0, 40);
		inner.addSprite(below);
		inner.addSprite(above);
		w.addChildWindow(inner);

		// (110, 60) is (10, 10) in w, on A. (155, 105) is (5, 5) in the inner window, where C,
		// added last, is on top. With C disabled, B takes the click, and after bringToFront B
		// stays on top.
		w.onClick(110, 60);
		w.onClick(155, 105);
		above.setEnabled(false);
		w.onClick(160, 110);
		inner.bringToFront(below);
		above.setEnabled(true);
		w.onClick(165, 115);
		assertEquals(Arrays.asList("A click 10,10", "C click 5,5", "B click 10,10", "B click 15,15"), log);
	}
}
