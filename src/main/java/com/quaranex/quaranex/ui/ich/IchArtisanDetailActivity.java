/*
 * Shows one artisan's page: a header with the artisan's name and picture above a paged goods list
 * filtered to that artisan. The artisan id comes from the seqId extra. initViews must run before
 * loadArtisan, because it creates the header image view and goods list that the responses fill.
 * loadArtisan fetches the artisan and the first goods page together, refresh and load-more re-run
 * loadGoods with the shared page counter, and tapping a goods item opens goods detail.
 */
package com.quaranex.quaranex.ui.ich;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.IchAncientDetailModel;
import com.quaranex.quaranex.model.IchAncientModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.ich.adapter.ArtisanGoodsAdapter;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;
import com.quaranex.quaranex.widget.FillImageView;

import app.api.ShopApi;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ToastUtils2;

import okhttp3.Call;

public class IchArtisanDetailActivity extends BaseActivity {

    @BindView(R.id.rv_artisan)
    public RecyclerView rvArtisan;

    @BindView(R.id.artisan_name)
    public AppCompatTextView artisanName;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;


    /**
     * Created in initViews and shared with goodsAdapter; loadGoods changes it in place.
     */
    public List<GoodsModel> goods;
    public ArtisanGoodsAdapter goodsAdapter;

    /**
     * Part of the header view inflated in initViews rather than the activity layout, so it is
     * looked up by hand instead of bound.
     */
    public FillImageView headerImage;

    public ShopApi ichService;

    /**
     * -1 means no artisan; it stays -1 when the intent has no seqId extra.
     */
    public Long artisanId = -1L;

    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            artisanId = intent.getLongExtra("seqId", -1L);
        }

        ichService = new ShopApi(this);

        // initViews must come first, because loadArtisan's callbacks write into headerImage and
        // goods, which it creates.
        initViews();
        loadArtisan();
    }

    /**
     * Starts both requests together; the goods request does not wait for the artisan details.
     */
    public final void loadArtisan() {
        // Nothing is loaded without a valid artisan id
        if (artisanId > -1L) {
            ichService.getArtisan(artisanId, new SingleDataCallback<IchAncientDetailModel>(IchAncientDetailModel.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Failures appear as a toast with the exception's message, shown through the
                    // application context.
                    ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                }

                @Override
                public void onResponse(SingleDataResult<IchAncientDetailModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        IchAncientDetailModel model = response.getData();
                        if (model != null) {
                            IchAncientModel.ArtisanDTO artisanDTO = model.artisan;
                            if (artisanDTO != null) {
                                artisanName.setText(artisanDTO.artisanName);
                                // A null detail picture loads an empty string, so the header shows
                                // no picture.
                                Glide.with(Application.getInstance())
                                        .load(model.artisan.detailPictureUrl == null ? "" : model.artisan.detailPictureUrl.displayUrl)
                                        .into(headerImage);
                                // Asks the list for a new layout pass once the header's name and
                                // picture request are set.
                                rvArtisan.requestLayout();
                            }
                        }
                    }
                }
            });
            loadGoods();
        }
    }

    /**
     * Connects the goods list to its adapter, puts the header above the items, and registers the
     * item-click, refresh and load-more listeners.
     */
    public final void initViews() {
        goods = new ArrayList<>();
        goodsAdapter = new ArtisanGoodsAdapter(R.layout.ich_goods_item_layout, goods);
        rvArtisan.setAdapter(goodsAdapter);

        View headerView = getLayoutInflater().inflate(R.layout.ich_artisan_header_layout, rvArtisan, false);
        headerImage = headerView.findViewById(R.id.header_image);
        // Added as an adapter header, so it scrolls together with the goods.
        goodsAdapter.addHeaderView(headerView);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(IchArtisanDetailActivity.this, GoodsDetailActivity.class);
                intent.putExtra("id", goods.get(position).styleId);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The list is cleared only when page 1 arrives, so a failed refresh keeps the
                // current goods.
                page = 1;
                loadGoods();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadGoods();
            }
        });
    }

    /**
     * Uses 10 items per page plus the ichFlag and artisanId filters. Page 1 clears the list, a
     * non-empty page advances page by one, and every response or failure finishes both indicators.
     * Example: after a first page of 10, page 2 returning 10 items leaves 20 goods and page at 3.
     */
    public final void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", page);
        params.put("param.ichFlag", true);
        params.put("param.artisanId", artisanId);

        ichService.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<GoodsModel> models = response.getDatas();
                    if (models != null) {
                        if (page == 1) {
                            goods.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                        goods.addAll(models);
                        goodsAdapter.notifyDataSetChanged();

                        // An empty page keeps page where it is, so the next load-more asks for it
                        // again.
                        if (!models.isEmpty()) {
                            page++;
                        }
                    }
                }

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ich_artisan_detail_layout;
    }
}
