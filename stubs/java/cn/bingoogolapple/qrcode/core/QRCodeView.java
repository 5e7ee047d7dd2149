// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode, not served by Maven Central): the
// scanner view. A camera is a device, and there is none here: startCamera opens nothing and no
// frame is ever decoded, so the Delegate is only called by whoever drives the scanner (a test
// calls the delegate's onScanQRCodeSuccess itself, as the library would after decoding a code).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    protected Delegate mDelegate;
    protected ScanBoxView mScanBoxView;
    protected boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the back camera's preview. No camera here, so nothing is previewed. */
    public void startCamera() {
    }

    /** Stops recognising, hides the scan box and closes the camera. */
    public void stopCamera() {
        mSpotAble = false;
        mScanBoxView.setVisibility(View.GONE);
    }

    /** Shows the scan box and starts recognising the preview's frames. */
    public void startSpotAndShowRect() {
        mSpotAble = true;
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        /** A code was recognised. */
        void onScanQRCodeSuccess(String result);

        /** The preview's ambient brightness changed. */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /** The camera could not be opened. */
        void onScanQRCodeOpenCameraError();
    }
}
