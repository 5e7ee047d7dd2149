/*
 * Shows the signed-in user's real-name details, which arrive through the launching Intent, and
 * lets the user withdraw that verification. A tap on the delete view opens a two-button
 * confirmation dialog. Confirming calls cancelRealName, which sends the request through the
 * ApiClient created in onCreate. On success the activity's vip record is cleared and saved before
 * the screen closes. On a rejected response a single-button popup shows the server message, and on
 * a transport error only a toast appears.
 */
package com.quaranex.quaranex.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;

import ui.popup.ConfirmPopupWindow;

import app.api.ApiClient;
import app.common.DateUtils;
import app.common.ToastUtils2;
import app.common.UserSession;

import callback.ResultCallback;

import api.response.ApiResponse;

import okhttp3.Call;

public class AuthenticationInfoActivity extends BaseActivity {
    /**
     * Created in onCreate; every server call in this screen goes through it, so it must exist
     * before any click handler runs.
     */
    public ApiClient presenter;

    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.idCard)
    public TextView idCard;

    /**
     * Holds the result popup only while it is showing; the dismiss listener sets it back to null.
     */
    public ConfirmPopupWindow popup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(this);
        // This writes to name and idCard, so those views must already be bound by this point.
        fillUserInfo();
    }

    @OnClick(R.id.delete)
    public void delete() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("确认取消实名认证吗？");
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        // Only this action starts the network request; the dialog is closed first so it does not
        // stay on screen while the request runs.
        builder.addAction("确认", (dialog, index) -> {
            dialog.dismiss();
            cancelRealName();
        });
        builder.create().show();
    }

    /**
     * 取消实名认证
     */
    public final void cancelRealName() {
        presenter.cancelIdentity(new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A transport failure only shows the exception message; local data and the screen
                // stay as they are.
                ToastUtils2.show(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // 更新本地信息
                    if (vip != null) {
                        vip.realNamed = false;
                        vip.vipName = "";
                        vip.idNumber = "";
                        UserSession.saveVipInfo(vip);
                    }

                    ToastUtils2.show(Application.getInstance(), "取消实名认证成功");
                    finish();
                } else {
                    // A failed response keeps the screen open and shows the server's message, or a
                    // default title when that message is empty.
                    showResultPopup(response.message);
                }
            }
        });
    }

    /**
     * 填充用户信息
     */
    public final void fillUserInfo() {
        Intent intent = getIntent();
        // With no Intent both views keep their layout text; missing extras arrive as null and are
        // passed on unchanged.
        if (intent != null) {
            String vipName = intent.getStringExtra("vipName");
            String idNumber = intent.getStringExtra("idNumber");

            name.setText(vipName);
            // Only the ID number goes through DateUtils.mask; the name is shown as given.
            idCard.setText(DateUtils.mask(idNumber));
        }
    }

    public final void showResultPopup(String errorTip) {
        // An empty or null errorTip, for example a response whose message is "", shows the fixed
        // failure title instead.
        String title = TextUtils.isEmpty(errorTip) ? "取消实名认证失败" : errorTip;

        popup = ConfirmPopupWindow.createBuilder().setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popup != null) {
                    popup.dismiss();
                }
                popup = null;
            }
        }).setCallback(new ConfirmPopupWindow.ConfirmChoiceListener() {
            @Override
            public void onChoice(boolean isConfirmBtn) {
                // The only button just closes the popup; nothing is retried.
                popup.dismiss();
            }
        })
                .setSingleButton(true)
                .setTitle(title)
                .create(this);

        // Centred on the window's decor view with no offset.
        popup.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
