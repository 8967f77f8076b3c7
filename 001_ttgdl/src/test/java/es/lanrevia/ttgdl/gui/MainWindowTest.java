/*
 * Runs a full-screen MainWindow holding two overlapping 200x200 windows, each with a 150x150 blue
 * TestSprite. It checks the frame rate, the pixels Robot reads from the screen, and which sprite
 * each click on the content pane reaches as windows are reordered and removed. The anonymous
 * subclasses count frames and window acts in atomic counters that the test thread polls. waitFor
 * gives the asynchronous drawing time to catch up before each check.
 */
package es.lanrevia.ttgdl.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.lanrevia.ttgdl.gui.window.Window;
import es.lanrevia.ttgdl.sprite.TestSprite;

import java.awt.Color;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Needs a display with a window manager (see the README). */
public class MainWindowTest {
	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final AtomicInteger frames = new AtomicInteger();
	private final AtomicInteger windowActs = new AtomicInteger();

	/**
	 * Polls every 50 ms, at most 100 times (about 5 s), then asserts once more so that a timeout
	 * fails the test.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private Window window(float x, float y, Color color, String spriteName) {
		Window w = new Window(200, 200) {
			@Override
			protected void act() {
				windowActs.incrementAndGet();
			}
		};
		w.setPosition(x, y);
		w.setBgColor(color);
		w.setVisible(true);
		w.addSprite(new TestSprite(spriteName, log, 0, 0, 150));
		return w;
	}

	private static void click(final Container pane, final int x, final int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(
				new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false)));
	}

	@Test
	public void fullScreenFrameActsEachFrameDrawsWindowsAndRoutesClicks() throws Exception {
		MainWindow main = new MainWindow() {
			@Override
			public void act() {
				frames.incrementAndGet();
			}
		};
		JFrame frame = main.getJFrame();
		Window back = window(100, 50, Color.GREEN, "A");
		Window front = window(200, 100, Color.RED, "B");
		main.addWindow(back);
		main.addWindow(front);
		waitFor(() -> windowActs.get() > 10);
		assertTrue(frame.isUndecorated());
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), frame.getSize());
		long start = System.nanoTime();
		int before = frames.get();
		Thread.sleep(1000);
		// Frames gained over the elapsed nanoseconds, scaled to one second: 30 frames in 1.0e9 ns
		// gives 30.
		int perSecond = (int) ((frames.get() - before) * 1e9 / (System.nanoTime() - start));
		assertTrue("frames per second: " + perSecond, perSecond > 10 && perSecond <= 40);

		Robot robot = new Robot();
		assertEquals(Color.BLACK, robot.getPixelColor(50, 20));
		// (360, 260) is (160, 160) inside the front window, past its 150-pixel sprite, so it shows
		// red background. (280, 230) is (80, 130) inside it, on the blue sprite.
		assertEquals(Color.RED, robot.getPixelColor(360, 260));
		assertEquals(Color.GREEN, robot.getPixelColor(150, 220));
		assertEquals(Color.BLUE, robot.getPixelColor(280, 230));

		Container pane = frame.getContentPane();
		// (240, 140) is (40, 40) in the front window. Once back is on top, it is (140, 90) in
		// back. After back is removed, it falls to front again, while (110, 60) lies only in the
		// removed window and logs nothing.
		click(pane, 240, 140);
		main.bringToFront(back);
		click(pane, 240, 140);
		waitFor(() -> Color.GREEN.equals(robot.getPixelColor(280, 230)));
		main.removeWindow(back);
		click(pane, 240, 140);
		click(pane, 110, 60);
		// addWindow and removeWindow also hand every key listener a key -1: only clicks are compared
		log.removeIf(line -> !line.contains("click"));
		assertEquals(Arrays.asList("B click 40,40", "A click 140,90", "B click 40,40"), log);
		waitFor(() -> Color.BLACK.equals(robot.getPixelColor(150, 220)));
		frame.dispose();
	}
}
