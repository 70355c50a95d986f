/*
 * Full-screen splash. The constructor loads a resource image, decodes it through EncryptedImage
 * with a key and, if its width differs from the screen's, scales it to the screen width with the
 * aspect ratio kept. paint fills the screen white and centres the image on it. hideNotify drops
 * the image. Exceptions in the constructor are only printed, and paint then shows white.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

    private int width;
    private int height;
    private EncryptedImage splash;

    public SplashCanvas() {
        try {
            setFullScreenMode(true);
            width = getWidth();
            height = getHeight();
            splash = EncryptedImage.decodeImage(getClass().getResourceAsStream("/oaklite.png"), "Demo".getBytes());
            if (width != splash.image.getWidth()) {
                // Keeps the aspect ratio: a 120 by 160 image on a 240-wide screen scales by 2 to
                // 240 by 320.
                int scaledHeight = (int) (((float) width / splash.image.getWidth()) * splash.image.getHeight());
                int[] pixels = new int[splash.image.getWidth() * splash.image.getHeight()];
                splash.image.getRGB(pixels, 0, splash.image.getWidth(), 0, 0, splash.image.getWidth(), splash.image.getHeight());
                // The true flag keeps the alpha channel of the copied pixels.
                Image scaled = Image.createRGBImage(scalePixels(pixels, splash.image.getWidth(), splash.image.getHeight(), width, scaledHeight), width, scaledHeight, true);
                // Asks for collection after the large temporary pixel arrays.
                System.gc();
                // Wrapped again so paint reads the image from the same field either way.
                splash = new EncryptedImage(scaled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);
        // Once hideNotify has released the image, only the white remains.
        if (splash != null) {
            g.drawImage(splash.image, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    // nearest-neighbour scaling of an ARGB pixel array
    private static int[] scalePixels(int[] src, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        int[] dst = new int[dstWidth * dstHeight];
        for (int row = 0; row < dstHeight; row++) {
            // Nearest-neighbour row lookup: with 160 source and 320 target rows, target row 5
            // reads source row 2.
            int srcRow = row * srcHeight / dstHeight;
            for (int col = 0; col < dstWidth; col++) {
                // Column lookup works the same way: with 120 source and 240 target columns, target
                // column 7 reads source column 3.
                dst[dstWidth * row + col] = src[srcWidth * srcRow + col * srcWidth / dstWidth];
            }
        }
        return dst;
    }

    protected final void showNotify() {
        repaint();
    }

    protected final void hideNotify() {
        // Dropping the reference lets the image memory be reclaimed; showing the canvas again does
        // not reload it.
        splash = null;
    }
}
