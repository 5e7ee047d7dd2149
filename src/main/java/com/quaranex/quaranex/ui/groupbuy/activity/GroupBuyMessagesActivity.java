/*
 * Shows a paged list of messages filtered by one business type, and turns a tap on a message into
 * marking it read and opening the screen its JSON extra points to. onCreate builds the ApiClient
 * and the list, then onStart resets to page 1 and calls loadMessages, which pull-to-refresh and
 * load-more also call. The listeners and the request callback share two fields: messages, the same
 * list object the adapter renders, and page, the next page to request.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.MessagesAdapter;
import com.quaranex.quaranex.model.groupbuy.GroupBuyMessagesModel;
import com.quaranex.quaranex.model.groupbuy.MessageExtraModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryMessagesReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;
import com.quaranex.quaranex.ui.order.RefundDetailActivity;

import app.api.ApiClient;

import callback.PageDataCallback;
import callback.ResultCallback;

import helper.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.Call;

import ui.popup.InputPopup;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.ToastUtils2;

public class GroupBuyMessagesActivity extends BaseActivity {

    @BindView(R.id.msg_title)
    public AppCompatTextView msgTitle;
    @BindView(R.id.msg_rv)
    public RecyclerView msgRv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public InputPopup popup;

    public MessagesAdapter adapter;
    /**
     * Same list instance the adapter was built with; loadMessages changes it in place, so the
     * adapter shows the change after notifyDataSetChanged.
     */
    public List<GroupBuyMessagesModel> messages;

    public ApiClient api;
    /**
     * Next page to request, starting at 1; refresh and onStart reset it to 1, and loadMessages
     * advances it only after a non-empty page.
     */
    public int page = 1;
    /**
     * Filter sent with every query, read from the launching intent; it stays null if there is no
     * intent.
     */
    public String actionBiztype;

    /**
     * Opens the live detail screen for a numeric id; an id that does not parse as a long throws
     * inside the try, and the tap then does nothing.
     */
    public final void startLiveDetail(String seqID) {
        try {
            Intent intent = new Intent();
            intent.putExtra("seqId", Long.valueOf(seqID));
            intent.setClass(this, LiveDetailActivity.class);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    public final void initList() {
        messages = new ArrayList<>();
        adapter = new MessagesAdapter(R.layout.group_buy_messages_item_view, messages);
        msgRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                GroupBuyMessagesModel messagesModel = messages.get(i);
                // Only unread messages send the mark-read request; the navigation below runs right
                // away and does not wait for its result.
                boolean readFlag = messagesModel.readed;
                if (!readFlag) {
                    api.markMessageRead(messagesModel.seqId, new ResultCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(ApiResponse response, int id) {
                            super.onResponse(response, id);
                            LoadingHelper.setLoading(false);
                            // The local flag changes only when the server confirms, so a failed
                            // request leaves the message shown as unread.
                            if (response.isSuccess()) {
                                messagesModel.readed = true;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                String jsonInfo = messagesModel.msgExtra;
                if (!TextUtils.isEmpty(jsonInfo)) {
                    // msgExtra holds JSON whose actionCode picks the destination and whose
                    // actionValue carries its id; a code matching none of the branches opens
                    // nothing.
                    MessageExtraModel data = new Gson().fromJson(jsonInfo, MessageExtraModel.class);
                    if (data != null) {
                        if ("SEND_OBD".equals(data.actionCode)) {
                            AppNav.openOrderDetail(GroupBuyMessagesActivity.this, data.actionValue);
                        } else if ("SEND_AFT".equals(data.actionCode) || "SEND_GPA".equals(data.actionCode)) {
                            try {
                                Intent intent = new Intent();
                                intent.putExtra("seqId", Long.valueOf(data.actionValue));
                                intent.putExtra("groupBuyHeadView", "SEND_GPA".equals(data.actionCode));
                                intent.setClass(GroupBuyMessagesActivity.this, RefundDetailActivity.class);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else if ("SEND_GRP".equals(data.actionCode)) {
                            try {
                                Intent intent = new Intent();
                                intent.putExtra("seqId", Long.valueOf(data.actionValue));
                                intent.setClass(GroupBuyMessagesActivity.this, HomeGroupDetailActivity.class);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else if ("SEND_SLF".equals(data.actionCode)) {
                            try {
                                Intent intent = new Intent();
                                intent.setClass(GroupBuyMessagesActivity.this, GroupBuyOrderManageActivity.class);
                                intent.putExtra("seqId", Long.valueOf(data.actionValue));
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else if ("SEND_GBD".equals(data.actionCode)) {
                            try {
                                Intent intent = new Intent();
                                // Here the value is passed on as the raw string orderNo, so no
                                // number parsing can fail.
                                intent.putExtra("orderNo", data.actionValue);
                                intent.setClass(GroupBuyMessagesActivity.this, GroupBuyObdOrderDetailActivity.class);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else if ("SEND_LVE".equals(data.actionCode)) {
                            // "<seqId>:<password>": with a password the user has to enter it before opening the live
                            String[] split = data.actionValue.split(":");
                            // Parts after the second are ignored: "42:abc:x" asks for "abc" and
                            // then opens id 42, while "42" opens id 42 directly without a popup.
                            if (split.length > 1) {
                                popup = InputPopup.builder()
                                        .setDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                popup.dismiss();
                                            }
                                        })
                                        .setListener(new InputPopup.OnInputConfirmedListener() {
                                            @Override
                                            public void onInputConfirmed(String psw) {
                                                // Needs an exact match; a wrong entry only shows an
                                                // error toast and keeps the popup open for another
                                                // try.
                                                if (split[1].equals(psw)) {
                                                    startLiveDetail(split[0]);
                                                    popup.dismiss();
                                                } else {
                                                    ToastUtils2.show(Application.getInstance(), "口令输入错误");
                                                }
                                            }
                                        }).build(GroupBuyMessagesActivity.this);
                                popup.showAtView(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            } else {
                                startLiveDetail(split[0]);
                            }
                        }
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that the response handler clears the list before
                // adding.
                page = 1;
                loadMessages();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current page value, which already points past the last
                // non-empty page received.
                loadMessages();
            }
        });
    }

    /**
     * Requests 10 messages for the current page and filter. The callback reads req.page rather
     * than the field, so a later change to page does not alter how this response is applied.
     */
    public final void loadMessages() {
        QueryMessagesReq req = new QueryMessagesReq();
        req.page = page;
        req.limit = 10;
        req.actionBiztype = actionBiztype;
        api.searchMessages(req, new PageDataCallback<GroupBuyMessagesModel>(GroupBuyMessagesModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The same callback serves both pull-to-refresh and load-more, so both indicators
                // are finished whichever gesture started the request.
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyMessagesModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    List<GroupBuyMessagesModel> messagesModels = result.getDatas();
                    // Null data leaves the list untouched, but the indicators are still stopped
                    // below.
                    if (messagesModels != null) {
                        // A first page replaces the list; later pages append to it.
                        if (req.page == 1) {
                            messages.clear();
                            adapter.notifyDataSetChanged();
                        }
                        messages.addAll(messagesModels);
                        adapter.notifyDataSetChanged();
                        // Example: page 2 returning 10 messages sets page to 3; an empty page
                        // leaves it unchanged, so the next load-more asks for the same page again.
                        if (!messagesModels.isEmpty()) page = req.page + 1;
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_buy_messages_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client has to exist before initList and onStart, since the click and load callbacks
        // use it.
        api = new ApiClient(this);
        Intent intent = getIntent();
        if (intent != null) {
            String actionName = intent.getStringExtra("actionName");
            actionBiztype = intent.getStringExtra("actionBiztype");
            // With no intent, the title and filter stay unset and queries run with a null
            // actionBiztype.
            msgTitle.setText(actionName);
        }
        initList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from a detail screen, so the list is fetched
        // again from page 1 and read state comes fresh from the server.
        page = 1;
        loadMessages();
    }
}
