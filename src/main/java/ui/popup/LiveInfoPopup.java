/*
 * Shows a live-event card with a banner, topic, dates, place, sponsor, an optional secret and
 * code, and a QR code generated from a supplied string. It can also hand a bitmap of the card to
 * the caller for sharing or saving. bindViews fills the views from the model and wires the close,
 * share and save buttons. Share and save both dismiss, draw the qrcode_layout view into an
 * ARGB_8888 bitmap and pass it to BitmapCallback, with a flag telling them apart. The activity is
 * dimmed to 0.4 while the popup is open and restored to 1 on dismiss.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import app.common.AppNav;
import app.common.DateUtils;
import app.common.QrCodeUtil;
import com.quaranex.quaranex.model.LiveActivityModel;

import java.util.Date;

public class LiveInfoPopup extends BasePopupWindow {

    private Activity activity;

    private OnDismissListener dismissListener;

    private LiveActivityModel model;
    /**
     * This string is encoded into the QR image in bindViews and is read nowhere else.
     */
    private String qrContent;
    /**
     * Receives the captured card bitmap, with isShare true from the share button and false from
     * the save button. With no callback set, those buttons only close the popup.
     */
    private BitmapCallback imageCallback;



    public interface BitmapCallback {
        void onImageReady(Bitmap bitmap,boolean isShare);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The constructor is private, so instances come only from Builder.build. The model must be
     * set, because bindViews reads its fields without a null check.
     */
    private LiveInfoPopup(final Context context, final Builder builder) {
        super(context);
        activity = (Activity) context;
        dismissListener = builder.dismissListener;
        model = builder.model;
        qrContent = builder.qrContent;
        imageCallback = builder.imageCallback;
        initPopup(R.layout.popup_live_info, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void configureWindow(final PopupWindow popup) {
        popup.setAnimationStyle(R.style.PopupWindowStyle);
        popup.setOnDismissListener(this::onPopupDismiss);
        AppNav.setWindowAlpha(activity, 0.4f);
    }

    @Override
    public void bindViews(final View popupView) {
        ShapeableImageView bannerImage = popupView.findViewById(R.id.ivBanner);
        ShapeableImageView qrcodeImage = popupView.findViewById(R.id.ivQrcode);
        TextView tv_topic = popupView.findViewById(R.id.tv_topic);
        TextView tv_subtopic = popupView.findViewById(R.id.tv_subtopic);
        TextView tv_time = popupView.findViewById(R.id.tv_time);
        TextView tv_position = popupView.findViewById(R.id.tv_position);
        TextView tv_sponsor = popupView.findViewById(R.id.tv_sponsor);
        TextView tv_secret = popupView.findViewById(R.id.tv_secret);
        TextView tv_secret_hint = popupView.findViewById(R.id.tv_secret_hint);
        TextView tv_code = popupView.findViewById(R.id.tv_code);
        TextView tv_code_hint = popupView.findViewById(R.id.tv_code_hint);
        ConstraintLayout layout = popupView.findViewById(R.id.qrcode_layout);

        // A null backgroundUrl is replaced by an empty string, so displayUrl is never read from
        // null.
        Glide.with(Application.getInstance()).load(model.backgroundUrl == null ? "" : model.backgroundUrl.displayUrl).into(bannerImage);
        tv_topic.setText(model.liveTopic);
        tv_subtopic.setText(model.liveSubtopic);
        // liveStarttime and liveEndtime are taken as epoch milliseconds by Date. Both are shown as
        // yyyy-MM-dd joined by a separator character, so a one-day event shows the same date
        // twice.
        tv_time.setText(DateUtils.format(new Date(model.liveStarttime), "yyyy-MM-dd") + "至" + DateUtils.format(new Date(model.liveEndtime), "yyyy-MM-dd"));
        tv_position.setText(model.livePosition);
        tv_sponsor.setText(model.liveSponsor);

        // With no secret, only the two hint labels are hidden and tv_secret and tv_code are left
        // unset. Otherwise both values are shown, and liveCode is displayed even when it is empty.
        if (TextUtils.isEmpty(model.liveSecret)) {
            tv_secret_hint.setVisibility(View.GONE);
            tv_code_hint.setVisibility(View.GONE);
        } else {
            tv_secret.setText(model.liveSecret);
            tv_code.setText(model.liveCode);
        }

        // The QR bitmap is requested at 300 by 300 and generated once, when the views are bound.
        qrcodeImage.setImageBitmap(QrCodeUtil.createQrCode(qrContent, 300, 300, null));

        popupView.findViewById(R.id.btnClose).setOnClickListener(this::onCloseClick);
        popupView.findViewById(R.id.btnShare).setOnClickListener(v -> {
            shareLayoutAsImage(layout, v);
        });

        popupView.findViewById(R.id.btnSave).setOnClickListener(v -> {
            saveLayoutAsImage(layout, v);
        });
    }

    public static class Builder {
        private OnDismissListener dismissListener;
        private String qrContent;
        private LiveActivityModel model;
        private BitmapCallback imageCallback;

        public Builder setImageCallback(BitmapCallback imageCallback) {
            this.imageCallback = imageCallback;
            return this;
        }

        public Builder setModel(LiveActivityModel model) {
            this.model = model;
            return this;
        }

        public Builder setQrContent(String qrContent) {
            this.qrContent = qrContent;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public LiveInfoPopup build(Context context) {
            return new LiveInfoPopup(context, this);
        }
    }

    private void onPopupDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        AppNav.setWindowAlpha(activity, 1f);
    }

    private void onCloseClick(View v) {
        dismiss();
    }


    private void shareLayoutAsImage(ConstraintLayout layout, View v) {
        // The popup closes even when no callback is set, so the button always acts as a close.
        dismiss();
        if (imageCallback != null) {
            // The bitmap size comes from the layout's last measurement, so the layout must have
            // been laid out; Bitmap.createBitmap rejects a zero width or height.
            Bitmap b = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            // Renders qrcode_layout and its children into the bitmap, so only that part of the
            // card is captured.
            layout.draw(c);
            c.save();

            imageCallback.onImageReady(b, true);
        }
    }

    /**
     * Performs the same capture as shareLayoutAsImage and differs only in passing isShare false.
     */
    private void saveLayoutAsImage(ConstraintLayout layout, View v) {
        dismiss();
        if (imageCallback != null) {
            Bitmap b = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            layout.draw(c);
            c.save();

            imageCallback.onImageReady(b, false);
        }
    }

}
