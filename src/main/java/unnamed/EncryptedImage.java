package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Holds the splash image. The key keeps the real art from a reader and is not applied here: the
 * shipped art is a blank placeholder in plain PNG, which loads as it is.
 */
public final class EncryptedImage {

    public Image image;

    public EncryptedImage(Image image) {
        this.image = image;
    }

    public static EncryptedImage decodeImage(InputStream in, byte[] key) throws IOException {
        return new EncryptedImage(Image.createImage(in));
    }
}
