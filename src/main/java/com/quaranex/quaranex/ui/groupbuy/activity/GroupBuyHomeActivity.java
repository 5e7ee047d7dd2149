/*
 * Hosts the group-buy tabs. onCreate builds one fragment per tab and swaps in any fragment the
 * fragment manager already holds under that tab's tag. It then wires each bottom-bar text view to
 * selectTab and selects the tab named by the launching intent. selectTab is the only path that
 * changes the visible fragment and the bar's checked state, and currentIndex remembers the shown
 * tab. onNewIntent reuses tabFromIntent, so a returning intent switches tabs without rebuilding
 * the screen.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyHomeFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyKaiTuanFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyMsgFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyMyFragment;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy section: five tabs (home, orders, open a group, messages, mine) under a bottom bar.
 * The extra "item" picks the tab (0 home, 1 orders, 2 open a group, 3 messages, 4 mine), both when
 * the screen starts and when a CLEAR_TOP intent comes back to it.
 */
public class GroupBuyHomeActivity extends BaseActivity {

    /**
     * These constants are list positions: they index both fragments and tabViews, so their order
     * must match the order of the fragment adds and of tabIds.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_ORDER = 1;
    public static final int TAB_KAITUAN = 2;
    public static final int TAB_MSG = 3;
    public static final int TAB_MY = 4;

    public List<Fragment> fragments;
    public List<AppCompatTextView> tabViews;
    /**
     * -1 matches no tab, so the first selectTab call from onCreate always runs instead of
     * returning early.
     */
    public int currentIndex = -1;

    /**
     * The prefix plus the tab index forms a tag, e.g. "group_buy_tab_2" for the open-a-group tab;
     * selectTab adds under this tag and onCreate looks it up.
     */
    private static final String TAB_TAG = "group_buy_tab_";

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = new ArrayList<>();
        fragments.add(GroupBuyHomeFragment.newInstance());
        fragments.add(GroupBuyOrderFragment.newInstance());
        fragments.add(GroupBuyKaiTuanFragment.newInstance());
        fragments.add(GroupBuyMsgFragment.newInstance());
        fragments.add(GroupBuyMyFragment.newInstance());
        // After recreation the fragment manager may still hold the earlier tab fragments. Reusing
        // them by tag keeps one fragment per tab; otherwise selectTab would add a fresh fragment
        // while the restored one stays in the container.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }

        tabViews = new ArrayList<>();
        // These ids are in the same order as the TAB_ constants, so the loop index i is the tab
        // index passed to selectTab.
        int[] tabIds = {R.id.tab_group_buy_home, R.id.tab_group_buy_order, R.id.tab_group_buy_kaituan,
                R.id.tab_group_buy_msg, R.id.tab_group_buy_my};
        for (int i = 0; i < tabIds.length; i++) {
            AppCompatTextView tab = findViewById(tabIds[i]);
            // The index is copied into a local so each click lambda captures its own tab number.
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabViews.add(tab);
        }
        selectTab(tabFromIntent(getIntent()));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent rather than the one
        // that first started the screen.
        setIntent(intent);
        selectTab(tabFromIntent(intent));
    }

    /**
     * An "item" outside the tabs falls back to the home tab.
     */
    public final int tabFromIntent(Intent intent) {
        int item = intent == null ? TAB_HOME : intent.getIntExtra("item", TAB_HOME);
        // For example, item 7 or -1 gives TAB_HOME, while item 3 stays 3.
        return item < TAB_HOME || item > TAB_MY ? TAB_HOME : item;
    }

    /**
     * A tab's fragment is added on its first selection and then only hidden and shown, so each tab
     * keeps its state.
     */
    public final void selectTab(int index) {
        // Reselecting the shown tab skips both the transaction and the recolouring.
        if (index == currentIndex) {
            return;
        }
        // The hides, the possible add and the show all go into one transaction, so the switch is
        // applied as one step.
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index && fragments.get(i).isAdded()) {
                tr.hide(fragments.get(i));
            }
        }
        Fragment next = fragments.get(index);
        if (!next.isAdded()) {
            // The tag lets onCreate find this fragment again after the activity is recreated.
            tr.add(R.id.group_buy_container, next, TAB_TAG + index);
        }
        tr.show(next);
        tr.commit();
        currentIndex = index;
        // Selected state and text colour are set on every tab, so exactly the chosen one shows as
        // checked.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
            tabViews.get(i).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.group_buy_tab_checked : R.color.group_buy_tab_normal));
        }
    }
}
