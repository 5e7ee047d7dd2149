/*
 * Base for the app's screens. onCreate fixes portrait mode, paints a white status bar, inflates
 * the subclass layout, binds the optional back button and title, and then creates the WeChat API
 * and the ApiClient. onStart rebuilds login state from the cached user JSON and restores or
 * fetches the default address, so vip and address are current from onStart on. Helpers cover login
 * checks and runtime permission requests, with an overridable onPermissionsGranted hook.
 */
package com.quaranex.quaranex;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.DefaultAddressModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiClient;

import callback.SingleDataCallback;

import java.util.List;

import app.common.AddressUtils;
import app.common.AppNav;
import app.common.StatusBarUtil;
import app.common.ToastUtils2;

import okhttp3.Call;

import permission.PermissionCallback;
import permission.PermissionUtil;

public abstract class BaseActivity extends FragmentActivity {
    public static boolean initialized;

    @Nullable
    @BindView(R.id.ivBack)
    public ImageView ivBack;

    @Nullable
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    public IWXAPI wxApi;

    /**
     * Set at the end of onCreate. loadDefaultAddress depends on it, which holds because onStart
     * always follows onCreate.
     */
    public ApiClient httpClient;

    public MemberModel.Vip vip;

    public AddressModel address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//初始化状态栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置屏幕方向为竖向

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorWhite));
        StatusBarUtil.setStatusBarMode(this, 3);

        setContentView(getLayoutId());

        // Must follow setContentView, because binding looks up the views in the inflated layout.
        // ivBack and tvTitle stay null when the layout lacks them.
        ButterKnife.bind(this);

        setToolbarTitle(getResources().getString(R.string.toolbar_title));

        if (ivBack != null) {
            ivBack.setOnClickListener(this::onBackClicked);
        }

        initWxApi();
        httpClient = new ApiClient(this);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start so that a login or logout on another screen is picked up. With
        // user info but no cached address, the address is fetched without redirect; otherwise the
        // cached JSON is parsed. On logout, address keeps its last value.
        String userInfo = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            vip = GsonUtils.fromJson(userInfo, MemberModel.Vip.class);
            if (TextUtils.isEmpty(AddressUtils.getDefaultAddress())) {
                loadDefaultAddress(false);
            } else {
                address = GsonUtils.fromJson(AddressUtils.getDefaultAddress(), AddressModel.class);
            }
        } else {
            vip = null;
        }
    }

    public final void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    /**
     * Fetches the server-side default address. A successful reply with a non-null address whose
     * seqId is non-zero replaces address and is cached; a seqId of 0 counts as no address. With
     * redirect true, the login-success toast and the jump to home follow any reply, successful or
     * not, but do not happen on a network error.
     */
    public void loadDefaultAddress(boolean redirect) {
        httpClient.getDefaultAddress(new SingleDataCallback<DefaultAddressModel>(DefaultAddressModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(BaseActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<DefaultAddressModel> response, int id) {
                super.onResponse(response, id);
                if (!response.isSuccess()) {
                    ToastUtils2.show(BaseActivity.this, response.getMessage());
                } else {
                    AddressModel item = response.getData().addr;
                    if (item != null && item.seqId != 0) {
                        address = item;
                        AddressUtils.saveDefaultAddress(item);
                    }
                }

                if (redirect) {
                    ToastUtils2.show(BaseActivity.this, "登录成功！");
                    AppNav.openHome(BaseActivity.this);
                }
            }
        });
    }

    /**
     * Logged in means vip is non-null, as onStart sets it. With redirect true, a logged-out user
     * is sent to the login screen and the result is still false.
     */
    public boolean checkLogin(boolean redirect) {
        boolean isLogin = vip != null;
        if (!isLogin && redirect) {
            AppNav.openLogin(this);
        }
        return isLogin;
    }

    public boolean hasPermissions(String... permissions) {
        return PermissionUtil.checkPermissions(this, permissions);
    }

    /**
     * onPermissionsGranted runs only when every requested permission is granted; a partial grant
     * does nothing. On denial a toast is always shown, and if the user chose never to be asked
     * again, the settings screen is opened for the denied permissions first.
     */
    public void requestPermissions(String... permissions) {
        PermissionUtil.request(this).permissions(permissions).callback(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList, boolean all) {
                if (!all) {
                    return;
                }
                onPermissionsGranted();
            }

            @Override
            public void onDenied(List<String> deniedList, boolean never) {
                if (never) {
                    PermissionUtil.openSettings(BaseActivity.this, deniedList);
                }

                ToastUtils2.show(Application.getInstance(), "示例商城需要使用您的相关权限，以便为您提供更好的使用体验！");
            }
        });
    }

    public void onPermissionsGranted() {

    }

    public void setToolbarTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    //子类必须实现的内容视图
    public abstract int getLayoutId();

    public String[] permissions = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}
