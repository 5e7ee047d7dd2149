/*
 * Serves a fixed list of fragments to a ViewPager by position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to RESUMED; the others
 * stay STARTED.
 */
package com.quaranex.quaranex.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GoodsFlowFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public GoodsFlowFragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public @NonNull
    Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter only asks for an item when it has no
        // fragment for that position yet.
        return fragments.get(position);
    }
}
