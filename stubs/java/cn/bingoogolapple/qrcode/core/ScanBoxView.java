// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode, not served by Maven Central): the
// frame drawn over the camera preview. Here a plain view that only keeps its settings.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

public class ScanBoxView extends View {

    private boolean onlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        super(context);
    }

    /** Whether only the part of the picture inside the box is decoded. */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }
}
