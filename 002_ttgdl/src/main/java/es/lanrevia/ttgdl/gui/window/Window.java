package es.lanrevia.ttgdl.gui.window;

import es.lanrevia.ttgdl.geom.Point2f;
import es.lanrevia.ttgdl.gui.Drawable;
import es.lanrevia.ttgdl.gui.Renderer;
import es.lanrevia.ttgdl.input.Clickable;
import es.lanrevia.ttgdl.input.KeyListener;
import es.lanrevia.ttgdl.input.KeyManager;
import es.lanrevia.ttgdl.input.MouseManager;
import es.lanrevia.ttgdl.sprite.Sprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/**
 * This class represents a Window in the game
 * <p>
 * Windows can contain {@linkplain Sprite}s and other windows, rendered on top of them,
 * as another {@linkplain Drawable} can be. A window can have keyboard and mouse focus,
 * although only if {@link #setEnabled(boolean)} is called the window will receive
 * mouse events. 
 * <p>
 * A {@linkplain Window} or {@linkplain es.lanrevia.ttgdl.gui.MainWindow} can have in its
 * GUI several {@linkplain Window}s, forming a hierarchy of views where
 * every {@linkplain Window} can have a different size.
 *
 */
public class Window extends Drawable implements Clickable, KeyListener {
	private final Renderer renderer = new Renderer();
	private final MouseManager mouseManager = new MouseManager();
	private final KeyManager keyManager = new KeyManager();
	private float width;
	private float height;
	private Color bgColor;
	private boolean enabled;
	private Image backgroundImage;
	/**
	 * keyEnabled starts true while enabled starts false. A new window takes keys but, per the
	 * class comment, no mouse events until setEnabled(true).
	 */
	private boolean keyEnabled = true;
	
	/**
	 * Creates a window at position (0, 0), non-visible.
	 */
	public Window() {
		// Width, height and background color are left at 0, 0 and null, and the window starts
		// invisible.
		super();
	}
	
	/**
	 * Create a window with the given width and height
	 * @param width
	 * @param height
	 */
	public Window(final int width, final int height) {
		setWidth(width);
		setHeight(height);
	}

	@Override
	public void draw(final Graphics2D g) {
		final Point2f pos = getPosition();
		final AffineTransform originalTransform = g.getTransform();
		// The parent's clip is saved, in the parent's coordinates, so it can be restored for sibling
		// drawables.
		final Shape clip = g.getClip();
		// The window transform is copied so the translate below leaves the stored one untouched.
		// preConcatenate applies the window transform first and the parent's transform after it.
		final AffineTransform windowTransform = new AffineTransform(getTransform());
		windowTransform.preConcatenate(originalTransform);
		g.setTransform(windowTransform);
		
		final Area clipArea = new Area(g.getClip());
		// The rectangle uses parent coordinates, and its float values are truncated to int.
		// Children are clipped to the part of the window that lies inside the parent's clip.
		clipArea.intersect(new Area(new Rectangle((int) pos.x, (int) pos.y, (int) getWidth(), (int) getHeight())));
		// The background color is filled only when there is no image, and before the clip is
		// narrowed.
		if (backgroundImage == null) {
			g.setColor(getBgColor());
			g.fillRect((int) pos.x, (int) pos.y, (int) getWidth(), (int) getHeight());
		}
		g.setClip(clipArea);
		
		// After this translate, the background image and the children are drawn relative to the
		// window's top-left corner.
		windowTransform.translate(pos.x, pos.y);
		g.setTransform(windowTransform);
		if (backgroundImage != null) {
			g.drawImage(backgroundImage, 0, 0, null);
		}
		
		renderer.render(g);
		// The transform and then the clip, in the coordinates it was read in, are restored so
		// drawables drawn after this window are not affected.
		g.setTransform(originalTransform);
		g.setClip(clip);
	}

