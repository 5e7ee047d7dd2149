/*
 * Shows the result of a group-buy payment, then the paid order and the other group buys of the
 * same group. initData reads a result code and an order number from the launching intent and sets
 * the header text and icon. It then sets up the list adapter and asks ShopApi for the order
 * detail. When that request succeeds, bindOrder fills the order views and calls
 * loadGroupBuyRecords, which refills groupBuyList in place for the adapter already attached.
 * groupBuyService must exist before initData runs, and the bound views must be set by the time
 * super.onCreate returns.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.OrderDetailModel;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOrderGoodsAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeGroupBuyAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import share.wechat.WeChatShare;

import app.common.DateUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import callback.SingleDataCallback;

public class GroupBuyPayResultActivity extends BaseActivity {

    @BindView(R.id.pay_result)
    public AppCompatTextView payResult;
    @BindView(R.id.group_number)
    public AppCompatTextView followGroupNumber;
    @BindView(R.id.group_time)
    public AppCompatTextView followGroupTime;
    @BindView(R.id.group_sts)
    public AppCompatTextView followGroupSts;
    @BindView(R.id.goods_rv)
    public RecyclerView goodsRv;
    @BindView(R.id.group_buy_rv)
    public RecyclerView groupBuyRv;
    @BindView(R.id.group_type)
    public AppCompatTextView followGroupType;
    @BindView(R.id.location)
    public AppCompatTextView location;
    @BindView(R.id.slp_order_address)
    public AppCompatTextView slpOrderAddr;
    @BindView(R.id.exp_order_address)
    public AppCompatTextView expOrderAddr;
    @BindView(R.id.order_remarks)
    public AppCompatTextView orderRemarks;
    @BindView(R.id.order_contacts)
    public AppCompatTextView orderContacts;
    @BindView(R.id.type_img)
    public AppCompatImageView typeImg;
    @BindView(R.id.img_avatar)
    public ShapeableImageView imgAvatar;
    @BindView(R.id.group_name)
    public AppCompatTextView groupName;
    @BindView(R.id.group_buy_name)
    public AppCompatTextView groupBuyName;

    /**
     * Stays null until bindOrder sets it. The group_buy_name click passes it as the "seqId" extra,
     * so a click before the order loads sends a null extra.
     */
    public Long groupbuyRecordId;
    /**
     * The adapter holds this same list instance, so later loads change its contents with clear and
     * addAll instead of replacing it.
     */
    public List<HomeGroupBuyModel> groupBuyList;

    public HomeGroupBuyAdapter groupBuyAdapter;

    public ShopApi groupBuyService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData, because initData starts the order-detail request through it.
        groupBuyService = new ShopApi(this);
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gb_pay_result;
    }

    public final void initData() {
        Intent intent = getIntent();
        // A missing "code" extra defaults to -1, so it is shown the same way as an explicit
        // failure.
        int code = intent.getIntExtra("code", -1);
        String orderNo = intent.getStringExtra("orderNo");
        int id;
        // Only 0 counts as success, and any other code gets the failure icon. -1 sets the failure
        // text, and -2 sets the cancel text with the "partaking" status. Any other code, for
        // example 3, shows the failure icon and leaves both texts as the layout set them.
        if (0 == code) { // 支付成功
            id = R.drawable.ic_pay_success;
            payResult.setText(getString(R.string.pay_success));
            followGroupSts.setText(getString(R.string.pay_success));
        } else {
            id = R.drawable.ic_pay_failure;
            if (-1 == code) {
                payResult.setText(getString(R.string.pay_failure));
                followGroupSts.setText(getString(R.string.pay_failure));
            } else if (-2 == code) {
                payResult.setText(getString(R.string.pay_cancel));
                followGroupSts.setText(R.string.partaking_in);
            }
        }

        Drawable drawable = ContextCompat.getDrawable(this, id);
        // setCompoundDrawables draws nothing for a drawable without bounds, so a fixed 66×66 pixel
        // box is set first.
        drawable.setBounds(0, 0, 66, 66);
        payResult.setCompoundDrawables(drawable, null, null, null);

        groupBuyList = new ArrayList<>();
        groupBuyAdapter = new HomeGroupBuyAdapter(R.layout.item_group_buy, groupBuyList, true);
        groupBuyRv.setAdapter(groupBuyAdapter);

        // 点击item，跳转详情
        groupBuyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is checked against the current list size because the list can be
                // cleared and refilled between layout and click.
                if (position < groupBuyList.size()) {
                    HomeGroupBuyModel item = groupBuyList.get(position);
                    Intent intent = new Intent();
                    intent.setClass(GroupBuyPayResultActivity.this, HomeGroupDetailActivity.class);
                    intent.putExtra("seqId", item.seqId);
                    startActivity(intent);
                }
            }
        });
        // 点击子控件，分享
        groupBuyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (position < groupBuyList.size()) {
                    HomeGroupBuyModel item = groupBuyList.get(position);
                    // Sharing needs at least one resource, because the first one's thumbnail is
                    // used as the share image; items without resources ignore the tap.
                    if (item != null && item.resourceUrls != null && !item.resourceUrls.isEmpty()) {
                        WeChatShare.getInstance().showShareMiniProgramPopup(GroupBuyPayResultActivity.this,
                                item.seqId, item.groupNickname, item.groupbuyName, item.resourceUrls.get(0).thumbnailUrl
                        );
                    }
                }
            }
        });

        // Without an order number no request is made, so the page keeps only the payment result,
        // the list stays empty and groupbuyRecordId stays null.
        if (TextUtils.isEmpty(orderNo)) return;

        // A response that is not marked as successful is ignored here without a message; only
        // transport errors are toasted.
        groupBuyService.getOrderDetail(orderNo, new SingleDataCallback<OrderDetailModel>(OrderDetailModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<OrderDetailModel> response, int id) {
                super.onResponse(response, id);

                if (response.isSuccess()) {
                    OrderDetailModel data = response.getData();
                    // The detail wraps one order item in its orders field; bindOrder runs only
                    // when both the data and that field are present.
                    if (data != null && data.orders != null) {
                        bindOrder(data.orders);
                    }
                }
            }
        });
    }

    public final void bindOrder(OrderListModel.OrderListItem order) {
        // A null order leaves every view unchanged and also skips loading the group's other group
        // buys.
        if (order == null) return;
        groupbuyRecordId = order.groupbuyRecordid;

        // A missing avatar loads an empty string, so the placeholder drawable is the one shown.
        Glide.with(Application.getInstance())
                .load(order.groupAvatar == null ? "" : order.groupAvatar.thumbnailUrl)
                .placeholder(R.drawable.ic_gary_round_icon)
                .into(imgAvatar);

        groupName.setText(order.groupHeader);
        groupBuyName.setText(order.groupbuyName);
        followGroupNumber.setText(order.followGroupno);
        // orderTime is read as epoch milliseconds through Date(long) and shown to the minute.
        followGroupTime.setText(DateUtils.formatDate(new Date(order.orderTime), "yyyy-MM-dd HH:mm"));
        // The goods list gets an adapter only when there are carts; otherwise goodsRv keeps
        // whatever adapter it had.
        if (order.orderCarts != null && !order.orderCarts.isEmpty()) {
            GroupBuyOrderGoodsAdapter adapter = new GroupBuyOrderGoodsAdapter(R.layout.rv_item_order_goods, order.orderCarts);
            // isSelf is true only when a logged-in vip exists and its seqId equals the order's
            // vipId; the adapter uses it together with both statuses to choose what it shows.
            boolean isSelf = vip != null && vip.seqId.equals(order.vipId);
            adapter.setDisplayState(order.status, isSelf, order.groupbuyStatus);
            goodsRv.setAdapter(adapter);
        }

        // The match is exact and case-sensitive, so any other value, null included, takes the
        // express-delivery branch and hides the location views.
        if ("SLP".equals(order.groupbuyType)) {
            followGroupType.setText(R.string.slp_village);
            typeImg.setVisibility(View.VISIBLE);
            location.setVisibility(View.VISIBLE);
            slpOrderAddr.setVisibility(View.VISIBLE);
            location.setText(getString(R.string.address_location, order.communityName));
            slpOrderAddr.setText(order.communityAddress);
            // The format arguments are inserted first and the result is then parsed as HTML, so
            // markup in the string resource is rendered.
            expOrderAddr.setText(Html.fromHtml(getString(R.string.order_address, order.buildingno, order.roomno)));
            orderContacts.setText(Html.fromHtml(getString(R.string.contacts, order.consignee, order.mobile)));
        } else {
            followGroupType.setText(R.string.exp_delivery);
            typeImg.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
            slpOrderAddr.setVisibility(View.GONE);

            // With no receive address, expOrderAddr keeps its earlier text.
            if (order.receiveAddress != null) {
                expOrderAddr.setText(order.receiveAddress.getFullAddress());
            }

            orderContacts.setText(order.consignee + " " + order.mobile);
        }

        // A null or empty remark shows the "no remarks" string instead of the remark format.
        if (TextUtils.isEmpty(order.remark)) {
            orderRemarks.setText(Html.fromHtml(getString(R.string.no_order_remarks)));
        } else {
            orderRemarks.setText(Html.fromHtml(getString(R.string.order_remarks, order.remark)));
        }

        // The group id from the order decides which group's records fill the lower list.
        loadGroupBuyRecords(order.groupId);
    }

    /**
     * 查询同一个团下面的拼团
     *
     * @param groupId 团ID
     */
    public final void loadGroupBuyRecords(final long groupId) {
        QueryGroupBuyRecordReq req = new QueryGroupBuyRecordReq();
        // Filtering by owner id returns the group buys of the same group as the paid order.
        req.groupbuyOwnerid = groupId;
        groupBuyService.searchGroupBuyRecords(req, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<HomeGroupBuyModel> list = response.getDatas();
                    // A null list leaves the current items in place, while an empty list clears
                    // them.
                    if (list != null) {
                        groupBuyList.clear();
                        groupBuyList.addAll(list);
                        groupBuyAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.order_list, R.id.group_buy_name})
    public void onClickBtn(View view) {
        // One handler serves three views, so it branches on the clicked view's id.
        int i = view.getId();
        if (R.id.back == i) {
            Intent intent = new Intent(this, GroupBuyHomeActivity.class);
            // CLEAR_TOP finishes any activities above an existing GroupBuyHomeActivity in the
            // task, and this screen then finishes itself, so back navigation does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (R.id.order_list == i) {
            Intent intent = new Intent();
            intent.setClass(this, GroupBuyHomeActivity.class);
            // The "item" extra selects the order tab when the home screen opens.
            intent.putExtra("item", GroupBuyHomeActivity.TAB_ORDER);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (R.id.group_buy_name == i) {
            Intent intent = new Intent();
            intent.setClass(this, HomeGroupDetailActivity.class);
            intent.putExtra("seqId", groupbuyRecordId);
            startActivity(intent);
        }
    }
}
