/*
 * Feeds mouse moves and key codes straight into MouseManager and KeyManager. Through the
 * TestSprite log, it checks which sprites get move, enter, exit, press and release calls, and in
 * what order.
 */
package es.lanrevia.ttgdl.input;

import static org.junit.Assert.assertEquals;

import es.lanrevia.ttgdl.gui.window.Window;
import es.lanrevia.ttgdl.sprite.TestSprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InputTest {
	private final List<String> log = new ArrayList<>();

	@Test
	public void hoverEntersAndExitsEachItemOnce() {
		MouseManager mouse = new MouseManager();
		Window w = new Window(200, 200);
		w.setPosition(100, 50);
		w.addSprite(new TestSprite("A", log, 0, 0, 40));
		w.addSprite(new TestSprite("B", log, 20, 20, 10));
		TestSprite disabled = new TestSprite("C", log, 60, 0, 10);
		disabled.setEnabled(false);
		w.addSprite(disabled);
		Window other = new Window(100, 100);
		other.setPosition(400, 50);
		mouse.addClickable(w);
		mouse.addClickable(other);

		mouse.onMouseMove(105, 55);
		mouse.onMouseMove(106, 56);
		// (25, 25) in the window lies on both A and B. Only B, added later and so on top, gets the
		// move, and A exits.
		mouse.onMouseMove(125, 75);
		mouse.onMouseMove(110, 60);
		// (65, 5) lies on disabled C, which gets nothing, while A still gets its exit.
		mouse.onMouseMove(165, 55);
		mouse.onMouseMove(110, 60);
		mouse.onMouseMove(450, 60);
		assertEquals(Arrays.asList("A move", "A entered", "A move", "B move", "A exited", "B entered", "A move",
				"B exited", "A entered", "A exited", "A move", "A entered", "A exited"), log);
	}

	@Test
	public void keysReachEveryKeyEnabledListenerNewestFirst() {
		KeyManager keys = new KeyManager();
		Window w = new Window(200, 200);
		TestSprite a = new TestSprite("A", log, 0, 0, 10);
		TestSprite b = new TestSprite("B", log, 0, 0, 10);
		w.addSprite(a);
		w.addSprite(b);
		keys.addKeyListener(w);

		keys.onKeyPress(37);
		a.setKeyEnabled(false);
		keys.onKeyReleased(37);
		keys.onKeyPress(38);
		w.setKeyEnabled(false);
		keys.onKeyPress(39);
		keys.onKeyReleased(39);
		w.setKeyEnabled(true);
		keys.removeKeyListener(w);
		// Listeners are called newest first and a key-disabled one is skipped. Bringing a removed
		// listener to the front does not restore it, so key 40 reaches no one.
		keys.bringToFront(w);
		keys.onKeyPress(40);
		assertEquals(Arrays.asList("B press 37", "A press 37", "B release 37", "B press 38"), log);
	}
}
