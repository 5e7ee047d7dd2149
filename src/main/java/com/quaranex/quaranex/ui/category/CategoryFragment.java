/*
 * Shows a category browser made of a vertical nav list and a vertical pager with one page per
 * category. When the view is created, it builds the ShopApi client, gives the nav RecyclerView its
 * layout manager, requests the category tree and registers a page listener on the pager. A
 * successful response goes to showCategories, which installs a CategoryNavAdapter and one
 * CategoryItemFragment page per category, both built from the same list. Tapping a nav row moves
 * the pager, and a page change marks the matching nav row selected. categories and navAdapter stay
 * null until that first successful response, which is why the page listener checks categories
 * before it uses navAdapter.
 */
package com.quaranex.quaranex.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.server.results.SingleDataListResult;
import com.quaranex.quaranex.ui.category.adapter.CategoryNavAdapter;
import com.quaranex.quaranex.ui.category.adapter.CategoryVerticalFragmentViewPagerAdapter;
import com.quaranex.quaranex.ui.common.SearchActivity;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import app.api.ShopApi;

import callback.ListenerCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.AppNav;

import okhttp3.Call;
import okhttp3.Response;

public class CategoryFragment extends Fragment {
    /**
     * Created in onViewCreated before loadCategories runs, and every category request goes through
     * it.
     */
    public ShopApi httpClient;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.rv_category)
    public RecyclerView rvCategory;
    public CategoryNavAdapter navAdapter;
    /**
     * Same list instance handed to navAdapter, so index i here is pager page i and nav row i.
     */
    public List<CategoryModel> categories;
    /**
     * One page fragment per entry of categories, in the same order.
     */
    public List<Fragment> itemFragments;


    @BindView(R.id.vvp_category)
    public VerticalViewPager vvpCategory;

    /**
     * The binding class attaches this as a debounced click listener on the view with this id. It
     * starts SearchActivity with no extras.
     */
    @OnClick(2131232900)
    public void gotoSearch() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Binding must happen here because onViewCreated and later calls reach rvCategory and
        // vvpCategory directly.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The binding's unbind throws if it runs twice, so the field is nulled to make any later
        // pass skip it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initNavRecycler runs before the load so the RecyclerView already has a layout manager
        // when showCategories sets its adapter.
        httpClient = new ShopApi(getContext());
        initNavRecycler();
        loadCategories();
        bindPageChangeListener();
    }

    public final void loadCategories() {
        // The dialog is shown before the request and dismissed in each callback below: response,
        // raw-response parsing and error.
        QMUITipDialog tipDialog = AppNav.showTipDialog(getContext(), "正在加载");
        tipDialog.show();
        httpClient.getCategoryCallback("tree", new ListenerCallback<CategoryModel>(CategoryModel.class) {
            @Override
            public void onResponse(SingleDataListResult<CategoryModel> modelSingleDataListResult, int id) {
                super.onResponse(modelSingleDataListResult, id);
                // On a non-success result nothing is shown, but the dialog is still dismissed.
                if (modelSingleDataListResult.isSuccess()) {
                    showCategories(modelSingleDataListResult.getDatas());
                }
                tipDialog.dismiss();
            }

            @Override
            public SingleDataListResult<CategoryModel> parseNetworkResponse(Response response, int id) throws Exception {
                // Dismissing here closes the dialog as soon as the raw response arrives, before
                // parsing starts.
                tipDialog.dismiss();
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                tipDialog.dismiss();
            }
        });
    }

    public final void bindPageChangeListener() {
        vvpCategory.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A position outside the list is ignored. For example, with 3 categories, position
                // 3 does nothing.
                if (categories != null && categories.size() > position) {
                    CategoryModel catgory = categories.get(position);
                    navAdapter.selectCategory(catgory);
                }
            }
        });
    }

    /**
     * Only the layout manager is set here. The adapter arrives later in showCategories, once data
     * exists.
     */
    public final void initNavRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCategory.setLayoutManager(linearLayoutManager);

    }

    public final void showCategories(List<CategoryModel> data) {
        // The response can arrive after the fragment is detached or its view is gone, and without
        // a context or bound views the adapters can't be built.
        if (getContext() == null || rvCategory == null) return;
        categories = data;
        // The adapter marks the first category selected and keeps the pager so that a tap can move
        // it.
        navAdapter = new CategoryNavAdapter(getContext(), data, vvpCategory);
        rvCategory.setAdapter(navAdapter);

        itemFragments = new ArrayList<>();
        // Page order follows data, so pager position 2 shows the third category.
        for (CategoryModel category : data
        ) {
            itemFragments.add(new CategoryItemFragment(category));
        }
        // Pages are held by this fragment's child manager and built from the list made above.
        vvpCategory.setAdapter(new CategoryVerticalFragmentViewPagerAdapter(getChildFragmentManager(), itemFragments));
    }
}
