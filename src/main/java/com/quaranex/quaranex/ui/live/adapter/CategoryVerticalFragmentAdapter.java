/*
 * Backs a view pager with a caller-supplied list of fragments, so the page count and each page
 * come straight from that list. Only the page on screen is resumed.
 */
package com.quaranex.quaranex.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CategoryVerticalFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public CategoryVerticalFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, off-screen fragments stop at STARTED, and
        // only the selected page reaches RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The size is read on every call, so anyone changing the public list must also notify the
        // pager.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
