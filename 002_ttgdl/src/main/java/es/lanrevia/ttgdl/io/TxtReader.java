package es.lanrevia.ttgdl.io;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Clase que se encarga de cargar un archivo .txt desde un path y procesarlo segun queramos (en caso de matrices, lo 
 * procesará como una matriz de enteros).
 * 
 */
public class TxtReader {

    /**
     * Carga el archivo Txt situado en el path pasado.
     * @param path Path del archivo a cargar.
     * @return String con el contenido del archivo Txt.
     */
    public static String loadTxtFile(String path) {
        StringBuilder strB = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(path));
            String line = br.readLine();
            while (line != null) {
                // Every line ends in "\n", including the last one, whatever line ending the file
                // used.
                strB.append(line).append("\n");
                line = br.readLine();
            }
            br.close();
        } catch (FileNotFoundException e) {
            // On a missing file or read error the message is printed and whatever was read so far
            // is returned, an empty string when the file is missing.
            System.out.println("No se encuentra el archivo " + path);
        } catch (IOException e) {
            System.out.println("Se ha producido un error al leer el archivo " + path);
        } 
        return strB.toString();
    }
    
    /**
     * Procesa un String en forma de matriz y lo convierte a un int[][].
     * @param input String a transformar en una matriz.
     * @return int[][] con los valores leidos.
     */
    public static int[][] parseIntArray(String input){
        // Expects "rows cols" on the first line, then one line per row with single spaces.
        // Example: "2 3\n1 2 3\n4 5 6" gives {{1,2,3},{4,5,6}}. Extra values are ignored; missing
        // ones throw.
        String[] separatedByLine = input.split("\n");
        int numFilas = Integer.parseInt(separatedByLine[0].split(" ")[0]);
        int numColumnas = Integer.parseInt(separatedByLine[0].split(" ")[1]);
        int[][] resul = new int[numFilas][numColumnas];
        for(int i=0; i<numFilas; i++){
            for(int j=0; j<numColumnas; j++){
                resul[i][j] = Integer.parseInt(separatedByLine[i+1].split(" ")[j]);
            }
        }
        return resul;
    }
}
