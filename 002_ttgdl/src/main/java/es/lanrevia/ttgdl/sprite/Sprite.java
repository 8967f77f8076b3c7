package es.lanrevia.ttgdl.sprite;

import es.lanrevia.ttgdl.geom.Point2f;
import es.lanrevia.ttgdl.gui.Drawable;
import es.lanrevia.ttgdl.input.Clickable;
import es.lanrevia.ttgdl.input.KeyListener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Clase abstracta para la creación de todo tipo de Sprites (objetos gráficos con posición e interactuables
 * con la pantalla y el teclado)
 *
 */
public abstract class Sprite extends Drawable implements Clickable, KeyListener {

    /**
     * Imagen del Sprite
     */
    private Image image;
    /**
     * Sprites start unclickable until setEnabled(true), but they start with keys enabled.
     */
    private boolean enabled;
    private boolean keyEnabled = true;

    @Override
    public void draw(Graphics2D g) {
        // act runs once per draw, so per-frame logic is tied to drawing.
        act();
        Point2f pos = getPosition();
        AffineTransform originalTransform = g.getTransform();
        // Copied so that getTransform() is not altered. preConcatenate applies the sprite
        // transform first and the current graphics transform after it.
        AffineTransform spriteTransform = new AffineTransform(getTransform());        
        spriteTransform.preConcatenate(originalTransform);
        g.setTransform(spriteTransform);  
        if (image != null) {
            g.drawImage(image, (int)pos.x, (int)pos.y, null);
        } else {
            g.setColor(Color.RED);
            // The 20x20 placeholder has no size for inside or collisions, because getWidth and
            // getHeight return 0 without an image.
            g.fillRect((int) pos.x, (int) pos.y, 20, 20);
        }
        // Restoring the saved transform keeps this sprite's transform out of later draws.
        g.setTransform(originalTransform);
    }

    public abstract void act();

    /**
     * Retorna la imagen a dibujar.
     *
     * @return La imagen a dibujar. Si es null, se dibuja un rectangulo rojo.
     */
    public Image getImage() {
        return image;
    }

    /**
     * Establece la imagen asociado a este cuerpo (objeto Image de Java2D)
     *
     * @param image La imagen a asociar. Si es null, se dibuja un rectangulo rojo
     */
    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Rota la imagen asociada a este cuerpo unos grados pasados en sentido de las agujas del reloj
     *
     * @param angleInDegrees Grados en sentido horario
     */
    public void rotate(double angleInDegrees) {
        // Rotates about the origin of the sprite transform, not the image centre; with y pointing
        // down, a positive angle turns clockwise.
        getTransform().rotate(Math.toRadians(angleInDegrees));
    }

    /**
     * Método que comprueba si la coordenada está encima del sprite.
     *
     * @param x Coordenada x
     * @param y Coordenada y
     * @return True si la coordenada está sobre el sprite
     */
    @Override
    public boolean inside(float x, float y) {
        Point2f pos = getPosition();
        // Strict comparisons exclude the edges. Position and image size are used without the
        // transform, so rotation does not change the hit area.
        if (x > pos.x && x < pos.x + this.getWidth() && y > pos.y && y < pos.y + this.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Método para comprobar si un sprite está habilitado para ser clickado
     *
     * @return True si está habilitado
     */
    @Override
    public boolean enabled() {
        return enabled;
    }

    /**
     * Establece si este cuerpo puede ser clicado
     *
     * @param enabled True si debe ser clicable
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Método para comprobar si este sprite colisiona con otro pasado como parámetro
     *
     * @param s Sprite con el que comprobar las colisiones
     * @return True si se ha colisionado
     */
    public boolean checkCollision(Sprite s) {
        // Only this sprite's visibility counts; s is not checked.
        if (!visible()) {
            return false;
        }
        Point2f p1 = getPosition();
        Point2f p2 = s.getPosition();
        float w1 = this.getWidth();
        float h1 = this.getHeight();
        float w2 = s.getWidth();
        float h2 = s.getHeight();
        // Touching edges do not collide: with p1.x=0, w1=10 and p2.x=10, the test 10<10 fails.
        if (p1.x < p2.x + w2 && p2.x < p1.x + w1 && p1.y < p2.y + h2 && p2.y < p1.y + h1) {
            return true;
        }
        return false;

    }

    /**
     * Obtiene la altura del sprite
     *
     * @return Altura de la imagen
     */
    public float getHeight() {
        if (image != null) {
            // Image.getHeight(null) returns -1 while the height is not yet known.
            return image.getHeight(null);
        } else {
            return 0;
        }
    }

    /**
     * Obtiene la anchura del sprite
     *
     * @return La anchura de la imagen
     */
    public float getWidth() {
        if (image != null) {
            return image.getWidth(null);
        } else {
            return 0;
        }
    }

    /**
     * Método que debe implementar la subclase e indica qué ocurre cuando un sprite colisiona con otro
     *
     * @param sprite Sprite con el que se ha colisionado
     */
    public abstract void onColision(Sprite sprite);

    @Override
    public void onKeyPress(int keyCode) {
        //Nada. Implementar según sea necesario
    }

    @Override
    public void onKeyReleased(int keyCode) {
        //Nada. Implementar según sea necesario
    }

    @Override
    public boolean keyEnabled() {
        return keyEnabled;
    }

    @Override
    public void setKeyEnabled(boolean keyEnabled) {
        this.keyEnabled = keyEnabled;
    }

    /**
     * Método para obtener del sprite todos los sprites que han colisionado pasados como parámetro
     *
     * @param sprites Colección de sprites de los que obtener la lista de colisiones
     * @return Una colección con los sprites que han colisionado
     */
    public Collection<Sprite> getColisions(Collection<Sprite> sprites) {
        Collection<Sprite> result = new ArrayList<>();
        for (Sprite s : sprites) {
            // The visibility of each s is tested here, not this sprite's. If this sprite is in the
            // collection it can be reported as colliding with itself.
            if (s.checkCollision(this)) {
                result.add(s);
            }
        }
        return result;
    }

    @Override
    public boolean onClick(float x, float y) {
        //Nada. Implementar según sea necesario
        return false;
    }


}
