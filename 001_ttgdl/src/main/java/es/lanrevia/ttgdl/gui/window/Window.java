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
 * Clase base para la creacion de ventanas.<br>
 * Esta clase es util para implementar subareas dentro de la pantalla para los otros
 * objetos de la biblioteca.
 */
public class Window extends Drawable implements Clickable, KeyListener{
	/**
	 * Encargado de administrar las clases que se pueden dibujar
	 */
	private final Renderer renderer=new Renderer();
	/**
	 * Encargado de administrar las clases que pueden interactuar con el mouse
	 */
	private final MouseManager mouseManager=new MouseManager();
	/**
	 * Manejador de eventos del teclado
	 */
	private final KeyManager keyManager=new KeyManager();
	/**
	 * Ancho de la ventana
	 */
	private float width;
	/**
	 * Alto de la ventana
	 */
	private float height;
	/**
	 * Color de fondo de la ventana
	 */
	private Color bgColor;
	/**
	 * Indica si la ventana es presionable o no
	 */
	private boolean enabled = true;
	/**
	 * Imagen de fondo de la ventana
	 */
	private Image backgroundImage;
	
	/**
	 * Indica si la ventana recibe eventos del teclado
	 */
	private boolean keyEnabled=true;
	
	/**
	 * Crea una ventana sin dimensiones.
	 */
	public Window(){
		
	}
	
	/**
	 * Crea una ventana con el ancho y alto indicados.
	 * 
	 * @param width Ancho de la ventana
	 * @param height Alto de la ventana
	 */
	public Window(int width, int height){
		// Integer sizes are stored as float.
		setWidth(width);
		setHeight(height);
	}
	
	
	@Override
	public void draw(Graphics2D g) {
		// act runs on every draw, before the window and its children are painted.
		act();
		//Tomamos la posicion
		Point2f pos = getPosition();
		//Rotamos
		AffineTransform originalTransform=g.getTransform();
		// The original clip is kept, in the parent's coordinates, so it can be restored at the end.
		Shape clip = g.getClip();
		// The window's own transform is applied inside the parent's current transform, so nested
		// windows combine their rotations.
		AffineTransform windowTransform = new AffineTransform(getTransform());
		windowTransform.preConcatenate(originalTransform);
		g.setTransform(windowTransform);
		Area clipArea = new Area(g.getClip());
		// New clip is the current clip intersected with this window's rectangle, so children
		// cannot paint outside either. Sizes are truncated to int, e.g. a width of 10.7 clips at
		// 10.
		clipArea.intersect(new Area(new Rectangle((int)pos.x, (int)pos.y, (int)getWidth(), (int)getHeight())));
		//Si es que no tiene imagen
		if(backgroundImage==null){
			//Tomamos el color de la ventana
			g.setColor(getBgColor());
			//Rellenamos el cuadrado con color
			g.fillRect((int)pos.x, (int)pos.y, (int)getWidth(), (int)getHeight());
		}
		// The clip is set after the background fill, so the fill uses the parent's clip.
		g.setClip(clipArea);
		//Movemos el origen de coordenadas al punto donde se encuentra la ventana
		windowTransform.translate(pos.x, pos.y);
		// From here child coordinates are relative to the window's top-left. Example: at position
		// (100, 50), a child at (0, 0) is painted at (100, 50).
		g.setTransform(windowTransform);
		//Si es que la ventana tiene imagen
		if(backgroundImage!=null){
			//Dibujarmos la imagen de la ventana
			g.drawImage(backgroundImage, 0, 0, null);
		}
		//Dibujamos los elementos con respecto al origen de coordenadas de la ventana
		renderer.render(g);
		//Regresamos el clip y el AffineTransform a su forma original
		// The transform goes back first, so the clip is set in the coordinates it was read in;
		// siblings drawn afterwards stay unaffected.
		g.setTransform(originalTransform);
		g.setClip(clip);
	}
	
	/**
	 * Este metodo no hace nada y esta destinado a ser reescrito.
	 */
	protected void act(){
		
	}


	/**
	 * Agrega un Sprite a la ventana.<br>
	 * Cuando la ventana se redibuje, se redibuja el Sprite tambien.
	 * 
	 * @param s Sprite a agregar
	 */
	public void addSprite(Sprite s){
		mouseManager.addClickable(s);
		keyManager.addKeyListener(s);
		renderer.addDrawable(s);
	}

