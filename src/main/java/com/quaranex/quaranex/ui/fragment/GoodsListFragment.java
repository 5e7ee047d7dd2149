/*
 * Shows a two-column staggered grid of goods, fetched thirty at a time from ShopApi and optionally
 * filtered by a category and a style type. newInstance puts the filter into the arguments, and
 * onCreate restores it and creates the API client and the backing list. onViewCreated then sets up
 * the grid and requests a page. The adapter holds the same goods list that each successful
 * response appends to, so notifying it is enough to show new items.
 */
package com.quaranex.quaranex.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListFragment extends BaseFragment {

    @BindView(R.id.rvGoodsList)
    public RecyclerView rvGoodsList;

    public CategoryModel category;
    public String styleType;
    public FlowGoodsAdapter adapter;
    /**
     * Next page number to request, starting at 1; requestGoods advances it on every call.
     */
    public int page = 1;
    public ShopApi goodsApi;

    public List<GoodsModel> goods;

    /**
     * category and styleType are kept in the arguments, so a fragment recreated by the system
     * keeps its filter.
     */
    public static GoodsListFragment newInstance(CategoryModel categoryModel,String styleType) {
        GoodsListFragment goodsListFragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", categoryModel);
        args.putString("styleType", styleType);
        goodsListFragment.setArguments(args);
        return goodsListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = (CategoryModel) getArguments().getSerializable("category");
            styleType = getArguments().getString("styleType");
        }
        goodsApi = new ShopApi(getContext());
        // The list is created here rather than in onCreateView, so it outlives a recreated view;
        // each onViewCreated then requests the following page and appends it to the items already
        // held.
        goods = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_goods_list_category_layout,
                container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        loadData();
    }

    public final void loadData() {
        requestGoods();
    }

    public final void setupRecyclerView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        rvGoodsList.setLayoutManager(manager);
        adapter = new FlowGoodsAdapter(getContext(), goods);
        rvGoodsList.setAdapter(adapter);
    }

    public final void requestGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 30);
        // Post-increment sends the current number and then advances it: the first call sends page
        // 1 and leaves page at 2.
        params.put("page", page++);
        // Each filter is added only when set, so with no category and an empty style type the
        // request carries just limit and page.
        if (category != null) {
            params.put("param.categoryParentId", category.seqId);
        }
        if (!TextUtils.isEmpty(styleType)) {
            params.put("param.styleType", styleType);
        }
        goodsApi.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                // Data is appended, never replaced, and a response that is not successful leaves
                // the list and adapter as they were.
                if (response.isSuccess()) {
                    goods.addAll(response.getDatas());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
