/*
 * Shows an invite popup for a logged-in user. Tapping the invite button fetches a QR code model
 * and draws its url as a QR bitmap. That bitmap fills a popup holding two alternative panes: a
 * plain QR pane, and a poster pane with the user's avatar and nickname. Buttons in the popup swap
 * the panes, share the visible pane as an image through captureView and WeChatShare, or close the
 * popup. The window is dimmed while the popup is open, and its dismiss listener restores it.
 */
package com.quaranex.quaranex.ui.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ApiClient;
import app.common.AppNav;
import app.common.QrCodeUtil;
import app.common.ToastUtils2;

import butterknife.OnClick;

import callback.SingleDataCallback;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.QrCodeModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import widget.CustomPopupWindow;

import share.wechat.WeChatShare;

import okhttp3.Call;

public class AddPartnerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_partner;
    }

    /**
     * Nothing is requested unless checkLogin(true) returns true. The popup is built entirely
     * inside the response callback, so nothing appears until the server replies.
     */
    @OnClick(R.id.btn_invite_now)
    public void inviteNow() {
        if (checkLogin(true)) {
            ApiClient apiClient = new ApiClient(this);
            apiClient.getQrCode(new SingleDataCallback<QrCodeModel>(QrCodeModel.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                }

                @Override
                public void onResponse(SingleDataResult<QrCodeModel> singleDataResult, int id) {
                    super.onResponse(singleDataResult, id);
                    // The popup is built only for a successful result with data, and only while
                    // the activity is not finishing, so no window is attached to an activity that
                    // is going away. Every other response falls through to the failure toast.
                    if (singleDataResult.isSuccess() && singleDataResult.getData() != null && !isFinishing()) {
                        final CustomPopupWindow customPopupWindow = new CustomPopupWindow(AddPartnerActivity.this,
                                (int) getResources().getDimension(R.dimen.colloectPopupWidth), (int) getResources().getDimension(R.dimen.colloectPopupHeight));
                        View contentView = LayoutInflater.from(AddPartnerActivity.this).inflate(R.layout.qr_invite_view, null);
                        final ConstraintLayout qrCodeLayout = contentView.findViewById(R.id.qr_code_layout);

                        ImageView qr = contentView.findViewById(R.id.qr);
                        // A single 300 by 300 bitmap is encoded from the returned url and set on
                        // both panes, so they show the same code.
                        Bitmap bitmap = QrCodeUtil.createQrCode(singleDataResult.getData().url, 300, 300, null);
                        qr.setImageBitmap(bitmap);

                        final ConstraintLayout posterLayout = contentView.findViewById(R.id.poster_layout);
                        ImageView qrCodeImg = contentView.findViewById(R.id.qr_code);
                        QMUIRadiusImageView qMUIRadiusImageView = contentView.findViewById(R.id.avatar_img);
                        TextView nickName = contentView.findViewById(R.id.nick_name);
                        nickName.setText(vip.nickName);
                        // A null headPortraitUrl is replaced by an empty string so displayUrl is
                        // never read from null.
                        Glide.with(Application.getInstance())
                                .load(vip.headPortraitUrl == null ? "" : vip.headPortraitUrl.displayUrl)
                                .placeholder(R.drawable.personal_icon)
                                .into(qMUIRadiusImageView);
                        qrCodeImg.setImageBitmap(bitmap);
                        // Dims the activity window to 0.4 alpha behind the popup; the dismiss
                        // listener below sets it back to 1.0.
                        AppNav.setWindowAlpha(AddPartnerActivity.this, 0.4f);
                        customPopupWindow.setContentView(contentView);
                        View view = getWindow().getDecorView();
                        customPopupWindow.show(view);
                        customPopupWindow.setFocusable(false);

                        // Swaps the panes: whichever pane is visible becomes GONE and the other
                        // becomes VISIBLE, so after any tap exactly one pane shows. The
                        // generate-poster button below runs the identical swap.
                        contentView.findViewById(R.id.qr_code_tv).setOnClickListener((view1 -> {
                            if (qrCodeLayout.getVisibility() == View.VISIBLE) {
                                qrCodeLayout.setVisibility(View.GONE);
                                posterLayout.setVisibility(View.VISIBLE);
                            } else {
                                qrCodeLayout.setVisibility(View.VISIBLE);
                                posterLayout.setVisibility(View.GONE);
                            }
                        }));

                        contentView.findViewById(R.id.generate_poster_tv).setOnClickListener((view1 -> {
                            if (qrCodeLayout.getVisibility() == View.VISIBLE) {
                                qrCodeLayout.setVisibility(View.GONE);
                                posterLayout.setVisibility(View.VISIBLE);
                            } else {
                                qrCodeLayout.setVisibility(View.VISIBLE);
                                posterLayout.setVisibility(View.GONE);
                            }
                        }));

                        // shares whichever of the two layouts is currently shown
                        contentView.findViewById(R.id.share_btn).setOnClickListener((view1 -> {
                            // Capturing runs before dismiss, while the pane is still attached, so
                            // its measured size and drawing are current.
                            captureView(qrCodeLayout.getVisibility() == View.VISIBLE ? qrCodeLayout : posterLayout);
                            customPopupWindow.dismiss();
                        }));

                        contentView.findViewById(R.id.close_btn).setOnClickListener((view1 -> {
                            customPopupWindow.dismiss();
                        }));
                        // Share, close and any other dismissal all pass through here, which
                        // restores full window opacity.
                        customPopupWindow.setOnDismissListener(() -> {
                            AppNav.setWindowAlpha(AddPartnerActivity.this, 1.0f);
                        });
                    } else {
                        ToastUtils2.show(Application.getInstance(), "获取邀请码失败");
                    }
                }
            });
        }
    }

    /**
     * Draws v into a new bitmap of v's measured size and hands it to WeChatShare. v must already
     * be measured to a non-zero width and height, because Bitmap.createBitmap rejects zero
     * dimensions. RGB_565 keeps no alpha channel.
     */
    public final void captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        v.draw(c);
        c.save();
        WeChatShare.shareImage(b, this);
    }
}
