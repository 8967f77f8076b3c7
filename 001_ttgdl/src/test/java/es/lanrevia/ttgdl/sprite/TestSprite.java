package es.lanrevia.ttgdl.sprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

/**
 * A visible, enabled sprite for the tests, with a blue square image of the given size (none when
 * the size is 0). It writes what reaches it to a shared log, as "name event".
 */
public class TestSprite extends Sprite {
	public static final int BLUE = Color.BLUE.getRGB();
	private final String name;
	private final List<String> log;
	public int acts;

	public TestSprite(String name, List<String> log, float x, float y, int size) {
		this.name = name;
		this.log = log;
		setPosition(x, y);
		if (size > 0) {
			BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.BLUE);
			g.fillRect(0, 0, size, size);
			g.dispose();
			setImage(image);
		}
		setVisible(true);
		setEnabled(true);
	}

	@Override
	public void act() {
		acts++;
	}

	@Override
	public void onColision(Sprite sprite) {
	}

	@Override
	public boolean onClick(float x, float y) {
		log.add(name + " click " + (int) x + "," + (int) y);
		return true;
	}

	@Override
	public void onMouseMove(float x, float y) {
		log.add(name + " move");
	}

	@Override
	public void onMouseEntered() {
		log.add(name + " entered");
	}

	@Override
	public void onMouseExited() {
		log.add(name + " exited");
	}

	@Override
	public void onKeyPress(int keyCode) {
		log.add(name + " press " + keyCode);
	}

	@Override
	public void onKeyReleased(int keyCode) {
		log.add(name + " release " + keyCode);
	}
}
