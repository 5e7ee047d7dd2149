/*
 * Shows one recommended-goods tab as a two-column staggered grid. The category comes in through
 * the constructor and is kept in the arguments, and onCreate reads it back before onViewCreated
 * builds the grid and calls loadGoods. That single request fills goodsList, which the adapter
 * shares.
 */
package com.quaranex.quaranex.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.home.adapter.ViewPagerFlowGoodsAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One recommended-goods tab: a two-column goods grid. A null category shows the recommended goods,
 * otherwise the goods of that category.
 */
public class GoodsFlowFragment extends BaseFragment {
    public RecyclerView rvGoods;
    public ShopApi apiClient;
    /**
     * Size of the one request made; no later pages are fetched.
     */
    public int pageSize = 20;
    /**
     * Shared with the adapter, which is notified after the list is replaced in place.
     */
    public List<GoodsModel> goodsList = new ArrayList<>();
    public ViewPagerFlowGoodsAdapter adapter;
    public CategoryModel category;

    /**
     * Used by the fragment manager when it re-creates the tab; the category comes back from the
     * arguments in onCreate.
     */
    public GoodsFlowFragment() {
    }

    /**
     * The category is put both in the field and in the arguments. The arguments keep it when the
     * fragment is re-created through the empty constructor.
     */
    public GoodsFlowFragment(CategoryModel category) {
        this.category = category;
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Overwrites the field from the arguments. A null category stored by MainFragment's
            // first tab comes back as null and keeps the recommended mode.
            category = (CategoryModel) getArguments().getSerializable("category");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.fragment_goods_flow, container, false);
        rvGoods = baseView.findViewById(R.id.rv_goods);
        return baseView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = new ShopApi(getContext());
        // Two columns laid out vertically; item heights may differ.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        // The grid sits in the home page's scroll view, which does the scrolling.
        rvGoods.setNestedScrollingEnabled(false);
        adapter = new ViewPagerFlowGoodsAdapter(getContext(), goodsList);
        rvGoods.setAdapter(adapter);
        loadGoods();
    }

    /**
     * Always asks for page 1 and replaces goodsList, so calling it again reloads rather than
     * appends. A failed or empty-data response keeps the current list.
     */
    public final void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", pageSize);
        // A null category falls back to recommended items instead of a category filter.
        if (category != null) {
            params.put("param.categoryParentId", category.seqId);
        } else {
            params.put("param.recommendStyle", true);
        }
        apiClient.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess() && response.getDatas() != null) {
                    goodsList.clear();
                    goodsList.addAll(response.getDatas());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
