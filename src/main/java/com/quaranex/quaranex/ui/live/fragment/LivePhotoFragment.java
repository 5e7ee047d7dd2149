/*
 * Shows one tab and one page for each live step, and each page is a LivePhotoListFragment for that
 * step. newInstance stores the step list as JSON in the arguments. onViewCreated parses it back
 * and calls setupViewPager only when at least one step is present; otherwise the pager gets no
 * adapter. Each tab is labelled with its step's stepName. A tab listener switches each tab between
 * a selected and a normal background.
 */
package com.quaranex.quaranex.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.quaranex.quaranex.model.LiveDetailModel;

import java.util.List;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public class LivePhotoFragment extends BaseFragment {
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    public TabLayoutMediator tabMediator;

    public LivePhotoFragment() {

    }

    /**
     * A null or empty list leaves the arguments unset, so onViewCreated builds no pages. The steps
     * travel through the bundle as one JSON string.
     */
    public static LivePhotoFragment newInstance(List<LiveDetailModel.LivebrdDTO.LiveStepsDTO> liveSteps) {
        LivePhotoFragment fragment = new LivePhotoFragment();
        if (liveSteps != null && !liveSteps.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("liveSteps", new Gson().toJson(liveSteps));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_photo, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            String liveStepsJson = getArguments().getString("liveSteps");
            if (!TextUtils.isEmpty(liveStepsJson)) {
                // The TypeToken gives Gson the full generic type, so the elements come back as
                // LiveStepsDTO objects rather than generic maps.
                List<LiveDetailModel.LivebrdDTO.LiveStepsDTO> steps = new Gson().fromJson(liveStepsJson,
                        new TypeToken<List<LiveDetailModel.LivebrdDTO.LiveStepsDTO>>() {
                        }.getType());

                if (steps != null && !steps.isEmpty()) {
                    setupViewPager(steps);
                }
            }
        }
    }

    public final void setupViewPager(List<LiveDetailModel.LivebrdDTO.LiveStepsDTO> steps) {
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // The adapter is tied to this fragment, so the step pages are child fragments following
        // this fragment's lifecycle. createFragment is called once for each page that is needed.
        viewPager2.setAdapter(new FragmentStateAdapter(LivePhotoFragment.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return LivePhotoListFragment.newInstance(steps.get(position));
            }

            @Override
            public int getItemCount() {
                return steps.size();
            }
        });

        // The mediator creates one tab per adapter item. attach must run after setAdapter, and the
        // styling loop below must run after attach, since the tabs exist only from then on.
        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(steps.get(position).stepName);
            }
        });
        tabMediator.attach();

        // tab 间距与背景
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout.LayoutParams params = params = (LinearLayout.LayoutParams) tabLayout.getTabAt(i).view.getLayoutParams();
            // Layout margins are in pixels, so this gap is 30 px whatever the screen density.
            params.rightMargin = 30;
            tabLayout.getTabAt(i).view.setLayoutParams(params);

            // The listener below is added after the tabs already exist, so it never sees the
            // initial selection of tab 0; that tab gets the selected background here instead.
            if (i == 0) {
                tabLayout.getTabAt(i).view.setBackgroundResource(R.drawable.tab_indicator);
            } else {
                tabLayout.getTabAt(i).view.setBackgroundResource(R.drawable.tab_normal);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setBackgroundResource(R.drawable.tab_indicator);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackgroundResource(R.drawable.tab_normal);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab reapplies the selected background only when there are at least
                // two steps.
                if (steps.size() > 1) {
                    tab.view.setBackgroundResource(R.drawable.tab_indicator);
                }
            }
        });
    }
}
