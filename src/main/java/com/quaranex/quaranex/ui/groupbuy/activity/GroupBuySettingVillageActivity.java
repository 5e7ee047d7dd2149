/*
 * Shows the group-buy stations and lets the user tick up to maxSelection of them. The count is
 * reflected in the confirm button and label. The list is reloaded from the server on every
 * onStart, which replaces local ticks with the isCheck flags in the reply. Confirming hands the
 * ticked stations to the VillageSelectionManager singleton and closes the screen; with none ticked
 * it only shows a message. The add button opens the place search, which is launched without the
 * isLauncher extra, so a place picked there leads to the add-village screen.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyStationsReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyServiceVillageAdapter;

import app.api.ApiClient;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import manager.VillageSelectionManager;

import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuySettingVillageActivity extends BaseActivity {

    public ApiClient stationApi;

    @BindView(R.id.rv_village)
    public RecyclerView rvVillage;
    @BindView(R.id.village_count)
    public AppCompatTextView villageCount;
    @BindView(R.id.confirm)
    public AppCompatTextView confirm;

    public List<AddressModel> villages;
    public GroupBuyServiceVillageAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131427434;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
    }

    /**
     * A new client is created on each load, and the request is sent with a default, unfilled
     * query.
     */
    public final void loadStations() {
        stationApi = new ApiClient(this);
        QueryGroupBuyStationsReq req = new QueryGroupBuyStationsReq();
        stationApi.searchGroupBuyStations(req, new PageDataCallback<AddressModel>(AddressModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(PageDataResult<AddressModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // The reply replaces the whole list, so ticks made before a reload are lost
                    // unless the server reports them as checked.
                    villages.clear();
                    adapter.notifyDataSetChanged();
                    villages.addAll(response.getDatas());
                    adapter.notifyDataSetChanged();
                    // The count shown comes from the server's isCheck flags. It is not capped
                    // here, so a reply with more than maxSelection checked shows that number.
                    int selectCount = 0;
                    for (AddressModel v : villages) {
                        if (v.isCheck) {
                            selectCount++;
                        }
                    }
                    showSelectionCount(selectCount);
                } else {
                    ToastUtils2.showMessage(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    /**
     * With a count of zero or below, the button falls back to its default text and the count label
     * is emptied.
     */
    private void showSelectionCount(int selectCount) {
        if (selectCount > 0) {
            confirm.setText(getString(R.string.groupbuy_config_btn, selectCount));
            villageCount.setText(getString(R.string.groupbuy_set_village_count, selectCount));
        } else {
            confirm.setText(R.string.groupbuy_config_btn_default);
            villageCount.setText("");
        }
    }

    public final void initAdapter() {
        villages = new ArrayList<>();
        adapter = new GroupBuyServiceVillageAdapter(R.layout.groupbuy_set_village_item, villages);

        rvVillage.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position < villages.size()) {
                    AddressModel addressModel = villages.get(position);
                    // The tap flips the tick first and then recounts the whole list, so the count
                    // is right whether the tap ticked or unticked.
                    addressModel.isCheck = !addressModel.isCheck;
                    int selectCount = 0;
                    for (AddressModel v : villages) {
                        if (v.isCheck) {
                            selectCount++;
                        }
                    }

                    // For example, with five ticked, tapping a sixth gives 6, which is over 5. The
                    // tap is undone, the count goes back to 5 and a message with the limit is
                    // shown. Unticking never reaches this branch.
                    if (selectCount > maxSelection) {
                        selectCount--;
                        addressModel.isCheck = false;
                        ToastUtils2.showMessage(Application.getInstance(), getString(R.string.village_selection, maxSelection));
                    }

                    showSelectionCount(selectCount);

                    // Only the tapped row is redrawn, since no other item's flag changed.
                    GroupBuySettingVillageActivity.this.adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Upper bound on ticked stations, checked after each tap in the item click listener.
     */
    public final int maxSelection = 5;

    @OnClick({2131231483, R.id.village_count})
    public void onClickBtn(View v) {
        // No extras are added, so the place search opens in its non-launcher mode.
        Intent intent = new Intent();
        intent.setClass(this, GroupBuySelectVillageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.confirm)
    public void onClickBtnConfirm(View v) {
        // Collects ticked stations in list order; the stored list is this new one, not the
        // adapter's.
        List<AddressModel> data = new ArrayList<>();
        for (AddressModel v1 : villages) {
            if (v1.isCheck) {
                data.add(v1);
            }
        }
        if (data.isEmpty()) {
            ToastUtils2.showMessageRes(Application.getInstance(), R.string.no_selected_village);
        } else {
            VillageSelectionManager.getInstance().setSelectedVillages(data);
            finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // view, for example after the place search closes.
        loadStations();
    }
}
