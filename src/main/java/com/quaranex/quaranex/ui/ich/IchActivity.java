/*
 * Builds a storefront screen from two requests. One call fills the channel tabs, a banner
 * carousel, a paged category grid and a recommendation list. A second, paged call fills a goods
 * list that pull-to-refresh restarts and load-more extends. Both calls go through the ShopApi
 * created in onCreate, and they share the goods list (also held by its adapter) and the page
 * counter. Channel tabs after the first and category cells lead to IchListActivity with a parent
 * id, while banners and recommendations lead to goods detail.
 */
package com.quaranex.quaranex.ui.ich;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.IchModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.common.SearchActivity;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;
import com.quaranex.quaranex.ui.ich.adapter.IchBannerImageAdapter;
import com.quaranex.quaranex.ui.ich.adapter.IchRecommendAdapter;
import com.quaranex.quaranex.ui.live.PhotoUserActivity;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.widget.PageIndicatorView;
import com.quaranex.quaranex.widget.PageRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.api.ShopApi;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class IchActivity extends BaseActivity {
    @BindView(R.id.tb_ich)
    public TabLayout tbIch;
    @BindView(R.id.banner_ich)
    public Banner bannerIch;
    @BindView(R.id.swipe_view)
    public PageRecyclerView swipeView;
    @BindView(R.id.indicator)
    public PageIndicatorView indicator;

    @BindView(R.id.rv_recommend)
    public RecyclerView rvRecommend;

    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;


    /**
     * Wraps the same goods list instance, so any change to goods shows only after a notify call on
     * this adapter.
     */
    public FlowGoodsAdapter goodsAdapter;
    public IchRecommendAdapter recommendAdapter;

    public IchBannerImageAdapter bannerAdapter;
    public ShopApi ichService;

    /**
     * Backing list of goodsAdapter; loadGoods clears it when page 1 arrives and appends later
     * pages, so it must stay the instance the adapter was given.
     */
    public List<GoodsModel> goods = new ArrayList<>();

    /**
     * The same list object the server sent, with the first-tab entry inserted at index 0, so index
     * i matches tab i; null until loadData succeeds, which the tab listener checks.
     */
    public List<IchModel.IchChannelDTO> channels;

    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, and
     * refresh sets it back to 1.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor only takes effect while this flag is set on the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorRed));

        // The service must exist before loadData and loadGoods, which both use it; rvGoods is used
        // right after super.onCreate, so the views must already be bound by then.
        ichService = new ShopApi(this);
        goodsAdapter = new FlowGoodsAdapter(this, goods);
        rvGoods.setAdapter(goodsAdapter);

        // The two requests run independently: tabs, banner, grid and recommendations fill when the
        // first answers, and the goods list fills when the second does.
        loadData();
        loadGoods();

        tbIch.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions index channels directly, because setupChannels put the first tab's
                // entry into that same list.
                int position = tab.getPosition();
                // Tab 0 is the home tab and opens nothing
                if (position > 0 && channels != null && channels.size() > position) {
                    IchModel.IchChannelDTO channel = channels.get(position);
                    openIchList(channel.seqId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Bound to both the search field and the search icon by the view binding; each tap opens
     * SearchActivity with ichFlag set to true.
     */
    @OnClick({R.id.et_search, R.id.search_icon})
    public void onSearch() {
        Intent intent = new Intent();
        intent.putExtra("ichFlag", true);
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Returning to the first tab on each start matters because onTabSelected fires only on a
        // change: after coming back from a channel list, tapping the same channel opens it again
        // instead of reaching the empty onTabReselected.
        tbIch.selectTab(tbIch.getTabAt(0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ich_group_layout;
    }

    /**
     * Requests the header data and passes each part to its setup method, each of which returns
     * early on a missing part. It also registers the refresh and load-more listeners, so it is
     * meant to run once, from onCreate.
     */
    public final void loadData() {

        ichService.getIch(new SingleDataCallback<IchModel>(IchModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed header request only reaches the base callback; the tabs, banner, grid
                // and recommendations stay empty.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<IchModel> response, int id) {
                super.onResponse(response, id);

                if (response.isSuccess()) {
                    IchModel ichModel = response.getData();
                    if (ichModel != null) {
                        setupChannels(ichModel.ichChannel);
                        setupBanners(ichModel.banners);
                        setupCategories(ichModel.ichCates);
                        setupRecommend(ichModel.commendItems);
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared only when page 1 actually arrives, so a failed refresh
                // leaves the old goods on screen.
                page = 1;
                loadGoods();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods();
            }
        });
    }

    /**
     * Does nothing for a null or empty list; otherwise it builds a fresh adapter and opens goods
     * detail with the tapped item's styleId as the id extra.
     */
    public final void setupRecommend(List<IchModel.IchCommendDTO> commends) {
        if (commends != null && !commends.isEmpty()) {
            recommendAdapter = new IchRecommendAdapter(R.layout.ich_recommend_item_layout, commends);
            rvRecommend.setAdapter(recommendAdapter);
            recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Rechecks the position against the list the adapter was built with before
                    // reading from it.
                    if (commends != null && commends.size() > position) {
                        Intent intent = new Intent(IchActivity.this, GoodsDetailActivity.class);
                        IchModel.IchCommendDTO item = commends.get(position);
                        intent.putExtra("id", item.styleId);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    public final void setupBanners(List<IchModel.IchBannerDTO> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }

        // The lifecycle observer ties the carousel to this activity's lifecycle; start begins
        // playback once the adapter and indicator are in place.
        bannerAdapter = new IchBannerImageAdapter(banners);
        bannerIch.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(this))
                .start();
        bannerAdapter.setOnBannerListener(new OnBannerListener<IchModel.IchBannerDTO>() {
            @Override
            public void OnBannerClick(IchModel.IchBannerDTO data, int position) {
                if ("L".equals(data.forwardType)) {
                    startActivity(new Intent(IchActivity.this, PhotoUserActivity.class));
                } else if ("I".equals(data.forwardType)) {
                    Intent intent = new Intent(IchActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("id", data.forwardActionId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Skips a null or empty list; otherwise it sets up the paged grid with its page size, a 30 gap
     * between pages and the linked indicator, then attaches the adapter.
     */
    public final void setupCategories(List<IchModel.IchCatesDTO> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }

        swipeView.setPageSize(2, 4);
        swipeView.setPageMargin(30);
        swipeView.setIndicator(indicator);
        swipeView.setAdapter(swipeView.new PageAdapter(categories, new PageRecyclerView.PageAdapterCallback() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(IchActivity.this)
                        .inflate(R.layout.ich_category_item_layout, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                // position indexes categories directly.
                IchModel.IchCatesDTO category = categories.get(position);

                MyHolder myHolder = (MyHolder) holder;
                myHolder.title.setText(category.categoryDesc);
                // A null resourceUrl loads an empty string, which falls back to the placeholder;
                // loading through the application context keeps the request independent of this
                // activity's lifecycle.
                Glide.with(Application.getInstance())
                        .load(category.resourceUrl == null ? "" : category.resourceUrl.displayUrl)
                        .placeholder(R.drawable.icon_default_rect).into(myHolder.image);

                // The listener captures this bind's position, which onCategoryClick rechecks
                // against the list.
                holder.itemView.setOnClickListener(view -> onCategoryClick(categories, position, view));
            }

            private void onCategoryClick(List<IchModel.IchCatesDTO> categories, int position, View view) {
                if (categories != null && categories.size() > position) {
                    IchModel.IchCatesDTO catesDTO = categories.get(position);
                    openIchList(catesDTO.seqId);
                }
            }
        }));
    }

    /**
     * Requests one page of 10 goods with the ichFlag filter. Example: once pages 1 and 2 have
     * arrived with items, page is 3; a refresh sets it to 1, and when page 1 returns the list is
     * cleared, refilled, and page moves to 2.
     */
    public final void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", page);
        params.put("param.ichFlag", true);

        ichService.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failure must also stop both indicators, or the refresh or load-more spinner
                // would keep running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<GoodsModel> models = response.getDatas();
                    if (models != null) {
                        // Page 1 means a fresh load, so earlier goods are dropped before the new
                        // ones are appended.
                        if (page == 1) {
                            goods.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                        goods.addAll(models);
                        goodsAdapter.notifyDataSetChanged();

                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        if (!models.isEmpty()) {
                            page++;
                        }
                    }
                }

                // Reached on every response, including unsuccessful ones and a null list.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Ignores a null list. channels is set to the same list that then gets the first entry, so
     * both see it, and the response list is changed in place. Tabs are added to whatever tabs
     * already exist, without clearing them first.
     */
    public final void setupChannels(List<IchModel.IchChannelDTO> ichChannel) {
        if (ichChannel == null) {
            return;
        }

        channels = ichChannel;

        // Prepend the home tab so tab positions match list indices
        IchModel.IchChannelDTO firstChannel = new IchModel.IchChannelDTO();
        firstChannel.categoryDesc = "首页";
        ichChannel.add(0, firstChannel);

        for (IchModel.IchChannelDTO channel : ichChannel) {
            TabLayout.Tab newTab = tbIch.newTab();
            newTab.setText(channel.categoryDesc);
            tbIch.addTab(newTab);
        }
    }

    /**
     * Shared by channel tabs and category cells, which both pass their seqId; opens
     * IchListActivity with that parent id and ichFlag true.
     */
    public final void openIchList(long parentId) {
        Intent intent = new Intent();
        intent.putExtra("parentId", parentId);
        intent.putExtra("ichFlag", true);
        intent.setClass(this, IchListActivity.class);
        startActivity(intent);
    }

    /**
     * Holds the image and title views of one category cell from ich_category_item_layout, looked
     * up once when the holder is created.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView image;
        public TextView title;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
