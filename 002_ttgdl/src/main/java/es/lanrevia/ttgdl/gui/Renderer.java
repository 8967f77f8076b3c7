package es.lanrevia.ttgdl.gui;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class contains a list of drawables in the order in which they were
 * added. The {@link Renderer} class draws into a {@link Graphics2D} the
 * contents of the drawables list, and the manipulation of the drawable list.
 */
public class Renderer {

	private final List<Drawable> drawables = new ArrayList<Drawable>();
	/**
	 * Additions and removals are queued and only applied inside render, so the list never changes
	 * while render is iterating it.
	 */
	private final Collection<Drawable> drawablesToRemove = new ConcurrentLinkedQueue<>();
	private final Collection<Drawable> drawablesToAdd = new ConcurrentLinkedQueue<>();
	private boolean modified = false;
	private Drawable frontItem = null;

	/**
	 * Brings the drawable to front
	 * <p>
	 * This is, draw it last, so it is on top of all other sprites
	 * 
	 * @param d
	 */
	public void bringToFront(final Drawable d) {
		// A drawable that is neither drawn nor waiting to be added is ignored.
		if (drawables.contains(d) || drawablesToAdd.contains(d)) {
			frontItem = d;
			modified = true;
		}
	}

	/**
	 * Adds a drawable to the renderer
	 * 
	 * @param d
	 */
	public void addDrawable(final Drawable d) {
		drawablesToAdd.add(d);
		modified = true;
	}

	/**
	 * Removes a drawable from the renderer
	 * 
	 * @param d
	 */
	public void removeDrawable(final Drawable d) {
		// The pending front request is dropped here, so render never looks up an item that is no
		// longer in the list.
		if (d == frontItem) {
			frontItem = null;
		}
		drawablesToRemove.add(d);
		modified = true;
	}

	/**
	 * Draws the drawable to the given {@link Graphics2D}
	 * 
	 * @param g
	 */
	public void render(final Graphics2D g) {
		if (modified) {
			modified = false;
			// Removals run before additions on each modified frame. Each item leaves its queue as it
			// is applied, so one queued by another thread meanwhile waits for the next frame.
			for (final Drawable d : drawablesToRemove) {
				drawables.remove(d);
				drawablesToRemove.remove(d);
			}
			for (final Drawable d : drawablesToAdd) {
				drawables.add(d);
				drawablesToAdd.remove(d);
			}
			if (frontItem != null) {
				// Moving the item to the end makes it drawn last, on top of the others. An item
				// removed since it was brought to front is no longer in the list and stays out.
				if (drawables.remove(frontItem)) {
					drawables.add(frontItem);
				}
				frontItem = null;
			}
		}
		for (final Drawable d : drawables) {
			if (d.visible()) {
				d.draw(g);
			}
		}
	}

}
