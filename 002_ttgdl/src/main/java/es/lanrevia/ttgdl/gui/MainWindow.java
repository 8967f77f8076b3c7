package es.lanrevia.ttgdl.gui;

import es.lanrevia.ttgdl.gui.window.Window;
import es.lanrevia.ttgdl.input.KeyManager;
import es.lanrevia.ttgdl.input.MouseManager;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class represents a main game window for the game
 * <p>
 * It contains a {@linkplain Panel} (a JPanel representing the area where the
 * game elements will be drawn) and a {@linkplain JFrame} which is the final
 * window. Other game elements should not use this class.
 */
public class MainWindow {
	/**
	 * The screen size is read once, when the class loads. The frame fills the screen without
	 * decorations.
	 */
	public static final int WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
	public static final int HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;
	private final Renderer renderer = new Renderer();
	private final MouseManager mouseManager = new MouseManager();
	private final KeyManager keyManager = new KeyManager();
	/**
	 * Nanoseconds taken by the last paint. It is written in paint and read by the repaint loop.
	 */
	private long timeToDraw;
	private boolean finished;
	private final JFrame jFrame = new JFrame();
	private final Panel panel;

	public MainWindow() {
		jFrame.setUndecorated(true);
		jFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		panel = new Panel();
		jFrame.setVisible(true);
		panel.setBackground(Color.BLACK);
		jFrame.setContentPane(panel);
		// The panel must be focusable and hold the focus, or its key listener gets no key events.
		panel.setFocusable(true);
		panel.requestFocus();
		final Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				while (!finished) {
					// sleep the rest of a 30 ms frame, minus the time the last paint took
					long millis = 30 - timeToDraw / 1000000;
					if (millis > 1) {
						try {
							Thread.sleep(millis);
						} catch (final InterruptedException e) {
						}
					}
					// repaint only schedules a paint. paint itself runs on the Swing event thread.
					jFrame.repaint();
				}
			}
		});
		t.start();
	}

	/**
	 * Adds a window to the game
	 * @param window
	 */
	public void addWindow(final Window window) {
		// A window is registered with all three managers. removeWindow must undo all three, or it
		// keeps being drawn or keeps getting events.
		mouseManager.addClickable(window);
		keyManager.addKeyListener(window);
		renderer.addDrawable(window);
	}

	/**
	 * Removes a window from the game
	 * @param window
	 */
	public void removeWindow(final Window window) {
		mouseManager.removeClickable(window);
		keyManager.removeKeyListener(window);
		renderer.removeDrawable(window);
	}

	private class Panel extends JPanel {
		private static final long serialVersionUID = -5893309082899332092L;

		public Panel() {
			setDoubleBuffered(true);
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					mouseManager.onClick(e.getX(), e.getY());
					super.mouseClicked(e);
				}
			});

			addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					keyManager.onKeyPress(e.getKeyCode());
					super.keyPressed(e);
				}

				@Override
				public void keyReleased(KeyEvent e) {
					keyManager.onKeyReleased(e.getKeyCode());
					super.keyReleased(e);
				}
			});
		}

		@Override
		public void paint(Graphics g) {
			final long startTime = System.nanoTime();
			final Graphics2D graphics2D = (Graphics2D) g;
			graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// super.paint fills the black background first. The renderer then draws on top of it.
			super.paint(g);
			renderer.render(graphics2D);
			// The measured time covers both clearing and rendering.
			timeToDraw = System.nanoTime() - startTime;
		}
	}

	/**
	 * Brings the GUI element to front 
	 * <p>
	 * This means drawing it on top of all other elements and make it able to
	 * receive events before any other.
	 * 
	 * @param d
	 */
	public void bringToFront(final Window d) {
		// The window is moved first for mouse, keys and drawing alike, so what is on top also gets
		// events first.
		mouseManager.bringToFront(d);
		keyManager.bringToFront(d);
		renderer.bringToFront(d);
	}
	
	/**
	 * Returns the Swing top window
	 * @return the Swing top window
	 */
	public JFrame getJFrame() {
		return jFrame;
	}
}
