/*
 * Searches the gift center either for a card whose id comes in the launching intent or by keywords
 * typed into the search field. The results appear in a paged RecyclerView with refresh and
 * load-more. onCreate creates the loader and the views. It then loads page 1 at once when a cardId
 * extra is present, and otherwise focuses the search field. Every request sends the stored
 * keywords and cardId together. The IME search action, refresh and load-more all go through
 * requestGifts, whose reply replaces or extends the shared gifts list and moves page forward.
 * Tapping a row opens the goods detail screen.
 */
package com.quaranex.quaranex.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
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

public class GiftSearchActivity extends BaseActivity {

    @BindView(R.id.et_search) public EditText etSearch;
    @BindView(R.id.gift_rv) public RecyclerView giftRv;
    @BindView(R.id.smartRefreshLayout) public SmartRefreshLayout smartRefreshLayout;

    public ShopApi loader;
    public GiftAdapter adapter;

    public List<GiftListModel> gifts;

    /**
     * After onCreate this field is never null, because getLongExtra falls back to -1. The value -1
     * means that no card was passed, and it is still sent in later keyword searches.
     */
    public Long cardId;
    public int page = 1;
    /**
     * Null until the first submitted search, so card-only requests send null keywords. It changes
     * only on an editor action. Refresh and load-more reuse the last submitted keywords, not the
     * current text of the field.
     */
    public String keywords;

    private int requestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.gift_search_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new ShopApi(this);
        // setupViews must come before the first request, because the reply handler uses gifts and
        // adapter.
        setupViews();

        cardId = getIntent().getLongExtra("cardId", -1);
        // Example: a cardId extra of 42 loads that card's first page of 10 right away. With no
        // extra, nothing loads until the user searches.
        if (cardId > -1) {
            requestGifts(page, 10);
        } else {
            etSearch.requestFocus();
        }
    }

    public final void requestGifts(int pageNum, int limit) {

        QueryCardGiftCenterReq req = new QueryCardGiftCenterReq();
        req.page = pageNum;
        req.limit = limit;
        req.keywords = keywords;
        req.cardId = cardId;

        // Pre-increment, so the first request gets 1. A new search sent while an older request is
        // pending makes the older reply stale.
        final int seq = ++requestSeq;
        loader.getGiftCenter(req,
                new PageDataCallback<GiftListModel>(GiftListModel.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils2.show(Application.getInstance(), e.getMessage());
                        // Both indicators are finished, whichever gesture started the request.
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

                            // A null data list leaves the current results as they are.
                            if (null != datas) {
                                // Page 1 always clears the list first, so a search with no matches
                                // shows an empty list.
                                if (pageNum == 1) {
                                    gifts.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                // An empty page leaves page unchanged, so the next load-more asks
                                // for the same page again.
                                if (!datas.isEmpty()) {
                                    gifts.addAll(datas);
                                    adapter.notifyDataSetChanged();
                                    page = pageNum + 1;
                                }
                            }
                        } else {
                            ToastUtils2.show(Application.getInstance(), response.getMessage());
                        }

                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    public final void setupViews() {

        gifts = new ArrayList<>();

        adapter = new GiftAdapter(R.layout.gift_list_item_layout, gifts);
        giftRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards against a position outside the current list, for example just after a new
                // search has cleared it.
                if (gifts.size() > position) {
                    GiftListModel gift = gifts.get(position);
                    if (null != gift) {
                        // go to gift detail
                        Intent intent = new Intent(GiftSearchActivity.this, GoodsDetailActivity.class);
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

                // Refresh restarts at page 1 with the stored keywords and cardId.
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

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's send or search action, and also a hardware Enter key
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ) {
                    keywords = etSearch.getText().toString().trim();
                    // Blank or whitespace-only input sends no request, so the previous results
                    // stay on screen.
                    if (!TextUtils.isEmpty(keywords)) {
                        // search gifts by keywords
                        page = 1;
                        requestGifts(page, 10);
                    }
                }
                // Returns true for every editor action, matched or not, so each one counts as
                // handled here.
                return true;
            }
        });
    }
}
