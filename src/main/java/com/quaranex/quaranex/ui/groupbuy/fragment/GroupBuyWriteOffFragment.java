/*
 * Shows a tab strip over a ViewPager2 whose single page is a GroupBuyMyWriteOffOrderFragment for
 * the groupType given to newInstance. initTabs reads that argument, sets the page adapter and
 * links tabs to pages through TabLayoutMediator. It then styles each tab with a right margin and a
 * selected or unselected background, and a listener swaps those backgrounds as the selection
 * moves.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;

public class GroupBuyWriteOffFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;
    /**
     * One title means one tab and one page; the adapter count and the tab texts both come from
     * this array.
     */
    public final String[] tabTitles = {"订单模式"};

    public String groupType;

    public TabLayoutMediator tabLayoutMediator;

    /**
     * groupType travels in the arguments Bundle and initTabs reads it back, so the fragment must
     * be created through this method.
     */
    public static GroupBuyWriteOffFragment newInstance(String groupType) {
        GroupBuyWriteOffFragment fragment = new GroupBuyWriteOffFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupType", groupType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_group_buy_write_off, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
    }

    public final void initTabs() {
        //获取团购类型参数
        this.groupType = getArguments().getString("groupType");
        // Keeps ViewPager2's default offscreen behaviour rather than setting a fixed page count.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        //设置适配器
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position is ignored: every page is the same fragment type for the same
                // groupType.
                return GroupBuyMyWriteOffOrderFragment.newInstance(groupType);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        });
        //绑定设置
        tabLayoutMediator.attach();

        //设置选中背景
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // attach has already created one tab per adapter item, so this loop sees them all;
            // with one title it runs once.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //设置tab之间的间距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
            // The tab view sits in a LinearLayout, so its params have that type; the margin of 30
            // is in pixels.
            params.rightMargin = 30;
            tab.view.setLayoutParams(params);
            // The first tab starts selected, so it gets the selected background before the
            // listener ever fires.
            if (i == 0) {
                tab.view.setBackgroundResource(R.drawable.background_go_pay);
            } else {
                tab.view.setBackgroundResource(R.drawable.background_go_tip);
            }
        }

        //设置选中切换背景
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener covers only later changes; the loop above sets the initial
                // backgrounds.
                tab.view.setBackgroundResource(R.drawable.background_go_pay);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackgroundResource(R.drawable.background_go_tip);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
