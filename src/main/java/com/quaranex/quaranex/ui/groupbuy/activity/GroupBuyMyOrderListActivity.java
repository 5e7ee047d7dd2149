/*
 * Shows a group-buy header whose title and avatar come from the launching intent, and two
 * order-list tabs. Each tab is a GroupBuyMyOrderListFragment for the same record and owner but a
 * different business type. onCreate reads the extras and fills the header, then setupViewPager
 * builds the pager adapter and links it to the tab strip.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyMyOrderListFragment;

public class GroupBuyMyOrderListActivity extends BaseActivity {

    @BindView(R.id.group_buy_icon)
    public ShapeableImageView groupBuyIcon;
    @BindView(R.id.group_buy_name)
    public AppCompatTextView groupBuyName;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;

    /**
     * Parallel arrays indexed by tab position: the page count comes from tabTitles, so tabBizTypes
     * needs at least as many entries; position 0 passes an empty type and position 1 passes "10".
     */
    public final String[] tabTitles = {"跟团订单", "待支付"};
    public final String[] tabBizTypes = {"", "10"};
    public TabLayoutMediator tabMediator;


    @Override
    public int getLayoutId() {
        return R.layout.group_buy_my_groupby_activity;
    }


    public final void setupViewPager(Long recordId, Long ownerid) {
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // Swiping is turned off, so pages change only through the tabs.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return GroupBuyMyOrderListFragment.newInstance(recordId, ownerid, tabBizTypes[position]);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int i) {
                tab.setText(tabTitles[i]);
            }
        });
        // attach() comes after setAdapter because the mediator needs the pager's adapter to create
        // the tabs.
        tabMediator.attach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String groupBuyTitle = intent.getStringExtra("groupbuyTitle");
        // Missing ids default to -1 and are passed on to both fragments unchanged.
        Long ownerid = intent.getLongExtra("groupbuyOwnerid", -1L);
        Long recordId = intent.getLongExtra("groupbuyRecordid", -1L);
        String avatarUrl = intent.getStringExtra("avatarUrl");
        groupBuyName.setText(groupBuyTitle);
        // The avatar is loaded only for a non-empty URL; otherwise the icon is left as it is.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(Application.getInstance()).load(avatarUrl).into(groupBuyIcon);
        }
        setupViewPager(recordId,ownerid);
    }
}
