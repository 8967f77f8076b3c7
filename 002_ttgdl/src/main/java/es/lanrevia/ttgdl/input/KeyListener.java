package es.lanrevia.ttgdl.input;

/**
 * Interfaz que deben implementar los cuerpos que deseen estar pendientes de las pulsaciones y desactivaciones del
 * teclado
 *
 */
public interface KeyListener {

    /**
     * Método que se ejecuta cuando se pulsa una tecla
     *
     * @param keyCode Código numérico de la tecla pulsada.
     */
    public void onKeyPress(int keyCode);

    /**
     * Método que se ejecuta cuando se suelta una tecla
     *
     * @param keyCode Código numérico de la tecla pulsada.
     */
    public void onKeyReleased(int keyCode);

    /**
     * Método que indica si este KeyListener está habilitado para el teclado
     *
     * @return True si está habilitado
     */
    boolean keyEnabled();

    /**
     * Establece si este KeyListener está habilitado para el teclado
     *
     * @param keyEnabled True si debe estar habilitado
     */
    void setKeyEnabled(boolean keyEnabled);
}
