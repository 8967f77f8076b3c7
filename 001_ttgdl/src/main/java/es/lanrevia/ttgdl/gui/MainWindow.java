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
import java.awt.event.MouseMotionAdapter;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * <p>
 * Clase base principal de una aplicacion. Proporciona mecanismos basicos para el
 * renderizado y la interaccion con el usuario del contenido.
 * </p>
 */
public class MainWindow {
	//Largo de la pantalla
	public static final int WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
	//Alto de la pantalla
	public static final int HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;
	//Encargado de administrar las clases que se pueden dibujar
	private final Renderer renderer=new Renderer();
	//Encargado de administrar las clases que pueden interactuar con el mouse
	private final MouseManager mouseManager=new MouseManager();
	//Encargado de administrar las clases que pueden interactuar con el teclado
	private final KeyManager keyManager=new KeyManager();
	/**
	 * Tiempo que demoro el ultimo dibujado
	 */
	private long timeToDraw;
	private boolean finished;
	
	private final JFrame jFrame=new JFrame();
	private final Panel panel;
	/**
	 * Clase base para la creacion de ventanas. Dibuja el panel con todo el contenido de 
	 * la ventana en caso de que sea necesario. Crear un objeto de esta clase es crear 
	 * una ventana.<br>
	 * este constructor luego de preparar los objetos mencionados deja en ejecucion un 
	 * bucle que redibuja el contenido despues de un periodo de tiempo.
	 */
	public MainWindow() {
		// Undecorated and maximized state are set before setVisible, because Swing rejects
		// setUndecorated once the frame is displayable.
		jFrame.setUndecorated(true);
		jFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		panel=new Panel();
		jFrame.setVisible(true);
		//Hacemos que la ventana sea visible
		panel.setBackground(Color.BLACK);
		jFrame.setContentPane(panel);
		//Hacemos que el panel tenga el foco para detectar teclas
		panel.setFocusable(true);
		// The panel must hold focus or the KeyAdapter below never receives key events.
		panel.requestFocus();
		
		// Repaint loop runs on its own thread until finished is true and asks Swing to redraw the
		// whole frame each pass.
		Thread t=new Thread(new Runnable() {
			@Override
			public void run() {
				while(!finished){
					// Aims for one frame about every 30 ms. Example: a draw of 12 000 000 ns gives
					// 12 ms, so it sleeps 18 ms. A draw of 29 ms or more gives 1 or less, so it
					// repaints with no sleep.
					long millis = (30 - (timeToDraw / 1000000)); //1000000 nanoseconds to milliseconds
					if(millis > 1) {
						try { Thread.sleep(millis); } catch (InterruptedException exc) { }
					}
					jFrame.repaint();
				}
			}
		});
		t.start();
	}
	
	/**
	 * The window is registered with all three managers, so the same object is drawn and receives
	 * clicks and keys.
	 */
	public void addWindow(Window window){
		mouseManager.addClickable(window);
		keyManager.addKeyListener(window);
		renderer.addDrawable(window);
		keyManager.onKeyPress(-1);
	}
	
	public void removeWindow(Window window){
		mouseManager.removeClickable(window);
		keyManager.removeKeyListener(window);
		renderer.removeDrawable(window);
		keyManager.onKeyPress(-1);
	}
	
	
	/**
	 * Trae la ventana al frente de sus hermanas.<br>
	 * Si la ventana ya fue agregada previamente al Renderer la trae al frente. Caso 
	 * contrario no sucede nada 
	 * 
	 * @param window
	 */
	public void bringToFront(Window window){
		// All three managers are reordered so click and key order keep matching drawing order.
		mouseManager.bringToFront(window);
		keyManager.bringToFront(window);
		renderer.bringToFront(window);
	}
	
	/**
	 * @see JPanel
	 */
	private class Panel extends JPanel{
		private static final long serialVersionUID = -5893309082899332092L;
		public Panel(){
			setDoubleBuffered(true);
			addMouseListener(new MouseAdapter(){
				@Override
				public void mouseClicked(MouseEvent e) {
					mouseManager.onClick(e.getX(), e.getY());
					super.mouseClicked(e);
				}
			});
			
			addMouseMotionListener(new MouseMotionAdapter(){
				@Override
				public void mouseMoved(MouseEvent e) {
					mouseManager.onMouseMove(e.getX(), e.getY());
					super.mouseMoved(e);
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
			long startTime = System.nanoTime();
			// act runs on every paint, before anything is drawn, so state changes show in the same
			// frame.
			act();
			Graphics2D g2=(Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// Clears to the black background first, so the renderer draws on top of a fresh frame.
			super.paint(g);
			renderer.render(g2);
			// Covers act plus rendering; the repaint thread reads this to shorten its sleep.
			timeToDraw = System.nanoTime() - startTime;
			
		}
	}	
	
	public JFrame getJFrame() {
		return jFrame;
	}
	
	/**
	 * Este metodo no hace nada y esta destinado a ser reescrito. Es utilizado como un
	 * callback que se llama cada vez que se redibuja el contenido.
	 */
	public void act(){
		
	}
	
}
