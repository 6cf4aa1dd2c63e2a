package garrera.view.persistence;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public final class ImageAccess {

    private ImageAccess() {
    }

    //given a rendered image, saves it to a given file with a specific file type (format name)
    public static void saveImage(final RenderedImage image, final String formatName, final File file) throws IOException {

        ImageIO.write(image, formatName, file);
    }

    // given an url load an image
    public static BufferedImage loadImage(final URL url) throws IOException {

        return ImageIO.read(url);
    }
}
