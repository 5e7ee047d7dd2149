/*
 * Shows a list of orders filtered by a status string and lets the user confirm receipt of a single
 * order. `loadData` creates the API client on first use, requests the orders for `status`, and
 * fills the inherited `items`, `adapter` and empty-state views. The adapter reports receive taps
 * through `onReceive`, which shows a confirmation dialog. Confirming calls `receiveGoods`, which
 * uses the client that `loadData` created and removes the order from the list when the server
 * returns data. The `loading` and `hasMore` flags and the swipe-refresh layout are state shared
 * with the base list fragment.
 */
package com.quaranex.quaranex.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ShopApi;
import app.common.ToastUtils2;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.DeliveryModel;
import com.quaranex.quaranex.model.ObdOrderListModel;
import com.quaranex.quaranex.model.req.ObdOrderListReq;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.order.adapter.ObdOrderListAdapter;

import callback.BillTrackCallback;
import callback.SingleDataCallback;

import java.util.List;

import okhttp3.Call;

public class ObdOrderListFragment extends BaseListFragment implements ObdOrderListAdapter.OnReceiveListener {

    public ShopApi orderListPresenter;

    /**
     * Stores the status under the "status" key in the fragment arguments, so the value survives
     * fragment re-creation by the system.
     */
    public static Fragment newInstance(String status){
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        Fragment fragment = new ObdOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Closes the dialog without taking any action; `index` is accepted only so that the signature
     * matches a dialog action.
     */
    public static void cancelDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Runs the receipt request before dismissing; the request is asynchronous, so the dialog
     * closes without waiting for its result.
     */
    private void confirmReceipt(ObdOrderListModel.ObdOrderListItem orderListItem,QMUIDialog dialog, int index) {
        receiveGoods(orderListItem);
        dialog.dismiss();
    }

    /**
     * Asks the server for the delivery record of the order's `obdNo`. Success needs both a success
     * flag and non-null data. In that case the order object is removed from `items` and the whole
     * list is redrawn. Any other response shows a failure toast, and a transport error shows the
     * exception's message.
     */
    public final void receiveGoods(ObdOrderListModel.ObdOrderListItem orderListItem) {
        orderListPresenter.getDeliveryOrder(orderListItem.obdNo, new BillTrackCallback<DeliveryModel>(DeliveryModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showText(getContext(),e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataDataListResult<DeliveryModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess() && null != response.getData()){
                    ToastUtils2.showText(getContext(),"收货成功");
                    items.remove(orderListItem);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.showText(getContext(),"收货失败");
                }
            }
        });
    }

    @Override
    public void onReceive(ObdOrderListModel.ObdOrderListItem orderListItem) {
        // A null item is ignored, so no dialog opens.
        if (null != orderListItem){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
            builder.setMessage("确认收货么？");
            // Actions are added in order: first cancel, then confirm receipt.
            builder.addAction("取消",(dialog, index) -> {
                cancelDialog(dialog, index);
            });
            builder.addAction("确认收货",(dialog, index) -> {
                confirmReceipt(orderListItem,dialog,index);
            });
            builder.create().show();
        }
    }


    @Override
    public void loadData(int page, int type) {
        // `hasMore` is set to false here and no shown code sets it back, so each load is treated
        // as the last page.
        loading = true;
        hasMore = false;
        // The client is created lazily and then reused for later loads and for `receiveGoods`.
        if (null == orderListPresenter){
            orderListPresenter = new ShopApi(getContext());
        }
        // The request carries only `status`; the `page` argument is not sent.
        ObdOrderListReq orderListReq = new ObdOrderListReq();
        orderListReq.status = status;
        orderListPresenter.searchObdOrders(orderListReq, new SingleDataCallback<ObdOrderListModel>(ObdOrderListModel.class) {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (null != mLayout) {
                    mLayout.setRefreshing(false);
                }
                loading = false;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!TextUtils.isEmpty(e.getLocalizedMessage())){
                    ToastUtils2.showText(Application.getInstance(),e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(SingleDataResult<ObdOrderListModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // Only types 1 and 2 replace the list contents. For example, with type 3 the
                    // current `items` stay as they are, and only the empty-state check below runs.
                    if (type == 1 || type == 2) {
                        items.clear();
                        items.addAll(response.getData().orders);
                    }
                    // An empty list hides the recycler view and shows the no-data image. Otherwise
                    // the image is hidden and the adapter is refreshed.
                    if (null == items || items.isEmpty()){
                        ivNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // A failed response shows the server message only if it has text.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtils2.showText(Application.getInstance(), response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public ObdOrderListAdapter createAdapter() {
        // Passes this fragment as the receive listener, which is how taps in a row reach
        // `onReceive`.
        return new ObdOrderListAdapter(getContext(),items,this);
    }
}
