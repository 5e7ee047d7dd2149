/*
 * Hosts a five-tab ViewPager2 of group-buy order lists whose labels come from tabTitles. Each
 * page's fragment is chosen by position, and TabLayoutMediator keeps tabs and pages in step. After
 * the first page selection, every later selection calls checkLogin(true). onResume can jump to a
 * page index queued in the static pendingPages, and the back button returns to the home tab of
 * GroupBuyHomeActivity.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;

import java.util.LinkedList;

public class GroupBuyOrderFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;

    /**
     * Index i labels page i from createFragment. getItemCount returns this array's length, so
     * adding a title also adds a page.
     */
    public final String[] tabTitles = new String[]{"全部", "待支付", "待发货", "待收货", "待评价"};
    public TabLayoutMediator tabLayoutMediator;
    /**
     * Stays false until the first onPageSelected call; that call only sets the flag and skips
     * checkLogin.
     */
    public boolean pageSelected;

    /**
     * Static, so the queue is shared by every instance and outlives them; onResume takes only the
     * last entry.
     */
    public static LinkedList<Integer> pendingPages = new LinkedList<>();

    public static GroupBuyOrderFragment newInstance() {
        return new GroupBuyOrderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.app_fragment_group_order, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager();
    }

    @OnClick({R.id.back_button})
    public void onClickBack(View v) {
        Intent intent = new Intent();
        intent.setClass(getContext(), GroupBuyHomeActivity.class);
        intent.putExtra("item", GroupBuyHomeActivity.TAB_HOME);
        //如果另一个Activity存在一个任务栈上，这个Activity就会成为活动状态，其他的Activity都会被销毁
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void initViewPager() {
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves page retention to the
        // internal RecyclerView.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 1 and 2 both pass "10" but to different fragment types. Position 0,
                // and any other position, gets an empty status.
                if (position == 1) {
                    return GroupBuyOrderListFragment.newInstance("10");/*待支付*/
                } else if (position == 2) {
                    return GroupBuyObdOrderListFragment.newInstance("10");/*待发货*/
                } else if (position == 3) {
                    return GroupBuyObdOrderListFragment.newInstance("20");/*待收货*/
                } else if (position == 4) {
                    return GroupBuyCommentFragment.newInstance();
                }
                return GroupBuyOrderListFragment.newInstance("");

            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // position is always below tabTitles.length because getItemCount returns that
                // length.
                tab.setText(tabTitles[position]);
            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (pageSelected) {
                    checkLogin(true);
                } else {
                    pageSelected = true;
                }
            }
        });
        // attach must come after setAdapter; TabLayoutMediator throws if ViewPager2 has no adapter
        // at attach time.
        tabLayoutMediator.attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!pendingPages.isEmpty()) {
            // Takes the most recent index and leaves the others queued. For example, [1, 3] shows
            // page 3 without animation and leaves [1]; a null entry is dropped without changing
            // the page.
            Integer pageIndex = pendingPages.removeLast();
            if (null != pageIndex) {
                viewPager2.setCurrentItem(pageIndex, false);
            }
        }
    }
}
