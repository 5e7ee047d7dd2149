/*
 * Mutable holder for a media item's width, height and duration, with getters, setters and a
 * toString listing all three; no units are fixed here.
 */
package media.picker;

public class MediaExtraInfo {
    public int width;
    public int height;
    public long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "MediaExtraInfo{" +
            "width=" + width +
            ", height=" + height +
            ", duration=" + duration +
            '}';
    }
}
