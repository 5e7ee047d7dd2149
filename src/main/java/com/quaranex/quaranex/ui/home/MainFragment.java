/*
 * Builds the home tab. onViewCreated creates the API client and then fills the icon shortcuts,
 * starts the banner request and starts the category request for the recommended tabs. The banner
 * and category responses come back independently and fill their own views, and each checks
 * getContext first so a detached fragment ignores them. Click handlers bound by ButterKnife open
 * the message, promotion, search and goods screens.
 */
package com.quaranex.quaranex.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.model.HomeBannerModel;
import com.quaranex.quaranex.server.results.SingleDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.card.GiftActivity;
import com.quaranex.quaranex.ui.common.GoodsListActivity;
import com.quaranex.quaranex.ui.common.SearchActivity;
import com.quaranex.quaranex.ui.healthy.HealthyActivity;
import com.quaranex.quaranex.ui.home.adapter.BannerImageAdapter;
import com.quaranex.quaranex.ui.home.adapter.GoodsFlowFragmentPagerAdapter;
import com.quaranex.quaranex.ui.home.adapter.IconNavAdapter;
import com.quaranex.quaranex.ui.ich.IchActivity;
import com.quaranex.quaranex.ui.jingangwei.CrossBorderShopActivity;
import com.quaranex.quaranex.ui.jingangwei.GuSeGuXiangActivity;
import com.quaranex.quaranex.ui.jingangwei.JiangRenJiangXinActivity;
import com.quaranex.quaranex.ui.jingangwei.PinZhenWuYouActivity;
import com.quaranex.quaranex.ui.jingangwei.PointsMallActivity;
import com.quaranex.quaranex.ui.jingangwei.YueShangJuActivity;
import com.quaranex.quaranex.ui.message.MessageActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.ui.promotion.PromoteActivity;
import com.quaranex.quaranex.ui.promotion.ZheNengLiangActivity;
import com.quaranex.quaranex.widget.viewpager.SelfHeightViewPagerN;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.api.ShopApi;

import callback.ListenerCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banner and activity picture, icon shortcuts, promotion entries and the recommended
 * goods tabs.
 */
