package es.lanrevia.ttgdl.geom;

/**
 * This class represents a vector in 2d space
 */
public class Vector2f {
	/**
	 * the x component
	 */
	public float x;
	/**
	 * the y component
	 */
	public float y;

	/**
	 * Creates a vector given its components
	 * 
	 * @param x
	 * @param y
	 */
	public Vector2f(final float x, final float y) {
		this.x = x;
		this.y = y;
	}
}
