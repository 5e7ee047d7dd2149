/*
 * Gates a live-detail screen behind a passphrase: the secret and target id arrive as intent
 * extras, and once the window gains focus a centered input popup asks for the phrase. A matching
 * entry opens LiveDetailActivity with the id and dismisses the popup, while a wrong one only shows
 * an error toast. Closing the popup finishes this activity.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;

import ui.popup.InputPopup;

import app.common.ToastUtils2;

public class GroupBuyNoticeWindowActivity extends AppCompatActivity {

    public String secret;
    public String seqId;
    public InputPopup noticeWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Either extra is null when the starting intent omits it.
        secret = intent.getStringExtra("secret");
        seqId = intent.getStringExtra("seqId");
    }

    public final void startLiveDetail(Context context, String id) {
        try {
            Intent intent = new Intent();
            // The id is sent as a Long extra, so "42" arrives as 42L and must be read with
            // getLongExtra.
            intent.putExtra("seqId", Long.valueOf(id));
            intent.setClass(context, LiveDetailActivity.class);
            // NEW_TASK lets a non-activity context start it; CLEAR_TOP reuses an existing
            // instance, removing activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            // A missing or non-numeric id is ignored
        }
    }

    public final void showNoticeWindow() {
        noticeWindow = InputPopup.builder().setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (noticeWindow != null) {
                    noticeWindow.dismiss();
                }
                // Clearing the field stops later callbacks from reaching a closed popup.
                noticeWindow = null;
                GroupBuyNoticeWindowActivity.this.finish();
            }
        }).setListener(new InputPopup.OnInputConfirmedListener() {
            @Override
            public void onInputConfirmed(String input) {
                // The input must match the secret exactly, including case.
                if (secret.equals(input)) {
                    startLiveDetail(GroupBuyNoticeWindowActivity.this, seqId);
                    noticeWindow.dismiss();
                } else {
                    ToastUtils2.show(Application.getInstance(), "口令输入错误");
                }
            }
        }).build(this);

        // The decor view spans the whole window, so the popup centers on screen.
        noticeWindow.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, building a new popup each time.
        if (hasFocus) {
            showNoticeWindow();
        }
    }
}
