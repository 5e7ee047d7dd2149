/*
 * Hosts three tabs in a ViewPager2, each page a fragment chosen by position, with a TabLayout
 * whose labels come from tabTitles. The pager's adapter must be set before the TabLayoutMediator
 * is attached. The page count and the tab labels both follow tabTitles.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyDataGoodsFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyDataSurveyFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyDataUserFragment;

/**
 * 数据中心
 */
public class GroupBuyDataCenterActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.view_pager_2)
    public ViewPager2 viewPager2;

    public TabLayoutMediator tabMediator;

    /**
     * Its length sets the page count. The index order must match createFragment, where 1 and 2 map
     * to GroupBuyDataUserFragment and GroupBuyDataGoodsFragment.
     */
    public final String[] tabTitles = {
            "概况数据",
            "用户数据",
            "商品数据"
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_data_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A limit of 5 is above the three pages, so no page falls outside the retained range.
        viewPager2.setOffscreenPageLimit(5);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 1) {
                    return GroupBuyDataUserFragment.newInstance();
                }
                if (position == 2) {
                    return GroupBuyDataGoodsFragment.newInstance();
                }
                // Position 0, and any position other than 1 or 2, gets GroupBuyDataSurveyFragment.
                return GroupBuyDataSurveyFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });

        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        });

        // attach keeps the tabs in step with the pager. TabLayoutMediator throws if the pager has
        // no adapter yet, which is why this comes after setAdapter.
        tabMediator.attach();
    }
}
