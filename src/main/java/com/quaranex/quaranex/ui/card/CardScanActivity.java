/*
 * Scans codes with a ZXingView: the camera starts in onStart and stops in onStop, the delegate is
 * set in onCreate, and the view is destroyed in onDestroy. Decoding is limited to QR, Code 128 and
 * EAN-13 inside the scan box. The first non-empty result is handed to PopupManager and the
 * activity finishes. getLayoutId names the layout that holds mZXingView, which onCreate uses right
 * after super.onCreate.
 */
package com.quaranex.quaranex.ui.card;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import scan.PopupManager;

public class CardScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.mZXingView)
    public ZXingView mZXingView;
    /**
     * A failure to open the camera is ignored here, so no message is shown.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Brightness changes are ignored.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册监听
        mZXingView.setDelegate(this);
    }

    @Override
    public void onDestroy() {
        //销毁扫描
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        //打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startCamera();

        //设置支持识别的格式
        Map hints = new EnumMap<>(DecodeHintType.class);
        List formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.EAN_13);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        mZXingView.setType(BarcodeType.CUSTOM, hints);
        //设置扫码框内识别
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
        // Starts recognition and shows the scan box. Calling startCamera above only opens the
        // preview.
        mZXingView.startSpotAndShowRect();
    }


    @Override
    public void onStop() {
        //关闭摄像头预览, 并且隐藏扫描框
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String s) {
        // An empty result neither stores anything nor closes the screen.
        if (!TextUtils.isEmpty(s)) {
            PopupManager.getInstance().setScanResult(s);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_scan;
    }
}
