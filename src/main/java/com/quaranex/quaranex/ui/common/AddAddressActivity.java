/*
 * Form screen that creates or edits a delivery address. onCreate builds the API client, then reads
 * an optional AddressModel extra. If the extra is there, it seeds the province, city and county
 * entities and fills the fields for editing; otherwise it sets hints for a new address. The picker
 * dialog and the clipboard-recognition popup both write the same three region fields and redraw
 * the region text through updateAddressText. On save, the inputs are checked and copied into
 * addressModel, then sent as an update when editing or as a new default address otherwise.
 */
package com.quaranex.quaranex.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.DiscernAddressModel;
import com.quaranex.quaranex.model.req.DiscernAddressReq;
import com.quaranex.quaranex.server.results.SingleDataResult;

import listener.OnAddressSelectedListener;

import ui.popup.AddressPopupWindow;

import app.api.ApiClient;

import callback.ResultCallback;
import callback.SingleDataCallback;

import app.common.ClipboardHelper;
import app.common.AppNav;
import app.common.ToastUtils2;

import dialog.AddressPickerDialog;

import api.response.ApiResponse;

import okhttp3.Call;

public class AddAddressActivity
        extends BaseActivity
{
    /**
     * Address being edited, taken from the intent. The popup choice or saveAddress creates one
     * when it is absent, and this same object is what gets sent to the server.
     */
    public AddressModel addressModel;
    @BindView(R.id.etName)
    public EditText etName;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.etDetailAddress)
    public EditText etDetailAddress;

    @BindView(R.id.etBuildNo)
    public EditText etBuildNo;

    @BindView(R.id.etRoomNo)
    public EditText etRoomNo;
    @BindView(R.id.btnSave)
    public Button btnSave;
    /**
     * Created in initAddressData during onCreate, so it exists before pickCity can be clicked.
     */
    public AddressPickerDialog cityPicker;
    @BindView(R.id.llPickCity)
    public LinearLayout llPickCity;
    /**
     * True only when an AddressModel arrived in the intent. Accepting the popup address creates a
     * model without setting this, so that case still saves as a new address.
     */
    public boolean isEditing = false;
    /**
     * Current region choice, written by initAddressData, the picker callback and the popup choice,
     * and read by updateAddressText and saveAddress.
     */
    public ProvinceEntity province;
    public CityEntity city;
    public CountyEntity county;
    public AddressPopupWindow discernPopup;
    /**
     * Used for clipboard recognition and also for saving and updating addresses.
     */
    public ApiClient discernApi;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_add_address;
    }

    public final void initDiscernApi()
    {
        discernApi = new ApiClient(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onWindowFocusChanged and saveAddress call it without a null check.
        initDiscernApi();
        initAddressData();
    }

    public final void initAddressData()
    {
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra yields null, which selects the new-address branch.
            this.addressModel = ((AddressModel)intent.getSerializableExtra("addressModel"));
            if (this.addressModel != null) {
                // Rebuilds picker-style entities from the stored codes and names, so the region
                // text and a later save read the same fields as a fresh pick.
                this.province = new ProvinceEntity();
                this.province.setCode(this.addressModel.provincial);
                this.province.setName(this.addressModel.getProvincialName());
                this.city = new CityEntity();
                this.city.setCode(this.addressModel.city);
                this.city.setName(this.addressModel.getCityName());
                this.county = new CountyEntity();
                this.county.setCode(this.addressModel.district);
                this.county.setName(this.addressModel.getDistrictName());
                this.updateAddressText(true);
                this.setToolbarTitle(this.getString(R.string.editAddress));
                this.isEditing = true;
            }
            else {
                // New-address mode sets hint text on each input; the branch for a null intent does
                // the same.
                AppNav.setSizedHint(etName, "名字", 14);
                AppNav.setSizedHint(etPhone, "手机号", 14);
                AppNav.setSizedHint(etDetailAddress, "小区楼栋/乡村名称", 14);
                AppNav.setSizedHint(etBuildNo, "请填写收货人楼号", 14);
                AppNav.setSizedHint(etRoomNo, "请填写收货人房号", 14);
                this.setToolbarTitle(this.getString(R.string.addNewAddress));
            }
        }
        else {
            AppNav.setSizedHint(etName, "名字", 14);
            AppNav.setSizedHint(etPhone, "手机号", 14);
            AppNav.setSizedHint(etDetailAddress, "小区楼栋/乡村名称", 14);
            AppNav.setSizedHint(etBuildNo, "请填写收货人楼号", 14);
            AppNav.setSizedHint(etRoomNo, "请填写收货人房号", 14);
            this.setToolbarTitle(this.getString(R.string.addNewAddress));
        }
        // The picker is built on every path. Its callback replaces all three region fields and
        // redraws only the region text (false), so typed fields are kept.
        this.cityPicker = new AddressPickerDialog(this);
        this.cityPicker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
                AddAddressActivity.this.province = province;
                AddAddressActivity.this.city = city;
                AddAddressActivity.this.county = county;
                AddAddressActivity.this.updateAddressText(false);
            }
        });
    }

    /**
     * Joins the three region names. For example, "A", "B" and a null county give "AB" in the dark
     * colour. An empty result shows the placeholder in grey. With refill and an addressModel, every
     * text field is also refilled from it, replacing whatever was typed; a region pick keeps them.
     */
    public void updateAddressText(boolean refill) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.province != null ? this.province.getName() : "");
        builder.append(this.city != null ? this.city.getName() : "");
        builder.append(this.county != null ? this.county.getName() : "");
        if (builder.length() > 0) {
            this.tvAddress.setText(builder.toString());
            this.tvAddress.setTextColor(ColorUtils.string2Int("#ff333333"));
        }
        else {
            this.tvAddress.setText("省、市、区、街道");
            this.tvAddress.setTextColor(ColorUtils.string2Int("#ff8d8c99"));
        }
        if (refill && this.addressModel != null) {
            this.etName.setText(this.addressModel.contacts);
            this.etPhone.setText(this.addressModel.mobile);
            this.etDetailAddress.setText(this.addressModel.getAddress());
            this.etBuildNo.setText(this.addressModel.buildingno);
            this.etRoomNo.setText(this.addressModel.roomno);
        }
    }

    /**
     * Set once a recognition result is shown, so later focus gains stop reading the clipboard.
     */
    public boolean discerned = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus) {
            // Access the clipboard only when the activity gains focus
            if(!discerned) {
                // Runs on every focus gain until a result has arrived; for example, returning from
                // another app triggers a new read.
                String clipboardText = ClipboardHelper.getInstance().readClipboardText();

                if (!TextUtils.isEmpty(clipboardText)) {
                    // Cleared before the request, so the same text is not sent again on the next
                    // focus gain, even if this request fails or returns no data.
                    ClipboardHelper.getInstance().clearClipboard();
                    DiscernAddressReq discernAddressReq = new DiscernAddressReq();
                    discernAddressReq.text = clipboardText;
                    discernApi.discernAddress(discernAddressReq,
                            new SingleDataCallback<DiscernAddressModel>(DiscernAddressModel.class) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Errors go only to the base callback. discerned stays false,
                                    // so newly copied text is tried on the next focus gain.
                                    super.onError(call, e, id);
                                }

                                @Override
                                public void onResponse(SingleDataResult<DiscernAddressModel> response, int id) {
                                    super.onResponse(response, id);
                                    // Only a success that carries data sets discerned and shows
                                    // the popup.
                                    if (response.isSuccess()) {
                                        DiscernAddressModel data = response.getData();
                                        if (data != null) {
                                            discerned = true;
                                            showDiscernPopup(data);
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Shows the recognised address in a popup over the decor view; accepting it copies the data
     * into addressModel and the region entities.
     */
    public final void showDiscernPopup(DiscernAddressModel model) {
        discernPopup = AddressPopupWindow.createBuilder()
                .setAddress(model)
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clears the reference on dismiss, so a later popup starts from null.
                        if (discernPopup != null) {
                            discernPopup.dismiss();
                        }
                        discernPopup = null;
                    }
                })
                .setCallback(new AddressPopupWindow.AddressChoiceListener() {
                    @Override
                    public void onChoice(boolean isChoice) {
                        // Declining leaves the form and model unchanged.
                        if (isChoice) {
                            // Adding with no model yet creates one here; isEditing stays false, so
                            // saveAddress still takes the save branch.
                            if (addressModel == null) {
                                addressModel = new AddressModel();
                            }
                            addressModel.contacts = model.person;
                            addressModel.mobile = model.phonenum;
                            addressModel.setAddress(model.detail);
                            addressModel.setProvincialName(model.province);
                            addressModel.provincial = model.provinceCode;
                            addressModel.setCityName(model.city);
                            addressModel.city = model.cityCode;
                            addressModel.setDistrictName(model.county);
                            addressModel.district = model.countyCode;
                            // Coordinates have no form field. They stay on addressModel and go out
                            // with the next save, because saveAddress reuses this object.
                            addressModel.lat = model.lat;
                            addressModel.lng = model.lng;
                            // Existing entities are updated in place and missing ones are created,
                            // so all three are non-null afterwards.
                            if (AddAddressActivity.this.province == null) {
                                AddAddressActivity.this.province = new ProvinceEntity();
                            }
                            AddAddressActivity.this.province.setCode(addressModel.provincial);
                            AddAddressActivity.this.province.setName(addressModel.getProvincialName());
                            if (AddAddressActivity.this.city == null) {
                                AddAddressActivity.this.city = new CityEntity();
                            }
                            AddAddressActivity.this.city.setCode(addressModel.city);
                            AddAddressActivity.this.city.setName(addressModel.getCityName());
                            if (AddAddressActivity.this.county == null) {
                                AddAddressActivity.this.county = new CountyEntity();
                            }
                            AddAddressActivity.this.county.setCode(addressModel.district);
                            AddAddressActivity.this.county.setName(addressModel.getDistrictName());

                            // Passing true refills name, phone and detail from the recognised
                            // data; building and room come from whatever addressModel already
                            // held.
                            AddAddressActivity.this.updateAddressText(true);
                        }
                    }
                })
                .create(this);

        discernPopup.showAtView(getWindow().getDecorView(), 17, 0, 0);
    }


    @OnClick(R.id.llPickCity)
    public void pickCity()
    {
        this.cityPicker.show();
    }

    @OnClick(R.id.btnSave)
    public void saveAddress() {
        // Checks run in the order name, phone, region, detail; the first failure shows a toast and
        // returns.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(this, "请输入收货人");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.show(this, "请输入手机号");
            return;
        }
        // Any one of the three region parts is enough; for example, a province with no city or
        // county passes.
        if (this.province == null && this.city == null && this.county == null) {
            ToastUtils2.show(this, "请选择地区");
            return;
        }
        String detailAddress = etDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils2.show(this, "请输入详细地址");
            return;
        }
        // Disabled only after every check passes, so a failed check leaves the button usable. It
        // is re-enabled inside onResponse or onError.
        btnSave.setEnabled(false);

        // Reusing the existing model keeps values the form does not edit, such as lat and lng set
        // by the popup.
        if (this.addressModel == null) {
            this.addressModel = new AddressModel();
        }
        // Only the region codes are copied here; a null entity stores null.
        this.addressModel.provincial = this.province != null ? this.province.getCode() : null;
        this.addressModel.city = this.city != null ? this.city.getCode() : null;
        this.addressModel.district = this.county != null ? this.county.getCode() : null;
        this.addressModel.setAddress(detailAddress);
        this.addressModel.contacts = name;
        this.addressModel.mobile = phone;
        // Building and room are stored as typed, without trimming.
        this.addressModel.buildingno = this.etBuildNo.getText().toString();
        this.addressModel.roomno = this.etRoomNo.getText().toString();
        // Edit mode sends an update; otherwise the address is saved as new.
        if (isEditing) {
            discernApi.updateDeliveryAddress(addressModel, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    AddAddressActivity.this.btnSave.setEnabled(true);
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    // On success the screen closes; on failure the server message is shown and the
                    // form stays open.
                    if (response.isSuccess()) {
                        ToastUtils2.show(AddAddressActivity.this, "地址修改成功");
                        AddAddressActivity.this.loadDefaultAddress(false);
                        AddAddressActivity.this.finish();
                    }
                    else {
                        ToastUtils2.show(AddAddressActivity.this, response.message);
                    }
                    // Re-enabled after every response so a failed save can be retried.
                    AddAddressActivity.this.btnSave.setEnabled(true);
                }
            });
        }
        else {
            // Every new address is sent marked as default.
            this.addressModel.defaulted = true;
            discernApi.saveDeliveryAddress(addressModel, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    AddAddressActivity.this.btnSave.setEnabled(true);
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        ToastUtils2.show(AddAddressActivity.this, "地址保存成功");
                        AddAddressActivity.this.loadDefaultAddress(false);
                        AddAddressActivity.this.finish();
                    }
                    else {
                        ToastUtils2.show(AddAddressActivity.this, response.message);
                    }
                    AddAddressActivity.this.btnSave.setEnabled(true);
                }
            });
        }
    }
}
