package unnamed;

public final class Counter extends AnimatedSprite {
    
    public Counter(int _x, int _y) {
        // Sprite built from PixelData.shadowPixels, with 3 as the first AnimatedSprite argument.
        super(3, PixelData.shadowPixels, _x, _y);
    }
}
