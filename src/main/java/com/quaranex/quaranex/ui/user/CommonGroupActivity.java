/*
 * Shows a tab strip over a ViewPager2 that holds a partner group tab when a saved user profile
 * exists. initTabs reads the user_info JSON from SPUtils and parses it into a MemberModel.Vip. If
 * that gives a non-null value, it adds a GroupFragment created with RC02 and that tab's single
 * title. The pager adapter and the TabLayoutMediator then read the fragments and tabTitles lists.
 */
package com.quaranex.quaranex.ui.user;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.MemberModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonGroupActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager_2)
    public ViewPager2 viewPager2;
    public GroupFragment groupFragment;

    public List<String> tabTitles;

    public TabLayoutMediator tabLayoutMediator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_group;
    }

    public List<BaseFragment> fragments;
    public final void initTabs() {
        fragments = new ArrayList<>();
        String userJson = SPUtils.getInstance().getString("user_info");
        // With no saved profile, or one that parses to null, fragments stays empty and tabTitles
        // stays null. The adapter then reports zero items, so the mediator creates no tabs and
        // never reads tabTitles.
        if (!TextUtils.isEmpty(userJson)) {
            MemberModel.Vip vip = (MemberModel.Vip) GsonUtils.fromJson(userJson,
                    MemberModel.Vip.class);
            if (vip != null) {
                tabTitles = Arrays.asList("我的合伙人");
                groupFragment = GroupFragment.newInstance("RC02");
                fragments.add(groupFragment);
            }
        }
        // Swiping between pages is turned off, so pages change only through the tabs.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(new FragmentStateAdapter(CommonGroupActivity.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance stored in fragments rather than building a new one.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(tabTitles.get(position)));
        tabLayoutMediator.attach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
    }
}
