package com.quaranex.quaranex.ui.card;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's cards and vouchers ("卡券", opened from the Mine page): one CardTypeFragment per card
 * type, VC cards, gift cards (GC) and exchange coupons (HC), each with its available and
 * unavailable lists.
 */
public class CardActivity extends BaseActivity {
    /**
     * The order of cardTypes and typeTitles is the order of the tabs.
     */
    public String[] cardTypes = new String[] {"VC", "GC", "HC"};
    public String[] typeTitles = new String[] {"VC卡", "礼品卡", "兑换券"};
    public List<CardTypeFragment> fragments;
    public TabLayoutMediator tabMediator;

    public TabLayout cardTypeTab;
    public ViewPager2 cardTypePager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("卡券");
        cardTypeTab = findViewById(R.id.cardTypeTab);
        cardTypePager = findViewById(R.id.cardTypePager);
        setupViewPager();
    }

    public final void setupViewPager() {
        fragments = new ArrayList<>();
        for (String cardType : cardTypes) {
            fragments.add(CardTypeFragment.newInstance(cardType));
        }
        // Swipes belong to each type's own available/unavailable pager; the type changes by tab.
        cardTypePager.setUserInputEnabled(false);
        cardTypePager.setAdapter(new FragmentStateAdapter(this) {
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
        tabMediator = new TabLayoutMediator(cardTypeTab, cardTypePager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(typeTitles[position]);
            }
        });
        tabMediator.attach();
        // Switching to a card type shows its available cards first.
        cardTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                fragments.get(tab.getPosition()).selectFirstTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
