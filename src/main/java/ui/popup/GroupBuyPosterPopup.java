/*
 * Shows a full-screen poster for one group-buy record and lets the user share or save a snapshot
 * of it. A Builder collects the record and two optional listeners, and the constructor copies them
 * before initPopup inflates the poster layout. bindViews fills the poster from the record: header,
 * cover image, price range, name, publish date and a QR code for the record's share link. Share
 * and save both render the poster container into a bitmap. Share hands the bitmap to the
 * ShareListener, while save passes it to WeChatShare.sendImageDirect and then closes the popup.
 */
package ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;

import java.util.Date;

import app.common.DateUtils;
import app.common.QrCodeUtil;
import share.wechat.WeChatShare;

/** 开团海报弹窗 */
public class GroupBuyPosterPopup extends BasePopupWindow {
  /**
   * Receives the rendered poster bitmap; this popup always passes once as true.
   */
  public interface ShareListener {
    void onShare(Bitmap bitmap, boolean once);
  }

  /**
   * Must be set on the builder before build, because bindViews reads it with no null check.
   */
  public GroupBuyDetailRecordModel.GroupbuyRecordDTO record;
  public PopupWindow.OnDismissListener dismissListener;
  public ShareListener shareListener;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builder values are copied before initPopup, so changing the builder afterwards does not affect
   * this popup.
   */
  public GroupBuyPosterPopup(Context context, Builder builder) {
    super(context);
    this.dismissListener = builder.dismissListener;
    this.record = builder.record;
    this.shareListener = builder.shareListener;
    initPopup(R.layout.popup_group_buy_poste, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override
  public void configureWindow(PopupWindow popupWindow) {
    popupWindow.setAnimationStyle(R.style.AnimBottom);
    // Routes the window's dismissal to onDismissed, which forwards it to the caller's listener
    // only when one is set.
    popupWindow.setOnDismissListener(this::onDismissed);
  }

  @Override
  public void bindViews(View contentView) {
    LinearLayoutCompat capture = contentView.findViewById(R.id.group_buy_poster_capture);
    AppCompatImageView coverImage = contentView.findViewById(R.id.group_buy_poster_cover_image);
    TextView buyHeaderText = (AppCompatTextView) contentView.findViewById(R.id.group_buy_poster_goods_header_text);
    TextView priceText = (AppCompatTextView) contentView.findViewById(R.id.group_buy_poster_price_text);
    TextView goodsName = (AppCompatTextView) contentView.findViewById(R.id.group_buy_poster_goods_name);
    TextView dateText = (AppCompatTextView) contentView.findViewById(R.id.group_buy_poster_date_text);
    AppCompatImageView qrCode = contentView.findViewById(R.id.group_buy_poster_qr_code);
    // The share and save handlers capture the poster container, so each click renders what is laid
    // out at that moment.
    contentView.findViewById(R.id.group_buy_poster_close).setOnClickListener(this::onCloseClick);
    contentView.findViewById(R.id.group_buy_poster_share).setOnClickListener(v -> this.onShareClick(capture, v));
    contentView.findViewById(R.id.group_buter_poster_save).setOnClickListener(v -> this.onSaveClick(capture, v));
    // Only the first style of the first category drives the cover and price, so the record needs
    // at least one category holding at least one style or get(0) throws.
    GroupBuyDetailRecordModel.CategoryStylesDTO firstStyle = this.record.categories.get(0).categoryStyles.get(0);
    buyHeaderText.setText(this.record.groupHeader);
    GroupBuyDetailRecordModel.GroupbuyThemeDTO styleResource = firstStyle.styleResource;
    // When the style has no resource, Glide is given an empty string rather than the null resource
    // being dereferenced.
    Glide.with(Application.getInstance()).load(styleResource == null? "": styleResource.displayUrl).into(coverImage);
    // Shows the range as min-max, with each end formatted by DateUtils.formatPrice; equal minimum
    // and maximum still print the same value on both sides of the hyphen.
    priceText.setText(DateUtils.formatPrice(firstStyle.minGroupPrice) + "-" + DateUtils.formatPrice(firstStyle.maxGroupPrice));
    goodsName.setText(this.record.groupbuyName);
    // publishTime is read as epoch milliseconds; when it is null, the date view keeps whatever the
    // layout gives it.
    if(this.record.publishTime != null) {
      Date publish = new Date(this.record.publishTime.longValue());
      dateText.setText(DateUtils.formatDate(publish));
    }
    // 二维码
    String url = this.context.getString(R.string.group_buy_share_url, Long.valueOf(this.record.seqId));
    Bitmap logo = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.group_buy_share_logo);
    qrCode.setImageBitmap(QrCodeUtil.createQrCode(url, 300, 300, logo));
  }

  /**
   * 弹窗关闭
   */
  private void onDismissed() {
    if(this.dismissListener != null) {
      this.dismissListener.onDismiss();
    }
  }

  /**
   * 关闭按钮点击
   * @param view 按钮
   */
  private void onCloseClick(View view) {
    dismiss();
  }

  /**
   * 分享按钮
   * @param capture 海报视图
   * @param view 按钮
   */
  private void onShareClick(LinearLayoutCompat capture, View view) {
    // Nothing is rendered when no share listener is set. The bitmap takes the container's measured
    // size, so the container must already be laid out, since a zero size cannot create a bitmap.
    // RGB_565 holds no alpha channel.
    if(this.shareListener != null) {
      Bitmap loadBitmap = Bitmap.createBitmap(capture.getMeasuredWidth(),capture.getMeasuredHeight(), Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(loadBitmap);
      capture.draw(canvas);
      canvas.save();
      this.shareListener.onShare(loadBitmap, true);
    }
  }

  /**
   * 保存海报
   * @param capture 海报视图
   * @param view 按钮
   */
  private void onSaveClick(LinearLayoutCompat capture, View view) {
    // Renders the same way as sharing but needs no listener, and closes the popup once the bitmap
    // has been handed off.
    Bitmap loadBitmap = Bitmap.createBitmap(capture.getMeasuredWidth(),capture.getMeasuredHeight(), Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(loadBitmap);
    capture.draw(canvas);
    canvas.save();
    WeChatShare.sendImageDirect(loadBitmap,null, false);
    dismiss();
  }

  /**
   * One builder can build several popups, and each popup takes the values that were set when build
   * was called.
   */
  public static class Builder {
    public PopupWindow.OnDismissListener dismissListener;
    public GroupBuyDetailRecordModel.GroupbuyRecordDTO record;
    public ShareListener shareListener;

    public Builder setDismissListener(PopupWindow.OnDismissListener listener) {
      this.dismissListener = listener;
      return this;
    }

    public Builder setRecord(GroupBuyDetailRecordModel.GroupbuyRecordDTO record) {
      this.record = record;
      return this;
    }

    public Builder setShareListener(ShareListener listener) {
      this.shareListener = listener;
      return this;
    }

    /**
     * The context goes to the base class and is used for resources and the QR link string.
     */
    public GroupBuyPosterPopup build(Context context) {
      return new GroupBuyPosterPopup(context, this);
    }
  }
}
