/*
 * AnimatedSprite fixed to 3 and PixelData.shadowPixels; only the position, y then x, varies.
 */
package unnamed;

public final class Counter extends AnimatedSprite {
    
    public Counter(int _y, int _x) {
        super(3, PixelData.shadowPixels, _y, _x);
    }
}
