/*
 * Builds a screen for one fixed category parent id. On creation it requests a combined section
 * payload and the first page of goods. It fills the category pager, banner, channel list and
 * artisan list from that payload, each only when its list is non-empty. Goods load page by page
 * into a shared list that the grid adapter reads; pull-to-refresh restarts at page one and
 * load-more asks for the next page. Taps on categories, banners and channels all go through
 * openIchList, while artisan, search and artisan-section taps open their own screens.
 */
package com.quaranex.quaranex.ui.ich;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.IchAncientModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.common.SearchActivity;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;
import com.quaranex.quaranex.ui.ich.adapter.ArtisanHomeAdapter;
import com.quaranex.quaranex.ui.ich.adapter.IchChannelAdapter;
import com.quaranex.quaranex.ui.ich.adapter.ShanghaiStyleBannerImageAdapter;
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

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ShanghaiStyleActivity extends BaseActivity {
    /**
     * Same list instance the goods adapter is built on in onCreate; loadGoods changes it in place
     * and then notifies the adapter, so replacing it would leave the adapter showing a stale list.
     */
    public List<GoodsModel> goodsList = new ArrayList<>();
    @BindView(R.id.banner_ich)
    public Banner bannerIch;
    @BindView(R.id.artisan_rv)
    public RecyclerView artisanRv;
    @BindView(R.id.ich_rv_channel)
    public RecyclerView ichRvChannel;
    public ArtisanHomeAdapter artisanAdapter;
    public ShanghaiStyleBannerImageAdapter bannerAdapter;
    public IchChannelAdapter channelAdapter;
    /**
     * Next goods page to request, starting at 1; refresh resets it to 1 and a successful non-empty
     * load advances it.
     */
    public int page = 1;
    public ShopApi apiClient;
    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;
    public FlowGoodsAdapter goodsAdapter;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.swipeView)
    public PageRecyclerView swipeView;
    @BindView(R.id.indicator)
    public PageIndicatorView indicator;

    /**
     * Sent both to the section request in loadIchData and as the param.categoryParentId filter in
     * loadGoods, so both parts of the screen stay on the same category.
     */
    public Long categoryParentId = 1081L;
    @BindView(R.id.artisan_root)
    public ConstraintLayout artisanRoot;


    /**
     * Tapping anywhere in the artisan section opens the full artisan list.
     */
    @OnClick(R.id.artisan_root)
    public void onClickArtisanRoot() {
        Intent intent = new Intent();
        intent.setClass(this, IchArtisanListActivity.class);
        startActivity(intent);
    }


    /**
     * The artisan section is made visible only here, so with a null or empty list it keeps
     * whatever visibility the layout gives it. The click listener indexes the same list handed to
     * the adapter, so the adapter position maps straight to the tapped artisan, whose seqId goes
     * to the detail screen.
     */
    public final void showArtisans(List<IchAncientModel.ArtisanDTO> artisans) {
        if (artisans == null || artisans.isEmpty()) {
            return;
        }
        artisanRoot.setVisibility(View.VISIBLE);
        artisanAdapter = new ArtisanHomeAdapter(R.layout.item_art_man_shanghai, artisans);
        artisanRv.setAdapter(artisanAdapter);
        artisanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                IchAncientModel.ArtisanDTO artisanDTO = artisans.get(position);
                Intent intent = new Intent();
                intent.putExtra("seqId", artisanDTO.seqId);
                intent.setClass(ShanghaiStyleActivity.this, IchArtisanDetailActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Binds the banner to this activity's lifecycle and starts it. Every banner click opens the
     * list screen for the same fixed parent id, whichever banner or position was tapped.
     */
    public final void showBanners(List<IchAncientModel.BannersDTO> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
        bannerAdapter = new ShanghaiStyleBannerImageAdapter(banners);
        bannerIch.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(this))
                .start();
        bannerAdapter.setOnBannerListener(new OnBannerListener<IchAncientModel.BannersDTO>() {
            @Override
            public void OnBannerClick(IchAncientModel.BannersDTO data, int position) {
                openIchList(1042L);
            }
        });

    }


    /**
     * Each channel tap opens the list screen with that channel's seqId as the parent id, using the
     * same list the adapter was given.
     */
    public final void showChannels(List<IchAncientModel.IchChannelDTO> channels) {
        if (channels == null || channels.isEmpty()) {
            return;
        }
        channelAdapter = new IchChannelAdapter(R.layout.item_ich_channel_shanghai, channels);
        ichRvChannel.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                IchAncientModel.IchChannelDTO channelDTO = channels.get(position);
                openIchList(channelDTO.seqId);
            }
        });

    }

    /**
     * Requests the section payload once and registers the refresh and load-more listeners right
     * away, not after the response, so goods paging works even if this request fails. An error
     * only runs the base callback, leaving every section as the layout shows it.
     */
    public final void loadIchData() {
        apiClient.getIchAncient(categoryParentId, new SingleDataCallback<IchAncientModel>(IchAncientModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<IchAncientModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    IchAncientModel data = result.getData();
                    // A successful result can still carry no data; then no section is filled.
                    // Otherwise each section method skips its own null or empty list, so one
                    // missing section does not block the others.
                    if (data == null) {
                        return;
                    }
                    showCategories(data.ichCates);
                    showBanners(data.banners);
                    showChannels(data.ichChannel);
                    showArtisans(data.artisan);
                }
            }
        });
        // Refresh resets paging to page 1 so the goods callback clears the list before adding
        // fresh results; load-more keeps the current page number.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadGoods();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apiClient and goodsAdapter must exist before loadIchData and loadGoods run, since both
        // requests use the client and the goods callback notifies the adapter.
        apiClient = new ShopApi(this);
        goodsAdapter = new FlowGoodsAdapter(this, goodsList);
        rvGoods.setAdapter(goodsAdapter);

        loadIchData();
        loadGoods();
    }

    /**
     * Sets up the paged category grid with the shared indicator, then binds each cell from the
     * categories list by position. A null photoUrl passes an empty string to Glide rather than
     * dereferencing it, and failed loads show the error drawable.
     */
    public final void showCategories(List<IchAncientModel.IchCatesDTO> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        swipeView.setPageSize(2, 4);
        swipeView.setPageMargin(30);
        swipeView.setIndicator(indicator);
        swipeView.setAdapter(swipeView.new PageAdapter(categories, new PageRecyclerView.PageAdapterCallback() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                IchAncientModel.IchCatesDTO categoryItem = categories.get(position);
                MyHolder viewHolder = (MyHolder) holder;
                viewHolder.titleView.setText(categoryItem.categoryDesc);
                Glide.with(Application.getInstance()).load(categoryItem.photoUrl == null ? "" : categoryItem.photoUrl.displayUrl)
                        .error(R.drawable.ic_image_error)
                        .into(viewHolder.imageView);
                // The click captures the bound position, and openCategory re-checks it against the
                // list size before indexing, returning quietly for a position past the end.
                holder.itemView.setOnClickListener((view) -> {
                    openCategory(categories, position, view);
                });
            }

            private void openCategory(List<IchAncientModel.IchCatesDTO> categories, int position, View view) {
                if (categories == null || categories.size() <= position) {
                    return;
                }
                IchAncientModel.IchCatesDTO categoryItem = categories.get(position);
                openIchList(categoryItem.seqId);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemLayout = LayoutInflater.from(ShanghaiStyleActivity.this).inflate(R.layout.item_ich_category_shanghai, parent, false);
                return new MyHolder(itemLayout);
            }
        }));

    }

    /**
     * Single route to the list screen for categories, banners and channels: the id travels as the
     * long extra parentId.
     */
    public final void openIchList(long parentId) {
        Intent intent = new Intent();
        intent.putExtra("parentId", parentId);
        intent.setClass(this, IchListActivity.class);
        startActivity(intent);
    }

    /**
     * Requests ten goods for the current page under categoryParentId. On success with a non-null
     * list, page 1 first clears the shared list, then the results are appended. For example, a
     * first load of 10 items moves page to 2, and a later empty load leaves page at 2, so the next
     * load-more asks for page 2 again.
     */
    public final void loadGoods() {
        Map<String, Object> allParams = new HashMap<>();
        allParams.put("limit", 10);
        allParams.put("page", page);
        allParams.put("param.categoryParentId", categoryParentId);
        apiClient.listItems(allParams, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    List<GoodsModel> datas = result.getDatas();
                    if (datas != null) {
                        if (page == 1) {
                            goodsList.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                        goodsList.addAll(datas);
                        goodsAdapter.notifyDataSetChanged();
                        // Move to the next page only when this one returned items
                        if (!datas.isEmpty()) {
                            page++;
                        }
                    }
                }
                // Both indicators are finished whichever gesture started the request, and also
                // when the result is not a success or has null data, so neither spinner is left
                // running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A failure also stops both indicators; page and list stay as they were, so a
                // retry asks for the same page.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @OnClick(R.id.search)
    public void onSearch() {
        Intent intent = new Intent();
        intent.putExtra("ichFlag", true);
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shanghai_style_ich;
    }

    /**
     * Holds the image and title views of one category cell, looked up once from the layout
     * inflated in onCreateViewHolder so onBindViewHolder only sets their content.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView imageView;
        public TextView titleView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.tv_name);
        }
    }
}
