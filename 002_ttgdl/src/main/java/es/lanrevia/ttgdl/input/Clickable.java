package es.lanrevia.ttgdl.input;

/**
 * Interfaz que debe ser implementada por todos aquellos cuerpos interactuables con el raton y/o pantalla
 *
 */
public interface Clickable {

    /**
     * Mètodo que comprueba si la coordenada pasada está dentro O no del objeto clickable
     *
     * @param x Coordenada x
     * @param y Coordenada y
     * @return True si la posición pasada está dentro de la "caja" que encierra el objeto
     */
    public abstract boolean inside(float x, float y);

    /**
     * Método que se ejecuta cuando se pulsa sobre un elemento clickable
     *
     * @param x Coordenada x
     * @param y Coordenada y
     * @return True si la pulsación se ha procesado
     */
    public abstract boolean onClick(float x, float y);
    
    /**
     * Método que devuelve el estado del objeto, si esta habilitado para ser pulsado o no
     *
     * @return true si esta habilitado
     */
    boolean enabled();

    /**
     * Establece si este cuerpo puede ser clicado o no
     *
     * @param enabled True si debe ser clicable
     */
    void setEnabled(boolean enabled);
}
