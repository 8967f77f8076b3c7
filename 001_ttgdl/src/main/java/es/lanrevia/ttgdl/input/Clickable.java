package es.lanrevia.ttgdl.input;

/**
 * Interfaz que deben complir las clases que seran mouse presionables. 
 * @see #inside(float, float)
 * @see #onClick(float, float)
 */
public interface Clickable {

	/**
	 * Indica si el elemento a probar esta en el area de interaccion de algun Clickable
	 * 
	 * @param x Posicion X donde se hizo Click
	 * @param y Posicion Y donde se hizo Click
	 * @return true si se encuentra dentro del area de interaccion del Clickable    
	 */
	boolean inside(float x, float y);

	/**
	 * Sera llamado cuando se haga click en el area de selecicon.
	 * 
	 * @param x Posicion X donde se hizo click
	 * @param y Posicion Y donde se hizo click
	 * @return Si se interactuo o no con el elemento
	 */
	boolean onClick(float x, float y);

	/**
	 * Indica si el elemento esta activado
	 * 
	 * @return true si esta activado 
	 */
	boolean enabled();

	/**
	 * Establece si un elemento debe ser seleccionable
	 * 
	 * @param enabled (true = se activa)
	 */
	void setEnabled(boolean enabled);

	/**
	 * Es llamado cuando el mouse se mueve.
	 * 
	 * @param x Posicion X del puntero visual del mouse en la ventana
	 * @param y Posicion Y del puntero visual del mouse en la ventana
	 */
	void onMouseMove(float x, float y);
	
	/**
	 * Es llamado cuando el mouse entra al area ocupada por este objeto.
	 */
	void onMouseEntered();
	
	/**
	 * Es llamado cuando el mouse sale del area ocupada por este objeto.
	 */
	void onMouseExited();
	
}
