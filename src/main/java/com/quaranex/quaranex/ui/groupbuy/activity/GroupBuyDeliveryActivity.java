/*
 * Shows one group buy's delivery screen as two swipeable tabs and lets the user confirm delivery
 * for the whole group buy in one step. setupViewPager reads the group-buy id and display extras
 * from the launching intent and hands them to a goods fragment on the first tab and an order
 * fragment on the second. Tapping the all-delivery label asks for confirmation, then
 * submitDelivery sends the id to the server. On success a dimmed success popup appears, and
 * closing it ends the activity; on failure a toast appears. The label's count is set through the
 * DeliveryCountView callback.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyDeliveryGoodsFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyDeliveryOrderFragment;

import app.api.ShopApi;
import callback.ResultCallback;
import app.common.AppNav;
import app.common.ToastUtils2;
import callback.ConfirmCallback;
import listener.DeliveryCountView;
import widget.CustomPopupWindow;
import api.response.ApiResponse;

import java.util.Arrays;

import okhttp3.Call;

public class GroupBuyDeliveryActivity extends BaseActivity implements DeliveryCountView {
    /**
     * Group-buy id from the intent extra "seqId", or -1 when that extra is absent; the same value
     * goes to both fragments and to the delivery request.
     */
    public long seqId;
    /**
     * One title per page; its length of two is also the adapter's item count, so positions are
     * only 0 and 1.
     */
    public final String[] tabTitles = new String[]{"商品模式", "订单模式"};
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.all_delivery)
    public AppCompatTextView allDelivery;
    @BindView(R.id.view_pager_2)
    public ViewPager2 viewPager2;
    public TabLayoutMediator tabLayoutMediator;
    /**
     * Created on the first delivery submit and reused after that.
     */
    public ShopApi presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_delivery;
    }

    @OnClick(R.id.all_delivery)
    public void onClickBtn() {
        // Nothing is sent unless the user confirms; cancelling leaves the screen as it is.
        AppNav.showConfirmDialog(this, R.string.tip, R.string.is_all_delivery, new ConfirmCallback() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    submitDelivery();
                }
            }
        });
    }

    // 收货
    public final void submitDelivery() {
        if (presenter == null) {
            presenter = new ShopApi(this);
        }
        // The request takes a list; here it is a one-element list holding this screen's seqId.
        presenter.deliverGroupBuy(Arrays.asList(seqId), new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse result, int id) {
                super.onResponse(result, id);
                // On success the popup takes over and the activity finishes only once it is
                // dismissed; on failure the server message is shown, or a fixed fallback text when
                // that message is empty or null.
                if (result.isSuccess()) {
                    showDeliverySuccessDialog();
                } else {
                    ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(result.message) ? "收货失败" : result.message);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it touches viewPager2 and tabLayout, which must
        // already be bound by then.
        setupViewPager();
    }

    public final void setupViewPager() {
        Intent intent = getIntent();
        seqId = intent.getLongExtra("seqId", -1);
        String groupbuyName = intent.getStringExtra("groupbuyName");
        String groupName = intent.getStringExtra("groupName");
        String avatarUrl = intent.getStringExtra("avatarUrl");
        String groupbuyStatus = intent.getStringExtra("groupbuyStatus");
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 gets the goods fragment with the display strings; any other position,
                // which given getItemCount can only be 1, gets the order fragment with the status.
                if (position == 0) {
                    return GroupBuyDeliveryGoodsFragment.newInstance(seqId, groupbuyName,
                            groupName, avatarUrl);
                }
                return GroupBuyDeliveryOrderFragment.newInstance(seqId, groupbuyStatus);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabTitles[position]);
                    }
                });
        // attach creates the tabs from the adapter and keeps tab selection and page swipes in
        // step; until this call the TabLayout has no tabs.
        tabLayoutMediator.attach();
    }

    @Override
    public void updateAllDeliveryCount(int count) {
        // Fills the all_delivery_with_count format string with the given count and shows it on the
        // button.
        allDelivery.setText(getString(R.string.all_delivery_with_count, count));
    }

    public final void showDeliverySuccessDialog() {
        // The popup width comes from a dimension resource, and its height wraps the content view.
        CustomPopupWindow popupWindow = new CustomPopupWindow(GroupBuyDeliveryActivity.this,
                (int) getResources().getDimension(R.dimen.success_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the size given to the popup's constructor sets the width,
        // not the layout root's params.
        View success = LayoutInflater.from(GroupBuyDeliveryActivity.this).inflate(R.layout.view_success_dialog, null);
        popupWindow.setContentView(success);
        // Dims the activity window for as long as the popup is showing.
        AppNav.setWindowAlpha(GroupBuyDeliveryActivity.this, 0.4f);
        popupWindow.show(GroupBuyDeliveryActivity.this.getWindow().getDecorView());
        // Restore the window dimming and leave once the dialog is closed
        popupWindow.setOnDismissAction(() -> {
            AppNav.setWindowAlpha(GroupBuyDeliveryActivity.this, 1f);
            GroupBuyDeliveryActivity.this.finish();
        });
        // The confirm button is the shown way to close the popup, and closing it triggers the
        // dismiss action set above.
        success.findViewById(R.id.confirm).setOnClickListener(v -> popupWindow.dismiss());
    }
}
