/*
 * Lists the user's delivery addresses and opens AddAddressActivity to add one. onResume fetches
 * the list on every visit and replaces the adapter with a fresh one, so returning from the add
 * screen shows the current data. The manage button toggles an edit mode that is pushed to the
 * current adapter, and the isChooseAddress extra is passed to each adapter built.
 */
package com.quaranex.quaranex.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.common.adapter.AddressListAdapter;

import app.api.ApiClient;

import callback.PageDataCallback;

import app.common.AppNav;

import okhttp3.Call;

public class AddressListActivity
        extends BaseActivity
{

    @BindView(R.id.btnManage)
    public TextView btnManage;
    @BindView(R.id.rvAddresses)
    public RecyclerView rvAddresses;

    /**
     * Toggled by mange and pushed to the adapter that exists at the time of the click.
     */
    public boolean isManaging = false;
    public ApiClient api;
    public AddressListAdapter addressAdapter;

    public boolean isChooseAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ApiClient(this);
        initRecyclerView();
        initEvents();
        // Read in onCreate, which runs before the first onResume, so the first adapter built
        // already receives it; it defaults to false when the extra is absent.
        isChooseAddress = this.getIntent().getBooleanExtra("isChooseAddress", false);
    }


    @OnClick(R.id.btnBack)
    public void back() {
        this.onBackPressed();
    }

    public final void initEvents() {

    }

    @OnClick(R.id.btnLogout)
    public void logout() {
        // Starts the add screen without an addressModel extra, so it opens in new-address mode.
        Intent intent = new Intent(this, AddAddressActivity.class);
        startActivity(intent);
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddresses.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog is dismissed on both the error path and the response path.
        QMUITipDialog loading = AppNav.showTipDialog(this, "正在加载");
        loading.show();
        api.searchDeliveryAddresses(new PageDataCallback<AddressModel>(AddressModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loading.dismiss();
            }

            @Override
            public void onResponse(PageDataResult<AddressModel> response, int id) {
                super.onResponse(response, id);
                // On failure the previous adapter, if any, stays in place.
                if(response.isSuccess()) {
                    addressAdapter = new AddressListAdapter(AddressListActivity.this,
                            AddressListActivity.this, response.getDatas(), isChooseAddress);
                    rvAddresses.setAdapter(addressAdapter);
                }
                loading.dismiss();
            }
        });
    }

    @OnClick(R.id.btnManage)
    public void mange(View view) {
        // The label alternates with the mode; when no list has loaded yet, only the flag and label
        // change.
        if(isManaging) {
            isManaging = false;
            btnManage.setText("管理");
        }
        else {
            isManaging = true;
            btnManage.setText("完成");
        }
        if(addressAdapter != null) {
            addressAdapter.setEditMode(isManaging);
            addressAdapter.notifyDataSetChanged();
        }
    }
}
