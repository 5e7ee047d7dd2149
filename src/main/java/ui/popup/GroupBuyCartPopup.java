/*
 * Shows a group-buy cart listing its items, where the user can add, reduce or delete items and
 * submit. Every cart change is delegated to CartActionListener. The Builder supplies the cart
 * model, an order status string, the submit button text and a badge count. bindViews copies the
 * cart items into a list shared with the adapter, sets the title count and binds the badge to the
 * cart icon. After the listener changes the cart, the caller pushes the new state back with
 * updateCart, which needs bindViews to have run first.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import app.common.ToastUtils2;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCarGoodsModel;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyCarGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class GroupBuyCartPopup extends BasePopupWindow {

    private Activity activity;

    private OnDismissListener dismissListener;

    private String status;
    /**
     * This is the same list instance the adapter displays. bindViews and updateCart refill it in
     * place rather than replacing it, so the adapter keeps seeing current data.
     */
    private List<GroupBuyCarGoodsModel.CartItemsDTO> cartItems;
    private GroupBuyCarGoodsAdapter adapter;
    private CartActionListener listener;

    /**
     * Created lazily by updateBadge on the first positive count, then reused and switched between
     * VISIBLE and GONE.
     */
    private QBadgeView badge;
    private GroupBuyCarGoodsModel cart;
    /**
     * The cart icon view the badge attaches to; it is set in bindViews, so updateBadge only works
     * after bindViews.
     */
    private AppCompatTextView badgeTarget;
    private int badgeCount;
    private String buttonText;
    private AppCompatTextView submitButton;

    public interface CartActionListener {
        void onItemAction(boolean isAdd, GroupBuyCarGoodsModel.CartItemsDTO item);
        void onSubmit(boolean isAdd);
    }

    public static Builder builder() {
        return new Builder();
    }

    public GroupBuyCartPopup(final Context context, final Builder builder) {
        super(context);
        activity = (Activity) context;
        dismissListener = builder.dismissListener;
        cart = builder.cart;
        listener = builder.listener;
        status = builder.status;
        buttonText = builder.buttonText;
        badgeCount = builder.badgeCount;
        initPopup(R.layout.popup_layout_group_buy_cart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void configureWindow(final PopupWindow popup) {
        popup.setAnimationStyle(R.style.PopupWindowStyle);
        popup.setOnDismissListener(this::onPopupDismiss);
    }

    @Override
    public void bindViews(final View popupView) {
        // The clear-cart icon clears nothing locally; it calls onSubmit(false) and leaves the work
        // to the listener.
        popupView.findViewById(R.id.ivClearCart).setOnClickListener(this::onCloseClick);
        AppCompatImageView dismissBtn = popupView.findViewById(R.id.ivDismiss);
        AppCompatTextView titleText = popupView.findViewById(R.id.tvTitle);
        badgeTarget = popupView.findViewById(R.id.btn_cart);
        submitButton = popupView.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this::onSubmitClick);
        submitButton.setText(buttonText);
        // This call comes after badgeTarget is assigned above, because the badge binds to that
        // view.
        updateBadge(badgeCount);

        dismissBtn.setOnClickListener(this::onDismissClick);

        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        // A null cart, or a cart with null cartItems, leaves the list empty, and the title then
        // shows a count of 0.
        if (cartItems == null) {
            cartItems = new ArrayList<>();
        }
        if (cart != null && cart.cartItems != null) {
            cartItems.addAll(cart.cartItems);
        }
        // The count is the number of rows, not the sum of item quantities; three rows give 3.
        titleText.setText(context.getString(R.string.group_buy_cart, cartItems.size()));
        adapter = new GroupBuyCarGoodsAdapter(R.layout.item_group_buy_cart_item, cartItems);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes cartItems directly, which works because the adapter was given
                // this same list.
                GroupBuyCarGoodsModel.CartItemsDTO cartItem = cartItems.get(position);
                if (R.id.deleteTv == view.getId()) {
                    if (listener != null) {
                        // Deletion is allowed at any status. The shared item is mutated to itemQty
                        // 1 and passed with isAdd false, and this happens only when a listener is
                        // set.
                        cartItem.itemQty = 1;
                        listener.onItemAction(false, cartItem);
                    }
                } else {
                    // quantities can only be changed while the status is "10" or "40"
                    if (!"10".equals(status) && !"40".equals(status)) {
                        // For example, status "20" shows the toast and returns before reaching the
                        // listener, while "40" falls through to it.
                        ToastUtils2.showToast(Application.getInstance(), R.string.no_compassion);
                        return;
                    }
                    if (listener != null) {
                        // The row's plus (addImg) adds one; its minus (reduceImg) takes one off.
                        listener.onItemAction(R.id.addImg == view.getId(), cartItem);
                    }
                }
            }
        });
    }

    /**
     * Needs a non-null cart with non-null cartItems, and bindViews must already have run. For
     * example, after an add the caller passes the refreshed cart, new button text and count 4: the
     * rows are replaced, the submit text changes and the badge shows 4. The title count is not
     * recomputed here.
     */
    public void updateCart(GroupBuyCarGoodsModel cart, String buttonText, int badgeCount) {
        cartItems.clear();
        cartItems.addAll(cart.cartItems);
        adapter.notifyDataSetChanged();
        submitButton.setText(buttonText);
        updateBadge(badgeCount);
    }

    public static class Builder {

        private OnDismissListener dismissListener;
        private GroupBuyCarGoodsModel cart;
        private CartActionListener listener;
        private String status;
        private int badgeCount;
        private String buttonText;

        public Builder setCart(GroupBuyCarGoodsModel cart) {
            this.cart = cart;
            return this;
        }

        public Builder setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setListener(CartActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public GroupBuyCartPopup build(Context context) {
            return new GroupBuyCartPopup(context, this);
        }
    }

    /**
     * A positive count creates or re-shows the badge and sets its number. A zero or negative count
     * hides an existing badge and does nothing if none exists yet. For example, 3 shows the badge,
     * 0 hides it, and 2 makes the same badge visible again with 2.
     */
    public final void updateBadge(int count) {
        if (count > 0) {
            if (null == badge) {
                badge = new QBadgeView(context);
            } else {
                badge.setVisibility(View.VISIBLE);
            }

            // Each positive call rebinds the single badge instance to the cart icon and reapplies
            // its styling, anchored at the icon's top end corner.
            badge.bindTarget(badgeTarget)
                    .setBadgeNumber(count)
                    .setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.accent_color))
                    .setBadgeTextColor(Color.WHITE)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setExactMode(false)
                    .setGravityOffset(0, 0, true)
                    .setShowShadow(true)
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                        }
                    });
        } else {
            if (null != badge) {
                badge.setVisibility(View.GONE);
            }
        }
    }

    private void onPopupDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void onCloseClick(View v) {
        if(listener != null) {
            listener.onSubmit(false);
        }
    }

    /**
     * Only this icon closes the popup; the submit and clear-cart handlers leave it open for the
     * caller.
     */
    private void onDismissClick(View v) {
        dismiss();
    }

    private void onSubmitClick(View v) {
        // Submit reports true through the same callback that the clear-cart icon uses to report
        // false.
        listener.onSubmit(true);
    }

    @Override
    public boolean isOutsideTouchable() {
        return false;
    }
}
