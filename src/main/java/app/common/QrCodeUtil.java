/*
 * Builds QR code bitmaps: createQrCode encodes content with the ZXing QRCodeWriter using UTF-8 and
 * error-correction level H, turns the bit matrix into black and white ARGB pixels, and optionally
 * hands the result to overlayLogo. overlayLogo draws a logo over the centre at one fifth of the QR
 * width; level H keeps the code readable with part of it covered. Null or empty content, zero
 * sizes, or a WriterException give null.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {
    /**
     * 二维码中间添加logo
     *
     * @param qrImg 二维码图片
     * @param logo  logo图标
     */
    public static Bitmap overlayLogo(Bitmap qrImg, Bitmap logo) {
        if (qrImg == null) {
            // 如果二维码图片为空，直接返回空
            return null;
        }
        if (logo == null) {
            // 如果logo图片为空，直接返回二维码图
            return qrImg;
        }

        // 获取图片的宽高
        int qrWidth = qrImg.getWidth();
        int qrHeigth = qrImg.getHeight();
        int width = logo.getWidth();
        int height = logo.getHeight();

        // 计算缩放比例 logo为二维码宽度的1/5
        if (qrWidth == 0 | qrHeigth == 0) {
            return null;
        }
        if (width == 0 | height == 0) {
            return qrImg;
        }

        // Example: a 500 px QR and a 200 px logo give scale 500 / 5 / 200 = 0.5.
        float scaleFactor = qrWidth * 1.0f / 5 / width;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeigth, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrImg, 0, 0, null);
            // Scaling about the centre turns the unscaled centred position into a centred logo of
            // one fifth width: in the example the logo drawn at x 150 maps to 250 + 0.5 × (150 −
            // 250) = 200 and spans 200 to 300.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeigth / 2);
            canvas.drawBitmap(logo, (qrWidth - width) / 2, (qrHeigth - height) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * 生产二维码
     *
     * @param content 二维码内容
     * @param width   二维码宽度
     * @param height  二维码高度
     * @param logo    二维码中间添加logo文件
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
        try {
            if (null == content || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 图像数据转换，使用了矩阵转换 生产二维码
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row, so point (x, y) sits at index y × width + x; set
            // modules become opaque black and the rest opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = 0xff000000;
                    else
                        pixels[y * width + x] = 0xffffffff;
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888 8888表示采样精度
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null) {
                bitmap = overlayLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

}
