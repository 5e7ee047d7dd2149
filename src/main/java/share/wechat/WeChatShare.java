/*
 * Sends content to WeChat through its open SDK: images, text, mini-program cards and mini-program
 * launches. The image and card paths turn a bitmap into thumbnail bytes through makeThumbnail,
 * scaleToMaxSize, isOverSize, scaleBitmap and toCompressedBytes, each sized against a 128 KB limit
 * held in maxThumbKb or written as a literal. shareImage and shareText first show a ConfirmPopup2
 * and send only from its choice callback, where true picks a chat and false the timeline. Each
 * send builds a new IWXAPI and a request whose transaction id comes from appendTimestamp or raw
 * milliseconds. The singleton returned by getInstance holds no state of its own.
 */
package share.wechat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.popup.ConfirmPopup2;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
  /**
   * Double-checked locking in getInstance relies on this being volatile, so other threads never
   * see a half-built object.
   */
  public static volatile WeChatShare instance;
  /**
   * Size limit in floored kilobytes used by makeThumbnail, isOverSize and scaleToMaxSize; it is
   * static and mutable, so changing it affects every later thumbnail.
   */
  public static int maxThumbKb = 128;

  /**
   * A null prefix yields just the current milliseconds; otherwise "img" becomes "img" followed by
   * those digits, so two calls within one millisecond give the same id.
   */
  public static String appendTimestamp(String prefix) {
    if (prefix == null) {
      return String.valueOf(System.currentTimeMillis());
    }
    return prefix + System.currentTimeMillis();
  }

  /**
   * Delegates to toCompressedBytes; with recycle true the given bitmap cannot be used afterwards.
   */
  public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
    return toCompressedBytes(bitmap, recycle);
  }

  /**
   * Copies the bitmap onto an ARGB_8888 canvas of the same size, so both centring offsets are
   * zero, then shrinks it and returns 300x240 whatever the source aspect ratio.
   */
  public static Bitmap makeThumbnail(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(thumb);
    Paint paint = new Paint();
    canvas.drawBitmap(thumb, 0.0f, 0.0f, paint);
    canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, paint);
    canvas.save();
    canvas.restore();
    // Shrink until the JPEG size fits maxThumbKb, then scale to 300x240
    // Ends because each pass runs only while the same floored-KB test says too big, and then
    // shrinks the area by that ratio.
    while (isOverSize(thumb, maxThumbKb)) {
      thumb = scaleToMaxSize(thumb);
    }
    return scaleBitmap(thumb, 300.0d, 240.0d);
  }

  public static WeChatShare getInstance() {
    if (instance == null) {
      synchronized (WeChatShare.class) {
        if (instance == null) {
          instance = new WeChatShare();
        }
      }
    }
    return instance;
  }

  public static String newTransactionId(String prefix) {
    return appendTimestamp(prefix);
  }

  /**
   * Scales each axis separately by target over current size, so the aspect ratio changes unless
   * the targets match it; 600x480 to 300x240 uses 0.5 on both axes, with filtering on.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, double targetWidth, double targetHeight) {
    float width = bitmap.getWidth();
    float height = bitmap.getHeight();
    Matrix matrix = new Matrix();
    matrix.postScale(((float) targetWidth) / width, ((float) targetHeight) / height);
    return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
  }

  public static Bitmap scaleToMaxSize(Bitmap bitmap) {
    double maxKb = maxThumbKb;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
    // Integer division floors the byte count to whole KB before widening, so 131,000 bytes gives
    // 127 and the bitmap passes unchanged.
    double length = byteArrayOutputStream.toByteArray().length / 1024;
    if (length > maxKb) {
      // Dividing each side by the square root of the size ratio shrinks the area by that ratio;
      // 512 KB against 128 gives ratio 4, halving width and height.
      double ratio = length / maxKb;
      bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(ratio), bitmap.getHeight() / Math.sqrt(ratio));
    }
    return bitmap;
  }

  /**
   * The bitmap is recycled once the user chooses, so the caller must not use it again.
   */
  public static void shareImage(final Bitmap bitmap, final Activity activity) {
    ConfirmPopup2.builder().setListener(new ConfirmPopup2.ChoiceListener() {
      @Override
      public void onChoice(boolean isWX) {
        final IWXAPI api = WXAPIFactory.createWXAPI(Application.getInstance(), "YOUR_WECHAT_APP_ID");
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        // The 100x100 thumbnail is made before the source is recycled; compressBitmap then
        // recycles the thumbnail too.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        message.thumbData = WeChatShare.compressBitmap(thumb, true);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WeChatShare.newTransactionId("img");
        req.message = message;
        // A true choice sends to a chat session, false to the timeline.
        req.scene = !isWX ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
      }
    }).build(activity).showAtView(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  public static boolean isOverSize(Bitmap bitmap, int maxKb) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
    // Floors to whole KB, so 128.9 KB counts as 128 and is not over a limit of 128.
    return byteArrayOutputStream.toByteArray().length / 1024 > maxKb;
  }

  /**
   * Opens a fixed page of a fixed mini program; no result is read back.
   */
  public void openHomeMiniProgram() {
    IWXAPI api = WXAPIFactory.createWXAPI(Application.getInstance(), "YOUR_WECHAT_APP_ID");
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = "YOUR_GUIDE_MINI_PROGRAM_ID";
    req.path = "/pages/guide/main?utmSource=_p10009";
    req.miniprogramType = 0;
    api.sendReq(req);
  }

  /**
   * The caller's path is sent as given, with no check for null or a leading slash.
   */
  public void openMiniProgram(String path) {
    IWXAPI api = WXAPIFactory.createWXAPI(Application.getInstance(), "YOUR_WECHAT_APP_ID");
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = "YOUR_MINI_PROGRAM_ID";
    req.path = path;
    req.miniprogramType = 0;
    api.sendReq(req);
  }

  /**
   * Works like shareImage without the popup; toSession true targets a chat, and the given bitmap
   * is recycled.
   */
  public static void sendImageDirect(Bitmap bitmap, Activity activity, boolean toSession) {
    IWXAPI api = WXAPIFactory.createWXAPI(Application.getInstance(), "YOUR_WECHAT_APP_ID");
    WXImageObject imageObject = new WXImageObject(bitmap);
    WXMediaMessage message = new WXMediaMessage();
    message.mediaObject = imageObject;
    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
    bitmap.recycle();
    message.thumbData = toCompressedBytes(thumb, true);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = appendTimestamp("img");
    req.message = message;
    req.scene = !toSession ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    api.sendReq(req);
  }

  /**
   * Loads imageUrl into a poster popup, captures the poster as the card thumbnail and sends the
   * card to a chat. If loading fails, nothing is sent and the popup is dismissed.
   */
  public void showShareMiniProgramPopup(Activity activity, final long productId, final String name, final String description, String imageUrl) {
    // A null activity returns before any view is inflated or request made.
    if (activity == null) {
      return;
    }
    final View decorView = activity.getWindow().getDecorView();
    View posterView = LayoutInflater.from(activity).inflate(R.layout.wx_share_poster_view, null);
    final ConstraintLayout container = posterView.findViewById(R.id.rl_container);
    AppCompatImageView productImage = posterView.findViewById(R.id.iv_product);
    AppCompatTextView loadingText = posterView.findViewById(R.id.tv_loading);
    loadingText.setText(R.string.wx_share_generating_poster);
    loadingText.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_alpha_50_black));
    final PopupWindow popupWindow = new PopupWindow(activity);
    // -2 is the wrap-content size for both dimensions, and a ColorDrawable of colour 0 gives the
    // popup a transparent background.
    popupWindow.setHeight(-2);
    popupWindow.setWidth(-2);
    popupWindow.setContentView(posterView);
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    // The popup is shown before loading starts, so the poster layout can be measured by the time
    // the capture runs.
    popupWindow.showAsDropDown(decorView);
    // Integer.MIN_VALUE is Glide's original-size marker, so the image loads unscaled; RGB_565 uses
    // half the memory per pixel of ARGB_8888.
    RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).override(Integer.MIN_VALUE, Integer.MIN_VALUE).format(DecodeFormat.PREFER_RGB_565);
    Glide.with(Application.getInstance()).load(imageUrl).placeholder(R.drawable.icon_placeholder_12dp).apply(requestOptions).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Posting defers the capture until the view has laid out with the loaded image, so the
        // measured sizes reflect it.
        container.post(new Runnable() {
          @Override
          public void run() {
            // Render the poster view into a bitmap used as the share thumbnail
            Bitmap poster = Bitmap.createBitmap(container.getMeasuredWidth(), container.getMeasuredHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(poster);
            container.draw(canvas);
            canvas.save();
            final IWXAPI api = WXAPIFactory.createWXAPI(Application.getInstance(), "YOUR_WECHAT_APP_ID");
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = "http://www.qq.com";
            miniProgram.miniprogramType = 0;
            miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
            // The product id is appended to the card's page path, giving for example id=42.
            miniProgram.path = "pagesA/product/communityPurDetail?id=" + productId;
            WXMediaMessage message = new WXMediaMessage(miniProgram);
            message.title = Application.getInstance().getString(R.string.miniProgramShareTitle, name);
            message.description = description;
            // compressBitmap recycles the thumbnail, not the poster.
            message.thumbData = WeChatShare.compressBitmap(WeChatShare.makeThumbnail(poster), true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = WeChatShare.newTransactionId("miniProgram");
            req.message = message;
            // Cards go only to a chat session, never to the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            // Dismissal comes after sendReq, so the popup stays up while the thumbnail is built
            // and compressed.
            popupWindow.dismiss();
          }
        });
        // Returning false lets Glide still place the drawable into productImage.
        return false;
      }

      @Override
      public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<Drawable> target, boolean isFirstResource) {
        popupWindow.dismiss();
        // Returning false leaves failure handling to Glide; only the popup is closed here.
        return false;
      }
    }).into(productImage);
  }

  /**
   * Works like shareImage, but stamps the transaction with raw milliseconds and puts the text in
   * both the object and the description.
   */
  public static void shareText(final String text, BaseActivity baseActivity) {
    ConfirmPopup2.builder().setListener(new ConfirmPopup2.ChoiceListener() {
      @Override
      public void onChoice(boolean isWX) {
        IWXAPI api = WXAPIFactory.createWXAPI(Application.getInstance(), "YOUR_WECHAT_APP_ID");
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObject;
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = !isWX ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
      }
    }).build(baseActivity).showAtView(baseActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  public static byte[] toCompressedBytes(Bitmap bitmap, boolean recycle) {
    int quality = 100;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // The first attempt is lossless PNG; if that is already at most 128 KB, the PNG bytes are
    // returned.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
    // Lower the JPEG quality step by step until the data is at most 128 KB
    while (byteArrayOutputStream.toByteArray().length / 1024 > 128) {
      byteArrayOutputStream.reset();
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
      // Quality drops after each pass, so the first JPEG attempt uses 100, then 90, 80 and so on.
      quality -= 10;
    }
    // Recycling waits until every compression pass is done, since each pass reads the bitmap.
    if (recycle) {
      bitmap.recycle();
    }
    byte[] byteArray = byteArrayOutputStream.toByteArray();
    // A failure on close is only printed; the bytes have already been copied out.
    try {
      byteArrayOutputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return byteArray;
  }
}
