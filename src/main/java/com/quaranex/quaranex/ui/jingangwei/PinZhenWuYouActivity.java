/*
 * Builds a category browser with a transparent status bar over the navbar, and a tab strip above a
 * ViewPager of goods-list fragments, one per category fetched from the server. onCreate sets up
 * the navbar and then starts the "zpwy" category request. Tabs and pages are built only after that
 * request succeeds: populateTabs fills titles and fragments, creates the pager adapter, and gives
 * each tab a custom view with the category icon and name. Title colour and weight then follow tab
 * selection.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.server.results.SingleDataListResult;
import com.quaranex.quaranex.ui.jingangwei.adapter.PinZhenWuYouPagerAdapter;

import app.api.ShopApi;

import callback.ListenerCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PinZhenWuYouActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.rl_navbar)
    public RelativeLayout rlNavbar;

    /**
     * On success the server's list replaces this one; the two are not merged.
     */
    public List<CategoryModel> categories = new ArrayList<>();

    /**
     * fragments and titles are filled in the same loop, so index i in both lists refers to the
     * same category.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public ShopApi presenter;

    public PinZhenWuYouPagerAdapter pagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShopApi(this);
        initNavbar();
        loadCategories();
        initData();

    }

    @Override
    public int getLayoutId() {
        return 2131427485;
    }

    public final void loadCategories() {
        presenter.getCategoryCallback("zpwy", new ListenerCallback<CategoryModel>(CategoryModel.class) {
            @Override
            public void onResponse(SingleDataListResult<CategoryModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    // A failed response leaves categories empty and the screen without tabs or
                    // pages.
                    categories = result.getDatas();
                    populateTabs();
                }
            }
        });
    }

    public final void populateTabs() {
        // These tabs are only placeholders, because setupWithViewPager later rebuilds the tab list
        // from the pager adapter.
        tabLayout.addTab(tabLayout.newTab());
        for (CategoryModel categoryModel : categories) {
            titles.add(categoryModel.categoryDesc);
            PinZhenWuYouGoodsListFragment goodsListFragment = PinZhenWuYouGoodsListFragment.newInstance(categoryModel.seqId, false);
            fragments.add(goodsListFragment);

            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
        }
        // The adapter must be in place before the loop below, because the custom views go onto the
        // tabs that setupWithViewPager creates.
        setupViewPager();
        
        // index2 keeps the tab index in step with the category, so category i gets tab i's custom
        // view; with three categories the loop touches tabs 0, 1 and 2.
        int index2 = 0;
        for (CategoryModel categoryModel : categories) {
            View customView = LayoutInflater.from(this).inflate(2131427945, null, false);
            tabLayout.getTabAt(index2).setCustomView(customView);
            QMUIRadiusImageView classImg = customView.findViewById(R.id.class_img);
            TextView classTitle = customView.findViewById(R.id.class_title);

            Map<String, String> resourceUrl = categoryModel.resourceUrl;
            if (resourceUrl != null && resourceUrl.get("displayUrl") != null) {
                try {
                    Glide.with(Application.getInstance())
                            .load(categoryModel.resourceUrl.get("displayUrl"))
                            .into(classImg);
                } catch (Exception e) {

                }
            }
            classTitle.setText(categoryModel.categoryDesc);
            
            index2++;
        }
    }

    public final void initData() {

    }
    public final void initNavbar() {
        //状态栏处理
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(rlNavbar);
    }

    public final void setupViewPager() {
        pagerAdapter = new PinZhenWuYouPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The styling expects each tab to have a custom view containing class_title, which
        // populateTabs sets right after this call.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView classTitle = customView.findViewById(R.id.class_title);
                // The selected tab gets a darker bold title, and unselected tabs go back to a
                // lighter grey at normal weight.
                classTitle.setTextColor(ColorUtils.string2Int("#ff333333"));
                classTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView classTitle = customView.findViewById(R.id.class_title);
                classTitle.setTextColor(ColorUtils.string2Int("#ff666666"));
                classTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
