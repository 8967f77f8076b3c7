package es.lanrevia.ttgdl.geom;

/**
 * This class represents a point in 2d space
 */
public class Point2f {
	/**
	 * the x coordinate
	 */
	public float x;
	/**
	 * the y coordinate
	 */
	public float y;

	/**
	 * Creates a point given its coordinates
	 * 
	 * @param x
	 * @param y
	 */
	public Point2f(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Creates a point by copying a given one
	 * 
	 * @param point
	 */
	public Point2f(final Point2f point) {
		// This copies the two coordinates, so later changes to either point do not affect the
		// other.
		this(point.x, point.y);
	}

	/**
	 * Rotates the point around the axis (0, 0)
	 * 
	 * @param angleInDegrees
	 *            the angle to rotate clockwise, in degrees
	 * @return this point after the transformation
	 */
	public Point2f rotate(final double angleInDegrees) {
		double angle = Math.toRadians(angleInDegrees);
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		// The new x goes into a temporary because the new y must be computed from the old x. With
		// y growing downward, as on screen, rotating (1, 0) by 90 gives about (0, 1).
		final double xn = x * cos - y * sin;
		y = (float) (x * sin + y * cos);
		x = (float) xn;
		return this;
	}

	/**
	 * Rotates the point around any axis
	 * 
	 * @param origin
	 *            the position of the axis of rotation
	 * @param angleInDegrees
	 *            the angle to rotate, in degrees
	 * @return this point after the transformation
	 */
	public Point2f rotate(final Point2f origin, final double angleInDegrees) {
		// The point is moved so the axis sits at (0, 0), rotated there, then moved back. The three
		// steps only work in this order.
		add(-origin.x, -origin.y);
		rotate(angleInDegrees);
		add(origin.x, origin.y);
		return this;
	}

	/**
	 * Adds a vector to the point
	 * 
	 * @param x
	 *            the x component of the vector to add
	 * @param y
	 *            the y component of the vector to add
	 * @return this point after the transformation
	 */
	public Point2f add(final float x, final float y) {
		this.x += x;
		this.y += y;
		return this;
	}

	/**
	 * Adds a vector to the point
	 * 
	 * @param v
	 *            The vector to add
	 * @return this point after the transformation
	 */
	public Point2f add(final Vector2f v) {
		x += v.x;
		y += v.y;
		return this;
	}

	/**
	 * Scales the position of the point given a certain origin.
	 * 
	 * @param origin
	 *            the origin of the scaling
	 * @param scale
	 *            the scaling factor (1 is no transformation)
	 * @return this point
	 */
	public Point2f scale(final Point2f origin, final float scale) {
		// Same move, transform, move back order as rotate. With origin (1, 1), scale 2 turns (2,
		// 2) into (3, 3).
		add(-origin.x, -origin.y);
		scale(scale);
		add(origin.x, origin.y);
		return this;
	}

	/**
	 * Scales the position of the point given the origin (0, 0)
	 * 
	 * @param scale
	 *            the scaling factor (1 is no transformation)
	 */
	public void scale(final float scale) {
		x *= scale;
		y *= scale;
	}

	/**
	 * Calculates the distance of the point to another point
	 * 
	 * @param to
	 *            the location to measure the distance
	 * @return the distance to the given point
	 */
	public float distance(final Point2f to) {
		final float x = this.x - to.x;
		final float y = this.y - to.y;
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Adds two points and creates the result in a new point, without writing
	 * the result in the point used to add
	 * 
	 * @param position
	 *            the point to add to
	 * @return the result of adding one point to the other
	 */
	public Point2f addToNew(final Point2f position) {
		// Neither point is changed. The sum is (position.x + x, position.y + y).
		return new Point2f(position.x + x, position.y + y);
	}
}
