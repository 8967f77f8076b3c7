/*
 * Checks Point2f arithmetic against hand-worked points, comparing each coordinate within 1e-5. It
 * covers rotation in degrees about the origin or a given point, translation, in-place and centred
 * scaling, distance, and addition into a new point.
 */
package es.lanrevia.ttgdl.geom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Point2fTest {
	private static void assertPoint(float x, float y, Point2f p) {
		assertEquals(x, p.x, 1e-5f);
		assertEquals(y, p.y, 1e-5f);
	}

	@Test
	public void rotatesAboutOriginAndAboutAPoint() {
		assertPoint(0, 1, new Point2f(1, 0).rotate(90));
		assertPoint(1, 2, new Point2f(2, 1).rotate(new Point2f(1, 1), 90));
	}

	@Test
	public void addsAndScales() {
		assertPoint(4, 6, new Point2f(1, 2).add(3, 4));
		assertPoint(0.5f, 1, new Point2f(1, 2).add(new Vector2f(-0.5f, -1)));
		Point2f p = new Point2f(2, -3);
		p.scale(2);
		assertPoint(4, -6, p);
		// Scaling about (1, 1) by 2 doubles the offset (1, 1), so (2, 2) becomes (3, 3).
		assertPoint(3, 3, new Point2f(2, 2).scale(new Point2f(1, 1), 2));
	}

	@Test
	public void distanceAndAddToNewLeaveBothPoints() {
		Point2f a = new Point2f(1, 2);
		Point2f b = new Point2f(4, 6);
		assertEquals(5f, a.distance(b), 1e-6f);
		Point2f sum = a.addToNew(b);
		assertPoint(5, 8, sum);
		assertPoint(1, 2, a);
		assertPoint(4, 6, b);
	}
}
