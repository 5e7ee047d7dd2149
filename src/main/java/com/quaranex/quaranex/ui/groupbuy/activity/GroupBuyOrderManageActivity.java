/*
 * Shows one group-buy record: a header with its summary and status, a paged list of its orders,
 * and a bottom action button whose label and destination depend on the record's type and status.
 * onCreate creates the API object and runs initView, which builds the list, headers, listeners and
 * first page request, and relies on the bound views already being set. onStart calls loadDetail
 * each time the screen becomes visible, and bindDetail copies the result into fields that
 * onClickBtn and openExpressInfo read later. The shared page counter drives paging: refresh resets
 * it to 1 and each non-empty response advances it.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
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
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOrderManageAdapter;

import app.api.ShopApi;

import app.common.AppNav;
import app.common.ToastUtils2;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 团购订单管理
 */
public class GroupBuyOrderManageActivity extends BaseActivity {

    @BindView(R.id.order_rv)
    public RecyclerView orderRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.bot_root)
    public FrameLayout botRoot;
    @BindView(R.id.group_btn)
    public AppCompatTextView groupBtn;

    /**
     * Created in onCreate and used for both the record-detail request and the paged order request.
     */
    public ShopApi orderApi;
    /**
     * Read from the "seqId" extra, or -1 when that extra is absent; it is sent with every request
     * and passed on to the screens opened from here.
     */
    public long groupbuyRecordId;
    /**
     * Backing list handed to orderAdapter; it is changed in place so that notifyDataSetChanged
     * shows the new contents.
     */
    public List<GroupBuyOrderRecordModel> orderList;
    public GroupBuyOrderManageAdapter orderAdapter;
    /**
     * Next page number to request; when it is 1, the next successful response replaces the list
     * instead of appending to it.
     */
    public int page = 1;

    public ShapeableImageView headerImage;
    public AppCompatTextView headerText;
    public AppCompatTextView priceText;
    public AppCompatTextView quantityText;

    /**
     * Values cached from the latest detail response by bindDetail and read later by onClickBtn and
     * openExpressInfo.
     */
    public int orderQty;
    public double totalAmount;
    public String groupbuyStatus;
    public String groupHeader;
    public String groupbuyName;
    public String avatarUrl;
    public String carrierName;
    public String expressNo;
    public String groupbuyType;
    public AppCompatTextView statusText;
    public AppCompatTextView statusDetailText;
    /**
     * The express header currently in the adapter, if any; it is kept so a later bindDetail can
     * remove it before adding a new one.
     */
    private View expressHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_order_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderApi = new ShopApi(this);

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, not just the first, so the header and button are rebound when the
        // user comes back from a screen this activity opened.
        loadDetail();
    }

    public final void initView(){
        groupbuyRecordId = getIntent().getLongExtra("seqId", -1);

        orderList = new ArrayList<>();
        // The adapter shares orderList, so later additions to the list reach the adapter without
        // setting a new one.
        orderAdapter = new GroupBuyOrderManageAdapter(R.layout.group_buy_order_manage_item, orderList, true);
        orderRv.setAdapter(orderAdapter);

        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                // A child-view click opens the group detail screen for the record the tapped order
                // belongs to.
                GroupBuyOrderRecordModel model = orderList.get(i);
                Intent intent=new Intent();
                intent.setClass(GroupBuyOrderManageActivity.this, HomeGroupDetailActivity.class);
                intent.putExtra("seqId",model.groupbuyRecordid);
                startActivity(intent);
            }
        });

        // Inflated with orderRv as the parent but not attached, so layout params come from the
        // RecyclerView; addHeaderView then places it above the orders.
        View headView = getLayoutInflater().inflate(R.layout.group_buy_order_manage_head, orderRv, false);
        headerImage = headView.findViewById(R.id.header_image);
        headerText = headView.findViewById(R.id.header_text);
        statusText = headView.findViewById(R.id.status_text);
        statusDetailText = headView.findViewById(R.id.status_detail_text);
        priceText = headView.findViewById(R.id.price_text);
        quantityText = headView.findViewById(R.id.quantity_text);

        orderAdapter.addHeaderView(headView);

        // Both tip rows open a text popup that explains the field next to them.
        headView.findViewById(R.id.group_request_root).setOnClickListener(this::onFirstTipClick);
        headView.findViewById(R.id.leader_buy_root).setOnClickListener(this::onSecondTipClick);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear the old rows instead of appending
                // duplicates.
                page = 1;

                loadOrders();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current page, which the last non-empty response already
                // advanced.
                loadOrders();
            }
        });

        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions at or past the end of orderList are ignored.
                if(position >= orderList.size()) return;

                GroupBuyOrderRecordModel model = orderList.get(position);
                Intent intent = new Intent();
                // Orders with retuned above 0, or with any status other than "20" and "30", open
                // the sub-order detail keyed by subOrderno; only a not-returned order in status
                // "20" or "30" opens the obd detail keyed by obdNo. Example: retuned 0 with status
                // "20" goes to the obd screen, and retuned 1 with status "20" goes to the
                // sub-order screen.
                if(model.retuned > 0 || (!"30".equals(model.orderStatus) && !"20".equals(model.orderStatus))){
                    intent.putExtra("orderNo", model.subOrderno);
                    intent.setClass(GroupBuyOrderManageActivity.this, GroupBuyOrderDetailActivity.class);
                }else{
                    intent.putExtra("orderNo", model.obdNo);
                    intent.setClass(GroupBuyOrderManageActivity.this, GroupBuyObdOrderDetailActivity.class);
                }
                startActivity(intent);
            }
        });

        loadOrders();
    }

    private void onFirstTipClick(View view){
        AppNav.showTextPopup(this, R.string.group_request_desc);
    }

    private void onSecondTipClick(View view){
        AppNav.showTextPopup(this, R.string.leader_buy_desc);
    }

    /**
     * Opens the express screen for this record with the cached express number and carrier from the
     * latest detail.
     */
    private void openExpressInfo(View view){
        AppNav.openExpress(this, groupbuyRecordId, expressNo, carrierName, true);
    }

    /**
     * Maps a status code to display text; codes that are not listed, and null, fall through to the
     * final default. Texts that contain a comma are split by bindDetail into a main status and a
     * detail line.
     */
    public final String getStatusText(String status){
        if("0".equals(status)){
            return "关团";
        }else if("2".equals(status)){
            return "关团中";
        }else if("5".equals(status)){
            return "暂存团购";
        }else if("10".equals(status)){
            return "已开团,待成团";
        }else if("11".equals(status)){
            return "退款中";
        }else if("12".equals(status)){
            return "已退款";
        } else if("40".equals(status)){
            return "已成团,待发货";
        }else if("45".equals(status)){
            return "已发货,待收货";
        }else if("50".equals(status)){
            return "已收货,待核销";
        }else if("60".equals(status)){
            return "待核销,待结团";
        }

        // Default for every other code, including null.
        return "已结团";
    }

    /**
     * Requests 10 orders for the current page. On success with a non-null list, page 1 clears the
     * list first and the rest append. Both spinners are stopped on success, on a failure message
     * and on an error, so neither one stays stuck.
     */
    public final void loadOrders(){
        QueryGroupBuyRecordOrdersReq req = new QueryGroupBuyRecordOrdersReq();
        req.groupbuyRecordid = groupbuyRecordId;
        req.limit = 10;
        req.page = page;

        orderApi.searchGroupBuyRecordOrders(req, new PageDataCallback<GroupBuyOrderRecordModel>(GroupBuyOrderRecordModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel> response, int id) {
                super.onResponse(response, id);

                if(response.isSuccess()){
                    List<GroupBuyOrderRecordModel> list = response.getDatas();
                    if(list != null){
                        if(page == 1){
                            orderList.clear();
                            // The cleared state is shown before the new rows are added.
                            orderAdapter.notifyDataSetChanged();
                        }

                        orderList.addAll(list);
                        orderAdapter.notifyDataSetChanged();

                        // The page only advances when rows came back. Example: page 1 returns 10
                        // rows, so page becomes 2; page 2 returns 0 rows, so page stays 2 and the
                        // next load-more asks for page 2 again.
                        if(!list.isEmpty()){
                            page++;
                        }
                    }
                }else{
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }

                // Both are finished because the same callback serves pull-to-refresh and
                // load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Fetches the record with an empty parameter map. A successful response with data hands its
     * nested groupbuyRecord to bindDetail; otherwise it shows the server message, and a request
     * error shows the exception message.
     */
    public final void loadDetail(){
        HashMap<String, String> params = new HashMap<>();
        orderApi.getGroupBuyRecord(groupbuyRecordId, params, new SingleDataCallback<GroupBuyDetailRecordModel>(GroupBuyDetailRecordModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyDetailRecordModel> response, int id) {
                super.onResponse(response, id);

                if(response.isSuccess() && response.getData() != null) {
                    GroupBuyDetailRecordModel model = response.getData();
                    bindDetail(model.groupbuyRecord);
                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    public final void bindDetail(GroupBuyDetailRecordModel.GroupbuyRecordDTO recordDTO){
        // A null record leaves the header, the button and the cached fields as they were.
        if(recordDTO == null) return;

        // Becomes an empty string when the record has no avatar object.
        avatarUrl = recordDTO.groupbuyAvatarUrl == null ? "" : recordDTO.groupbuyAvatarUrl.thumbnailUrl;
        orderQty = recordDTO.groupbuyOrderqty;
        totalAmount = recordDTO.totalOrderAmount;
        groupbuyStatus = recordDTO.groupbuyStatus;
        groupHeader = recordDTO.groupHeader;
        groupbuyName = recordDTO.groupbuyName;
        carrierName = recordDTO.carrierName;
        expressNo = recordDTO.groupbuyExpressno;
        groupbuyType=recordDTO.groupbuyType;

        // bindDetail runs on every onStart, so the old express header is removed first; without
        // this, each return to the screen would add another copy.
        if(expressHeadView != null){
            orderAdapter.removeHeaderView(expressHeadView);
            expressHeadView = null;
        }

        // The express header is shown only for "SLP" records that have an express number. It is
        // inserted at header index 1, below the summary header.
        if(!TextUtils.isEmpty(expressNo) && "SLP".equals(groupbuyType)){
            View expressView = getLayoutInflater().inflate(R.layout.group_buy_express_head, orderRv, false);
            AppCompatTextView expressText = expressView.findViewById(R.id.express_text);
            expressText.setText(getString(R.string.group_buy_express_title, carrierName, expressNo));
            orderAdapter.addHeaderView(expressView, 1);
            expressView.setOnClickListener(this::openExpressInfo);
            expressHeadView = expressView;
        }

        String statusStr = getStatusText(groupbuyStatus);
        // Splits the status text into its main part and an optional detail part. Example: code
        // "10" yields two parts, while code "0" yields one.
        String[] vals = statusStr.split(",");

        // Label rules: for "SLP", status 45 shows the screen_code label and 50 or 60 shows the
        // write-off label. For other types, 40 or 60 shows the write-off label. This branch only
        // makes botRoot visible; other statuses leave its visibility as it was.
        if("SLP".equals(recordDTO.groupbuyType)){
            if("45".equals(groupbuyStatus) || "50".equals(groupbuyStatus) || "60".equals(groupbuyStatus)){
                botRoot.setVisibility(View.VISIBLE);

                if("45".equals(groupbuyStatus)){
                    groupBtn.setText(R.string.screen_code);
                }else if("50".equals(groupbuyStatus) || "60".equals(groupbuyStatus)){
                    groupBtn.setText(R.string.group_buy_write_off);
                }
            }
        }else{
            if("40".equals(groupbuyStatus) || "60".equals(groupbuyStatus)){
                botRoot.setVisibility(View.VISIBLE);

                if("40".equals(groupbuyStatus) || "60".equals(groupbuyStatus)){
                    groupBtn.setText(R.string.group_buy_write_off);
                }
            }
        }

        headerText.setText(this.groupHeader);
        priceText.setText(super.getString(R.string.price_format, totalAmount));
        quantityText.setText(String.valueOf(orderQty));

        // The detail text is only set when there is a second part; otherwise the previous text
        // stays.
        if (vals.length > 1) {
            statusDetailText.setText(vals[1]);
        }

        statusText.setText(vals[0]);

        // Uses the application context for Glide, with default_shop as the placeholder.
        Glide.with(Application.getInstance())
                .load(avatarUrl)
                .placeholder(R.drawable.default_shop)
                .into(headerImage);
    }

    /**
     * Uses the same type and status rules as bindDetail. "SLP" status 45 opens the delivery screen
     * with the name, header and avatar. "SLP" 50 or 60, and other types in status 40 or 60, open
     * the write-off screen with the id, type and status. Any other combination does nothing.
     */
    @OnClick(R.id.bot_root)
    public void onClickBtn(){
        if("SLP".equals(groupbuyType)){
            if("45".equals(groupbuyStatus)){
                Intent intent=new Intent();
                intent.putExtra("seqId",groupbuyRecordId);
                intent.putExtra("groupbuyName",groupbuyName);
                intent.putExtra("groupName",groupHeader);
                intent.putExtra("avatarUrl",avatarUrl);
                intent.putExtra("groupbuyStatus",groupbuyStatus);
                intent.setClass(this, GroupBuyDeliveryActivity.class);
                startActivity(intent);
            }else if("50".equals(groupbuyStatus) || "60".equals(groupbuyStatus)){
                Intent intent=new Intent();
                intent.putExtra("seqId", groupbuyRecordId);
                intent.putExtra("groupbuyType",groupbuyType);
                intent.putExtra("groupbuyStatus",groupbuyStatus);
                intent.setClass(this, GroupBuyWriteOffActivity.class);
                startActivity(intent);
            }
        }else{
            if("40".equals(groupbuyStatus) || "60".equals(groupbuyStatus)){
                Intent intent=new Intent();
                intent.putExtra("seqId",groupbuyRecordId);
                intent.putExtra("groupbuyType",groupbuyType);
                intent.putExtra("groupbuyStatus",groupbuyStatus);
                intent.setClass(this, GroupBuyWriteOffActivity.class);
                startActivity(intent);
            }
        }
    }
}
