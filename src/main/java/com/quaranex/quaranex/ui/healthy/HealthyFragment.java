/*
 * Shows one category's goods in a paged list with pull-to-refresh and load-more. newInstance
 * stores the category in the arguments, and onViewCreated reads it back, builds the ShopApi client
 * and calls initViews, which ties the adapter to goodsList and sets the two refresh listeners.
 * onResume, a refresh and a load-more all request a page through loadGoods. goodsList, currentPage
 * and the adapter are shared by these callbacks: a response appends each non-empty page and
 * advances currentPage, and a response that arrives while currentPage equals startPage empties the
 * list first. Every response or error then stops both the refresh and the load-more spinner.
 */
package com.quaranex.quaranex.ui.healthy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.HealthyModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.home.adapter.ViewPagerFlowGoodsAdapter;

import app.api.ShopApi;

import app.common.ToastUtils2;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HealthyFragment extends BaseFragment {
    @BindView(R.id.goodsRv)
    protected RecyclerView giftRv;
    private ViewPagerFlowGoodsAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    protected SmartRefreshLayout smartRefreshLayout;
    private List<GoodsModel> goodsList;
    private HealthyModel.HealthyCategorysDTO category;
    private ShopApi goodsService;
    /**
     * startPage is the first page number sent to the server. currentPage holds the next page to
     * request, and setting it back to startPage makes the next response replace the list.
     */
    private int startPage = 1;
    private int currentPage = startPage;

    /**
     * Requests one page of goods for the category's seqId, under the keys page, limit and
     * param.categoryParentId. category must be set before this runs, and every caller runs after
     * onViewCreated has set it.
     */
    private void loadGoods(int page, int pageSize){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        params.put("param.categoryParentId", category.seqId);
        goodsService.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onError(Call call, Exception exception, int id) {
                // On an error the exception message is shown as a toast and both spinners stop,
                // while goodsList and currentPage stay as they were.
                super.onError(call, exception, id);
                ToastUtils2.show(Application.getInstance(), exception.getMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()){
                    List<GoodsModel> goods = result.getDatas();

                    // A null page changes nothing, and only the spinners are stopped below.
                    if (goods != null){

                        // The first page replaces whatever was shown before
                        if (currentPage == startPage){
                            goodsList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page adds nothing and leaves currentPage where it was, so the
                        // next load-more asks for the same page again. Example: with currentPage
                        // at 1, a page of 10 items clears the list, adds the 10 items and sets
                        // currentPage to 2, and a load-more then requests page 2.
                        if (!goods.isEmpty()){
                            goodsList.addAll(goods);
                            adapter.notifyDataSetChanged();
                            currentPage++;
                        }

                    }
                }else {
                    // A failed result shows the server's message and leaves the list as it is.
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                }

                // Both finish calls run on every path, so whichever gesture started the load stops
                // its indicator.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_healthy, container, false);
        // ButterKnife fills giftRv and smartRefreshLayout from rootView here, and initViews
        // depends on both being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initViews(){
        // The adapter holds this same list object, so clear, addAll and notifyDataSetChanged are
        // how it sees new data. goodsList must not be replaced by another list.
        goodsList = new ArrayList<>();
        adapter = new ViewPagerFlowGoodsAdapter(getContext(), goodsList);
        giftRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page before the request makes the response clear the old items.
                currentPage = startPage;
                loadGoods(currentPage, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for currentPage as the last non-empty page left it.
                loadGoods(currentPage, 10);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads from the first page, which replaces the list.
        currentPage = startPage;
        loadGoods(currentPage, 10);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        goodsService = new ShopApi(getContext());

        Bundle arguments = getArguments();
        // The key must match the one newInstance uses.
        category = (HealthyModel.HealthyCategorysDTO) arguments.getSerializable("category");

        initViews();
    }

    public HealthyFragment() {
    }

    public static HealthyFragment newInstance(HealthyModel.HealthyCategorysDTO category){
        HealthyFragment fragment = new HealthyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }
}
