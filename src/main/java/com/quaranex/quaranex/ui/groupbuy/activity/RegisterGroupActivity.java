/*
 * Collects a group leader's registration details, fills them in from the server, uploads a QR code
 * and an avatar image, and submits the registration after WeChat authorization. setupViews runs
 * from onCreate and calls loadGroupInfo, which fills the form and may set avatarId from the
 * existing record. An image pick runs from onClickQrCode through the permission check to
 * openImagePicker, MediaSelectCallback and UploadCallback, which store the returned resource id
 * back on the activity. onClickRegister validates the form, keeps the values in fields and sends a
 * WeChat auth request. The code that comes back in onNewIntent is exchanged for an openid, and
 * registerGroup then builds the request from those stored fields, so onClickRegister must have set
 * them first.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.quaranex.quaranex.ui.order.GlideEngine;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel;
import com.quaranex.quaranex.model.groupbuy.WechatOpenidModel;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyRegisterReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.login.AgreementPolicyActivity;
import com.quaranex.quaranex.widget.LastInputEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;

import api.response.ApiResponse;

import app.common.ToastUtils2;

import callback.ResultCallback;
import callback.SingleDataCallback;

import okhttp3.Call;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 团长注册
 *
 */
public class RegisterGroupActivity extends BaseActivity {
    @BindView(R.id.labelTV)
    public AppCompatTextView authenticationSts;
    @BindView(R.id.nameET)
    public LastInputEditText nameEt;
    @BindView(R.id.mobileET)
    public LastInputEditText mobileEt;
    @BindView(R.id.idET)
    public LastInputEditText idNumberEt;
    @BindView(R.id.groupET)
    public LastInputEditText groupBuyNameEt;
    @BindView(R.id.qrCodeImg)
    public ShapeableImageView qrCodeImg;
    @BindView(R.id.avatarImg)
    public ShapeableImageView groupBuyAvatarImg;
    @BindView(R.id.richLevelTv)
    public AppCompatTextView richLevel;
    @BindView(R.id.registerHint)
    public AppCompatTextView groupBuyNameHint;

    /**
     * Agreement checkbox; setupViews turns its text into a link, and onClickRegister stops at the
     * first check unless it is ticked.
     */
    @BindView(R.id.checkBox)
    public CheckBox rbPolicy;

    /**
     * Agreement text; setupViews makes the characters from index 2 to the end clickable, so it
     * needs at least two characters or setSpan throws.
     */
    @BindString(R.string.group_register_protocol)
    public String msg;
    public ApiClient api;
    /**
     * Id of the clicked view, kept across the permission request so onPermissionsGranted opens the
     * picker for the same target; UploadCallback treats R.id.qrCodeImg as the QR slot and any
     * other id as the avatar.
     */
    public int pickTargetId;
    /**
     * Server resource id of the avatar, set either by loadGroupInfo from an existing record or by
     * a successful upload; onClickRegister refuses to continue while it is empty.
     */
    public String avatarId;
    /**
     * Resource id of an uploaded QR image; only an upload sets it, and registerGroup sends it only
     * when non-empty.
     */
    public String qrCodeId;

