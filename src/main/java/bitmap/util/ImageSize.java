/*
 * Holds a requested width and height in pixels plus float minimums, which createImageView passes
 * to loadBitmap as the floor that ends its halving retries.
 */
package bitmap.util;

public class ImageSize {

    public int   width;
    public int   height;
    public float minWidth;
    public float minHeight;

    public ImageSize(int width, int height, float minWidth, float minHeight) {
        this.width     = width;
        this.height    = height;
        this.minWidth  = minWidth;
        this.minHeight = minHeight;

    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public float getMinHeight() {
        return minHeight;
    }

    public float getMinWidth() {
        return minWidth;
    }
}
