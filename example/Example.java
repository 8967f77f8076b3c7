import es.lanrevia.ttgdl.gui.MainWindow;
import es.lanrevia.ttgdl.gui.window.Window;
import es.lanrevia.ttgdl.sprite.Sprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

/**
 * Starts ttgdl: a full-screen game window with a coloured window at an offset, holding a sprite
 * that the arrow keys move and a sprite that answers clicks and hover.
 */
public class Example extends MainWindow {

	public static void main(String[] args) {
		new Example();
	}

	Example() {
		Window window = new Window(400, 300);
		window.setPosition(100, 80);
		window.setBgColor(new Color(40, 90, 160));
		window.setVisible(true);
		window.addSprite(new Box(Color.ORANGE, 20, 20) {
			@Override
			public void onKeyPress(int keyCode) {
				switch (keyCode) {
				case KeyEvent.VK_LEFT: getPosition().add(-10, 0); break;
				case KeyEvent.VK_RIGHT: getPosition().add(10, 0); break;
				case KeyEvent.VK_UP: getPosition().add(0, -10); break;
				case KeyEvent.VK_DOWN: getPosition().add(0, 10); break;
				}
			}
		});
		window.addSprite(new Box(Color.GREEN, 200, 120) {
			@Override
			public boolean onClick(float x, float y) {
				System.out.println("green sprite clicked at " + x + ", " + y);
				return true;
			}

			@Override
			public void onMouseEntered() {
				System.out.println("pointer came onto the green sprite");
			}

			@Override
			public void onMouseExited() {
				System.out.println("pointer left the green sprite");
			}
		});
		addWindow(window);
	}

	/** A visible, enabled sprite whose image is a 50x50 square of one colour. */
	static class Box extends Sprite {
		Box(Color color, float x, float y) {
			BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(color);
			g.fillRect(0, 0, 50, 50);
			g.dispose();
			setImage(image);
			setPosition(x, y);
			setVisible(true);
			setEnabled(true);
		}

		@Override
		public void act() {
		}

		@Override
		public void onColision(Sprite sprite) {
		}

		@Override
		public void onMouseMove(float x, float y) {
		}

		@Override
		public void onMouseEntered() {
		}

		@Override
		public void onMouseExited() {
		}
	}
}
