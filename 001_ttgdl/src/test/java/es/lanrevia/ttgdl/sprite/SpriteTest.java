/*
 * Draws TestSprites into 100x100 images and reads pixels back. It checks placement, the red 20x20
 * square drawn for a sprite without an image, one act per draw, and rotation with the graphics
 * transform given back. It also checks point containment and collisions, which need real overlap
 * and a visible sprite.
 */
package es.lanrevia.ttgdl.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SpriteTest {
	private static final int RED = Color.RED.getRGB();
	private static final int BLACK = Color.BLACK.getRGB();
	private final List<String> log = new ArrayList<>();

	private static Graphics2D screen(BufferedImage image) {
		Graphics2D g = image.createGraphics();
		g.setClip(0, 0, image.getWidth(), image.getHeight());
		return g;
	}

	@Test
	public void drawsImageAtPositionOrRedSquareAndActsEachDraw() {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screen(image);
		TestSprite withImage = new TestSprite("A", log, 10, 20, 30);
		TestSprite without = new TestSprite("B", log, 60, 60, 0);
		withImage.draw(g);
		without.draw(g);
		withImage.draw(g);

		assertEquals(TestSprite.BLUE, image.getRGB(10, 20));
		assertEquals(TestSprite.BLUE, image.getRGB(39, 49));
		// (40, 50) is just past the 30x30 image placed at (10, 20), which covers up to (39, 49).
		assertEquals(BLACK, image.getRGB(40, 50));
		assertEquals(BLACK, image.getRGB(9, 19));
		// Sprite B has no image, so a red square from (60, 60) through (79, 79) is drawn instead.
		assertEquals(RED, image.getRGB(60, 60));
		assertEquals(RED, image.getRGB(79, 79));
		assertEquals(BLACK, image.getRGB(80, 80));
		// A was drawn twice and B once, and each draw calls act.
		assertEquals(2, withImage.acts);
		assertEquals(1, without.acts);
		assertEquals(30f, withImage.getWidth(), 0f);
		// (39.5, 49.5) falls inside the square, and (40.5, 30) lies just right of it.
		assertTrue(withImage.inside(39.5f, 49.5f));
		assertFalse(withImage.inside(40.5f, 30));
		assertFalse(withImage.inside(10, 30));
	}

	@Test
	public void rotateTurnsTheDrawingClockwiseAboutTheOrigin() {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screen(image);
		g.translate(50, 50);
		TestSprite sprite = new TestSprite("A", log, 20, 0, 10);
		sprite.rotate(90);
		sprite.draw(g);
		// (20, 0)..(30, 10) turned by 90 degrees covers (-10, 20)..(0, 30), here (40, 70)..(50, 80)
		assertEquals(TestSprite.BLUE, image.getRGB(45, 75));
		// (75, 55) is where the unrotated square would lie: (70, 50)..(80, 60) after the
		// translate.
		assertEquals(BLACK, image.getRGB(75, 55));
		// the transform is given back, so what is drawn next is not rotated
		assertEquals(50, g.getTransform().getTranslateX(), 0);
		assertEquals(0, g.getTransform().getShearY(), 0);
	}

	@Test
	public void collisionsNeedOverlapNotTouchingEdges() {
		TestSprite a = new TestSprite("A", log, 0, 0, 10);
		TestSprite overlapping = new TestSprite("B", log, 5, 5, 10);
		TestSprite touching = new TestSprite("C", log, 10, 0, 10);
		TestSprite apart = new TestSprite("D", log, 50, 50, 10);
		assertTrue(a.checkCollision(overlapping));
		assertTrue(overlapping.checkCollision(a));
		// C starts at x = 10, where A ends, so the squares only share an edge.
		assertFalse(a.checkCollision(touching));
		assertFalse(a.checkCollision(apart));
		assertEquals(Collections.singletonList(overlapping),
				new ArrayList<>(a.getColisions(Arrays.<Sprite>asList(overlapping, touching, apart))));
		a.setVisible(false);
		// A hidden sprite collides with nothing.
		assertFalse(a.checkCollision(overlapping));
	}
}
