package es.lanrevia.ttgdl.input;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>
 * Clase que administra los objetos que interactuan con los eventos del Mouse.
 * </p>
 */
public class MouseManager {
	/**
	 * Objetos que interactuan con el mouse.  
	 */
	private final List<Clickable> clickables = new ArrayList<>();
	/**
	 * Objetos que interactuan con el mouse y deben ser eliminado de forma segura.  
	 */
	private final Collection<Clickable> clickablesToRemove=new ConcurrentLinkedQueue<Clickable>();
	/**
	 * Objetos que interactuan con el mouse y deben ser agregados de forma segura.
	 */
	private final Collection<Clickable> clickablesToAdd=new ConcurrentLinkedQueue<Clickable>();
	/**
	 * Indica si la lista de objetos que interactuan con el mouse ha cambiado
	 */
	private boolean modified=false;
	/**
	 * Objeto que interactua con el mouse y desea estar al frente.   
	 */
	private Clickable frontItem=null;
	/**
	 * Objeto en el cual esta ubicado el mouse
	 */
	private Clickable mouseIn;

	/**
	 * Mueve un objeto al frente de los otros.
	 * 
	 * @param d Objecto a colocar al frente
	 */
	public void bringToFront(Clickable d){
		// Items neither registered nor pending addition are ignored.
		if(clickables.contains(d) || clickablesToAdd.contains(d)){
			frontItem=d;
			modified=true;
		}
	}
	
	/**
	 * Agrega un obejeto a la lista de Clickables.
	 * 
	 * @param d
	 */
	public void addClickable(Clickable d){
		// The change is queued and applied on the next click or mouse move, so callers never
		// change the list while it is being iterated.
		clickablesToAdd.add(d);
		modified=true;
	}

	/**
	 * Remueve un objeto de la lista de Clickables.
	 * 
	 * @param d Objeto que se va a remover
	 */
	public void removeClickable(Clickable d){
		// Clearing frontItem keeps a removed item from being moved to the end when the queues are
		// applied.
		if(d==frontItem)
			frontItem=null;
		clickablesToRemove.add(d);
		modified=true;
	}

	/**
	 * Sera llamado cuando se haga click en el area de selecicon.
	 * @param x Posicion X donde se hizo click
	 * @param y Posicion Y donde se hizo click
	 */
	public void onClick(float x, float y){
		// Pending changes are applied before hit testing: removals first, then additions, then the
		// front item.
		if(modified){
			modified=false;
			for(Clickable d:clickablesToRemove)
				clickables.remove(d);
			clickablesToRemove.clear();
			for(Clickable d:clickablesToAdd)
				clickables.add(d);
			clickablesToAdd.clear();
			if(frontItem!=null){
				// The front item goes to the end of the list, which is tested first; one removed
				// since it was brought to front stays out.
				if(clickables.remove(frontItem))
					clickables.add(frontItem);
				frontItem=null;
			}
		}
		//Probamos de atras para adelante
		for(int i=clickables.size()-1; i>=0; i--){
			Clickable d=clickables.get(i);
			if(d.inside(x, y) && d.enabled()){
				d.onClick(x, y);
				//Damos prioridad a objetos los ultimos en ser dibujados
				return;
			}
		}
	}
	
	/**
	 * Sera llamado cuando se mueve el mouse.
	 * @param x Posicion X del puntero visual del mouse dentro de la ventana
	 * @param y Posicion Y del puntero visual del mouse dentro de la ventana
	 */
	public void onMouseMove(float x, float y){
		// Same queue handling as onClick.
		if(modified){
			modified=false;
			for(Clickable d:clickablesToRemove)
				clickables.remove(d);
			clickablesToRemove.clear();
			for(Clickable d:clickablesToAdd)
				clickables.add(d);
			clickablesToAdd.clear();
			if(frontItem!=null){
				if(clickables.remove(frontItem))
					clickables.add(frontItem);
				frontItem=null;
			}
		}
		//Probamos de atras para adelante
		for(int i=clickables.size()-1; i>=0; i--){
			Clickable d=clickables.get(i);
			// Se verifica si se encuentra activado
			if(d.enabled()){
				//Se le hace llamar a onMouseEntered
				if(d.inside(x, y)){
					d.onMouseMove(x, y);
					// Only when the hovered item differs from the previous one: the previous one
					// gets onMouseExited, this one onMouseEntered.
					if(mouseIn!=d){
						if(mouseIn!=null)
							mouseIn.onMouseExited();
						mouseIn=d;
						mouseIn.onMouseEntered();
					}
					//Damos prioridad a objetos los ultimos en ser dibujados
					return;
				}
			}	
			
		}
		//Cuando no se encuentra el mouse en ninguno
		if(mouseIn!=null){
			mouseIn.onMouseExited();
			mouseIn=null;
		}
	}
}
