package es.lanrevia.ttgdl.input;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Clase que controla los KeyListeners que estén interesados en la pulsación de las teclas, además de propagar el evento
 * de pulsacion.
 *
 */
public class KeyManager {

    /**
     * Lista que almacena los KeyListener que están suscritos
     */
    private final List<KeyListener> keyListeners = new ArrayList<>();
    /**
     * Cola de los cuerpos que deben ser eliminados
     */
    private final Collection<KeyListener> keyListenersToRemove = new ConcurrentLinkedQueue<>();
    /**
     * Cola de los cuerpos que deben de ser añadidos
     */
    private final Collection<KeyListener> keyListenersToAdd = new ConcurrentLinkedQueue<>();
    /**
     * Indicador de si ha ocurrido algún "peculiar" evento durante el transcurso del juego como la agregación o eliminación
     * de algún KeyListener.
     */
    private boolean modified = false;
    /**
     * Elemento que debe estar en primer plano cuando se produzca el evento
     */
    private KeyListener frontItem = null;

    /**
     * Only listeners that are registered or queued to be added are accepted; any other listener is
     * ignored.
     */
    public void bringToFront(KeyListener d) {
        if (keyListeners.contains(d) || keyListenersToAdd.contains(d)) {
            frontItem = d;
            modified = true;
        }
    }

    public void addKeyListener(KeyListener d) {
        keyListenersToAdd.add(d);
        modified = true;
    }

    /**
     * Clearing frontItem keeps a removed listener from being moved to the end when the queues are
     * applied.
     */
    public void removeKeyListener(KeyListener d) {
        if (d == frontItem) {
            frontItem = null;
        }
        keyListenersToRemove.add(d);
        modified = true;
    }

    /**
     * Propagación de la pulsación por todos los KeyListeners
     *
     * @param keyCode Codigo numérico de la tecla pulsada
     */
    public void onKeyPress(int keyCode) {
        // Queued changes are applied only here, at the next event, so listeners can add or remove
        // listeners from inside a callback without altering the list mid-loop. Removals run before
        // additions, so a listener removed and re-added in one batch stays.
        if (modified) {
            modified = false;
            for (KeyListener d : keyListenersToRemove) {
                keyListeners.remove(d);
            }
            keyListenersToRemove.clear();
            for (KeyListener d : keyListenersToAdd) {
                keyListeners.add(d);
            }
            keyListenersToAdd.clear();
            if (frontItem != null) {
                // Moves the front item to the end of the list, which the loop below visits first; one
                // removed since it was brought to front stays out.
                if (keyListeners.remove(frontItem)) {
                    keyListeners.add(frontItem);
                }
                frontItem = null;
            }
        }
        // Goes from last to first: the most recently added or brought-to-front listener hears the
        // key first. Every key-enabled listener receives it.
        for (int i = keyListeners.size() - 1; i >= 0; i--) {
            KeyListener d = keyListeners.get(i);
            if (d.keyEnabled()) {
                d.onKeyPress(keyCode);
            }
        }
    }

    /**
     * Propagación del evento de dejar de pulsar la tecla por todos los KeyListeners
     *
     * @param keyCode Codigo numérico de la tecla que ha dejado de pulsarse
     */
    public void onKeyReleased(int keyCode) {
        // Same flush as onKeyPress, so press and release always reach the same list.
        if (modified) {
            modified = false;
            for (KeyListener d : keyListenersToRemove) {
                keyListeners.remove(d);
            }
            keyListenersToRemove.clear();
            for (KeyListener d : keyListenersToAdd) {
                keyListeners.add(d);
            }
            keyListenersToAdd.clear();
            if (frontItem != null) {
                if (keyListeners.remove(frontItem)) {
                    keyListeners.add(frontItem);
                }
                frontItem = null;
            }
        }

        for (int i = keyListeners.size() - 1; i >= 0; i--) {
            KeyListener d = keyListeners.get(i);
            if (d.keyEnabled()) {
                d.onKeyReleased(keyCode);
            }
        }
    }
}
