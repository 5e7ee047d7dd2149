/*
 * Shows goods write-off lists in two tabs, each holding a GroupBuyWriteOffFragment.
 * TabLayoutMediator keeps the tab bar in step with a ViewPager2. The first tab builds its fragment
 * with "EXP" and the second with "SLP". Tab titles and the page count both come from tabTitles.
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
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyWriteOffFragment;

public class GroupBuyGoodsWriteOffActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;

    public TabLayoutMediator tabMediator;

    /**
     * Its length sets the page count and its entries set the tab labels. Adding a title therefore
     * adds a page, and createFragment fills any position other than 0 with an "SLP" fragment.
     */
    public final String[] tabTitles = new String[]{"快递团", "自提团"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_goods_write_off;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
    }

    public final void initViewPager() {
        // -1 is ViewPager2's default limit, which leaves retention of offscreen pages to the
        // RecyclerView's own caching.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return GroupBuyWriteOffFragment.newInstance("EXP");
                }
                return GroupBuyWriteOffFragment.newInstance("SLP");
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
        // attach must run after setAdapter above, because the mediator reads the pager's adapter
        // when attaching and throws if there is none.
        tabMediator.attach();
    }
}
