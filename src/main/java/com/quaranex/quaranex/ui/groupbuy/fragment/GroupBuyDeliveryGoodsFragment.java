/*
 * Reads a record id, title, group name and avatar URL from the arguments written by newInstance,
 * builds the list header from them and loads the record's goods ten at a time. Pull-to-refresh
 * sets page back to 1, so the next reply replaces the list, while load-more asks for the current
 * page and appends the reply. page moves on only after a non-empty page, and every reply,
 * successful or failed, ends both the refresh and the load-more indicators so they can be
 * triggered again.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.Pager;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyOrderGoodsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyDeliveryGoodsAdapter;

import app.api.ShopApi;

import app.common.ToastUtils2;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import listener.DeliveryCountView;

/**
 * Paged list of the goods in one group-buy record. A header shows the commander avatar, title,
 * group name and total count. The host activity receives the total through
 * DeliveryCountView.
 */
public class GroupBuyDeliveryGoodsFragment extends BaseFragment {
    private ShopApi dataClient;

    @BindView(R.id.goods_rv)
    public RecyclerView goodsRv;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    private GroupBuyDeliveryGoodsAdapter goodsAdapter;
    /**
     * One-based number of the next page to request; it stays put after an empty page.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<GroupBuyOrderRecordModel.OrderItemsDTO> goodsList;
    /**
     * Taken from the arguments, and -1 when the key is missing.
     */
    private long groupBuyRecordId;
    /**
     * Found in the header inside initViews and rewritten with the total after each successful
     * reply.
     */
    private AppCompatTextView totalCountText;

    /**
     * Assigned in onAttach from the host context.
     */
    private DeliveryCountView listener;

    /**
     * The keys written here must match the keys initViews reads back.
     */
    public static GroupBuyDeliveryGoodsFragment newInstance(long groupBuyRecordId,
                                                      String groupBuyTitle,
                                                      String groupName,
                                                      String commanderAvatar) {
        GroupBuyDeliveryGoodsFragment fragment = new GroupBuyDeliveryGoodsFragment();
        Bundle args = new Bundle();
        args.putLong("seqId", groupBuyRecordId);
        args.putString("groupbuyName", groupBuyTitle);
        args.putString("groupName", groupName);
        args.putString("avatarUrl", commanderAvatar);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_deliver_goods_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement DeliveryCountView, otherwise this cast throws
        // ClassCastException.
        listener = (DeliveryCountView) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client must exist before initViews, which sends the first request through it.
        dataClient = new ShopApi(getContext());
        initViews();
    }

    private void loadGoods() {
        QueryGroupBuyOrderGoodsReq reqData = new QueryGroupBuyOrderGoodsReq();
        reqData.page = page;
        // Fixed page size; page and limit together choose the slice of goods the server returns.
        reqData.limit = 10;
        reqData.groupbuyRecordid = groupBuyRecordId;

        dataClient.searchGroupBuyOrderItems(reqData, new PageDataCallback<GroupBuyOrderRecordModel.OrderItemsDTO>(GroupBuyOrderRecordModel.OrderItemsDTO.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());

                // Stops both indicators so the user can pull or load again after an error.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel.OrderItemsDTO> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {

                    List<GroupBuyOrderRecordModel.OrderItemsDTO> goods = response.getDatas();
                    Pager pager = response.getPager();

                    // A null list leaves the shown goods untouched, but the header total and the
                    // host are still updated below.
                    if (goods != null) {
                        // A first-page reply replaces the list: after a refresh, for example, 23
                        // old items are cleared before the new 10 are added.
                        if (page == 1) {
                            goodsList.clear();
                            goodsAdapter.notifyDataSetChanged();
                        }

                        goodsList.addAll(goods);
                        goodsAdapter.notifyDataSetChanged();

                        // Only advance to the next page when this one returned items
                        if (!goods.isEmpty()) {
                            // Example: page 1 returns 10 items and page becomes 2; page 2 then
                            // returns none, so page stays 2 and the next load-more requests page 2
                            // again.
                            page++;
                        }
                    }

                    // The string resource is filled with the pager total and rendered as HTML in
                    // the header.
                    totalCountText.setText(Html.fromHtml(getString(R.string.group_buy_total_goods_count, pager.totalQty, pager.totalQty)));

                    // The host is told the total on every successful reply, refreshes included.
                    if (listener != null) {
                        listener.updateAllDeliveryCount(pager.totalQty);
                    }

                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }

                // Ends both indicators whatever the outcome, whether a success with data or a
                // failure reported by the server.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initViews() {
        goodsList = new ArrayList<>();

        // The adapter is given goodsList itself, so changes made in loadGoods show up once it is
        // notified.
        goodsAdapter = new GroupBuyDeliveryGoodsAdapter(R.layout.group_buy_deliver_goods_item, goodsList);
        goodsRv.setAdapter(goodsAdapter);

        // The arguments are the ones newInstance set; the keys below mirror the ones written
        // there.
        Bundle bundle = getArguments();

        groupBuyRecordId = bundle.getLong("seqId", -1);
        String groupBuyName = bundle.getString("groupbuyName");
        String groupName = bundle.getString("groupName");
        String commanderAvatar = bundle.getString("avatarUrl");

        // Inflated with goodsRv as the parent for layout parameters but not attached; the adapter
        // adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.group_buy_deliver_goods_list_header, goodsRv, false);

        ShapeableImageView commanderAvatarImage = headerView.findViewById(R.id.commander_avatar);
        AppCompatTextView commanderName = headerView.findViewById(R.id.commander_name);
        AppCompatTextView groupNameText = headerView.findViewById(R.id.group_name);
        totalCountText = headerView.findViewById(R.id.total_count_text);

        // Loads through the application context; the default avatar is shown while the image
        // loads.
        Glide.with(Application.getInstance()).load(commanderAvatar).placeholder(R.drawable.default_avatar).into(commanderAvatarImage);
        commanderName.setText(groupBuyName);
        groupNameText.setText(groupName);

        // Added once here; the header sits above every goods row in the adapter.
        goodsAdapter.addHeaderView(headerView);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page to 1 makes the reply clear the list before adding the fresh
                // results.
                page = 1;
                loadGoods();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page without resetting it, so the reply is appended to the
                // list.
                loadGoods();
            }
        });

        // The first request uses page 1, so its reply fills an empty list.
        loadGoods();
    }

}
