/*
 * Provides five order tabs, each a fragment built once in the constructor and matched by index
 * with a title. getCount is taken from titles, which is static and shared by every instance. Each
 * constructor call clears and refills titles, so a new adapter resets it to the same five entries.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaranex.quaranex.ui.order.ObdOrderListFragment;
import com.quaranex.quaranex.ui.order.OrderCommentListFragment;
import com.quaranex.quaranex.ui.order.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    /**
     * Its size sets the tab count. It must stay the same length as fragments, or getItem indexes
     * past the end.
     */
    public static final List<String> titles = new ArrayList<>();

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);

        fragments = new ArrayList<>();
        fragments.clear();

        titles.clear();

        // The order of these adds must match the title order below, since getItem and getPageTitle
        // use the same index.
        fragments.add(OrderListFragment.newInstance(""));
        fragments.add(OrderListFragment.newInstance("10"));
        fragments.add(ObdOrderListFragment.newInstance("10"));
        fragments.add(ObdOrderListFragment.newInstance("20"));
        fragments.add(OrderCommentListFragment.newInstance());

        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
