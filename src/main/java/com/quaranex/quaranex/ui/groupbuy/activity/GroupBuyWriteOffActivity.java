/*
 * Hosts the write-off screen as a tab strip over a ViewPager2. It reads the group-buy sequence id,
 * status and type from the launching intent and hands them to each order fragment page. tabTitles
 * drives both the page count and the tab labels, so the two stay in step; it holds one title,
 * giving a single page.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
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
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyWriteOffOrderFragment;

public class GroupBuyWriteOffActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.view2)
    public ViewPager2 viewPager2;

    public TabLayoutMediator tabLayoutMediator;

    public final String[] tabTitles = new String[]{"订单模式"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_write_off;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewPager();
    }

    public final void initViewPager() {
        Intent intent = getIntent();
        // -1 is used when the launcher passed no seqId; the two string extras are null in that
        // case.
        long seqId = intent.getLongExtra("seqId", -1);
        String groupbuyStatus = intent.getStringExtra("groupbuyStatus");
        String groupbuyType = intent.getStringExtra("groupbuyType");

        // -1 is ViewPager2's default offscreen limit, which leaves off-screen page retention to
        // the pager's built-in default.
        viewPager2.setOffscreenPageLimit(-1);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Every position receives a fragment built from the same three intent values.
                return GroupBuyWriteOffOrderFragment.newInstance(seqId, groupbuyStatus, groupbuyType);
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

        // attach must come after setAdapter, because TabLayoutMediator throws if the pager has no
        // adapter yet.
        tabLayoutMediator.attach();
    }
}
