/*
 * Pairs a success flag with a list of LocalMedia; the no-argument constructor leaves them false
 * and null.
 */
package media.picker;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MediaResult {
    public boolean success;
    public List<LocalMedia> mediaList;

    public MediaResult(boolean result, List<LocalMedia> listdata) {
        success = result;
        this.mediaList = listdata;
    }

    public MediaResult() {
    }
}
