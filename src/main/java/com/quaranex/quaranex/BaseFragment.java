/*
 * Base for fragments, keeping login state the way BaseActivity does. vip is parsed from the cached
 * user JSON in onCreate and again in onResume, where the default address is also read. It adds a
 * permission check and a login check that can open the login screen.
 */
package com.quaranex.quaranex;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.MemberModel;

import app.common.AddressUtils;
import app.common.AppNav;

import permission.PermissionUtil;

public abstract class BaseFragment extends Fragment {

    public MemberModel.Vip vip;

    public AddressModel address;


    public boolean hasPermissions(String... permissions) {
        return PermissionUtil.checkPermissions(getContext(), permissions);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userInfo = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            vip = GsonUtils.fromJson(userInfo, MemberModel.Vip.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String userInfo = SPUtils.getInstance().getString("user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            // Re-read on every resume so that a login or logout elsewhere shows up. After logout
            // vip becomes null, but address keeps its last value.
            vip = GsonUtils.fromJson(userInfo, MemberModel.Vip.class);
            address = GsonUtils.fromJson(AddressUtils.getDefaultAddress(), AddressModel.class);
        } else {
            vip = null;
        }
    }

    /**
     * Unlike BaseActivity's list, this one also includes coarse location.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public boolean checkLogin(boolean redirect) {
        boolean isLogin = vip != null;
        if (!isLogin && redirect) {
            AppNav.openLogin(getContext());
        }
        return isLogin;
    }
}
