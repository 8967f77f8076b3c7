package es.lanrevia.ttgdl.input;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Clase que controla los Clickables que estén interesados en ser clicados
 *
 */
public class MouseManager {

    /**
     * Lista que almacena a todos los "clickables"
     */
    private final List<Clickable> clickables=new ArrayList<>();
    /**
     * Cola de los cuerpos que deben ser eliminados
     */
    private final Collection<Clickable> clickablesToRemove=new ConcurrentLinkedQueue<>();
    /**
     * Cola de los cuerpos que deben de ser añadidos
     */
    private final Collection<Clickable> clickablesToAdd=new ConcurrentLinkedQueue<>();
    /**
     * Indicador de si ha ocurrido algún "peculiar" evento durante el transcurso del juego como la agregación o eliminación
     * de algún Clickable.
     */
    private boolean modified=false;
    /**
     * Elemento que debe estar en primer plano cuando se produzca el evento
     */
    private Clickable frontItem=null;

    public void bringToFront(Clickable d){
        if(clickables.contains(d) || clickablesToAdd.contains(d)){
            frontItem=d;
            modified=true;
        }
    }

    public void addClickable(Clickable d){
        clickablesToAdd.add(d);
        modified=true;
    }

    public void removeClickable(Clickable d){
        // Clearing frontItem keeps a removed item from being moved to the end when the queues are
        // applied.
        if(d==frontItem)  frontItem=null;
        clickablesToRemove.add(d);
        modified=true;
    }

    /**
     * Método que prueba si la coordenada está dentro de alguno de los clickables. Llama al método onClick para el 
     * elemento clicado.
     * @param x Coordenada x
     * @param y Coordenada y
     */
    public void onClick(float x, float y) {
       // Changes queued from inside onClick take effect on the next click, never during the loop.
       if(modified){
            modified=false;
            for(Clickable d: clickablesToRemove){
                    clickables.remove(d);
            }
            clickablesToRemove.clear();
            for(Clickable d: clickablesToAdd){
                clickables.add(d);
            }
            clickablesToAdd.clear();
            if(frontItem!=null){
                // The front item goes to the end, so it is tested first; one removed since it was
                // brought to front stays out.
                if(clickables.remove(frontItem)) clickables.add(frontItem);
                frontItem=null;
            }
        }

        // Last to first means the topmost item wins. Only the first enabled item containing the
        // point gets onClick, and the search stops even if onClick returns false.
        for (int i = clickables.size() -1; i >= 0; i--) {
            Clickable d= clickables.get(i);
            if (d.inside(x, y) && d.enabled()) {
                d.onClick(x, y);
                return;
            }
        }
    }
}
