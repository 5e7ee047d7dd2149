/*
 * Lets the user confirm a pickup station passed in through the intent and save it as an address.
 * onCreate builds the API client and fills the name, city and address views from the intent
 * extras. The add button turns the station into an AddressModel and sends it with
 * savePickupStation. The activity closes only after a successful save; an error shows its message
 * and keeps the screen open.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.groupbuy.PlaceAroundModel;

import app.api.ApiClient;

import callback.ResultCallback;

import app.common.ToastUtils2;

import okhttp3.Call;

import api.response.ApiResponse;

public class GroupBuyAddVillageActivity extends BaseActivity {


    @BindView(R.id.villageName)
    public AppCompatTextView villageName;
    @BindView(R.id.villageCity)
    public AppCompatTextView villageCity;
    @BindView(R.id.villageAddress)
    public AppCompatTextView villageAddress;

    public PlaceAroundModel placeAround;
    public ApiClient addressApi;

    @Override public int getLayoutId() {
        return R.layout.layout_address_add_layout;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressApi = new ApiClient(this);
        loadIntentData();
    }

    public final void loadIntentData() {
        Intent intent = getIntent();
        // The city line is set even without a station, while name and address stay untouched when
        // the placeAround extra is missing.
        String provincialCity = intent.getStringExtra("provinceCity");
        placeAround = (PlaceAroundModel) intent.getSerializableExtra("placeAround");
        villageCity.setText(provincialCity);
        if (placeAround != null) {
            villageName.setText(placeAround.stationName);
            villageAddress.setText(placeAround.stationAddress);
        }
    }

    @OnClick(R.id.btnAddVillage)
    public void onClickBtn() {
        // Without a station there is nothing to save, so the click is ignored silently.
        if (placeAround == null) return;
        AddressModel addressModel = new AddressModel();
        addressModel.setAddress(placeAround.stationAddress);
        addressModel.dvlLabel = placeAround.stationName;
        addressModel.provincial = placeAround.provincialCode;
        addressModel.city = placeAround.cityCode;
        addressModel.district = placeAround.adcode;
        // A response that is not successful shows nothing here and leaves the activity open.
        addressApi.savePickupStation(addressModel, new ResultCallback() {
            @Override public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.show(Application.getInstance(),"保存成功");
                    GroupBuyAddVillageActivity.this.finish();
                }
            }

            @Override public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(),e.getLocalizedMessage());
            }
        });
    }
}
