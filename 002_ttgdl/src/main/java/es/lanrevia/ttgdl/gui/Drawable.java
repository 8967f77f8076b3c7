package es.lanrevia.ttgdl.gui;

import es.lanrevia.ttgdl.geom.Point2f;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * This class represents an object in the game to draw in the frame buffer.
 */
public abstract class Drawable {
	private Point2f position;
	/**
	 * Starts false, so a new drawable is not drawn until setVisible(true) is called.
	 */
	private boolean visible;
	private AffineTransform transform = new AffineTransform();

	/**
	 * Creates a drawable in position (0, 0)
	 */
	public Drawable() {
		this(new Point2f(0, 0));
	}
	
	
	/**
	 * Creates a drawable at the given coordinates
	 */
	public Drawable(final float x, final float y) {
		this(new Point2f(x, y));
	}
	/**
	 * Creates a drawable on the given position
	 * @param position the position of this object
	 */
	public Drawable(final Point2f position) {
		// The given point is kept as is, not copied. Whoever else holds it moves this drawable by
		// changing it.
		this.position = position;
	}
	
	/**
	 * Says if an object is visible or not.
	 * <p>Only the visible drawables are drawn
	 * @return visible or not
	 */
	public boolean visible() {
		return visible;
	}
	
	/**
	 * Set this object as visible or not
	 * @param visible whether the object is visible or not
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Sets the position of this drawable in the frame buffer
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public void setPosition(final float x, final float y) {
		// This changes the stored point in place, so every holder of that same Point2f sees the
		// new coordinates.
		position.x = x;
		position.y = y;
	}
	
	/**
	 * Returns the position of the drawable
	 * @return the position of the drawable
	 */
	public Point2f getPosition() {
		// The live point is returned. Changing it moves the drawable.
		return position;
	}
	

	/**
	 * Sets the position of the drawable
	 * @param position
	 */
	public void setPosition(final Point2f position) {
		this.position = position;
	}
	
	/**
	 * Draw a drawable. This is a method where the drawing method must be implemented
	 * @param g
	 */
	public abstract void draw(Graphics2D g);
	
	/**
	 * Returns the transform the {@linkplain Drawable} uses for drawing itself
	 * @return the transform the {@linkplain Drawable} uses for drawing itself
	 */
	public AffineTransform getTransform() {
		// The live transform is returned. Changes to it apply from the next draw.
		return transform;
	}
	
	/**
	 * Sets the affine transform to use when drawing this {@linkplain Drawable}
	 * @param transform the transform to use when drawing this {@linkplain Drawable}
	 */
	public void setTransform(AffineTransform transform) {
		this.transform = transform;
	}

}
