/*
 * Shows the user's orders under one group-buy record, optionally filtered by status, above a strip
 * of other group buys from the same owner. onViewCreated creates the api and both adapters, reads
 * the arguments and loads the strip once. onResume then reloads the order list every time the
 * screen returns. Row taps open a detail screen. Child-view taps cancel, pay, confirm receipt or
 * open tracking and address screens. Each reply writes back into the shared orderRecords list and
 * its adapter.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.model.PayInfoBody;
import com.quaranex.quaranex.model.WXPayModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordOrdersReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyObdOrderDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyOrderDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOrderAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeGroupBuyMoreAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import callback.BillTrackCallback;
import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;
import api.response.ApiResponse;

import app.api.ShopApi;
import app.common.AppNav;
import app.common.ToastUtils2;

import pay.PayManager;

import ui.popup.ConfirmPopupWindow;
import widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GroupBuyMyOrderListFragment extends BaseFragment {
    @BindView(R.id.rv_order)
    public RecyclerView orderRv;
    @BindView(R.id.rv_group_buy)
    public RecyclerView groupBuyRv;

    /**
     * Backing list owned by orderAdapter. It is filled and cleared in place and never reassigned
     * after initAdapters, so the adapter always sees the same instance.
     */
    public List<GroupBuyOrderRecordModel> orderRecords;
    public GroupBuyOrderAdapter orderAdapter;

    /**
     * Backing list for the group-buy strip, updated in place just like orderRecords.
     */
    public List<HomeGroupBuyModel> homeGroupBuys;
    public HomeGroupBuyMoreAdapter homeGroupBuyAdapter;

    public ShopApi api;

    /**
     * Both values are read from the arguments in onViewCreated and reused by every onResume
     * reload. A key missing from the Bundle reads as 0 for the Long and null for the String.
     */
    public Long groupBuyRecordId;
    public String statusFilter;

    /**
     * Non-null only while the cancel confirmation is showing. That blocks a second popup, and the
     * dismiss listener clears it again.
     */
    public ConfirmPopupWindow actionPopup;

    /**
     * Packs the values into fragment arguments so they survive re-creation. The keys must match
     * the ones read back in onViewCreated.
     */
    public static GroupBuyMyOrderListFragment newInstance(Long groupbuyRecordid,Long groupbuyOwnerid,String status) {
        GroupBuyMyOrderListFragment fragment = new GroupBuyMyOrderListFragment();
        Bundle args = new Bundle();
        args.putLong("groupbuyRecordid",groupbuyRecordid);
        args.putLong("groupbuyOwnerid",groupbuyOwnerid);
        args.putString("status",status);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_order_list, container, false);
        // Binding here fills orderRv and groupBuyRv, which initAdapters needs in onViewCreated.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on the detail, payment or address
        // screens. It relies on onViewCreated having already set api, the adapters and the filter.
        loadOrderRecords(groupBuyRecordId,statusFilter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        api = new ShopApi(getContext());
        // The adapters must exist before any load, because both callbacks write into their lists.
        initAdapters();
        Bundle args = getArguments();
        groupBuyRecordId = args.getLong("groupbuyRecordid");
        Long groupBuyOwnerId = args.getLong("groupbuyOwnerid");
        statusFilter = args.getString("status");
        loadHomeGroupBuys(groupBuyOwnerId);
    }

    /**
     * Fetches page 1 with a limit of 10, so at most ten of the owner's group buys are shown and no
     * later page is requested.
     */
    public final void loadHomeGroupBuys(Long groupbuyOwnerid) {
        QueryGroupBuyRecordReq req = new QueryGroupBuyRecordReq();
        req.page = 1;
        req.groupbuyOwnerid = groupbuyOwnerid;
        req.limit = 10;

        api.searchGroupBuyRecords(req, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<HomeGroupBuyModel> groupBuyModels = response.getDatas();
                    // A null list leaves the current rows untouched, while an empty list clears
                    // them.
                    if (groupBuyModels != null) {
                        homeGroupBuys.clear();
                        homeGroupBuyAdapter.notifyDataSetChanged();
                        homeGroupBuys.addAll(groupBuyModels);
                        homeGroupBuyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Fetches up to 100 orders from page 1 only, with filterOwner set and the status passed
     * through as given.
     */
    public final void loadOrderRecords(Long groupbuyRecordid,String status) {
        QueryGroupBuyRecordOrdersReq req = new QueryGroupBuyRecordOrdersReq();
        req.groupbuyRecordid = groupbuyRecordid;
        req.status = status;
        req.limit = 100;
        req.page = 1;
        req.filterOwner = true;

        api.searchGroupBuyRecordOrders(req, new PageDataCallback<GroupBuyOrderRecordModel>(GroupBuyOrderRecordModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel> response, int id) {
                super.onResponse(response, id);
                // A reply after the screen has closed has no context to build the hint with.
                if (getContext() == null) return;
                if (response.isSuccess()) {
                    List<GroupBuyOrderRecordModel> orderRecordModels = response.getDatas();
                    // A non-empty result replaces every row in place rather than appending.
                    if (orderRecordModels != null && !orderRecordModels.isEmpty()) {
                        orderRecords.clear();
                        orderRecords.addAll(orderRecordModels);
                        orderAdapter.notifyDataSetChanged();
                    }else{
                        // An empty or null result drops the old rows and installs a hint view
                        // instead.
                        orderRecords.clear();
                        orderAdapter.notifyDataSetChanged();
                        // Inflated with no parent, so the adapter takes charge of placing it as
                        // the empty view.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout_group_buy,null);
                        orderAdapter.setEmptyView(view);
                        AppCompatTextView tvHintText = view.findViewById(R.id.tv_hint_text);
                        // Html.fromHtml renders any markup held in the string resource.
                        tvHintText.setText(Html.fromHtml(getString(R.string.fragment_group_buy_order_hint_text)));
                        view.setOnClickListener(v -> openGroupBuyHome(v));
                    }
                }
            }

            // Opens the group-buy home screen with the "item" extra set to TAB_ORDER.
            private void openGroupBuyHome(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), GroupBuyHomeActivity.class);
                intent.putExtra("item",GroupBuyHomeActivity.TAB_ORDER);
                startActivity(intent);
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, otherwise both RecyclerView fields are still null. It
     * installs the click listeners that read the shared lists.
     */
    public final void initAdapters() {
        orderRecords = new ArrayList<>();
        orderAdapter = new GroupBuyOrderAdapter(R.layout.item_rv_order_record,orderRecords);
        orderRv.setAdapter(orderAdapter);

        homeGroupBuys = new ArrayList<>();
        homeGroupBuyAdapter = new HomeGroupBuyMoreAdapter(R.layout.item_rv_more_group_buys,homeGroupBuys);
        groupBuyRv.setAdapter(homeGroupBuyAdapter);

        homeGroupBuyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions past the list size, such as the adapter's empty view, are ignored.
                if(position < homeGroupBuys.size()){
                    HomeGroupBuyModel groupBuy = homeGroupBuys.get(position);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HomeGroupDetailActivity.class);
                    intent.putExtra("seqId",groupBuy.seqId);
                    startActivity(intent);
                }
            }
        });

        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if(position < orderRecords.size()){
                    GroupBuyOrderRecordModel record = orderRecords.get(position);
                    // Example: orderStatus "20" with retuned 0 opens the delivery-order detail by
                    // obdNo. The same status with retuned 1 falls to the else branch and opens the
                    // sub-order detail by subOrderno.
                    Intent intent = new Intent();

                    //未退货且状态为20或30时，按obdNo打开详情
                    if(record.retuned<=0 && ("30".equals(record.orderStatus) || "20".equals(record.orderStatus))){
                        intent.putExtra("orderNo",record.obdNo);
                        intent.setClass(getContext(), GroupBuyObdOrderDetailActivity.class);
                    }else{
                        //否则打开这一个
                        intent.putExtra("orderNo",record.subOrderno);
                        intent.setClass(getContext(), GroupBuyOrderDetailActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });

        // Child-view clicks are dispatched by view id: cancel_order, hx_payment and look_logistics
        // each branch on orderStatus "10".
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // Positions past the list size are ignored before get, so get never reads out of
                // bounds.
                if (position >= orderRecords.size()) {
                    return;
                }
                GroupBuyOrderRecordModel record = orderRecords.get(position);
                if(record!=null){
                    if(R.id.cancel_order==id){
                        if("10".equals(record.orderStatus)){
                            // Returns while a confirmation is already showing, so repeated taps
                            // create no second popup.
                            if(actionPopup!=null)return;

                            actionPopup = ConfirmPopupWindow.createBuilder()
                                    .setDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            // Clearing the field after dismissal lets the next tap
                                            // build a new popup.
                                            if (actionPopup != null)
                                                actionPopup.dismiss();
                                            actionPopup = null;
                                        }
                                    })
                                    .setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
                                        @Override
                                        public void onChoice(boolean isConfirmed) {
                                            if (isConfirmed) {
                                                // The record and the position captured at the tap
                                                // are handed to cancelOrder.
                                                cancelOrder(record,position);
                                            }
                                        }
                                    }).setTitle(getString(R.string.confirm_order_cancel))
                                    .setConfirmText(getString(R.string.confirm_conform_cancel))
                                    .setCancelText(getString(R.string.confirm_cancel_cancel))
                                    .create(getContext());
                            // Shown centred over the activity's whole window.
                            actionPopup.showAtView(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }else{
                            // For any status other than "10", the same cancel_order view opens
                            // express tracking using the row's obdOrderid, expressNo and
                            // logsttsCompany.
                            AppNav.openExpressDefault(getContext(), record.obdOrderid, record.expressNo, record.logsttsCompany);
                        }
                    }else if(R.id.hx_payment==id){
                        if("10".equals(record.orderStatus)){
                            // The numeric suborderId is sent as the order number string for
                            // payment.
                            payWithWechat(String.valueOf(record.suborderId));
                        }else{
                            // For other statuses the button asks for confirmation. The confirm
                            // action calls confirmReceipt and then closes the dialog.
                            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
                            builder.setMessage("确认提货么？");
                            builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                            builder.addAction("确认提货", (dialog, index) -> {
                                confirmReceipt(record);
                                dialog.dismiss();
                            });
                            builder.create().show();
                        }
                    }else if(R.id.look_logistics==id){
                        // Opens the address update screen for any status, passing the row's order
                        // number, address and contact fields.
                        AppNav.openOrderAddressUpdate(getContext(),record.orderNo,record.address,record.consignee,record.mobile,record.buildingno,record.roomno);
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the delivery order by obdNo. Success with data shows the hint popup and
     * marks the row locally. Otherwise it toasts the server message, or "收货失败" when that message
     * is empty.
     */
    public final void confirmReceipt(GroupBuyOrderRecordModel record) {
        api.getDeliveryOrder(record.obdNo, new BillTrackCallback<DeliveryModel>(DeliveryModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(),e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataDataListResult<DeliveryModel> response, int id) {
                super.onResponse(response, id);
                if(response.isSuccess() && response.getData()!=null){
                    showBottomPopup();

                    // Only the local row changes; the next onResume reload replaces it with server
                    // data.
                    record.orderStatus = "40";
                    orderAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils2.show(Application.getInstance(),TextUtils.isEmpty(response.getMessage())?"收货失败":response.getMessage());
                }
            }
        });
    }

    /**
     * Shows a success hint dp_85 wide and wrap-content high. The activity window is dimmed to 0.4
     * alpha until the popup is dismissed.
     */
    public final void showBottomPopup() {
        Activity activity = getActivity();
        // The activity is null when the reply arrives after the fragment has detached.
        if(activity==null) return;
        CustomPopupWindow popWindow = new CustomPopupWindow(activity,
                (int) activity.getResources().getDimension(R.dimen.dp_85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View editPanelView = LayoutInflater.from(activity).inflate(R.layout.popup_delivery_success_hint, null);
        popWindow.setContentView(editPanelView);

        AppNav.setWindowAlpha(activity,0.4f);

        popWindow.show(activity.getWindow().getDecorView());
        // Every dismissal that reaches this listener restores full window alpha, including a
        // dismissal through the OK button.
        popWindow.setOnDismissListener(() -> resetWindowAlpha(activity));

        View btn = editPanelView.findViewById(R.id.tv_ok);
        btn.setOnClickListener(v -> dismissPopup(popWindow, v));
    }

    public static void resetWindowAlpha(Activity activity) {
        AppNav.setWindowAlpha(activity,1f);
    }

    public static void dismissPopup(CustomPopupWindow popWindow, View v) {
        popWindow.dismiss();
    }

    /**
     * Builds a pay body with a single WXPAY tender and requests payment for the order. Errors are
     * only handed to the base callback.
     */
    public final void payWithWechat(String orderNo) {
        PayInfoBody params = new PayInfoBody();
        List<SummaryCartReq.TenderItem> tenderDetails = new ArrayList<>();
        SummaryCartReq.TenderItem wxpay = new SummaryCartReq.TenderItem();
        wxpay.tenderCode = "WXPAY";
        tenderDetails.add(wxpay);
        params.tenderDetails = tenderDetails;
        api.payOrder(orderNo, params, new SingleDataCallback<WXPayModel>(WXPayModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<WXPayModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    WXPayModel wxPayModel = response.getData();
                    // orderNo and orderType are set on the returned model before it is passed to
                    // PayManager.
                    wxPayModel.orderNo = orderNo;
                    wxPayModel.orderType = "groupBuy";
                    PayManager.getInstance().pay(wxPayModel);
                }
            }

            @Override
            public SingleDataResult<WXPayModel> parseNetworkResponse(Response response, int id) throws Exception {
                // Delegates parsing unchanged to the base callback.
                return super.parseNetworkResponse(response, id);
            }
        });
    }

    /**
     * Cancels by suborderId. With no filter the row stays and is redrawn with orderStatus "0" at
     * the captured position. With a filter the row is removed instead.
     */
    public final void cancelOrder(GroupBuyOrderRecordModel record,int position) {
        api.cancelOrder(String.valueOf(record.suborderId), new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.show(Application.getInstance(), "订单取消成功");
                    // Both null and empty filters count as unfiltered.
                    if(TextUtils.isEmpty(statusFilter)){
                        record.orderStatus = "0";
                        orderAdapter.notifyItemChanged(position);
                    }else{
                        //有状态筛选时把它从列表里删掉
                        // The row is looked up when the reply arrives, not by the position
                        // captured at the tap.
                        int index = orderRecords.indexOf(record);
                        if (index >= 0) {
                            orderRecords.remove(index);
                            orderAdapter.notifyItemRemoved(index);
                            // The rows after the removed one are rebound. Example: 5 rows, remove
                            // position 1 → size 4; since 1 < 4, 3 rows starting at position 1 are
                            // rebound.
                            if (index < orderRecords.size()) {
                                orderAdapter.notifyItemRangeChanged(index, orderRecords.size() - index);
                            }
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), response.message);
                }
            }
        });
    }
}
