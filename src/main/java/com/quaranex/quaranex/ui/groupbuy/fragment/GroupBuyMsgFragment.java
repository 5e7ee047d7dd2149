/*
 * Shows the group-buy message tab: a list holding at most one category, the first one with
 * business type GRP, plus an unread hint. On every resume it fetches the message categories,
 * rebuilds the list, toggles the hint by that entry's unread count, and passes the total unread
 * count to LoadingHelper. Tapping the entry opens the message list for its category. onViewCreated
 * must run first, since it creates apiClient, unreadList and the adapter that the callback uses.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.MessageCategoriesAdapter;
import com.quaranex.quaranex.model.groupbuy.MessageCategoriesModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyHomeActivity;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMessagesActivity;

import app.api.ApiClient;

import helper.LoadingHelper;

import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GroupBuyMsgFragment extends BaseFragment {
    @BindView(R.id.rv_msg)
    public RecyclerView msgRv;
    @BindView(R.id.tv_msg_unread_hint)
    public AppCompatTextView msgHint;
    public ApiClient apiClient;    // 网络访问客户端
    /**
     * Only ever reaches 1, so the login check runs only on this instance's first resume.
     */
    public int resumeCount = 0;    // 页面显示计数
    public List<MessageCategoriesModel.UnreadsDTO> unreadList;			// 团购消息列表数据
    public MessageCategoriesAdapter messageAdapter;            // 消息类型适配器

    public static GroupBuyMsgFragment newInstance() {
        return new GroupBuyMsgFragment();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View v) {
        Intent intent = new Intent();
        intent.setClass(getContext(), GroupBuyHomeActivity.class);
        intent.putExtra("item", GroupBuyHomeActivity.TAB_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    //清除 activity
        startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_message, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result of checkLogin is ignored, so the fetch below runs even when the check fails.
        if (resumeCount < 1) {
            resumeCount ++;
            // 需要登录才能显示此功能
            checkLogin(true);
        }
        // 刷新信息
        apiClient.getMessageCategories(new SingleDataCallback<MessageCategoriesModel>(MessageCategoriesModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors do nothing beyond the base callback; the list and the hint keep what they
                // showed before.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<MessageCategoriesModel> response, int id) {
                super.onResponse(response, id);
                if(response.isSuccess()){
                    MessageCategoriesModel model = response.getData();
                    if(model != null){
                        List<MessageCategoriesModel.UnreadsDTO> unreads = model.unreads;
                        // When unreads is null or empty, the list and the hint are left untouched
                        // and only the badge total is updated.
                        if (unreads != null && !unreads.isEmpty()) {
                            // The list is cleared and the adapter notified before refilling it, so
                            // the adapter is told the rows are gone.
                            unreadList.clear();
                            messageAdapter.notifyDataSetChanged();
                            // 生成返回的消息列表数据列表
                            for (MessageCategoriesModel.UnreadsDTO unread : unreads) {
                                if ("GRP".equals(unread.actionBiztype)) {
                                    unreadList.add(unread);
                                    msgHint.setVisibility(unread.unreadQty > 0 ? View.VISIBLE : View.GONE);
                                    break;      // 找到后跳出循环
                                }
                            }
                            messageAdapter.notifyDataSetChanged();  // 数据更新
                        }
                        // 小红点总数
                        LoadingHelper.setUnreadCount(model.totalUnRead);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        apiClient = new ApiClient(getContext());
        // 设置消息列表数据
        setupMessageList();
    }

    /**
     * The adapter holds unreadList itself, so onResume's clear and add on this same list, followed
     * by notifyDataSetChanged, are what change the rows. The click handler reads the entry at the
     * tapped position from this list.
     */
    public final void setupMessageList(){
        unreadList = new ArrayList<>();
        messageAdapter = new MessageCategoriesAdapter(R.layout.item_message_categories, unreadList);
        msgRv.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageCategoriesModel.UnreadsDTO item = unreadList.get(position);
            Intent intent = new Intent();
            intent.putExtra("actionName", item.actionBiztypeDesc);
            intent.putExtra("actionBiztype", item.actionBiztype);
            intent.setClass(getContext(), GroupBuyMessagesActivity.class);
            startActivity(intent);
        });

    }
}