public class MainFragment extends BaseFragment {
    @BindView(R.id.ivMsg)
    public AppCompatImageView ivMsg;
    @BindView(R.id.tvPromoteActivity1)
    public TextView tvPromoteActivity1;
    @BindView(R.id.tvPromote)
    public TextView tvPromote;
    @BindView(R.id.commonGoods)
    public TextView commonGoods;
    @BindView(R.id.bannerGoods)
    public Banner bannerGoods;
    @BindView(R.id.homeActivityImg)
    public ImageView homeActivityImg;
    @BindView(R.id.rvIconNav)
    public RecyclerView rvIconNav;
    @BindView(R.id.tbRecommend)
    public TabLayout tbRecommend;
    @BindView(R.id.vpRecommend)
    public SelfHeightViewPagerN vpRecommend;
    /**
     * Created in onViewCreated and used by both network calls started there.
     */
    public ShopApi goodsApi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client must exist before the two loaders below use it.
        goodsApi = new ShopApi(getContext());
        initIconNav();
        loadBanners();
        initRecommendTabs();
    }

    /**
     * 金刚位: one shortcut per channel screen.
     */
    public final void initIconNav() {
        // Order here is display order in the horizontal row; each item holds its icon, label and
        // the activity class it opens.
        List<IconNavAdapter.IconNavItem> items = new ArrayList<>();
        items.add(new IconNavAdapter.IconNavItem(R.drawable.home_dapai, "跨境优品", CrossBorderShopActivity.class));
        items.add(new IconNavAdapter.IconNavItem(R.drawable.home_pinzhi, "品真无忧", PinZhenWuYouActivity.class));
        items.add(new IconNavAdapter.IconNavItem(R.drawable.home_meizhuang, "玥尚居", YueShangJuActivity.class));
        items.add(new IconNavAdapter.IconNavItem(R.drawable.home_jiankang, "健康", HealthyActivity.class));
        items.add(new IconNavAdapter.IconNavItem(R.drawable.pic_home_xiangcun, "谷色谷香", GuSeGuXiangActivity.class));
        items.add(new IconNavAdapter.IconNavItem(R.drawable.pic_home_siren, "匠人匠心", JiangRenJiangXinActivity.class));
        items.add(new IconNavAdapter.IconNavItem(R.drawable.pic_home_feiyi, "非遗", IchActivity.class));
        items.add(new IconNavAdapter.IconNavItem(R.drawable.pic_home_lipin, "礼品", GiftActivity.class));
        // These two shortcuts use the same icon drawable.
        items.add(new IconNavAdapter.IconNavItem(R.drawable.ic_home_icon_nav_5, "锗能量", ZheNengLiangActivity.class));
        items.add(new IconNavAdapter.IconNavItem(R.drawable.ic_home_icon_nav_5, "积分商城", PointsMallActivity.class));
        // A horizontal LinearLayoutManager, so the shortcuts scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvIconNav.setLayoutManager(layoutManager);
        rvIconNav.setAdapter(new IconNavAdapter(getContext(), items));
    }

    public final void loadBanners() {
        // One response carries both the banner list and the activity picture data.
        goodsApi.getBanners("1", new SingleDataCallback<HomeBannerModel>(HomeBannerModel.class) {
            @Override
            public void onResponse(SingleDataResult<HomeBannerModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess() && result.getData() != null) {
                    showBanners(result.getData().banners);
                    showActivity(result.getData().activity);
                }
            }
        });
    }

    public final void showBanners(List<HomeBannerModel.BannersDTO> banners) {
        // An empty or missing banner list leaves the banner view unset.
        if (getContext() == null || banners == null || banners.isEmpty()) {
            return;
        }
        BannerImageAdapter adapter = new BannerImageAdapter(banners);
        // The lifecycle observer ties the banner's autoplay to this fragment's lifecycle; the
        // circle indicator shows the current page.
        bannerGoods.setAdapter(adapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext())).start();
        adapter.setOnBannerListener(new OnBannerListener<HomeBannerModel.BannersDTO>() {
            @Override
            public void OnBannerClick(HomeBannerModel.BannersDTO data, int position) {
                // "I" passes forwardActionId as "id" to the goods detail; other types are ignored.
                if ("I".equals(data.forwardType)) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra("id", data.forwardActionId);
                    startActivity(intent);
                }
            }
        });
    }

    public final void showActivity(HomeBannerModel.ActivityDTO activity) {
        if (getContext() == null || activity == null) {
            return;
        }
        // Empty fields leave the layout's existing title or picture in place.
        if (!TextUtils.isEmpty(activity.activityName)) {
            tvPromote.setText(activity.activityName);
        }
        if (!TextUtils.isEmpty(activity.activityCoverUrl)) {
            Glide.with(Application.getInstance()).load(activity.activityCoverUrl).into(homeActivityImg);
        }
    }

    /**
     * 初始化精选专区, as UserFragment does: "精选商品" first, then one tab per "indexjp" category.
     */
    public final void initRecommendTabs() {
        // The "精选商品" tab and its null-category fragment are added before the request, so they
        // appear even if the category call fails.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("精选商品");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoodsFlowFragment(null));
        goodsApi.getCategoryCallback("indexjp", new ListenerCallback<CategoryModel>(CategoryModel.class) {
            @Override
            public void onResponse(SingleDataListResult<CategoryModel> response, int id) {
                super.onResponse(response, id);
                // Returns if the fragment is no longer attached, as the child fragment manager and
                // views would not be usable.
                if (getContext() == null) {
                    return;
                }
                if (response.isSuccess() && response.getDatas() != null) {
                    // Each category adds one title and one GoodsFlowFragment at the same index, so
                    // titles and pages stay paired.
                    for (CategoryModel cm : response.getDatas()) {
                        tabTitles.add(cm.categoryDesc);
                        fragments.add(new GoodsFlowFragment(cm));
                    }
                }
                // Passing false for autoRefresh keeps the tab titles from being re-read from the
                // pager adapter whenever its data changes.
                tbRecommend.setupWithViewPager(vpRecommend, false);
                // 设置vp改变监听器，用来重置高度
                vpRecommend.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // The pager sizes itself to the selected page, so a short grid does not
                        // keep the height of a taller one.
                        vpRecommend.resetHeight(position);
                    }
                });
                // A limit equal to the page count keeps every tab's fragment alive, so each grid
                // loads once and is not rebuilt when the user switches tabs.
                vpRecommend.setOffscreenPageLimit(fragments.size());
                vpRecommend.setAdapter(new GoodsFlowFragmentPagerAdapter(getChildFragmentManager(), fragments));
                // Tab texts are set from tabTitles after the adapter is attached; the loop stops
                // at the smaller of the two counts so neither list is overrun.
                for (int i = 0; i < tabTitles.size() && i < tbRecommend.getTabCount(); i++) {
                    tbRecommend.getTabAt(i).setText(tabTitles.get(i));
                }
            }
        });
    }

    @OnClick(R.id.ivMsg)
    public void showMsg() {
        // With true, checkLogin is asked to handle the not-logged-in case itself; the message
        // screen opens only when it returns true.
        if (checkLogin(true)) {
            startActivity(new Intent(getContext(), MessageActivity.class));
        }
    }

    /**
     * tvPromoteActivity1 opens the "山野爱子" list (index 1); the other entries open the coupon
     * centre.
     */
    @OnClick({R.id.tvPromoteActivity1, R.id.commonGoods, R.id.promoteView})
    public void showPromoteActivity(TextView view) {
        Intent intent = new Intent(getContext(), PromoteActivity.class);
        // Example: tapping tvPromoteActivity1 puts 1 in "index", and tapping commonGoods or
        // promoteView puts 0.
        intent.putExtra("index", view.getId() == R.id.tvPromoteActivity1 ? 1 : 0);
        startActivity(intent);
    }

    @OnClick(R.id.searchView)
    public void showSearch() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    /**
     * Opens the goods list with no extras: the community-mall mode.
     */
    @OnClick(R.id.goodsView)
    public void showGoods() {
        startActivity(new Intent(getContext(), GoodsListActivity.class));
    }

    @OnClick(R.id.ivShanYeAiZi)
    public void showShanYeAiZi() {
        // Same target as tvPromoteActivity1: PromoteActivity opened at index 1.
        Intent intent = new Intent(getContext(), PromoteActivity.class);
        intent.putExtra("index", 1);
        startActivity(intent);
    }
}
