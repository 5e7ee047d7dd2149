/*
 * Shows one paged list of cards of a single card type: either the cards whose cardStatus is "40"
 * or the cards whose status is not "40", fetched through ApiClient.searchCardProtectors.
 * onViewCreated creates the client, wires the list, and reads the type and the flag from the
 * arguments. After that, onResume reloads page 1, and pull-to-refresh and load-more call loadCards
 * with the page field, which each non-empty reply advances. Rows live in cardList, which the
 * CardAdapter shares, and requestSeq makes sure only the newest reply changes them. Tapping a
 * row's child view fetches that card's cash flow into a single CardRecordPopup.
 */
package com.quaranex.quaranex.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CardCashFlowModel;
import com.quaranex.quaranex.model.CardListModel;
import com.quaranex.quaranex.model.req.QueryCardProtectorReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.card.adapter.CardAdapter;

import app.api.ApiClient;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import manager.CardCountManager;

import ui.popup.CardRecordPopup;

import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CardListFragment extends BaseFragment {
    public ApiClient cardApi;
    public List<CardListModel> cardList;
    public CardAdapter cardAdapter;

    /**
     * True requests rows with cardStatus "40", false requests rows whose status differs; only the
     * true list reports its total to CardCountManager.
     */
    public boolean available;
    /**
     * Next page to request. It starts at 1, is reset to 1 on resume and refresh, and is set to the
     * requested page + 1 after a non-empty reply: page 1 with rows sets it to 2, so load-more then
     * asks for page 2.
     */
    public int page = 1;
    public String cardType;

    /**
     * Incremented on every loadCards call; each response callback compares it with the value it
     * captured when the request was sent.
     */
    private int requestSeq;

    @BindView(R.id.cardRv)
    public RecyclerView cardRv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Non-null while a cash-flow popup is open; showCashFlowPopup does nothing while it is set,
     * and the dismiss listener clears it.
     */
    public CardRecordPopup cashFlowPopup;

    public CardListFragment() {
    }

    /**
     * Type and flag go into the arguments under "card_type_key" and "isAvailable", which
     * onViewCreated reads back; arguments are kept when the framework recreates the fragment.
     */
    public static CardListFragment newInstance(String cardType, boolean available) {
        CardListFragment fragment = new CardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("card_type_key", cardType);
        bundle.putBoolean("isAvailable", available);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null card is ignored. A successful reply with data opens the popup labelled with the
     * card's number; otherwise the server message, or a fixed fallback text when it is empty, is
     * shown as a toast.
     */
    public final void queryCashFlow(CardListModel card) {
        if (card == null) {
            return;
        }

        cardApi.getCardCashFlow(card.cardId, new SingleDataCallback<CardCashFlowModel>(CardCashFlowModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<CardCashFlowModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess() && response.getData() != null) {
                    showCashFlowPopup(response.getData().cashFlows, card.cardNo);
                } else {
                    ToastUtils2.show(Application.getInstance(), TextUtils.isEmpty(response.getMessage()) ? "查询消费卡记录失败" : response.getMessage());
                }
            }
        });
    }

    /**
     * Callers in this class always pass limit 10; cardType and available must already be read from
     * the arguments, which onViewCreated does before onResume's first call.
     */
    public final void loadCards(int page, int limit) {
        QueryCardProtectorReq req = new QueryCardProtectorReq();
        req.page = page;
        req.limit = limit;
        req.cardType = cardType;
        // The two lists send opposite filters on the same status value: cardStatus for the
        // available list, notCardStatus for the other.
        if (available) {
            req.cardStatus = "40";
        } else {
            req.notCardStatus = "40";
        }

        // Captured per request, so after a refresh and then a load-more, only the load-more reply
        // (the larger seq) is applied.
        final int seq = ++requestSeq;
        cardApi.searchCardProtectors(req, new PageDataCallback<CardListModel>(CardListModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                ToastUtils2.show(Application.getInstance(), e.getMessage());

                // Both indicators are stopped because this callback does not know whether a
                // refresh or a load-more started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<CardListModel> response, int id) {
                super.onResponse(response, id);

                // A reply to an earlier request is dropped once a newer one was sent.
                if (seq != requestSeq) {
                    return;
                }

                if (response.isSuccess()) {
                    // A null row list leaves the rows as they are, but the count update and the
                    // indicator stops below still run.
                    List<CardListModel> cards = response.getDatas();
                    if (cards != null) {
                        // This tests the page argument, not the field, so the reply to a page-1
                        // request drops the old rows before appending.
                        if (page == 1) {
                            cardList.clear();
                            cardAdapter.notifyDataSetChanged();
                        }

                        // The page advances from the page that was requested, not from the field,
                        // so a reply for page 3 sets the field to 4.
                        if (!cards.isEmpty()) {
                            cardList.addAll(cards);
                            cardAdapter.notifyDataSetChanged();

                            CardListFragment.this.page = page + 1;
                        } else {
                            // An empty page 1 means there are no cards, so the empty view is
                            // picked by type: GC, VC, or a default layout. An empty later page
                            // leaves page unchanged, so the next load-more asks for the same page
                            // again.
                            if (page == 1) {

                                if ("GC".equals(cardType)) {
                                    cardAdapter.setEmptyView(R.layout.layout_empty_3);
                                } else if ("VC".equals(cardType)) {
                                    cardAdapter.setEmptyView(R.layout.layout_empty_4);
                                } else {
                                    cardAdapter.setEmptyView(R.layout.layout_empty_2);
                                }
                            }
                        }
                    }

                    // Reports pager.records, the total rather than the size of this page;
                    // CardTypeFragment listens to CardCountManager for its first tab title.
                    if (available) {
                        CardCountManager.getInstance().updateCount(response.getPager().records);
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
                // Reached on success and on a server failure, but not when a stale reply returned
                // early above.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The list and adapter are created once and share cardList, so rows change by mutating
     * cardList and then notifying. The adapter goes on the current cardRv and the listeners are
     * set again on every call, so a recreated view shows the kept rows.
     */
    public final void setupList() {
        if (cardList == null) {
            cardList = new ArrayList<>();
        }

        if (cardAdapter == null) {
            cardAdapter = new CardAdapter(cardList);
        }
        cardRv.setAdapter(cardAdapter);
        cardAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Guards against a position past the end of cardList, for example after a refresh
                // has cleared it.
                if (cardList.size() > position) {
                    CardListModel dt = cardList.get(position);
                    queryCashFlow(dt);
                }
            }
        });

        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (cardList.size() > position) {
                    CardListModel dt = cardList.get(position);
                    // Only a card of type "HC" with status "40" opens GiftSearchActivity, passing
                    // its cardId.
                    if ("HC".equals(dt.cardType) && "40".equals(dt.cardStatus)) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), GiftSearchActivity.class);
                        intent.putExtra("cardId", dt.cardId);
                        startActivity(intent);
                    } else if ("GC".equals(dt.cardType) && "40".equals(dt.cardStatus)) {
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply clear the old rows before adding new ones.
                page = 1;
                loadCards(page, 10);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCards(page, 10);
            }
        });
    }

    /**
     * A second call while a popup is open is ignored. setIncome is true only for the GC type. The
     * popup is centred on the activity's decor view, so getActivity must be non-null when the
     * reply arrives.
     */
    public final void showCashFlowPopup(List<CardCashFlowModel.CashFlowsDTO> cashFlows, String cardNumber) {
        if (cashFlowPopup != null) {
            return;
        }

        cashFlowPopup = CardRecordPopup.builder()
            .setRecords(cashFlows)
            .setCardNumber(cardNumber)
            .setIncome("GC".equals(cardType)? true : false)
            .setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (cashFlowPopup != null) {
                        cashFlowPopup.dismiss();
                    }
                    // Clearing the field lets the next row tap open a new popup.
                    cashFlowPopup = null;
                }
            })
            .build(getContext());
        cashFlowPopup.showAtView(getActivity().getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_list, container, false);
        // Binds cardRv and smartRefreshLayout here, so setupList in onViewCreated can use them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets paging and reloads page 1, which replaces the rows shown.
        page = 1;
        loadCards(1, 10);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupList does not read cardType or available, so it can run before they are read from
        // the arguments below.
        cardApi = new ApiClient(getContext());
        setupList();

        cardType = getArguments().getString("card_type_key");
        available = getArguments().getBoolean("isAvailable");
    }
}
