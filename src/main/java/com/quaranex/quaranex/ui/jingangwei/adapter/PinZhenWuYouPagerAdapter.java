/*
 * Feeds a ViewPager with fragments and tab titles taken from two lists that the caller supplies.
 */
package com.quaranex.quaranex.ui.jingangwei.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PinZhenWuYouPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public PinZhenWuYouPagerAdapter(FragmentManager fm, List<Fragment> fm_list, List<String> title) {
        super(fm);
        this.fragments.clear();
        this.titles.clear();
        // The caller's lists are kept, not copied, so later edits to them show through here.
        this.titles = title;
        this.fragments = fm_list;
    }

    @Override
    public int getCount() {
        // The count follows titles alone, so fragments needs at least as many entries, or getItem
        // throws IndexOutOfBoundsException.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        //返回对应位置的Fragment
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
