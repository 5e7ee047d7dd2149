/*
 * Edits an existing group-buy pick-up point or creates a new one, then saves it through ApiClient.
 * onCreate builds the client and calls loadPickUpPoint, which fills the form from the AddressModel
 * passed as the "pick_up_point" intent extra and presets the region fields and the address picker.
 * The province, city and county fields are shared state: the picker, the clipboard-recognition
 * popup and confirm all read or replace them. Picking an image uploads it and keeps the returned
 * resource id. confirm checks the form, copies it into pickUpPoint and posts it, closing the
 * screen on success.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.quaranex.quaranex.ui.order.GlideEngine;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.DiscernAddressModel;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.model.req.DiscernAddressReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.widget.LastInputEditText;

import listener.OnAddressSelectedListener;

import app.api.ApiClient;

import callback.ResultCallback;
import callback.SingleDataCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import app.common.ClipboardHelper;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;


import dialog.AddressPickerDialog;

import ui.popup.AddressPopupWindow;

import api.response.ApiResponse;

public class GroupBuyPickUpPointEditActivity extends BaseActivity {
    @BindView(2131232285)
    public LastInputEditText nameEt;
    @BindView(2131232283)
    public AppCompatTextView locationEt;
    @BindView(2131232281)
    public LastInputEditText addressEt;
    @BindView(2131232282)
    public LastInputEditText contactsEt;
    @BindView(2131232284)
    public LastInputEditText mobileEt;
    @BindView(2131231476)
    public AppCompatImageView groupBuyPointImg;

    /**
     * Set while the recognition popup is showing; its dismiss listener sets it back to null.
     */
    public AddressPopupWindow discernPopup;
    /**
     * Becomes true only when recognition returns data, so later focus gains skip the clipboard; a
     * failed or empty recognition leaves it false.
     */
    public boolean addressDiscerned;
    /**
     * Holds the id from the last successful upload on this screen and stays null until one
     * succeeds; confirm() sends it as dlvyResource only when it is set.
     */
    public String uploadedResourceId;
    /**
     * The model being edited. It stays null for a new point until the popup's confirm or confirm()
     * creates one. confirm() sends this same object, so fields the form does not touch, such as
     * lat and lng set by recognition, go out as they are.
     */
    public AddressModel pickUpPoint;
    public ApiClient pickUpPointApi;
    public AddressPickerDialog addressPicker;
    /**
     * Current region choice, which may stay null for a new point until the picker or the popup
     * fills it. confirm() reads only the codes.
     */
    public ProvinceEntity province;
    public CityEntity city;
    public CountyEntity county;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clipboard handler and confirm() both send requests through this client.
        pickUpPointApi = new ApiClient(this);

        loadPickUpPoint();
    }

    @Override
    public void onPermissionsGranted() {
        // Resumes the image pick that onClickUpLoadImg could not start before the permission was
        // held.
        pickImage();
    }

    public final void loadPickUpPoint() {
        // Without the extra the screen creates a new point: the form stays blank and no region is
        // preset.
        pickUpPoint = (AddressModel) getIntent().getSerializableExtra("pick_up_point");
        if (pickUpPoint != null) {
            nameEt.setText(pickUpPoint.dvlLabel);
            // The region names join with single spaces, so province "A", city "B" and district "C"
            // show as "A B C".
            locationEt.setText(pickUpPoint.getProvincialName() + " " + pickUpPoint.getCityName() + " " + pickUpPoint.getDistrictName());
            addressEt.setText(pickUpPoint.getAddress());
            contactsEt.setText(pickUpPoint.contacts);
            mobileEt.setText(pickUpPoint.mobile);

            // With no stored image the view keeps its layout default.
            if (pickUpPoint.dvlyUrl != null) {
                Glide.with(Application.getInstance())
                        .load(pickUpPoint.dvlyUrl.displayUrl)
                        .into(groupBuyPointImg);
            }

            // The region entities are rebuilt from the stored codes and names, so confirm() sends
            // the existing region even if the picker is never opened.
            province = new ProvinceEntity();
            province.setCode(pickUpPoint.provincial);
            province.setName(pickUpPoint.getProvincialName());

            city = new CityEntity();
            city.setCode(pickUpPoint.city);
            city.setName(pickUpPoint.getCityName());

            county = new CountyEntity();
            county.setCode(pickUpPoint.district);
            county.setName(pickUpPoint.getDistrictName());
        }

        // The picker is built for new points as well, so onClickLocation always has one to show.
        this.addressPicker = new AddressPickerDialog(this);
        if (pickUpPoint != null) {
            // Starts the wheels on the stored codes.
            addressPicker.setDefaultValue(pickUpPoint.provincial, pickUpPoint.city, pickUpPoint.district);
        }
        addressPicker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // All three fields are replaced together, so confirm() sends the codes of the
                // latest choice.
                GroupBuyPickUpPointEditActivity.this.province = province;
                GroupBuyPickUpPointEditActivity.this.city = city;
                GroupBuyPickUpPointEditActivity.this.county = county;
                locationEt.setText(GroupBuyPickUpPointEditActivity.this.province.getName() + " " + GroupBuyPickUpPointEditActivity.this.city.getName() + " " + GroupBuyPickUpPointEditActivity.this.county.getName());
            }
        });
    }

    /**
     * Shows the recognised clipboard address in a centred popup. On confirm it copies contact,
     * phone, detail, region names and codes, and lat/lng into pickUpPoint, the region entities and
     * the form. The name field and the uploaded image stay as they were.
     */
    public final void showDiscernPopup(DiscernAddressModel model) {
        discernPopup = AddressPopupWindow.createBuilder()
                .setAddress(model)
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (discernPopup != null) {
                            discernPopup.dismiss();
                        }
                        discernPopup = null;
                    }
                })
                .setCallback(new AddressPopupWindow.AddressChoiceListener() {
                    @Override
                    public void onChoice(boolean confirm) {
                        // Declining leaves both the form and the model unchanged.
                        if (confirm) {
                            // A new point gets its model here so the recognised values have
                            // somewhere to go before confirm().
                            if (pickUpPoint == null) {
                                pickUpPoint = new AddressModel();
                            }

                            pickUpPoint.contacts = model.person;
                            pickUpPoint.mobile = model.phonenum;
                            pickUpPoint.setAddress(model.detail);
                            pickUpPoint.setProvincialName(model.province);
                            pickUpPoint.provincial = model.provinceCode;
                            pickUpPoint.setCityName(model.city);
                            pickUpPoint.city = model.cityCode;
                            pickUpPoint.setDistrictName(model.county);
                            pickUpPoint.district = model.countyCode;
                            pickUpPoint.lat = model.lat;
                            pickUpPoint.lng = model.lng;

                            // Entities that already exist are updated in place. New ones are made
                            // only when neither load nor the picker has set them.
                            if (province == null) {
                                province = new ProvinceEntity();
                            }
                            province.setCode(pickUpPoint.provincial);
                            province.setName(pickUpPoint.getProvincialName());

                            if (city == null) {
                                city = new CityEntity();
                            }
                            city.setCode(pickUpPoint.city);
                            city.setName(pickUpPoint.getCityName());

                            if (county == null) {
                                county = new CountyEntity();
                            }
                            county.setCode(pickUpPoint.district);
                            county.setName(pickUpPoint.getDistrictName());

                            // Overwrites what the user typed in these four fields; the name is
                            // kept.
                            locationEt.setText(pickUpPoint.getProvincialName() + " " + pickUpPoint.getCityName() + " " + pickUpPoint.getDistrictName());
                            addressEt.setText(pickUpPoint.getAddress());
                            contactsEt.setText(pickUpPoint.contacts);
                            mobileEt.setText(pickUpPoint.mobile);
                        }
                    }
                })
                .create(this);
        // Anchored on the decor view with zero offsets, so it sits centred over the whole window.
        discernPopup.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return 2131427424;
    }

    @OnClick({R.id.location_et})
    public void onClickLocation() {
        // The chosen region comes back through the listener set in loadPickUpPoint.
        addressPicker.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Offer to recognise an address copied to the clipboard, once per screen
        if (hasFocus && !addressDiscerned) {
            // Runs on every focus gain until a recognition succeeds.
            String clipboardText = ClipboardHelper.getInstance().readClipboardText();
            if (!TextUtils.isEmpty(clipboardText)) {
                // The clipboard is cleared before the request, so the same text is not sent again
                // on the next focus gain, even when recognition fails and addressDiscerned stays
                // false.
                ClipboardHelper.getInstance().clearClipboard();

                DiscernAddressReq req = new DiscernAddressReq();
                req.text = clipboardText;
                pickUpPointApi.discernAddress(req, new SingleDataCallback<DiscernAddressModel>(DiscernAddressModel.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(SingleDataResult<DiscernAddressModel> result, int id) {
                        super.onResponse(result, id);
                        // Only a successful result with data opens the popup; anything else is
                        // dropped without a message.
                        if (result.isSuccess()) {
                            final DiscernAddressModel model = result.getData();
                            if (model != null) {
                                addressDiscerned = true;
                                showDiscernPopup(model);
                            }
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.up_load_img)
    public void onClickUpLoadImg() {
        // When permissions[0] is already held the gallery opens at once. Otherwise the request is
        // made and onPermissionsGranted continues.
        if (hasPermissions(permissions[0])) {
            pickImage();
        } else {
            requestPermissions(permissions[0]);
        }
    }

    public final void pickImage() {
        // Recreates the client if it is missing, since the upload callback below needs it.
        if (pickUpPointApi == null) {
            pickUpPointApi = new ApiClient(this);
        }
        // One image at a time, with the camera entry shown and GIFs excluded.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isGif(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // An empty result does nothing.
                        if (!list.isEmpty()) {
                            LocalMedia media = list.get(0);
                            // Prefers the compressed file and falls back to the real path when
                            // there is no compressed one.
                            String filePath = media.getCompressPath();
                            if (TextUtils.isEmpty(filePath)) {
                                filePath = media.getRealPath();
                            }

                            File file = new File(filePath);
                            pickUpPointApi.uploadVipFile(media.getMimeType(), file, new SingleDataCallback<UploadFileModel>(UploadFileModel.class) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                }

                                @Override
                                public void onResponse(SingleDataResult<UploadFileModel> result, int id) {
                                    super.onResponse(result, id);

                                    final UploadFileModel uploadFileModel = result.getData();
                                    // A failed upload keeps the earlier id and image. Each
                                    // successful upload replaces both, so the last one wins.
                                    if (result.isSuccess() && uploadFileModel != null) {
                                        uploadedResourceId = uploadFileModel.resourceId;

                                        Glide.with(Application.getInstance())
                                                .load(uploadFileModel.thumbnailUrl)
                                                .into(groupBuyPointImg);
                                    }
                                }
                            });
                        }
                    }

                    // Cancelling the picker changes nothing.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // A new point gets its model here so it can be filled and sent.
        if (pickUpPoint == null) {
            pickUpPoint = new AddressModel();
        }

        String name = nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(this, "请输入自提点名称");
            return;
        }

        // The check fails only when all three are null. If any one is set it passes, and the unset
        // ones go out as null codes.
        if (province == null && city == null && county == null) {
            ToastUtils2.show(this, "请选择地区");
            return;
        }

        String address = addressEt.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils2.show(this, "请输入详细地址");
            return;
        }

        pickUpPoint.provincial = province != null ? province.getCode() : null;
        pickUpPoint.city = city != null ? city.getCode() : null;
        pickUpPoint.district = county != null ? county.getCode() : null;
        pickUpPoint.setAddress(address);
        pickUpPoint.dvlLabel = name;
        pickUpPoint.contacts = contactsEt.getText().toString();
        pickUpPoint.mobile = mobileEt.getText().toString();
        // Without a new upload, dlvyResource keeps whatever the model already held.
        if (uploadedResourceId != null) {
            pickUpPoint.dlvyResource = uploadedResourceId;
        }

        // On success it shows a toast and closes the screen. On a failed result or a request error
        // it shows a toast and stays, so the user can edit and try again.
        pickUpPointApi.savePickupStation(pickUpPoint, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.show(Application.getInstance(), "保存成功");
                    GroupBuyPickUpPointEditActivity.this.finish();
                } else {
                    ToastUtils2.show(Application.getInstance(), "失败成功");
                }
            }
        });
    }
}
