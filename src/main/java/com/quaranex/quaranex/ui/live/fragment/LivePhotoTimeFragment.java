/*
 * Hosts one page per live step in a ViewPager2 with a matching tab strip, each page being a
 * LivePhotoListTimeFragment for that step. newInstance stores the steps as Gson JSON in the
 * arguments; onViewCreated parses them back and only then builds the pager, tabs and tab
 * backgrounds through setupViewPager. With no steps, no arguments are set, so the tab strip and
 * pager stay empty.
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

public class LivePhotoTimeFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;

    public TabLayoutMediator tabLayoutMediator;

    public LivePhotoTimeFragment() {}

    /**
     * A null or empty list leaves the fragment without arguments, which onViewCreated treats as
     * nothing to show.
     */
    public static LivePhotoTimeFragment newInstance(List<LiveDetailModel.LivebrdDTO.LiveStepsDTO> liveSteps) {
        LivePhotoTimeFragment fragment = new LivePhotoTimeFragment();
        if (liveSteps != null && !liveSteps.isEmpty()) {
            Bundle bundle = new Bundle();
            Gson parser = new Gson();
            bundle.putString("liveSteps", parser.toJson(liveSteps));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_time, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String stepsJson = arguments.getString("liveSteps");
            if (!TextUtils.isEmpty(stepsJson)) {
                // The anonymous TypeToken subclass keeps the generic list type for parsing.
                List<LiveDetailModel.LivebrdDTO.LiveStepsDTO> data = new Gson().fromJson(stepsJson,
                        new TypeToken<List<LiveDetailModel.LivebrdDTO.LiveStepsDTO>>() {
                }.getType());
                // A JSON value that parses to null or to an empty list also skips the pager setup.
                if (data != null && !data.isEmpty()) {
                    setupViewPager(data);
                }
            }
        }
    }

    /**
     * FragmentStateAdapter(this) ties the pages to this fragment's child fragments; each page is
     * built on demand from the step at its position, so steps must keep its size while the pager
     * uses it.
     */
    public final void setupViewPager(List<LiveDetailModel.LivebrdDTO.LiveStepsDTO> steps) {
        // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves page retention to the RecyclerView's own caching
        // instead of keeping a fixed number of neighbouring pages alive.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return LivePhotoListTimeFragment.newInstance(steps.get(position));
            }

            @Override
            public int getItemCount() {
                return steps.size();
            }
        });
        // Tab titles come from stepName; attach must run before the loop below, since the tabs
        // exist only after it.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(steps.get(position).stepName);
            }
        });
        tabLayoutMediator.attach();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The cast assumes each tab view sits in a LinearLayout; the margin of 30 is in
            // pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
            params.rightMargin = 30;
            tab.view.setLayoutParams(params);
            // Tab 0 starts with the selected background because the pager opens on the first page;
            // the listener below keeps backgrounds in step after that.
            if (i == 0) {
                tab.view.setBackgroundResource(R.drawable.shap_live_tab1);
            } else {
                tab.view.setBackgroundResource(R.drawable.shap_live_tab);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setBackgroundResource(R.drawable.shap_live_tab1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackgroundResource(R.drawable.shap_live_tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // With a single tab, reselecting leaves its background as it is.
                if (steps.size() > 1) {
                    tab.view.setBackgroundResource(R.drawable.shap_live_tab1);
                }
            }
        });
    }
}
