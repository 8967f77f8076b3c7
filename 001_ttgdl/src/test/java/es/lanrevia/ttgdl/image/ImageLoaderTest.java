/*
 * Writes a 7x5 PNG with one magenta pixel to a temporary folder. It checks that
 * ImageLoader.loadImage reads the size and colour, returns the same object when the path is loaded
 * again, and throws a RuntimeException for a missing file.
 */
package es.lanrevia.ttgdl.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageLoaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadsOnceThenGivesTheCachedImage() throws Exception {
		File file = folder.newFile("tile.png");
		BufferedImage written = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
		written.setRGB(3, 2, 0xff00ff);
		ImageIO.write(written, "png", file);

		BufferedImage image = ImageLoader.loadImage(file.getPath());
		assertEquals(7, image.getWidth());
		assertEquals(5, image.getHeight());
		// The mask drops the alpha byte that getRGB adds.
		assertEquals(0xff00ff, image.getRGB(3, 2) & 0xffffff);
		assertSame(image, ImageLoader.loadImage(file.getPath()));
	}

	@Test(expected = RuntimeException.class)
	public void missingFileThrows() {
		ImageLoader.loadImage(new File(folder.getRoot(), "none.png").getPath());
	}
}
