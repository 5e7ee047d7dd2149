/*
 * Serves a prebuilt list of fragments as pager pages: getItem returns the stored instance for a
 * position, and getCount is the list size. Only the page on screen is resumed; the others stop at
 * STARTED.
 */
package com.quaranex.quaranex.ui.category.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CategoryVerticalFragmentViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page i is fragments.get(i). The list must not shrink while the pager uses it.
     */
    public List<Fragment> fragments;

    public CategoryVerticalFragmentViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}
