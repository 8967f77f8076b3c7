package es.lanrevia.ttgdl.sound;

import java.io.File;
import java.util.ArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Clase base que administra los streams de audios
 */
public class Sound {
	private String path;
	private ArrayList<Clip> clips=new ArrayList<>();
	private int max;
	
	/**
	 * Clase base que administra los streams de audios
	 * 
	 * @param path Ruta del archivo de audio
	 * @param maxConcurrentSounds Maximos streams concurrentes
	 */
	public Sound(String path, int maxConcurrentSounds) {
		max=maxConcurrentSounds;
		this.path=path;
	}
	
	/**
	 * Inicia el stream del audio
	 */
	public void start(){
		//Liberamos los clips que ya terminaron
		for(int i=clips.size()-1; i>=0; i--){
			Clip c=clips.get(i);
			// Clips that have finished are closed, so only active clips count toward max.
			if(c!=null && !c.isActive()){
				c.stop();
				clips.remove(i).close();
			}
		}
		// When max clips are already playing, the request is dropped. A max of zero or less never
		// plays.
		if(clips.size()<max){
			// Every start opens a new Clip and reads the file again.
			Clip clip = getClip(path);
			clips.add(clip);
			clip.start();
		}
	}
	
	/**
	 * Detiene todos los streams de audios
	 */
	public void stopAll(){
		for(int i=clips.size()-1; i>=0; i--){
			clips.get(i).stop();
			clips.remove(i).close();
		}
	}
	
	/**
	 * Obtiene un clip s a partir de una ruta
	 * @param path La ruta del clip
	 * @return un clip
	 */
	private static Clip getClip(String path){
		File file = new File(path);
		try {
			//Crea un nuevo clip
			Clip clip = AudioSystem.getClip();
			//crea un nuevo AudioInputStream
			AudioInputStream ais = AudioSystem.getAudioInputStream(file);
			//Abre el audioInputStream; el clip ya leyo los datos, asi que se cierra
			clip.open(ais);
			ais.close();
			return clip;
		} catch (Exception e) {
			// Any audio or file error is rethrown unchecked; nothing is added to clips.
			throw new RuntimeException(e);
		}
	}
}
