/*
 * Screen with a TabLayout over a self-sizing ViewPager, with one tab and one
 * YueShangJuGoodsListFragment for each child of a category fetched by code from ShopApi. onCreate
 * sets the toolbar and status bar, then starts the category request. The tabs, pages and adapter
 * are built only when the response arrives with a non-empty child list. Tabs use custom views:
 * addCategoryTabs marks the first tab's indicator, and the selection listener recolours title and
 * indicator as the user switches tabs. A click on brandEntry opens BusinessActivity.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.BaseFragmentPagerAdapter;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.widget.viewpager.SelfHeightViewPagerN;

import app.api.ShopApi;

import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

public class YueShangJuActivity extends BaseActivity {

    @BindView(R.id.ahvp_goods)
    SelfHeightViewPagerN ahvpGoods;
    @BindView(R.id.rl_navbar)
    RelativeLayout rlNavbar;
    @BindView(R.id.tl_nav)
    TabLayout tlNav;
    /**
     * Parallel to titles: index i in both lists belongs to child category i, and the pager adapter
     * receives both.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private BaseFragmentPagerAdapter pagerAdapter;
    private ShopApi apiClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yueshangju;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new ShopApi(this);
        setupNavbar();
        fetchCategories();
        setupExtras();
    }

    private void setupExtras() {
    }

    private void fetchCategories() {
        // Created before the request so the callback can fill them. A failed response, null data
        // or no children leave them empty and the pager without an adapter.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        apiClient.getCategory("yusjuyiji", new SingleDataCallback<CategoryModel>(CategoryModel.class) {
            @Override
            public void onResponse(SingleDataResult<CategoryModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    CategoryModel mainCategoryModel = response.getData();
                    if (mainCategoryModel != null) {
                        if (mainCategoryModel.children != null && !mainCategoryModel.children.isEmpty()) {
                            addCategoryTabs(mainCategoryModel.children);
                        }
                    }
                }
            }
        });
    }

    private void addCategoryTabs(List<CategoryModel> children) {
        //添加每个子类别
        for (CategoryModel category : children) {
            //为主类别增加一个子类别
            titles.add(category.categoryDesc);
            YueShangJuGoodsListFragment childFragment = new YueShangJuGoodsListFragment(category);
            fragments.add(childFragment);
            TabLayout.Tab tab = tlNav.newTab();
            tlNav.addTab(tab);
        }
        // setupWithViewPager inside setupViewPager links the tabs to the adapter, so the custom
        // views below are set only after that call.
        setupViewPager();
        // Keeps every page's fragment alive; with 4 child categories the limit is 4.
        ahvpGoods.setOffscreenPageLimit(children.size());
        //定制tab样式
        for (int i = 0; i < children.size(); i++) {
            CategoryModel category = children.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.custom_tab_product, null, false);
            // Every tab gets this custom view, and the selection listener depends on that because
            // it reads getCustomView without a null check.
            tlNav.getTabAt(i).setCustomView(view);
            TextView title = view.findViewById(R.id.tv_title);
            title.setText(category.categoryDesc);
            // Only the first tab's indicator is drawn here; later selections are drawn by the
            // listener in setupViewPager.
            if (i == 0)
                view.findViewById(R.id.tab_indicator).setBackground(getDrawable(R.drawable.tab_product_tab_indicator));
        }

    }

    private void setupNavbar() {
        setToolbarTitle("玥尚居");
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.transparentStatusBar(this);
    }

    private void setupViewPager() {
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        ahvpGoods.setAdapter(pagerAdapter);
        tlNav.setupWithViewPager(ahvpGoods);
        tlNav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView title = view.findViewById(R.id.tv_title);
                // Selected tabs get a blue bold title and the drawable indicator; onTabUnselected
                // undoes both.
                int mama_blue = ColorUtils.getColor(R.color.mama_blue);
                title.setTextColor(mama_blue);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                view.findViewById(R.id.tab_indicator).setBackground(getDrawable(R.drawable.tab_product_tab_indicator));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView title = view.findViewById(R.id.tv_title);
                int gray66 = ColorUtils.string2Int("#ff666666");
                title.setTextColor(gray66);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Unselected tabs get a grey normal title and a white indicator background in
                // place of the drawable.
                view.findViewById(R.id.tab_indicator).setBackgroundColor(ColorUtils.getColor(R.color.white));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ahvpGoods.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Passes each newly selected position to the pager's resetHeight.
                ahvpGoods.resetHeight(position);
            }
        });
    }

    @OnClick(R.id.brandEntry)
    public void showBrandEntry() {
        Intent intent = new Intent(this, BusinessActivity.class);
        startActivity(intent);
    }

}
