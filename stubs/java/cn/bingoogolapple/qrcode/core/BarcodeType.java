// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode, not served by Maven Central): which
// codes the scanner looks for. CUSTOM means the hints passed to ZXingView.setType decide.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL,
    ONE_DIMENSION,
    TWO_DIMENSION,
    ONLY_QR_CODE,
    ONLY_CODE_128,
    ONLY_EAN_13,
    HIGH_FREQUENCY,
    CUSTOM
}