    /**
     * Read from the form in onClickRegister and held until the WeChat callback, when registerGroup
     * copies them into the request.
     */
    public String groupName, mobile, idNumber, groupHeader;
    /**
     * Clicking the agreement text opens AgreementPolicyActivity with the text asset path and title
     * passed as extras.
     */
    public ClickableSpan policySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            Intent nextIntent = new Intent();
            nextIntent.putExtra("txt_path_key", "txt/group_buy_policy.txt");
            nextIntent.putExtra("TITLE_KEY", getString(R.string.group_register_title));
            nextIntent.setClass(RegisterGroupActivity.this, AgreementPolicyActivity.class);
            startActivity(nextIntent);
        }

        // Keeps the superclass link styling but turns the underline off after it is applied.
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.bg_ui));

        // The client must exist before setupViews, because setupViews calls loadGroupInfo, which
        // uses it.
        api = new ApiClient(this);
        setupViews();

    }

    /**
     * Receives the WeChat auth result as a "code" extra; an empty code stops with a toast,
     * otherwise the code is exchanged for an openid and registration goes on in registerGroup.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 微信授权回调返回的 code
        String code = intent.getStringExtra("code");

        if (TextUtils.isEmpty(code)) {
            ToastUtils2.showMessage(Application.getInstance(), "微信授权失败");
            return;
        }
        api.getWechatOpenid(code, new SingleDataCallback<WechatOpenidModel>(WechatOpenidModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<WechatOpenidModel> response, int id) {
                super.onResponse(response, id);
                // Both checks are needed because registerGroup reads openId from the returned data
                // straight away.
                if (response.isSuccess() && null != response.getData()) {
                    registerGroup(response.getData());
                } else {
                    ToastUtils2.showMessage(Application.getInstance(), "微信授权失败");
                }
            }
        });
    }

    /**
     * Fetches the existing record and fills the form from it; a failed response or missing data
     * shows the server message, and a null groupHeadInfo leaves the form as it is.
     */
    public final void loadGroupInfo() {
        api.findGroupBuy(new SingleDataCallback<GroupBuyInfoModel>(GroupBuyInfoModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyInfoModel> response, int id) {
                super.onResponse(response, id);
                GroupBuyInfoModel info = response.getData();
                if (!response.isSuccess() || null == info) {
                    ToastUtils2.showMessage(Application.getInstance(), response.getMessage());
                    return;
                }

                GroupBuyInfoModel.GroupHeadInfoDto groupHeadInfo = info.groupHeadInfo;
                if (groupHeadInfo == null) return;

                // When the server name is empty the field is neither filled nor disabled here; the
                // same holds for the ID number below.
                if (!TextUtils.isEmpty(groupHeadInfo.groupName)) {
                    nameEt.setText(groupHeadInfo.groupName);
                    //只有状态为 30 时才允许修改名称和身份证
                    nameEt.setEnabled("30".equals(groupHeadInfo.groupStatus));
                }

                if (!TextUtils.isEmpty(groupHeadInfo.mobile)) {
                    mobileEt.setText(groupHeadInfo.mobile);
                }

                if (!TextUtils.isEmpty(groupHeadInfo.groupIdNo)) {
                    idNumberEt.setText(groupHeadInfo.groupIdNo);
                    //只有状态为 30 时才允许修改名称和身份证
                    idNumberEt.setEnabled("30".equals(groupHeadInfo.groupStatus));
                }

                if (!TextUtils.isEmpty(groupHeadInfo.groupHeader)) {
                    groupBuyNameEt.setText(groupHeadInfo.groupHeader);
                }

                // The verification label appears only when both name and ID number came back
                // non-empty.
                if (!TextUtils.isEmpty(groupHeadInfo.groupName) && !TextUtils.isEmpty(groupHeadInfo.groupIdNo)) {
                    authenticationSts.setVisibility(View.VISIBLE);
                }

                // Defaults to rich_07; "RC01" maps to rich_04 and "RC02" to rich_05, while null or
                // any other code keeps the default.
                int levelRes = R.string.group_buy_rich_07;
                if ("RC01".equals(groupHeadInfo.richLevel)) {
                    levelRes = R.string.group_buy_rich_04;
                } else if ("RC02".equals(groupHeadInfo.richLevel)) {
                    levelRes = R.string.group_buy_rich_05;
                }
                richLevel.setText(levelRes);

                // The server QR image is only displayed; qrCodeId is not set from it, so a
                // resubmission omits groupBuyQrCode unless a new QR is uploaded.
                if (null != groupHeadInfo.groupBuyQrCodeUrl && !TextUtils.isEmpty(groupHeadInfo.groupBuyQrCodeUrl.displayUrl)) {
                    Glide.with(Application.getInstance())
                            .load(groupHeadInfo.groupBuyQrCodeUrl.displayUrl)
                            .into(qrCodeImg);
                }

                if (null != groupHeadInfo.groupAvatarUrl && !TextUtils.isEmpty(groupHeadInfo.groupAvatarUrl.displayUrl)) {
                    Glide.with(Application.getInstance())
                            .load(groupHeadInfo.groupAvatarUrl.displayUrl)
                            .into(groupBuyAvatarImg);

                    // Recording the existing avatar's id lets onClickRegister pass its avatar
                    // check without a new upload; it is recorded only when a display URL is
                    // present.
                    setAvatarId(groupHeadInfo.groupAvatar);
                }
            }
        });
    }

    /**
     * Builds the registration request from the fields stored by onClickRegister plus the WeChat
     * openId, which must be non-empty. On success it opens RegisterGroupResultActivity with no
     * extras and finishes this screen; on failure the server message is shown.
     */
    public final void registerGroup(WechatOpenidModel data) {
        if (TextUtils.isEmpty(data.openId)) {
            ToastUtils2.showMessage(Application.getInstance(), "微信授权失败");
            return;
        }

        GroupBuyRegisterReq req = new GroupBuyRegisterReq();
        req.groupName = groupName;
        req.mobile = mobile;
        req.groupIdNo = idNumber;
        req.groupHeader = groupHeader;
        // With no uploaded QR image, groupBuyQrCode is left unset in the request.
        if (!TextUtils.isEmpty(qrCodeId)) {
            req.groupBuyQrCode = qrCodeId;
        }
        req.groupAvatar = avatarId;
        req.groupOpenid = data.openId;
        api.registerGroupBuy(req, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    Intent intent = new Intent(RegisterGroupActivity.this, RegisterGroupResultActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils2.showMessage(Application.getInstance(), response.message);
                }
            }
        });


    }

    public final void setupViews() {
        SpannableString span = new SpannableString(msg);
        // For a 10-character msg, characters 2 to 9 become the link and the first two stay plain
        // text.
        span.setSpan(policySpan, 2, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_link_color)), 2, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rbPolicy.setText(span);
        // Without LinkMovementMethod the ClickableSpan receives no taps, so the agreement link
        // would not open.
        rbPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // The mobile field is always read-only and filled only from the server; if the server has
        // no mobile, onClickRegister stops at the mobile check.
        mobileEt.setEnabled(false);
        groupBuyNameHint.setText(Html.fromHtml(getString(R.string.hint_group_name)));
        // Runs last, after the views are set up, so the server data fills fields that are already
        // configured.
        loadGroupInfo();
    }


    /**
     * Handles both the QR image and useBtn; the view id is stored in both branches, so the target
     * survives a permission request.
     */
    @OnClick({R.id.qrCodeImg, R.id.useBtn})
    public void onClickQrCode(View v) {
        if (!hasPermissions(permissions[0])) {
            pickTargetId = v.getId();
            requestPermissions(permissions[0]);
            return;
        }
        pickTargetId = v.getId();
        openImagePicker(pickTargetId);
    }

    @Override
    public void onPermissionsGranted() {
        // Reopens the picker for the target stored before permission was requested.
        openImagePicker(pickTargetId);
    }

    /**
     * Picks exactly one still image, with the camera allowed and GIFs excluded; the target id
     * travels to the upload callback.
     */
    public final void openImagePicker(int targetId) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isGif(false)
                .forResult(new MediaSelectCallback(this, targetId));
    }

    @OnClick({R.id.registerHit})
    public void onClickRegisterHit() {
        Intent intent = new Intent(this, RegisterGroupHintActivity.class);
        startActivity(intent);
    }

    /**
     * Checks in order: agreement, name, mobile, ID number, group header, avatar. The first failure
     * shows a toast and returns, and the QR code is optional. On success it sends a WeChat auth
     * request whose result comes back through onNewIntent.
     */
    @OnClick({R.id.registerBtn})
    public void onClickRegister() {
        if (!rbPolicy.isChecked()) {
            ToastUtils2.showMessageRes(Application.getInstance(), R.string.hint_agree_policy);
            return;
        }

        groupName = nameEt.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils2.showMessageRes(Application.getInstance(), R.string.input_group_buy_name);
            return;
        }

        mobile = mobileEt.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.showMessageRes(Application.getInstance(), R.string.input_mobile);
            return;
        }

        idNumber = idNumberEt.getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils2.showMessageRes(Application.getInstance(), R.string.input_id_number);
            return;
        }

        groupHeader = groupBuyNameEt.getText().toString();
        if (TextUtils.isEmpty(groupHeader)) {
            ToastUtils2.showMessageRes(Application.getInstance(), R.string.input_group_buy_header);
            return;
        }

        if (TextUtils.isEmpty(avatarId)) {
            ToastUtils2.showMessageRes(Application.getInstance(), R.string.alert_group_avatar);
            return;
        }

        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "wechat_sdk_group_buy_register";
        // sendReq returns without a result; registration continues only when onNewIntent later
        // receives the code.
        api.sendReq(req);

    }

    private void setAvatarId(String id) {
        avatarId = id;
    }

    private void setQrCodeId(String id) {
        qrCodeId = id;
    }

    /**
     * Uploads the picked image and passes the target id on to UploadCallback; an empty result or a
     * cancel does nothing.
     */
    private static class MediaSelectCallback implements OnResultCallbackListener<LocalMedia> {
        private final RegisterGroupActivity activity;
        private final int targetId;

        private MediaSelectCallback(RegisterGroupActivity activity, int targetId) {
            this.activity = activity;
            this.targetId = targetId;
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (!result.isEmpty()) {
                LocalMedia m = result.get(0);
                // Prefers the compressed file and uses the real path when no compressed path was
                // produced.
                String path = m.getCompressPath();
                // Falls back to getRealPath() when getCompressPath() gives an empty path.
                if (TextUtils.isEmpty(path)) {
                    path = m.getRealPath();
                }

                File file = new File(path);

                activity.api.uploadVipFile(m.getMimeType(), file, new UploadCallback(this, UploadFileModel.class));
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Stores the uploaded resource id and shows its thumbnail in the slot chosen by targetId. An
     * error shows a toast, while a response that is not successful or has no data changes nothing.
     */
    private static class UploadCallback extends SingleDataCallback<UploadFileModel> {
        private final MediaSelectCallback callback;

        private UploadCallback(MediaSelectCallback callback, Class<UploadFileModel> clazz) {
            super(clazz);
            this.callback = callback;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            ToastUtils2.showMessage(Application.getInstance(), e.getLocalizedMessage());
        }

        @Override
        public void onResponse(SingleDataResult<UploadFileModel> response, int id) {
            super.onResponse(response, id);
            UploadFileModel termModel = response.getData();
            if (response.isSuccess() && null != termModel) {
                // For example, a pick started from R.id.useBtn fails this test and fills the
                // avatar slot.
                if (callback.targetId == R.id.qrCodeImg) {
                    callback.activity.setQrCodeId(termModel.resourceId);
                    Glide.with(Application.getInstance())
                            .load(termModel.thumbnailUrl)
                            .into(callback.activity.qrCodeImg);

                } else {
                    callback.activity.setAvatarId(termModel.resourceId);
                    Glide.with(Application.getInstance())
                            .load(termModel.thumbnailUrl)
                            .into(callback.activity.groupBuyAvatarImg);
                }
            }
        }

    }

}
