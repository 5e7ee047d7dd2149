/*
 * Fetches member and browsing counts and writes them into four text views, with no filter and no
 * paging. onViewCreated creates the API client, and onResume, which runs after it, sends the
 * request each time the fragment comes back to the foreground. The reply either overwrites the
 * counts or shows its message as a toast.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDataUserModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ShopApi;

import app.common.ToastUtils2;

import callback.SingleDataCallback;

import okhttp3.Call;

public class GroupBuyDataUserFragment extends BaseFragment {

    /**
     * Null until onViewCreated assigns it; the request in onResume depends on it.
     */
    private ShopApi dataClient;

    @BindView(R.id.total_order_count)
    public AppCompatTextView totalOrderCount;

    @BindView(R.id.total_browser_member)
    public AppCompatTextView totalBrowserMember;

    @BindView(R.id.total_browser_count)
    public AppCompatTextView totalBrowserCount;

    @BindView(R.id.total_member_count)
    public AppCompatTextView totalMemberCount;

    public GroupBuyDataUserFragment() {
    }

    public static GroupBuyDataUserFragment newInstance() {
        return new GroupBuyDataUserFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_data, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new request goes out on each resume, and each reply overwrites whatever counts were
        // shown before.
        dataClient.overviewMembers(new SingleDataCallback<GroupBuyDataUserModel>(GroupBuyDataUserModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback runs first, then the exception's message is shown as a toast.
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyDataUserModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    GroupBuyDataUserModel userModel = response.getData();

                    // If data or overview is missing, the views keep their earlier text and no
                    // message appears.
                    if (userModel != null && userModel.overview != null) {
                        // Each count is written as its plain decimal string, with no formatting or
                        // unit.
                        totalOrderCount.setText(String.valueOf(userModel.overview.totalMemberQty));
                        totalMemberCount.setText(String.valueOf(userModel.overview.totalMemberQty));
                        totalBrowserCount.setText(String.valueOf(userModel.overview.totalBrowserQty));
                        totalBrowserMember.setText(String.valueOf(userModel.overview.totalMemberBrowserQty));
                    }

                } else {
                    // A failure reported by the server shows its message, and the shown counts
                    // stay as they were.
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must happen before onResume, which sends the request through this client.
        dataClient = new ShopApi(getContext());
    }
}
