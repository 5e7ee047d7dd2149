// Stand-in for cn.bingoogolapple:bga-banner (not served): the size limits for decoding local
// banner images, the type of BGABanner.setData's first parameter (the app passes null).
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {
    public final int maxWidth;
    public final int maxHeight;
    public final float minWidth;
    public final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }
}
