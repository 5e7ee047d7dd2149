/*
 * Edits a group's profile: avatar, QR code, theme image, three text fields and a location. The
 * GroupHeadInfoDto passed in as "groupBuyInfo" is the one shared model. Child screens opened
 * through a single result launcher return a replacement model, or a picked place that overwrites
 * its location. Picked images are uploaded by GroupBuyEditMediaCallback and
 * GroupBuyEditUploadCallback, which write the new resource ids back into the model. Save copies
 * the edit fields in and sends the model to the server. Each click handler returns early while the
 * model is null.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.ui.order.GlideEngine;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel;
import com.quaranex.quaranex.model.groupbuy.PlaceAroundModel;
import com.quaranex.quaranex.widget.LastInputEditText;

import app.api.ApiClient;
import api.response.ApiResponse;
import app.common.ToastUtils2;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import callback.ResultCallback;

import okhttp3.Call;

public class GroupBuyEditActivity extends BaseActivity {

    /**
     * The model being edited; null when the intent carried none, which turns every click handler
     * into a no-op.
     */
    public GroupBuyInfoModel.GroupHeadInfoDto groupHeadInfo;
    /**
     * Created lazily by openPictureSelector or onClickSave; the media callback reads it directly,
     * so it must exist before a picked image arrives.
     */
    public ApiClient presenter;
    /**
     * Remembers which view started an image pick, so the pick can resume for that same view after
     * a permission grant.
     */
    public int clickedViewId;
    /**
     * One launcher serves both child screens, so its callback tells results apart by which extras
     * they carry.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @BindView(2131231471)
    public ShapeableImageView groupBuyIcon;

    @BindView(2131231552)
    public AppCompatTextView groupBuyName;

    @BindView(2131231467)
    public LastInputEditText groupBuyHeardEd;

    @BindView(2131231545)
    public AppCompatTextView groupBuyMobile;

    @BindView(2131231536)
    public LastInputEditText groupBuyLocationEd;

    @BindView(2131231627)
    public LastInputEditText groupBuySigneEd;

    @BindView(2131231612)
    public ShapeableImageView groupBuyQrCode;

    @BindView(2131231639)
    public ShapeableImageView groupBuyQrTheme;

    @Override
    public void onPermissionsGranted() {
        // Resumes the pick that was waiting on the permission request, for the view stored in
        // clickedViewId.
        openPictureSelector(clickedViewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        groupHeadInfo = (GroupBuyInfoModel.GroupHeadInfoDto) intent.getSerializableExtra("groupBuyInfo");
        if (groupHeadInfo != null) {
            populateViews();
        }
        // Registration happens during onCreate because AndroidX rejects registerForActivityResult
        // once the activity has reached the started state.
        registerResultLauncher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultLauncher != null) {
            // Releases the launcher's registration when the activity is destroyed.
            resultLauncher.unregister();
        }
    }

    /**
     * All four ids start an image pick; GroupBuyEditUploadCallback later uses the id to choose
     * which image is replaced.
     */
    @OnClick({2131232956, 2131231471, 2131231613, 2131231640})
    public void onClickUpLoadImg(View view) {
        if (groupHeadInfo == null) return;
        boolean hasPermission = hasPermissions(permissions[0]);
        // Stored before the permission check, so both the direct open and the later grant callback
        // use the same view id.
        clickedViewId = view.getId();
        if (hasPermission) {
            openPictureSelector(clickedViewId);
        } else {
            requestPermissions(permissions[0]);
        }
    }

    public final void registerResultLauncher() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Cancelled results and results without data leave the model and the views
                        // unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                GroupBuyInfoModel.GroupHeadInfoDto groupInfo = (GroupBuyInfoModel.GroupHeadInfoDto) data.getSerializableExtra("groupBuyInfo");
                                PlaceAroundModel placeAround = (PlaceAroundModel) data.getSerializableExtra("placeAround");
                                // A returned model replaces the current one whole; a returned
                                // place then overwrites only its location text and coordinates,
                                // for example "120.1,30.2" gives groupLng 120.1 and groupLat 30.2.
                                if (groupInfo != null) {
                                    groupHeadInfo = groupInfo;
                                }
                                if (placeAround != null) {
                                    // location is "lng,lat"
                                    groupHeadInfo.locationDesc = placeAround.stationName;
                                    String[] split = placeAround.location.split(",");
                                    groupHeadInfo.groupLng = Double.parseDouble(split[0]);
                                    groupHeadInfo.groupLat = Double.parseDouble(split[1]);
                                }
                                // Redraws everything from the model, which also resets the three
                                // edit fields to the model's values.
                                populateViews();
                            }
                        }
                    }
                });
    }

    public final void populateViews() {
        if (groupHeadInfo == null) return;
        // The avatar always loads, with a placeholder image when its URL holder is missing; the QR
        // code and theme below load only when a display URL is present, and otherwise their views
        // keep what they already show.
        Glide.with(Application.getInstance()).load(groupHeadInfo.groupAvatarUrl == null ?
                "" : groupHeadInfo.groupAvatarUrl.displayUrl).placeholder(2131165849).into(groupBuyIcon);
        groupBuyName.setText(groupHeadInfo.groupName);
        groupBuyHeardEd.setText(groupHeadInfo.groupHeader);
        groupBuyMobile.setText(groupHeadInfo.mobile);
        groupBuyLocationEd.setText(groupHeadInfo.locationDesc);
        groupBuySigneEd.setText(groupHeadInfo.groupSign);
        if (groupHeadInfo.groupBuyQrCodeUrl != null && !TextUtils.isEmpty(groupHeadInfo.groupBuyQrCodeUrl.displayUrl)) {
            Glide.with(Application.getInstance()).load(groupHeadInfo.groupBuyQrCodeUrl.displayUrl).into(groupBuyQrCode);
        }
        if (groupHeadInfo.groupThemeUrl != null && !TextUtils.isEmpty(groupHeadInfo.groupThemeUrl.displayUrl)) {
            Glide.with(Application.getInstance()).load(groupHeadInfo.groupThemeUrl.displayUrl).into(groupBuyQrTheme);
        }
    }

    // Picks a single image; the result is uploaded for the clicked view
    public final void openPictureSelector(int viewId) {
        if (presenter == null) {
            presenter = new ApiClient(this);
        }
        // Single selection with camera and preview, GIFs excluded; the callback carries viewId so
        // the upload knows its target.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isGif(false)
                .forResult(new GroupBuyEditMediaCallback(this, viewId));
    }

    @Override
    public int getLayoutId() {
        return 2131427400;
    }

    @OnClick(2131231660)
    public void onClickBtnLocation() {
        if (groupHeadInfo == null || resultLauncher == null) return;
        Intent intent = new Intent();
        intent.setClass(this, GroupBuySelectVillageActivity.class);
        // The result returns through the shared launcher, where a "placeAround" extra updates the
        // location fields.
        intent.putExtra("isLauncher", true);
        resultLauncher.launch(intent);
    }

    @OnClick(2131231436)
    public void onClickEditIntroduce() {
        if (groupHeadInfo == null || resultLauncher == null) return;
        Intent intent = new Intent();
        intent.setClass(this, GroupBuyEditIntroduceActivity.class);
        // The current model goes to the child screen, and a "groupBuyInfo" extra in its result
        // replaces groupHeadInfo.
        intent.putExtra("groupBuyInfo", groupHeadInfo);
        resultLauncher.launch(intent);
    }

    @OnClick(2131230925)
    public void onClickSave() {
        if (groupHeadInfo == null) return;
        if (presenter == null) {
            presenter = new ApiClient(this);
        }
        // Only the three edit fields are copied back here; image ids and coordinates were already
        // written into the model by the upload and result callbacks.
        groupHeadInfo.groupHeader = groupBuyHeardEd.getText().toString();
        groupHeadInfo.locationDesc = groupBuyLocationEd.getText().toString();
        groupHeadInfo.groupSign = groupBuySigneEd.getText().toString();
        presenter.updateGroupApply(groupHeadInfo, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse result, int id) {
                super.onResponse(result, id);
                // Success closes the screen; failure shows a fixed message and keeps the edits for
                // another try.
                if (result.isSuccess()) {
                    ToastUtils2.show(Application.getInstance(), "修改成功");
                    finish();
                } else {
                    ToastUtils2.show(Application.getInstance(), "修改失败");
                }
            }
        });
    }
}
