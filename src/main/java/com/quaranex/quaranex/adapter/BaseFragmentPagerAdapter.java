/*
 * Pager adapter over a fixed list of fragments with optional tab titles; pages are served by index
 * from the lists passed in.
 */
package com.quaranex.quaranex.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final List<String> titles;

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the visible page reaches RESUMED, so BaseFragment.onResume runs
        // when a page becomes current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold an entry for every fragment index. With null titles, the default result
        // of null is returned.
        if (titles != null) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
