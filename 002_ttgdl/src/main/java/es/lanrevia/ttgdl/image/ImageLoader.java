package es.lanrevia.ttgdl.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Clase para la carga de ficheros de imagen de JPG, GIF o PNG desde la ruta que se especifique. Nunca se cargan dos
 * imagenes repetidas.
 *
 */
public class ImageLoader {

    /**
     * Static cache shared by every caller, keyed by the exact path string, so two spellings of one
     * file are loaded and stored separately.
     */
    private static HashMap<String, BufferedImage> database = new HashMap<>();

    /**
     * Carga de imagen desde un fichero
     *
     * @param path Path de la imagen que se quiere cargar
     * @return La imagen cargada
     */
    public static BufferedImage loadImage(String path) {
        BufferedImage image = database.get(path);
        if (image != null) {
            return image;
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new RuntimeException("File: " + path + " doesn't exist.");
        }
        try {
            image = ImageIO.read(file);
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage() + " Image could not be loaded.");
        }
        // ImageIO.read returns null when no reader handles the file; that null is stored, and the
        // next lookup misses and reads again.
        database.put(path, image);
        return image;
    }
}
