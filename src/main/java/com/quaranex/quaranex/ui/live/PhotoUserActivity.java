/*
 * Shows live categories as a vertical stack of pages, with a matching category list and a search
 * box. On create it loads categories from the server. A successful, non-empty reply fills the list
 * and builds one LiveCategoryFragment per category in the same order, so index i in categories,
 * fragments, the list and the pager all refer to one category. Tapping list item i turns the pager
 * to page i. A page change clears the search box and marks that item selected, and typed text goes
 * to the fragment of the selected item.
 */
package com.quaranex.quaranex.ui.live;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveCategoryModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.live.adapter.CategoryVerticalFragmentAdapter;
import com.quaranex.quaranex.ui.live.adapter.LiveCategoryAdapter;
import com.quaranex.quaranex.ui.live.fragment.LiveCategoryFragment;

import app.api.ShopApi;
import app.common.AppNav;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import callback.SingleDataCallback;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PhotoUserActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.rvCategory)
    public RecyclerView rvCategory;
    /**
     * Holds one page per loaded category, in the same order as categories; it stays empty until
     * the reply arrives.
     */
    public List<Fragment> fragments;
    @BindView(R.id.vvpCategory)
    public VerticalViewPager vvpCategory;
    public LiveCategoryAdapter categoryAdapter;
    /**
     * The adapter is given this same list object, so it is changed in place and then announced
     * with notifyDataSetChanged.
     */
    public List<LiveCategoryModel.CategoiesDTO> categories;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_user;
    }

    public ShopApi presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new ShopApi(this);

        initData();

        setupPageListener();
    }

    public final void initData() {
        AppNav.setSizedHint(etSearch, "搜索直播主题、副标题、直播描述", 14);

        fragments = new ArrayList<>();
        categories = new ArrayList<>();
        categoryAdapter = new LiveCategoryAdapter(R.layout.item_live_category_21, categories);
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Relies on list position and page position matching; the page listener in
                // setupPageListener then moves the list's selection.
                vvpCategory.setCurrentItem(i);
            }
        });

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
                    // An empty category list leaves the previous list, pages and pager adapter as
                    // they were.
                    if (liveCategoryModel != null && !liveCategoryModel.categoies.isEmpty()) {
                        categories.clear();
                        categories.addAll(liveCategoryModel.categoies);
                        categoryAdapter.notifyDataSetChanged();

                        for (LiveCategoryModel.CategoiesDTO categoiesDTO : categories) {
                            fragments.add(LiveCategoryFragment.newInstance(categoiesDTO.seqId));
                        }

                        // The pager adapter is set only after fragments is fully built, so it sees
                        // every page at once.
                        vvpCategory.setAdapter(new CategoryVerticalFragmentAdapter(getSupportFragmentManager(), fragments));
                    }
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString();
                // Example: with three categories loaded and item 1 selected, the text goes to
                // fragments.get(1).
                int position = categoryAdapter.getSelectedPosition();
                // No page exists until the categories have loaded
                if (position < 0 || position >= fragments.size()) return;
                // Every entry was made by LiveCategoryFragment.newInstance, so this cast matches.
                LiveCategoryFragment fragment = (LiveCategoryFragment) fragments.get(position);
                if (fragment != null) fragment.search(keywords);
            }
        });
    }

    public final void setupPageListener() {
        vvpCategory.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // This runs before setSelectedPosition. The afterTextChanged call that setText
                // triggers therefore reads the selection as it stood before this change, sending
                // the empty keyword to the page being left.
                etSearch.setText("");

                categoryAdapter.setSelectedPosition(position);
            }
        });
    }
}
