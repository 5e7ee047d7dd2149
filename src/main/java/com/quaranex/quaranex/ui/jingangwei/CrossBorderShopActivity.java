/*
 * Shows a category-tabbed goods pager for category code "cs", plus a button to the full goods
 * list. onCreate creates the lists, and loadCategories asks ShopApi for the categories. On
 * success, buildTabs makes one GoodsListFragment per category, wires up the pager, and then gives
 * each tab a custom view with an image and a title. The listener added in setupPager restyles that
 * custom title on select and unselect. tabTitles, categories and fragments are index-aligned, so
 * entry i of each belongs to tab i.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.BaseFragmentPagerAdapter;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.server.results.SingleDataListResult;
import com.quaranex.quaranex.ui.common.GoodsListActivity;
import com.quaranex.quaranex.ui.fragment.GoodsListFragment;
import com.quaranex.quaranex.widget.viewpager.AutoHeightViewPager;

import app.api.ShopApi;
import callback.ListenerCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 跨境优品（金刚位二级界面）
 */

public class CrossBorderShopActivity extends BaseActivity {

    @BindView(R.id.ahvp_goods)
    AutoHeightViewPager ahvpGoods;

    @BindView(R.id.tl_nav)
    TabLayout tlNav;

    private ShopApi api;

    /**
     * These lists start empty and are filled only by buildTabs; the pager adapter receives the
     * same list instances.
     */
    private List<String> tabTitles;
    private List<CategoryModel> categories;
    private List<Fragment> fragments;
    private BaseFragmentPagerAdapter pagerAdapter;

    public CrossBorderShopActivity() {

    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_cross_border_shop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);

        setToolbarTitle("跨境优品");
        //初始化
        initLists();
        //加载分类
        loadCategories();
    }

    private void buildTabs(){
        // For each category this adds a title, a fragment created with style type "1", and a plain
        // tab.
        for(CategoryModel category: categories){
            tabTitles.add(category.categoryDesc);
            GoodsListFragment fragment = GoodsListFragment.newInstance(category, "1");
            fragments.add(fragment);
            //Tabs
            TabLayout.Tab tab = tlNav.newTab();
            tlNav.addTab(tab);
        }

        // setupWithViewPager inside setupPager repopulates the tab strip from the adapter. Custom
        // views are therefore set only after this call, on the tabs it creates.
        setupPager();

        // The loop relies on the adapter producing exactly one tab per category, so getTabAt(i)
        // lines up with categories.get(i).
        int tabCounts = categories.size();
        for(int i=0; i<tabCounts; i++){
            CategoryModel category = categories.get(i);

            // The view is inflated with no parent because the tab takes it as its custom view.
            View view = LayoutInflater.from(this).inflate(R.layout.goods_tablayout_item, null, false);
            TabLayout.Tab tab = tlNav.getTabAt(i);
            tab.setCustomView(view);

            QMUIRadiusImageView qmuiRadiusImageView = view.findViewById(R.id.qimg_category);
            TextView tvCategoryTitle = view.findViewById(R.id.tv_category_title);


            Map<String, String> resourceUrl = category.resourceUrl;
            // The image is skipped when the map or its displayUrl entry is missing. Any exception
            // from Glide is swallowed, so one bad image does not stop the remaining tabs.
            if (resourceUrl != null && resourceUrl.get("displayUrl") != null) {
                try {
                    Glide.with(Application.getInstance()).load(category.resourceUrl.get("displayUrl")).into(qmuiRadiusImageView);
                } catch (Exception e) {

                }
            }
            tvCategoryTitle.setText(category.categoryDesc);

            // Tab 0 is already selected before the listener is added, so the listener never styles
            // it. Its highlighted look is applied here by hand.
            if(i == 0){
                tvCategoryTitle.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                tvCategoryTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    /**
     * Called once from onCreate. A failed response leaves the screen with no tabs, and success
     * appends to categories before building them.
     */
    private void loadCategories(){
        api.getCategoryCallback("cs", new ListenerCallback<CategoryModel>(CategoryModel.class){
            @Override
            public void onResponse(SingleDataListResult<CategoryModel> response, int id) {
                super.onResponse(response, id);

                if(response.isSuccess()){
                    categories.addAll(response.getDatas());
                    buildTabs();
                }
            }
        });
    }

    private void initLists(){
        tabTitles = new ArrayList<>();
        categories = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    private void setupPager(){
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        ahvpGoods.setAdapter(pagerAdapter);

        tlNav.setupWithViewPager(ahvpGoods);

        // Selected tabs get the primary color in bold, unselected tabs get grey #ff666666 in
        // normal weight, and reselecting changes nothing.
        tlNav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvCategoryTitle = view.findViewById(R.id.tv_category_title);

                tvCategoryTitle.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                tvCategoryTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvCategoryTitle = view.findViewById(R.id.tv_category_title);

                tvCategoryTitle.setTextColor(ColorUtils.string2Int("#ff666666"));
                tvCategoryTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.btn_goods_list)
    public void gotoGoodsList(){
        // The list opens with styleType "1", the same value passed to each GoodsListFragment on
        // this screen.
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("styleType", "1");
        startActivity(intent);
    }
}
