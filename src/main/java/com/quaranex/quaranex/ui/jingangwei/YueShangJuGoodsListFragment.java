/*
 * Lists the goods of one category in a vertical RecyclerView and requests one page of up to 30
 * items from ShopApi.listItems when the view is created. The category arrives as a serializable
 * argument from the CategoryModel constructor and is read in onCreate. With no category, the query
 * asks for recommended-style items instead. The response is appended to goodsList, the list shared
 * with the adapter. loadMore is shown only when the list holds at least a full page but fewer
 * items than the server's record count.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.jingangwei.adapter.YueShangJuGoodsListAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YueShangJuGoodsListFragment extends BaseFragment {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.load_more)
    LinearLayout loadMore;
    private LinearLayoutManager layoutManager;
    private ShopApi apiClient;
    private int page = 1;
    private int pageSize = 30;
    /**
     * The adapter is given this same instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<Object> goodsList = new ArrayList<>();
    private YueShangJuGoodsListAdapter goodsAdapter;
    private CategoryModel category;

    /**
     * The framework recreates fragments through this no-argument constructor; category then comes
     * from the saved arguments.
     */
    public YueShangJuGoodsListFragment() {
    }

    public YueShangJuGoodsListFragment(CategoryModel category) {
        Bundle args = new Bundle();
        // Stored in the arguments rather than a field so the category survives recreation through
        // the no-argument constructor.
        args.putSerializable("category", category);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = (CategoryModel) getArguments().getSerializable("category");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.yueshang_ju_goods_fragment, container, false);
        ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = new ShopApi(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        goodsAdapter = new YueShangJuGoodsListAdapter(getContext(), goodsList);
        rvGoods.setAdapter(goodsAdapter);
        // The fragment instance can outlive its view, so clearing here stops a new view from
        // showing the old items twice once the response is appended.
        goodsList.clear();
        loadGoods();
    }

    private void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        params.put("param.styleType", "2");
        if (category != null) {
            // A known category filters by its seqId; otherwise recommended-style items are
            // requested.
            params.put("param.categoryId", category.seqId);
        } else {
            params.put("param.recommendStyle", true);
        }
        apiClient.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // Results are appended to the existing items; the list is cleared only when the view is created.
                    goodsList.addAll(response.getDatas());
                    goodsAdapter.notifyDataSetChanged();
                }
                // With pageSize 30: 30 items of 75 records shows loadMore; 20 items, or 75 of 75,
                // hides it.
                if (goodsList.size() >= pageSize && goodsList.size() < response.getPager().records) {
                    loadMore.setVisibility(View.VISIBLE);
                } else {
                    loadMore.setVisibility(View.GONE);
                }
            }
        });
    }
}
