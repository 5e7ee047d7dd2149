/*
 * Builds a single-choice popup listing refund reasons under a title, created through its Builder.
 * selectedIndex starts at 0 and changes on a row click or a child-view click, and each change is
 * mirrored into RefundReasonAdapter through setCheckedPosition. The confirm button hands the
 * reason at selectedIndex to OnReasonSelectedListener without dismissing. The host activity is
 * dimmed while the popup is configured and brought back to full alpha when it closes.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.model.RefundReasonModel;
import com.quaranex.quaranex.ui.order.adapter.RefundReasonAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.AppNav;

public class RefundReasonPopup extends BasePopupWindow {

    public Activity activity;


    public RecyclerView reasonList;
    public TextView titleView;
    public ImageView closeButton;
    public TextView confirmButton;

    public String title;
    public List<RefundReasonModel> reasons;
    public RefundReasonAdapter reasonAdapter;
    public OnReasonSelectedListener listener;
    /**
     * Defaults to the first reason, so confirming without a tap reports reasons[0].
     */
    public int selectedIndex = 0;

    public OnDismissListener dismissListener;

    public RefundReasonPopup(Context context, Builder builder) {
        super(context);
        // An unchecked cast: creating the popup with a context that is not an Activity throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.dismissListener = Builder.getDismissListener(builder);
        this.reasons = Builder.getReasons(builder);
        this.title = Builder.getTitle(builder);
        this.listener = Builder.getListener(builder);
        initPopup(2131427750, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void configureWindow(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(2131886930);
        popupWindow.setOnDismissListener(this::restoreWindow);
        //降低背景透明度
        AppNav.setWindowAlpha(activity, 0.4f);
    }

    /**
     * 当弹出窗口取消时调用,恢复透明度
     */
    private void restoreWindow() {
        // The caller's dismiss listener runs before the alpha is restored to 1.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        //恢复透明度
        AppNav.setWindowAlpha(activity, 1f);

    }

    /**
     * 点击了屏幕关闭按钮
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 点击了屏幕确定按钮
     */
    private void onConfirmClick(View view) {
        // Without a listener the confirm tap does nothing and the popup stays open.
        if (listener == null) {
            return;
        }
        // Bounds guard: an empty list reports nothing, and with 3 reasons an index of 2 reports
        // the third.
        if (reasons.size() > selectedIndex) {
            listener.onReasonSelected(reasons.get(selectedIndex));
        }
    }

    @Override
    public void bindViews(View view) {
        this.titleView = view.findViewById(2131232429);
        this.closeButton = view.findViewById(2131232419);
        this.confirmButton = view.findViewById(2131232444);
        this.reasonList = view.findViewById(2131232436);
        titleView.setText(title);

        this.reasonAdapter = new RefundReasonAdapter(2131427922, reasons);
        // The adapter's checked row starts at the same index the confirm handler will report.
        reasonAdapter.setCheckedPosition(this.selectedIndex);
        this.reasonList.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The field and the adapter are updated together so the checked row always matches
                // what confirm reports.
                selectedIndex = position;
                reasonAdapter.setCheckedPosition(position);
            }
        });
        reasonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A click on a child view selects its row the same way as a row click.
                selectedIndex = position;
                reasonAdapter.setCheckedPosition(position);
            }
        });

        closeButton.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface OnReasonSelectedListener {

        /**
         * 选中时
         */
        void onReasonSelected(RefundReasonModel reason);
    }

    /**
     * Value holder read by the constructor through the static getters; fields left unset stay
     * null.
     */
    public static class Builder {
        public List<RefundReasonModel> reasons;
        public OnReasonSelectedListener listener;
        public OnDismissListener dismissListener;
        public String title;

        public RefundReasonPopup build(Context context) {
            return new RefundReasonPopup(context, this);
        }


        public Builder setListener(OnReasonSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setReasons(List<RefundReasonModel> reasons) {
            this.reasons = reasons;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * This raw List result is assigned to a typed field without checks, so element types are
         * not verified.
         */
        public static List getReasons(Builder builder) {
            return builder.reasons;
        }

        public static OnReasonSelectedListener getListener(Builder builder) {
            return builder.listener;
        }

        public static OnDismissListener getDismissListener(Builder builder) {
            return builder.dismissListener;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }
    }
}
