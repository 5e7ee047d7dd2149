/*
 * Shows a full-screen paging preview of live materials, with per-image actions: view the original,
 * like, save through a caller callback, and share a snapshot of the visible page. The index of the
 * current entry lives in position, which starts at the builder value and is updated by the
 * banner's page callback; every action reads materials.get(position). bindMaterial refreshes the
 * like button and the original-image button for that entry. Opening dims the host activity's
 * window to 0.4 alpha, and dismissal calls the dismiss listener and then restores full opacity.
 * Likes need a logged-in user, otherwise the login screen opens; setLoggedIn lets the host update
 * that state while the popup stays open.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveMaterialModel;
import com.quaranex.quaranex.model.ThumbsUpModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.live.adapter.ImageAdapter;
import com.quaranex.quaranex.ui.login.LoginActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.text.MessageFormat;
import java.util.List;

import app.api.ShopApi;
import callback.SingleDataCallback;
import app.common.AppNav;
import share.wechat.WeChatShare;

/**
 * 图片浏览弹窗
 */
public class MaterialPreviewPopup extends BasePopupWindow {

    /**
     * Index into materials of the page on screen, kept in step by onPageSelected.
     */
    public int position;
    public PopupWindow.OnDismissListener dismissListener;
    public List<LiveMaterialModel.MaterialsDTO> materials;
    /**
     * The constructor casts the context, so it must be an Activity; it is used for window dimming
     * and for sharing.
     */
    public Activity activity;
    public TextView originalButton;
    public TextView thumbsUpView;
    /**
     * Created on the first like request from a logged-in user and reused after that.
     */
    public ShopApi thumbsUpApi;
    public boolean loggedIn;
    public OnMaterialActionListener listener;

    public interface OnMaterialActionListener {
        /**
         * 操作
         */
        void onAction(LiveMaterialModel.MaterialsDTO material);
    }

