/*
 * Loads item comments through ShopApi and shows them in the list provided by BaseListFragment,
 * switching between the list and the no-data image. loadData sets the base class's loading and
 * hasMore flags and sends one request. Its callback refills items, the same list handed to the
 * adapter in createAdapter, and then calls notifyDataSetChanged so the adapter redraws from it.
 */
package com.quaranex.quaranex.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CommentModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.order.adapter.OrderCommentListAdapter;

import app.api.ShopApi;

import app.common.ToastUtils2;

import callback.SingleDataCallback;

import okhttp3.Call;

public class OrderCommentListFragment extends BaseListFragment {

    /**
     * Created in onViewCreated, and also created by loadData when still null, so a load started
     * before the view exists still has a client.
     */
    public ShopApi commentClient;


    public OrderCommentListFragment() {
    }

    public static OrderCommentListFragment newInstance() {
        return new OrderCommentListFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commentClient = new ShopApi(getContext());
    }

    @Override
    public void loadData(int mode, int reqMode) {
        loading = true;
        // hasMore is cleared here and never set true in this class, so this fragment never reports
        // a further page.
        hasMore = false;
        if (commentClient == null) {
            commentClient = new ShopApi(getContext());
        }
        commentClient.listItemComments(false, new SingleDataCallback<CommentModel>(CommentModel.class) {
            @Override
            public void onAfter(int id) {
                // Stops the pull-to-refresh spinner and clears the loading flag; mLayout is
                // checked because the view may already be gone when the request ends.
                super.onAfter(id);
                if (mLayout != null) mLayout.setRefreshing(false);
                loading = false;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors whose message is empty produce no toast.
                if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                    ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(SingleDataResult<CommentModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // Only reqMode 1 or 2 replaces the items with the returned comments; any other
                    // value keeps the current list, but the visibility switch below still runs on
                    // it.
                    if (reqMode == 1 || reqMode == 2) {
                        items.clear();
                        items.addAll(response.getData().comments);
                    }

                    if (items == null || items.isEmpty()) {
                        ivNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastUtils2.show(Application.getInstance(), response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public OrderCommentListAdapter createAdapter() {
        return new OrderCommentListAdapter(R.layout.view_listitem_order_comments, items);
    }
}
