/*
 * Shows one group-buy record's summary and a paged list of its orders, with pull-to-refresh and
 * load-more. onCreate creates the ShopApi client and then calls init, which reads the record id
 * from the launching intent, attaches the adapter and refresh listeners, and fires both requests.
 * loadGroupBuyDetail fills the summary views, and loadOrderRecords fetches pages of ten orders
 * into the list the adapter shares. pageIndex is the state shared by the refresh, load-more and
 * response paths, naming the next page to request. Tapping an order opens one of two detail
 * screens, chosen by its return count and status.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordOrdersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOpenDetailOrderRecordAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

public class GroupBuyOpenDetailActivity extends BaseActivity {
    @BindView(R.id.group_buy_name)
    public AppCompatTextView groupBuyName;
    @BindView(R.id.group_buy_time)
    public AppCompatTextView groupBuyTime;
    @BindView(R.id.group_buy_reason_hint)
    public AppCompatTextView groupBuyReasonHint;
    @BindView(R.id.group_buy_reason)
    public AppCompatTextView groupBuyReason;
    @BindView(R.id.group_buy_end_time)
    public AppCompatTextView groupBuyEndTime;
    @BindView(R.id.group_buy_close_time_hint)
    public AppCompatTextView groupBuyCloseTimeHint;
    @BindView(R.id.group_buy_close_time)
    public AppCompatTextView groupBuyCloseTime;
    @BindView(R.id.group_buy_price)
    public AppCompatTextView groupBuyPrice;
    @BindView(R.id.group_buy_follow_count)
    public AppCompatTextView groupBuyFollowCount;
    @BindView(R.id.group_buy_order_count)
    public AppCompatTextView groupBuyOrderCount;
    @BindView(R.id.group_buy_commission_hint)
    public AppCompatTextView groupBuyCommissionHint;
    @BindView(R.id.group_buy_commission)
    public AppCompatTextView groupBuyCommission;
    @BindView(R.id.order_rv)
    public RecyclerView orderRv;
    @BindView(R.id.group_buy_view_count)
    public AppCompatTextView groupBuyViewCount;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;


    public ShopApi groupBuyService;
    /**
     * The same list instance is handed to the adapter in init, so clearing or appending to it,
     * followed by notifyDataSetChanged, is what updates the list on screen.
     */
    public List<GroupBuyOrderRecordModel> orderRecords;
    public GroupBuyOpenDetailOrderRecordAdapter orderRecordAdapter;
    /**
     * Taken from the intent extra "seqId"; it is -1 when the extra is missing and is sent as-is in
     * both requests.
     */
    public long groupBuyRecordId;
    /**
     * Next page to request: reset to 1 by pull-to-refresh and advanced only when a page comes back
     * non-empty.
     */
    public int pageIndex = 1;


    /**
     * Requests the record detail and, when the result succeeds and has data, writes its fields
     * into the summary views. An unsuccessful result leaves the views unchanged, and a transport
     * error shows the exception's message as a toast.
     */
    public final void loadGroupBuyDetail() {
        groupBuyService.getGroupBuyRecord(groupBuyRecordId, new HashMap<>(), new SingleDataCallback<GroupBuyDetailRecordModel>(GroupBuyDetailRecordModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyDetailRecordModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    GroupBuyDetailRecordModel data = result.getData();
                    if (data != null) {
                        GroupBuyDetailRecordModel.GroupbuyRecordDTO groupbuyRecord = data.groupbuyRecord;
                        groupBuyName.setText(groupbuyRecord.groupbuyName);
                        // The valid-time text uses the start and end dates as the server sends
                        // them, while shut and approve times are epoch-millisecond values
                        // converted through Date.
                        groupBuyTime.setText(getString(R.string.group_buy_valid_time, groupbuyRecord.groupbuyStartdate, groupbuyRecord.groupbuyEnddate));
                        // shutTime may be null; in that case "--" is shown instead of a date.
                        if (groupbuyRecord.shutTime != null) {
                            groupBuyEndTime.setText(DateUtils.format(new Date(groupbuyRecord.shutTime)));
                        } else {
                            groupBuyEndTime.setText("--");
                        }

                        // The reason views are only made visible here and never hidden, so when
                        // cancelReason is empty they keep whatever visibility the layout gives
                        // them.
                        if (!TextUtils.isEmpty(groupbuyRecord.cancelReason)) {
                            groupBuyReasonHint.setVisibility(View.VISIBLE);
                            groupBuyReason.setVisibility(View.VISIBLE);
                            groupBuyReason.setText(groupbuyRecord.cancelReason);
                            // Status "2" also shows the close time, taken from approveTime, and
                            // labels the text as a close-group reason. Any other status with a
                            // reason labels it as a rejection reason.
                            if ("2".equals(groupbuyRecord.groupbuyStatus)) {
                                groupBuyCloseTimeHint.setVisibility(View.VISIBLE);
                                groupBuyCloseTime.setVisibility(View.VISIBLE);
                                if (groupbuyRecord.approveTime != null) {
                                    groupBuyCloseTime.setText(DateUtils.format(new Date(groupbuyRecord.approveTime)));
                                } else {
                                    groupBuyCloseTime.setText("--");
                                }
                                groupBuyReasonHint.setText("关团理由");
                            } else {
                                groupBuyReasonHint.setText("驳回理由");
                            }
                        }

                        groupBuyPrice.setText(getString(R.string.price_format, groupbuyRecord.totalOrderAmount));
                        groupBuyFollowCount.setText(String.valueOf(groupbuyRecord.groupbuyerQty));
                        groupBuyViewCount.setText(String.valueOf(groupbuyRecord.groupbuyBrowserqty));
                        groupBuyOrderCount.setText(String.valueOf(groupbuyRecord.groupbuyOrderqty));
                        int color;
                        // Statuses "100" and "60" get the earned-commission text in green; every
                        // other status gets the hint text in grey. The same color is applied to
                        // the commission amount below.
                        if ("100".equals(groupbuyRecord.groupbuyStatus) || "60".equals(groupbuyRecord.groupbuyStatus)) {
                            groupBuyCommissionHint.setText(R.string.group_buy_divide_earn_text);
                            color = R.color.green_11;
                        } else {
                            groupBuyCommissionHint.setText(R.string.group_buy_divide_hint_text);
                            color = R.color.color_76777C;
                        }
                        groupBuyCommissionHint.setTextColor(ContextCompat.getColor(GroupBuyOpenDetailActivity.this, color));
                        groupBuyCommission.setTextColor(ContextCompat.getColor(GroupBuyOpenDetailActivity.this, color));
                        groupBuyCommission.setText(getString(R.string.price_format, groupbuyRecord.commissionAmount));
                    }
                }

            }

        });
    }

    /**
     * Fetches page pageIndex of this record's orders, ten per page. When pageIndex is 1, the
     * response clears the list before appending, so a refresh replaces the content while later
     * pages add to it. Example: after a refresh, a reply of 10 orders replaces the list and moves
     * pageIndex to 2, and load-more then asks for page 2.
     */
    public final void loadOrderRecords() {
        QueryGroupBuyRecordOrdersReq queryGroupBuyRecordOrdersReq = new QueryGroupBuyRecordOrdersReq();
        queryGroupBuyRecordOrdersReq.page = pageIndex;
        queryGroupBuyRecordOrdersReq.limit = 10;
        queryGroupBuyRecordOrdersReq.groupbuyRecordid = groupBuyRecordId;
        groupBuyService.searchGroupBuyRecordOrders(queryGroupBuyRecordOrdersReq, new PageDataCallback<GroupBuyOrderRecordModel>(GroupBuyOrderRecordModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    List<GroupBuyOrderRecordModel> datas = result.getDatas();
                    if (datas != null) {
                        if (pageIndex == 1) {
                            orderRecords.clear();
                            orderRecordAdapter.notifyDataSetChanged();
                        }
                        orderRecords.addAll(datas);
                        orderRecordAdapter.notifyDataSetChanged();
                        // pageIndex does not advance on an empty page, and a null page skips this
                        // block entirely. An empty page 2 therefore leaves pageIndex at 2, and the
                        // next load-more asks for page 2 again.
                        if (!datas.isEmpty()) {
                            pageIndex++;
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                }
                // Both the refresh and load-more indicators are finished whichever one triggered
                // the call, after a failed result as well as a successful one. The error path
                // above does the same, so neither spinner is left running.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

        });
    }

    public final void init() {
        orderRecords = new ArrayList<>();
        groupBuyRecordId = getIntent().getLongExtra("seqId", -1);
        orderRecordAdapter = new GroupBuyOpenDetailOrderRecordAdapter(R.layout.layout_group_buy_detail_order_record_item, orderRecords);
        orderRv.setAdapter(orderRecordAdapter);
        orderRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions past the end of orderRecords are ignored.
                if (position < orderRecords.size()) {
                    GroupBuyOrderRecordModel groupBuyOrderRecordModel = orderRecords.get(position);
                    Intent intent = new Intent();
                    // An order with retuned of 0 or less and status "30" or "20" opens
                    // GroupBuyObdOrderDetailActivity with its obdNo. Anything else, including any
                    // order with retuned above 0, opens GroupBuyOrderDetailActivity with its
                    // subOrderno. Both screens receive the number under the same "orderNo" key.
                    if (groupBuyOrderRecordModel.retuned <= 0 && ("30".equals(groupBuyOrderRecordModel.orderStatus) || "20".equals(groupBuyOrderRecordModel.orderStatus))) {
                        intent.putExtra("orderNo", groupBuyOrderRecordModel.obdNo);
                        intent.setClass(GroupBuyOpenDetailActivity.this, GroupBuyObdOrderDetailActivity.class);
                    } else {
                        intent.putExtra("orderNo", groupBuyOrderRecordModel.subOrderno);
                        intent.setClass(GroupBuyOpenDetailActivity.this, GroupBuyOrderDetailActivity.class);
                    }
                    startActivity(intent);

                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response clear the list before adding the fresh
                // page.
                pageIndex = 1;
                loadOrderRecords();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves pageIndex alone and relies on the previous response having
                // advanced it.
                loadOrderRecords();
            }
        });


        // The detail and the first order page are requested independently and update separate
        // views, so their responses may arrive in either order.
        loadGroupBuyDetail();
        loadOrderRecords();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is created before init because init issues both requests through it straight
        // away.
        groupBuyService = new ShopApi(this);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_open_detail;
    }
}
