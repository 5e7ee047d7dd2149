/*
 * Runs the account closing flow. Tapping the button opens a confirmation dialog with a cancel
 * action and a confirm action. Confirming sends removeVip through ApiClient and closes the dialog
 * straight away. The reply either clears the saved login and finishes the screen, or shows the
 * server's message in a toast.
 */
package com.quaranex.quaranex.ui.setting;

import android.os.Bundle;

import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import app.api.ApiClient;

import callback.ResultCallback;

import app.common.ToastUtils2;
import app.common.UserSession;

import api.response.ApiResponse;

/**
 * 账号注销
 */
public class AccountRemoveActivity extends BaseActivity {


    @OnClick(R.id.btnAccountRemove)
    public void accountRemove() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        // Actions are indexed in the order they are added: 0 cancels and 1 confirms.
        builder.setTitle("账户注销确认")
                .setMessage("提交申请后，将不能再进行购买行为，账户注销后，您在平台的所有权益也将一并失效。")
                .addAction("暂不注销", AccountRemoveActivity::dismissDialog)
                .addAction("确认注销", this::confirmRemove);
        QMUIDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * It matches the (dialog, index) shape of a QMUI dialog action, which is why it takes an index
     * it does not read.
     */
    public static void dismissDialog(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    private void confirmRemove(QMUIDialog dialog, int index) {
        // The request is asynchronous. The dialog closes at once and the outcome arrives later in
        // onResponse.
        requestRemove();
        dialog.dismiss();
    }

    public final void requestRemove() {
        new ApiClient(this).removeVip(new ResultCallback() {
            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.showMessage(AccountRemoveActivity.this, "账号注销成功");
                    // Login info is cleared only on success. On failure it is kept and
                    // response.message is shown instead.
                    UserSession.clearLoginInfo();
                    finish();
                } else {
                    ToastUtils2.showMessage(AccountRemoveActivity.this, response.message);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_remove;
    }
}