	/**
	 * Elimina un Sprite de la ventana.<br>
	 * Si el Sprite se encuentra dentro de la ventana entonces sera eliminado.
	 * 
	 * @param s
	 */
	public void removeSprite(Sprite s){
		mouseManager.removeClickable(s);
		keyManager.removeKeyListener(s);
		renderer.removeDrawable(s);
	}
	
	/**
	 * Agrega otra ventana a la actual.<br>
	 * Cuando esa ventana se redibuje, se redibuja la ventana agregada tambien.
	 * 
	 * @param w ventana a agregar
	 */
	public void addChildWindow(Window w){
		// The child is registered with all three managers so it is drawn and receives clicks and
		// keys.
		mouseManager.addClickable(w);
		keyManager.addKeyListener(w);
		renderer.addDrawable(w);
	}

	/**
	 * Elimina una ventana de la ventana.<br>
	 * Si la ventana se encuentra dentro de la ventana entonces sera eliminado.
	 * 
	 * @param w Ventana que se eliminara de la ventana actual
	 */
	public void removeChildWindow(Window w){
		mouseManager.removeClickable(w);
		keyManager.removeKeyListener(w);
		renderer.removeDrawable(w);
	}
	
	
	/**
	 * Obtiene el ancho de la ventana en pixeles.
	 * 
	 * @return width Ancho de la ventana
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * Establece el ancho de la ventana
	 * 
	 * @param width nuevo ancho de la ventana
	 */
	public void setWidth(float width) {
		this.width = width;
	}

	/**
	 * Obtiene el alto de la ventana en pixeles.
	 * 
	 * @return height Alto de la ventana
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * Establece el alto de la ventana
	 * 
	 * @param height nuevo alto de la ventana
	 */
	public void setHeight(float height) {
		this.height = height;
	}

	/**
	 * Obtiene el Color del fondo de la ventana
	 * 
	 * @return bgColor
	 */
	public Color getBgColor() {
		return bgColor;
	}

	/**
	 * Establece el Color del fondo de la ventana
	 * 
	 * @param bgColor Nuevo Color del fondo de la ventana
	 */
	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Only drawing and click order change; key listener order is left as is.
	 */
	public void bringToFront(Sprite d) {
		renderer.bringToFront(d);
		mouseManager.bringToFront(d);
	}
	
	public void bringToFront(Window d) {
		renderer.bringToFront(d);
		mouseManager.bringToFront(d);
	}
	
	@Override
	public boolean inside(float x, float y) {
		Point2f pos = getPosition();
		// Edges are excluded: a point with x equal to pos.x or pos.x + width is outside.
		if(x>pos.x && x<pos.x+getWidth() && y>pos.y && y<pos.y+getHeight())
			return true;
		return false;
	}

	@Override
	public boolean onClick(float x, float y) {
		// Always reports the click as handled, whether or not a child took it. Children get
		// coordinates relative to the window's top-left, as draw paints them.
		mouseManager.onClick(x - getPosition().x, y - getPosition().y);
		return true;
	}

	@Override
	public boolean enabled() {
		return enabled;
	}

	/**
	 * Cambia el estado de la ventana, si es presionabla o no
	 * 
	 * @param enabled Nuevo estado para la ventana
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void onKeyPress(int keyCode) {
		keyManager.onKeyPress(keyCode);
	}

	@Override
	public void onKeyReleased(int keyCode) {
		keyManager.onKeyReleased(keyCode);
	}

	/**
	 * obtiene la imagen de la ventana
	 * 
	 * @return imagen de la ventana
	 */
	public Image getBackgroundImage() {
		return backgroundImage;
	}

	/**
	 * Establece la imagen de la ventana
	 * 
	 * @param bi
	 */
	public void setBackgroundImage(Image bi) {
		backgroundImage=bi;
	}

	@Override
	public boolean keyEnabled() {
		return keyEnabled;
	}

	@Override
	public void setKeyEnabled(boolean keyEnabled) {
		this.keyEnabled=keyEnabled;
	}

	@Override
	public void onMouseMove(float x, float y) {
		mouseManager.onMouseMove(x - getPosition().x, y - getPosition().y);
	}

	@Override
	public void onMouseEntered() {	}

	/**
	 * Cuando el mouse sale de la ventana, tambien sale del hijo en el que estaba.
	 */
	@Override
	public void onMouseExited() {
		// A point outside every child, so the child under the pointer gets onMouseExited.
		mouseManager.onMouseMove(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
	}
	
}
