/*
 * Shows orders of one status in the list provided by BaseListFragment, and passes pay requests
 * from the row adapter to SandPayLauncher. newInstance stores the status under "status" in the
 * fragment's arguments. loadData then asks ShopApi for orders with that status and replaces the
 * items list for modes 1 and 2. It then toggles between the empty-state image and the list, and
 * stops the refresh spinner when the call ends.
 */
package com.quaranex.quaranex.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ShopApi;
import app.common.ToastUtils2;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.model.OrderListModel;
import com.quaranex.quaranex.model.req.SandPayReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.order.adapter.OrderListAdapter;

import com.quaranex.quaranex.ui.order.SandPayLauncher;

import callback.SingleDataCallback;

import okhttp3.Call;

public class OrderListFragment extends BaseListFragment implements OrderListAdapter.SandPayCallback {

    public ShopApi apiClient;

    public static Fragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        Fragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public OrderListAdapter createAdapter() {
        // The adapter receives this fragment as its SandPayCallback, so a pay tap inside a row
        // comes back to onPay.
        return new OrderListAdapter(getContext(), items, status, this);
    }

    @Override
    public void onPay(SandPayReq sandPayReq) {
        SandPayLauncher.startPay(getActivity(), sandPayReq);
    }

    /**
     * Raises loading before the request, and onAfter lowers it again. hasMore is left false, and
     * the ShopApi client is created on first use and then reused.
     */
    @Override
    public void loadData(int page, final int mode) {
        loading = true;
        hasMore = false;
        if (apiClient == null) {
            apiClient = new ShopApi(getContext());
        }
        apiClient.searchOrders(status, false, new SingleDataCallback<OrderListModel>(OrderListModel.class) {
            @Override
            public void onResponse(SingleDataResult<OrderListModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // modes 1 and 2 replace the current list
                    if (mode == 1 || mode == 2) {
                        items.clear();
                        items.addAll(response.getData().orders);
                    }
                    // Any other mode keeps the existing items, so this check reflects whatever the
                    // list already held. For example, mode 1 with zero orders clears the list and
                    // shows the no-data image.
                    if ((items == null) || items.isEmpty()) {
                        ivNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed response leaves the list and views unchanged, and it shows a toast
                    // only when the server message is not empty.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtils2.show(Application.getInstance(), response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                    ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                }
            }

            @Override
            public void onAfter(int id) {
                // Resets the spinner and the loading flag that loadData set at the start. mLayout
                // is checked first because it may be null.
                super.onAfter(id);
                SwipeRefreshLayout mLayout = OrderListFragment.this.mLayout;
                if (mLayout != null) {
                    mLayout.setRefreshing(false);
                }
                loading = false;
            }
        });
    }
}
