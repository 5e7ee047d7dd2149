/*
 * Shows group-buy OBD orders for one status and fetches them again from the server each time the
 * fragment resumes. newInstance puts the status in the arguments, onViewCreated reads it back and
 * builds the adapter over the orders list, and loadOrders refills that list when a response
 * arrives. Tapping a row opens the detail screen keyed by obdNo. The row buttons open tracking,
 * confirm receipt through receiveItem (which drops the order from the list), or open the address
 * editor. onViewCreated runs before onResume, so setupList has already created orders and adapter
 * when loadOrders' callback uses them.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.model.ObdOrderListModel;
import com.quaranex.quaranex.model.req.ObdOrderListReq;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyObdOrderDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyObdOrderHomeAdapter;

import app.api.ShopApi;

import callback.BillTrackCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.AppNav;
import app.common.ToastUtils2;

import okhttp3.Call;

public class GroupBuyObdOrderListFragment extends BaseFragment {
    @BindView(R.id.order_rv)
    public RecyclerView orderRv;

    /**
     * Created lazily in loadOrders and reused by receiveItem, so receiveItem expects loadOrders to
     * have run at least once before it.
     */
    public ShopApi obdOrderService;
    /**
     * Copied from the arguments and sent unchanged in every request; it stays null if the fragment
     * has no arguments.
     */
    public String status;
    /**
     * The same list instance is handed to the adapter, so it is changed in place with clear,
     * addAll and remove rather than replaced.
     */
    public List<ObdOrderListModel.ObdOrderListItem> orders;
    public GroupBuyObdOrderHomeAdapter adapter;

    /**
     * Storing the status in the arguments Bundle lets the framework restore it when it recreates
     * the fragment.
     */
    public static GroupBuyObdOrderListFragment newInstance(String status) {
        GroupBuyObdOrderListFragment fragment = new GroupBuyObdOrderListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.app_fragment_order_list, container, false);
        // Assigns orderRv from the inflated layout; setupList, called later from onViewCreated,
        // needs it to be non-null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Arguments are null only when the fragment was built without newInstance.
        if(null != arguments) {
            status = arguments.getString("status");
        }

        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a fresh request, including a return from the detail screen or the
        // address editor.
        loadOrders();
    }

    public final void loadOrders() {
        // When checkLogin(false) returns false, no request is sent and the list keeps whatever it
        // showed before.
        if(!checkLogin(false)){
            return;
        }
        if(null == obdOrderService) {
            obdOrderService = new ShopApi(getContext());
        }
        ObdOrderListReq req = new ObdOrderListReq();
        req.status = status;
        // groupFilter is set to true on every request made from this screen.
        req.groupFilter = true;

        obdOrderService.searchObdOrders(req, new SingleDataCallback<ObdOrderListModel>(ObdOrderListModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A toast appears only if the exception carries a non-empty localized message.
                if(!TextUtils.isEmpty(e.getLocalizedMessage())){
                    ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(SingleDataResult<ObdOrderListModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    // Clearing before adding replaces the contents. For example, 3 old orders and
                    // a 2-order response leave exactly 2 rows.
                    orders.clear();
                    orders.addAll(result.getData().orders);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtils2.show(Application.getInstance(), result.getMessage());
                    }
                }
            }
        });
    }


    public final void setupList() {
        orders = new ArrayList<>();
        adapter = new GroupBuyObdOrderHomeAdapter(R.layout.order_item, orders);
        orderRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps at a position past the end of the list are ignored.
                if (position < orders.size()) {
                    ObdOrderListModel.ObdOrderListItem order = orders.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("orderNo", order.obdNo);
                    intent.setClass(getContext(), GroupBuyObdOrderDetailActivity.class);
                    startActivity(intent);
                }
            }
        });


        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final @NonNull BaseQuickAdapter adapter, final @NonNull View view, final int position) {
                int id = view.getId();
                // The item is fetched before the view id is checked; a null entry stops handling
                // for every button.
                ObdOrderListModel.ObdOrderListItem item = orders.get(position);

                if (null == item) {
                    return;
                }
                if (R.id.bt1 == id) {
                    //寄件详情
                    AppNav.openExpressDefault(getContext(), item.seqId, item.expressNo, item.logsttsCompany);
                    return;
                }
                if (R.id.bt2 == id) {
                    // Receipt happens only through the confirm action; the cancel action just
                    // dismisses the dialog.
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
                    builder.setMessage("确认收货么？");
                    builder.addAction("取消", (dialog, which) -> dialog.dismiss());
                    builder.addAction("确认收货", (dialog, which) -> {
                        receiveItem(item);
                        dialog.dismiss();
                    });
                    builder.create().show();
                    return;
                }
                if (R.id.bt3 == id) {
                    // This passes orderNo, not obdNo as the other actions do. A click on any view
                    // id other than the three buttons does nothing.
                    AppNav.openOrderAddressUpdate(getContext(), item.orderNo, item.address, item.consignee,
                            item.mobile, item.buildingno, item.roomno);
                }
            }
        });
    }


    /**
     * Confirms receipt by requesting the delivery order for the order's obdNo. Success requires
     * isSuccess and non-null data. The same object is then removed from orders, matched with
     * equals, and the list is redrawn. On failure the row stays.
     */
    public final void receiveItem(ObdOrderListModel.ObdOrderListItem order) {
        obdOrderService.getDeliveryOrder(order.obdNo, new BillTrackCallback<DeliveryModel>(DeliveryModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Unlike loadOrders, this shows the message even when it is empty.
                ToastUtils2.show(getContext(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataDataListResult<DeliveryModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess() && null != result.getData()) {
                    ToastUtils2.show(getContext(), "收货成功");
                    orders.remove(order);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.show(getContext(), "收货失败");
                }
            }
        });
    }
}
