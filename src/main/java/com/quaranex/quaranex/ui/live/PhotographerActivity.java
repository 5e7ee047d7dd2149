/*
 * Shows photographers in swipeable pages, one per live category, with a tab strip above them. On
 * create it requests categories. Only a successful, non-empty reply reaches setupViewPager, which
 * builds the page list, installs a FragmentStateAdapter over it and links the tabs with a
 * TabLayoutMediator. Tab titles and page fragments are both taken from the category list by
 * position.
 */
package com.quaranex.quaranex.ui.live;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveCategoryModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.live.fragment.PhotographerFragment;

import app.api.ShopApi;

import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PhotographerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;
    /**
     * Sized to match the category list; its length is the page count reported to the pager.
     */
    public List<BaseFragment> fragments;
    public TabLayoutMediator tabLayoutMediator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photographer;
    }

    public ShopApi presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new ShopApi(this);

        loadCategories();
    }

    public final void loadCategories() {
        presenter.searchLiveCategories(new SingleDataCallback<LiveCategoryModel>(LiveCategoryModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<LiveCategoryModel> singleDataResult, int id) {
                super.onResponse(singleDataResult, id);

                if (singleDataResult.isSuccess()) {
                    LiveCategoryModel liveCategoryModel = singleDataResult.getData();
                    if (liveCategoryModel != null && !liveCategoryModel.categoies.isEmpty()) setupViewPager(liveCategoryModel.categoies);
                }
            }
        });
    }

    public final void setupViewPager(List<LiveCategoryModel.CategoiesDTO> categories) {
        // A new list is made on each call, so a repeated reply does not append to an older one.
        fragments = new ArrayList<>();

        // These first instances only set the size; createFragment replaces each slot when the
        // pager asks for that page.
        for (LiveCategoryModel.CategoiesDTO categoiesDTO : categories) {
            fragments.add(PhotographerFragment.newInstance(categoiesDTO.seqId));
        }

        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Builds a new fragment each time, and keeps the list pointing at the current instance.
                BaseFragment fragment = PhotographerFragment.newInstance(categories.get(position).seqId);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // Equals categories.size(), so every position passed to createFragment and
                // onConfigureTab indexes categories within range.
                return fragments.size();
            }
        });

        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The tab at position p takes the name of the category whose seqId built page p.
                tab.setText(categories.get(position).categoryName);
            }
        });

        // Called after setAdapter because attach throws if the ViewPager2 has no adapter yet; it
        // then creates one tab per page.
        tabLayoutMediator.attach();
    }
}
