/*
 * Serves as the settings hub. Each row click starts another screen, and the logout row asks for
 * confirmation before calling the server. Confirming dismisses the dialog and sends
 * ApiClient.logout; the response clears the stored login info and closes this screen. The address
 * list row goes through AppNav.openAddressList instead of a direct Intent.
 */
package com.quaranex.quaranex.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.NullModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuySubscribeNoticeActivity;

import app.api.ApiClient;

import callback.SingleDataCallback;

import app.common.UserSession;
import app.common.AppNav;
import app.common.ToastUtils2;

public class SettingActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.img_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.logout)
    public void logout() {
        // The dialog has two actions; cancel only dismisses, so nothing is sent unless the confirm
        // action is chosen.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确定退出登录吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        qmuiDialog.dismiss();
                    }
                })
                .addAction(0, "确定", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog qmuiDialog, int i) {
                        qmuiDialog.dismiss();

                        (new ApiClient(SettingActivity.this)).logout(new SingleDataCallback<NullModel>(NullModel.class) {
                            @Override
                            public void onResponse(SingleDataResult<NullModel> response, int id) {
                                super.onResponse(response, id);
                                ToastUtils2.showToast(SettingActivity.this, "退出登录成功");
                                UserSession.clearLoginInfo();
                                finish();
                            }
                        });

                    }
                })
                .create()
                .show();
    }


    @OnClick(R.id.tv_notice_setting)
    public void showNoticeSetting() {
        // The notice settings row opens GroupBuySubscribeNoticeActivity, not
        // NoticeSettingActivity.
        startActivity(new Intent(this, GroupBuySubscribeNoticeActivity.class));
    }

    @OnClick(R.id.tv_common_setting)
    public void showCommonSetting() {
        startActivity(new Intent(this, CommonSettingActivity.class));
    }

    @OnClick(R.id.tv_address_list)
    public void showAddressList() {
        // Passes null and false to AppNav.openAddressList rather than building an Intent here.
        AppNav.openAddressList(this, null, false);
    }

    @OnClick(R.id.tv_about)
    public void showAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.tv_account_security)
    public void showAccountSecurity() {
        startActivity(new Intent(this, AccountSecurityActivity.class));
    }

    @OnClick(R.id.tv_feedback)
    public void showFeedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }


}