    public MaterialPreviewPopup(Context context, Builder builder) {
        super(context);
        this.activity = (Activity) context;
        this.dismissListener = builder.dismissListener;
        this.position = builder.position;
        this.materials = builder.materials;
        this.loggedIn = builder.loggedIn;
        this.listener = builder.listener;
        initPopup(R.layout.popup_preview_image, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void bindViews(final View contentView) {
        // 原图
        originalButton = contentView.findViewById(R.id.tv_preview_image_original);
        // 点赞数量
        thumbsUpView = contentView.findViewById(R.id.tv_preview_image_thumbs_up);
        // 分页数量
        TextView pageText = contentView.findViewById(R.id.tv_preview_image_page);
        // 轮播图
        Banner banner = contentView.findViewById(R.id.banner_preview_images);
        // 关闭
        contentView.findViewById(R.id.tv_preview_image_close).setOnClickListener(this::onCloseClick);
        // 保存
        contentView.findViewById(R.id.tv_preview_image_save).setOnClickListener(this::onSaveClick);
        // 微信
        contentView.findViewById(R.id.tv_preview_image_wechat).setOnClickListener(view -> saveBanner(banner, view));
        // 点赞
        thumbsUpView.setOnClickListener(this::onThumbsUpClick);

        // 绑定轮播图
        final ImageAdapter bannerAdapter = new ImageAdapter(this.materials);
        // With auto looping off, pages change only by swiping. Each selection updates position,
        // the page counter and the bound buttons.
        banner.setAdapter(bannerAdapter)
                .isAutoLoop(false)
                .start()
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        MaterialPreviewPopup.this.position = position;
                        // The counter is one-based, e.g. position 2 of 5 materials reads 3/5.
                        pageText.setText((position + 1) + "/" + materials.size());
                        bindMaterial(materials.get(MaterialPreviewPopup.this.position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        // Set up after the adapter exists so the handler can make it refresh its pages.
        originalButton.setOnClickListener(th -> onOriginalClick(bannerAdapter, th));
        // 定位到当前素材
        banner.setCurrentItem(this.position + 1, false);
        bindMaterial(this.materials.get(this.position));
        pageText.setText((position + 1) + "/" + materials.size());
    }

    /**
     * 原图
     *
     * @param bannerAdapter 轮播图适配器
     * @param view          按钮
     */
    private void onOriginalClick(ImageAdapter bannerAdapter, View view) {
        // The flag is set on the list entry itself, so it stays set when the user pages away and
        // back, and bindMaterial then keeps the button hidden.
        materials.get(this.position).isOriginal = true;
        bannerAdapter.notifyDataSetChanged();
        originalButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 关闭
     *
     * @param view 按钮
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 分享到微信
     *
     * @param view 按钮
     */
    private void saveBanner(Banner banner, View view) {
        // Captures the banner as it is laid out, so only the page currently drawn ends up in the
        // image. The banner must be measured, because a zero size cannot create a bitmap.
        Bitmap loadBitmap = Bitmap.createBitmap(banner.getMeasuredWidth(), banner.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(loadBitmap);
        banner.draw(canvas);
        canvas.save();
        WeChatShare.shareImage(loadBitmap, activity);
    }

    /**
     * 点赞
     *
     * @param view 按钮
     */
    private void onThumbsUpClick(View view) {
        // Without a login, the tap opens LoginActivity with isLogin set to false and sends no
        // request.
        if (!this.loggedIn) {
            Intent intent = new Intent();
            intent.putExtra("isLogin", false);
            intent.setClass(this.context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }

        if (this.thumbsUpApi == null) {
            this.thumbsUpApi = new ShopApi(context);
        }
        // The material is fixed here and carried by the callback, so a reply that arrives after
        // the user has paged away still updates the right entry.
        LiveMaterialModel.MaterialsDTO material = this.materials.get(this.position);
        this.thumbsUpApi.thumbUpLive(material.seqId, new ThumbsUpCallback(ThumbsUpModel.class, material));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setOnDismissListener(this::onDismissed);
        // Dims the host window while the popup is shown; onDismissed undoes this.
        AppNav.setWindowAlpha(this.activity, 0.4f);
    }

    /**
     * 弹窗关闭
     */
    private void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Full opacity is restored after the caller's listener has run.
        AppNav.setWindowAlpha(this.activity, 1f);
    }

    /**
     * 点赞回调
     */
    public class ThumbsUpCallback extends SingleDataCallback<ThumbsUpModel> {
        /**
         * The entry that this like request was sent for.
         */
        private final LiveMaterialModel.MaterialsDTO material;

        public ThumbsUpCallback(Class<ThumbsUpModel> clazz, LiveMaterialModel.MaterialsDTO material) {
            super(clazz);
            this.material = material;
        }

        @Override
        public void onResponse(SingleDataResult<ThumbsUpModel> result, int id) {
            super.onResponse(result, id);
            // A failed or empty reply changes nothing. Otherwise the server's thumbup string,
            // where "1" means liked, and its count replace the local values.
            if (result.isSuccess() && result.getData() != null) {
                String thumbup = result.getData().thumbup;
                this.material.thumbsup = "1".equals(thumbup);
                this.material.thumbsupQty = result.getData().thumbupQty;
                // Identity check against the page now shown: the buttons are rebound only when the
                // reply belongs to that page; otherwise only the model entry changes.
                if (materials.get(position) == this.material) {
                    bindMaterial(this.material);
                }
            }
        }
    }

    /**
     * 绑定素材信息
     *
     * @param material 素材
     */
    public final void bindMaterial(LiveMaterialModel.MaterialsDTO material) {
        // A null material leaves both buttons as they were.
        if (material != null) {
            // 点赞按钮
            int drawableResId = material.thumbsup ? R.drawable.icon_thumbs_up_checked : R.drawable.icon_thumbs_up_unchecked;
            Drawable drawable = this.context.getResources().getDrawable(drawableResId);
            // Bounds are in pixels, so the icon is 42 by 42 pixels on any screen density.
            drawable.setBounds(0, 0, 42, 42);
            thumbsUpView.setCompoundDrawables(drawable, null, null, null);
            // e.g. a count of 12 reads 12+人点赞.
            thumbsUpView.setText(material.thumbsupQty + "+人点赞");

            // 原图
            if (material.isOriginal) {
                // Once the original is shown, the button stays hidden and its label is not
                // updated.
                originalButton.setVisibility(View.INVISIBLE);
                return;
            }
            originalButton.setVisibility(View.VISIBLE);
            // The size label is set only when the entry reports a non-empty resourceSize;
            // otherwise the button keeps the text it already had.
            if (material.resourceUrl != null && !TextUtils.isEmpty(material.resourceUrl.resourceSize)) {
                originalButton.setText(MessageFormat.format("查看原图（{0}）", material.resourceUrl.resourceSize));
            }
        }
    }

    /**
     * 设置登录状态
     *
     * @param loggedIn 是否已登录
     */
    public void setLoggedIn(boolean loggedIn) {
        // Lets the host change the state while the popup is open, so the next like tap goes to the
        // server instead of the login screen.
        this.loggedIn = loggedIn;
    }

    /**
     * 保存
     *
     * @param view 按钮
     */
    private void onSaveClick(View view) {

        // No dialog appears without a listener, or when the list is null or position falls outside
        // it.
        if (this.listener == null) {
            return;
        }

        if (materials == null || materials.size() <= this.position) {
            return;
        }

        // The saving itself is left to the listener and runs only after the user confirms in a
        // QMUI message dialog.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.context);
        builder.setMessage("确认保存图片到本地吗？");
        builder.addAction("取消", MaterialPreviewPopup::onCancelDialog);
        builder.addAction("确认", this::onConfirmDialog);
        builder.create().show();
    }

    /**
     * 对话框确认
     *
     * @param dialog 对话框
     * @param which  位置
     */
    private void onConfirmDialog(QMUIDialog dialog, int which) {
        dialog.dismiss();
        // position is read when the user confirms, not when save was tapped.
        this.listener.onAction(materials.get(this.position));
    }

    /**
     * 对话框取消
     *
     * @param dialog 对话框
     * @param which  位置
     */
    public static void onCancelDialog(QMUIDialog dialog, int which) {
        dialog.dismiss();
    }


    /**
     * position defaults to 0 and loggedIn to false. materials must be set and must contain
     * position, since bindViews reads that entry straight away.
     */
    public static class Builder {
        public int position;
        public PopupWindow.OnDismissListener dismissListener;
        public List<LiveMaterialModel.MaterialsDTO> materials;
        public boolean loggedIn;
        public OnMaterialActionListener listener;

        public Builder setMaterials(List<LiveMaterialModel.MaterialsDTO> materials) {
            this.materials = materials;
            return this;
        }


        public Builder setLoggedIn(boolean loggedIn) {
            this.loggedIn = loggedIn;
            return this;
        }

        public Builder setListener(OnMaterialActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public MaterialPreviewPopup build(Context context) {
            return new MaterialPreviewPopup(context, this);
        }
    }
}
