/*
 * Loads and lists the gifts of one category, passed in through the fragment arguments, in a
 * RecyclerView inside a pull-to-refresh and load-more layout. onViewCreated creates the loader,
 * reads the category and runs setupViews. setupViews creates the gifts list that the adapter
 * displays. The fragment lifecycle then calls onResume after onViewCreated, and onResume loads
 * page 1. Resume, refresh and load-more all go through requestGifts with a page size of 10. A
 * reply either replaces or extends the shared gifts list and moves page forward, and tapping a row
 * opens the goods detail screen for that gift.
 */
package com.quaranex.quaranex.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CardGiftCategoryModel;
import com.quaranex.quaranex.model.GiftListModel;
import com.quaranex.quaranex.model.req.QueryCardGiftCenterReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.card.adapter.GiftAdapter;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GiftFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.gift_rv) public RecyclerView giftRv;
    @BindView(R.id.smartRefreshLayout) public SmartRefreshLayout smartRefreshLayout;

    public ShopApi loader;
    public GiftAdapter adapter;
    /**
     * Created in setupViews and passed to the adapter. Replies clear and append to this same
     * instance and then notify the adapter.
     */
    public List<GiftListModel> gifts;

    /**
     * Read from the arguments in onViewCreated. Its seqId is sent as categoryId, so it must be set
     * before requestGifts runs.
     */
    public CardGiftCategoryModel.GiftCategoryDTO category;
    /**
     * The next page that load-more asks for. It starts at 1, is reset to 1 on resume and on
     * refresh, and becomes pageNum + 1 after a non-empty reply. Example: page 1 returns 10 gifts,
     * so page becomes 2. An empty page 2 leaves page at 2, so the next load-more asks for page 2
     * again.
     */
    public int page = 1;

    /**
     * Raised once for each request sent. Each callback keeps its own copy of the value to tell
     * whether it is still the latest request.
     */
    private int requestSeq;

    public GiftFragment() {
    }

    /**
     * Stores the category in the arguments under "category", the key that onViewCreated reads
     * back. Arguments stay with the fragment when the system re-creates it through the no-argument
     * constructor.
     */
    public static GiftFragment newInstance(CardGiftCategoryModel.GiftCategoryDTO category) {
        GiftFragment fragment = new GiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gift_fragment_layout, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Each resume reloads from page 1, so coming back from the detail screen replaces the list
        // with a fresh first page.
        page = 1;
        requestGifts(page, 10);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loader = new ShopApi(getContext());

        // Requires that the fragment was built through newInstance. Otherwise getArguments()
        // returns null here.
        category = (CardGiftCategoryModel.GiftCategoryDTO) getArguments().getSerializable("category");

        setupViews();
    }

    /**
     * pageNum is sent as given, and the reply decides between replacing and appending by pageNum.
     */
    public final void requestGifts(int pageNum, int limit) {

        QueryCardGiftCenterReq req = new QueryCardGiftCenterReq();
        req.page = pageNum;
        req.limit = limit;
        req.categoryId = category.seqId;

        // Pre-increment, so the first request gets 1. If a refresh is sent while a load-more with
        // seq 1 is still pending, requestSeq becomes 2 and the load-more reply is ignored.
        final int seq = ++requestSeq;
        loader.getGiftCenter(req,
                new PageDataCallback<GiftListModel>(GiftListModel.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils2.show(Application.getInstance(), e.getMessage());
                        // Both the load-more and the refresh indicators are finished, whichever
                        // gesture started the request.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(PageDataResult<GiftListModel> response, int id) {
                        super.onResponse(response, id);

                        // A reply to an earlier request is dropped once a newer one was sent.
                        if (seq != requestSeq) {
                            return;
                        }

                        if (response.isSuccess()) {
                            List<GiftListModel> datas = response.getDatas();

                            // A null data list leaves the current items untouched, even for page
                            // 1.
                            if (null != datas) {
                                // For the first page, an empty result still clears the list, so
                                // the screen shows no items.
                                if (pageNum == 1) {
                                    gifts.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                // Only a non-empty page moves page forward. This keeps load-more
                                // from skipping past the end.
                                if (!datas.isEmpty()) {
                                    gifts.addAll(datas);
                                    adapter.notifyDataSetChanged();
                                    page = pageNum + 1;
                                }
                            }
                        } else {
                            ToastUtils2.show(Application.getInstance(), response.getMessage());
                        }

                        // Stale replies return before this point, so only the newest reply stops
                        // the spinner.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Must run before any request, because the callbacks use gifts and adapter. onViewCreated
     * calls it before onResume can request.
     */
    public final void setupViews() {

        gifts = new ArrayList<>();

        adapter = new GiftAdapter(R.layout.gift_list_item_layout, gifts);
        giftRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a position outside the current list, for example after a page-1
                // reply has just cleared it.
                if (gifts.size() > position) {
                    GiftListModel gift = gifts.get(position);
                    if (null != gift) {
                        // go to gift detail
                        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                        // Passes the gift's styleId as "id" and sets "giftEnter" to true for the
                        // detail screen.
                        intent.putExtra("id", gift.styleId);
                        intent.putExtra("giftEnter", true);
                        startActivity(intent);
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh restarts at page 1, so its reply replaces the list.
                page = 1;
                requestGifts(page, 10);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Uses page without changing it. The reply appends, and it raises page only if it
                // brings items.
                requestGifts(page, 10);
            }
        });
    }
}
