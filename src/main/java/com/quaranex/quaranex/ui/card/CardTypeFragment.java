/*
 * Shows two CardListFragment pages for one card type in a ViewPager2: the available list first,
 * the unavailable list second. A TabLayoutMediator takes the tab titles from tabTitles by
 * position. Between onCreateView and onDestroyView the fragment is registered with
 * CardCountManager, and onCountChanged rewrites the first tab's title, so a count of 5 gives "可用卡
 * (5)".
 */
package com.quaranex.quaranex.ui.card;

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

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;

import java.util.ArrayList;
import java.util.List;

import manager.CardCountListener;
import manager.CardCountManager;

public class CardTypeFragment extends BaseFragment implements CardCountListener {
    /**
     * The indexes match the fragments list: 0 is the available list, 1 the unavailable one. The
     * first title's count is replaced by onCountChanged.
     */
    public String[] tabTitles = new String[] {"可用卡 (0)", "不可用卡"};
    public List<CardListFragment> fragments;
    public TabLayoutMediator tabMediator;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;

    public CardTypeFragment() {
    }

    public static CardTypeFragment newInstance(String cardType) {
        CardTypeFragment fragment = new CardTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("card_type_key", cardType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCountChanged(int count) {
        // Tab 0 exists once the mediator has been attached in onViewCreated.
        tabLayout.getTabAt(0).setText("可用卡 (" + count + ")");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_type, container, false);
        ButterKnife.bind(this, view);
        // Registration is paired with removal in onDestroyView, so onCountChanged only touches the
        // tabLayout of the current view.
        CardCountManager.getInstance().addListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CardCountManager.getInstance().removeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewPager();
    }

    public final void setupViewPager() {
        String cardType = getArguments().getString("card_type_key");
        // Rebuilt each time the view is created; createFragment hands back these exact instances
        // by position.
        fragments = new ArrayList<>();
        fragments.add(CardListFragment.newInstance(cardType, true));
        fragments.add(CardListFragment.newInstance(cardType, false));

        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);
            }
        });
        tabMediator.attach();
    }

    public void selectFirstTab() {
        // The null check lets this be called before the view exists, and an already-selected first
        // page is not set again.
        if (null != viewPager2 && viewPager2.getCurrentItem() != 0) {
            viewPager2.setCurrentItem(0);
        }
    }
}