	/**
	 * Add a sprite to the window
	 * 
	 * @param s
	 */
	public void addSprite(final Sprite s) {
		// The sprite is registered with all three managers. removeSprite undoes all three.
		mouseManager.addClickable(s);
		keyManager.addKeyListener(s);
		renderer.addDrawable(s);
	}

	/**
	 * Remove a sprite from the window
	 * 
	 * @param s
	 */
	public void removeSprite(final Sprite s) {
		mouseManager.removeClickable(s);
		keyManager.removeKeyListener(s);
		renderer.removeDrawable(s);
	}

	/**
	 * Add a child window to the given window
	 * @param w
	 */
	public void addChildWindow(final Window w) {
		mouseManager.addClickable(w);
		keyManager.addKeyListener(w);
		renderer.addDrawable(w);
	}
	
	/**
	 * Remove a child window from the given window
	 * @param w
	 */
	public void removeChildWindow(final Window w) {
		mouseManager.removeClickable(w);
		keyManager.removeKeyListener(w);
		renderer.removeDrawable(w);
	}

	/**
	 * Returns the width of this window
	 * @return the width of this window
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * Sets the width of the window. The window will map the area (0,0) ..
	 * (width, height)
	 * 
	 * @param width
	 *            the new width of the window
	 */
	public void setWidth(final float width) {
		this.width = width;
	}

	/**
	 * Returns the height of this window
	 * @return the height of this window
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * Sets the height of the window. The window will map the area (0,0) ..
	 * (width, height)
	 * 
	 * @param height
	 *            the new height of the window
	 */
	public void setHeight(final float height) {
		this.height = height;
	}

	/**
	 * Returns the background color
	 * @return the background color
	 */
	public Color getBgColor() {
		return bgColor;
	}

	/**
	 * Sets the background color of this window
	 * @param bgColor the new background color
	 */
	public void setBgColor(final Color bgColor) {
		this.bgColor = bgColor;
	}
	
	/**
	 * Brings this drawable to the top (and puts it over any other drawable, events and so on)
	 * @param d
	 */
	public void bringToFront(final Sprite d) {
		// Only the drawing order and the mouse order change here. The key order stays as it was.
		renderer.bringToFront(d);
		mouseManager.bringToFront(d);
	}
	
	/**
	 * Brings this drawable to the top (and puts it over any other drawable, events and so on)
	 * @param d
	 */
	public void bringToFront(final Window d) {
		renderer.bringToFront(d);
		mouseManager.bringToFront(d);
	}

	@Override
	public boolean inside(final float x, final float y) {
		final Point2f pos = getPosition();
		// The comparisons are strict, so edge points count as outside. With position (10, 10) and
		// width 100, x = 10 and x = 110 are outside and x = 50 is inside.
		if (x > pos.x && x < (pos.x + getWidth()) && y > pos.y && y < (pos.y + getHeight())) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onClick(final float x, final float y) {
		// This always returns true, whatever the children did with the click. Children get
		// coordinates relative to the window's top-left, as draw paints them.
		mouseManager.onClick(x - getPosition().x, y - getPosition().y);
		return true;
	}

	@Override
	public boolean enabled() {
		return enabled;
	}

	@Override
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void onKeyPress(final int keyCode) {
		// Key events are passed on to the child sprites and windows.
		keyManager.onKeyPress(keyCode);
	}

	@Override
	public void onKeyReleased(final int keyCode) {
		keyManager.onKeyReleased(keyCode);
	}

	public Image getBackgroundImage() {
		return backgroundImage;
	}

	/**
	 * Sets the background image for this window
	 * @param bi
	 */
	public void setBackgroundImage(final Image bi) {
		this.backgroundImage = bi;
	}

	@Override
	public boolean keyEnabled() {
		return keyEnabled;
	}

	/**
	 * Sets whether this window receives key events
	 */
	@Override
	public void setKeyEnabled(final boolean keyEnabled) {
		this.keyEnabled = keyEnabled;
	}

}
