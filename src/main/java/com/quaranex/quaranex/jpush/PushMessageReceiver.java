/*
 * Handles JPush notification callbacks. When the user opens a notification, its extras JSON is
 * parsed with Gson into MessageExtraModel, and actionCode selects which activity to start, with
 * actionValue passed as that screen's identifier extra. After routing, a lazily created ApiClient
 * reports the message as read if a targetId is present, and that call's response callback turns
 * the loading state off. Each launched intent carries NEW_TASK, which starting an activity from a
 * non-activity context requires, plus CLEAR_TOP. Taps on notification action buttons are only
 * logged.
 */
package com.quaranex.quaranex.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quaranex.quaranex.model.groupbuy.MessageExtraModel;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyNoticeWindowActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyObdOrderDetailActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyOrderManageActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.HomeGroupDetailActivity;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;
import com.quaranex.quaranex.ui.order.ObdOrderDetailActivity;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;

import app.api.ApiClient;

import api.response.ApiResponse;

import helper.LoadingHelper;

import callback.ResultCallback;

import com.google.gson.Gson;

import okhttp3.Call;

public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * Created lazily in onNotifyMessageOpened from the callback's context and reused only while
     * this receiver instance lives.
     */
    private ApiClient accountApi;


    /**
     * 跳转到直播详情页面
     */
    private void goLiveDetail(Context context, String seqId) {
        try {
            Intent intent = new Intent();
            // Long.valueOf throws NumberFormatException for a non-numeric or null seqId; the catch
            // swallows it, so nothing is launched.
            intent.putExtra("seqId", Long.valueOf(seqId));
            intent.setClass(context, LiveDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("okhttp", "[onMultiActionClicked] 用户点击了通知栏按钮");

        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        Log.d("okhttp", "nActionExtra: " + nActionExtra);
        // Returns early when the action-extra key is absent; a present value is only logged, so no
        // action follows in either case.
        if (null == nActionExtra) {
            Log.d("okhttp", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("okhttp", "[onNotifyMessageOpened] " + message);

        try {
            // Without extras there is nothing to route and no message to mark read, so the whole
            // handler is skipped.
            if (!TextUtils.isEmpty(message.notificationExtras)) {
                MessageExtraModel model = new Gson().fromJson(message.notificationExtras, MessageExtraModel.class);
                if (model != null) {
                    // Order-detail pushes pass actionValue through as the string obdNo, so this
                    // branch does no number parsing.
                    if ("SEND_OBD".equals(model.actionCode)) {
                        Intent intent = new Intent(context, ObdOrderDetailActivity.class);
                        intent.putExtra("obdNo", model.actionValue);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else if ("SEND_AFT".equals(model.actionCode) || "SEND_GPA".equals(model.actionCode)) {
                        // The inner catch stops a non-numeric actionValue from aborting the
                        // method, so the read-marking below still runs.
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("seqId", Long.valueOf(model.actionValue));
                            intent.putExtra("groupBuyHeadView", "SEND_GPA".equals(model.actionCode));//是否是团长端的详情
                            intent.setClass(context, RefundDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else if ("SEND_GRP".equals(model.actionCode)) {
                        try {
                            Intent intent = new Intent();
                            intent.putExtra("seqId", Long.valueOf(model.actionValue));
                            intent.setClass(context, HomeGroupDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else if ("SEND_SLF".equals(model.actionCode)) {
                        // This parse has no local try, so a bad actionValue jumps to the outer
                        // catch and skips marking the message read.
                        Intent intent = new Intent();
                        intent.setClass(context, GroupBuyOrderManageActivity.class);
                        intent.putExtra("seqId", Long.valueOf(model.actionValue));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else if ("SEND_GBD".equals(model.actionCode)) {
                        Intent intent = new Intent();
                        intent.putExtra("orderNo", model.actionValue);
                        intent.setClass(context, GroupBuyObdOrderDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } else if ("SEND_LVE".equals(model.actionCode)) {
                        // actionValue is either seqId or seqId:secret; for example "42:ab" splits
                        // into "42" and "ab" and opens the notice window with both as strings,
                        // while "42" alone goes to the live detail screen.
                        String[] vles = model.actionValue.split(":");
                        if (vles.length > 1) {
                            Intent intent = new Intent();
                            intent.putExtra("secret", vles[1]);
                            intent.putExtra("seqId", vles[0]);
                            intent.setClass(context, GroupBuyNoticeWindowActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } else {
                            // A single part means there is no secret, so the id goes to
                            // goLiveDetail, which parses it to a Long.
                            goLiveDetail(context, vles[0]);
                        }
                    }


                    // Runs for every parsed model, including unrecognised action codes, so marking
                    // the message read does not depend on a branch having matched.
                    if (accountApi == null) {
                        accountApi = new ApiClient(context);
                    }
                    // An empty or missing targetId leaves no message record to update, so the call
                    // is skipped.
                    if (TextUtils.isEmpty(model.targetId)) return;
                    accountApi.markMessageRead(Long.valueOf(model.targetId), new ResultCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(ApiResponse response, int id) {
                            super.onResponse(response, id);
                            // Only the response path clears the loading state; onError just defers
                            // to the superclass.
                            LoadingHelper.setLoading(false);
                        }
                    });
                }

            }
        } catch (Exception e) {
            // Catches Gson syntax errors and any failure outside the inner try blocks; the stack
            // trace is printed and the notification is otherwise ignored.
            e.printStackTrace();
        }
    }
}
