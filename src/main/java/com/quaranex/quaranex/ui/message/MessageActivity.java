/*
 * Lists message categories with their unread counts and refetches them on every onResume, so
 * returning from a category shows fresh counts. setupMessageList, called in onCreate, creates the
 * backing list and adapter once. The onResume callback then refills that same list in place and
 * notifies the adapter, and it also passes the total unread count to LoadingHelper. Tapping a row
 * opens GroupBuyMessagesActivity for that row's type.
 */
package com.quaranex.quaranex.ui.message;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.MessageCategoriesAdapter;
import com.quaranex.quaranex.model.groupbuy.MessageCategoriesModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.activity.GroupBuyMessagesActivity;

import app.api.ApiClient;

import helper.LoadingHelper;

import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 消息中心: one row per message category with its unread count; a tap opens that category's
 * messages.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.rv_msg)
    public RecyclerView msgRv;

    public ApiClient apiClient;    // 网络访问客户端
    /**
     * The adapter was handed this exact instance, so it must be changed in place (clear/addAll)
     * and never reassigned, or the adapter would keep showing the old list.
     */
    public List<MessageCategoriesModel.UnreadsDTO> unreadList;			// 消息类型列表数据
    public MessageCategoriesAdapter messageAdapter;            // 消息类型适配器

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new ApiClient(this);
        // 设置消息列表数据
        setupMessageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新信息
        apiClient.getMessageCategories(new SingleDataCallback<MessageCategoriesModel>(MessageCategoriesModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request changes nothing: the rows and unread total from the last
                // successful load stay on screen.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<MessageCategoriesModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    MessageCategoriesModel model = response.getData();
                    // A null data payload leaves both the list and the unread total untouched. A
                    // non-null payload whose unreads is null empties the list instead.
                    if (model != null) {
                        unreadList.clear();
                        if (model.unreads != null) {
                            unreadList.addAll(model.unreads);
                        }
                        messageAdapter.notifyDataSetChanged();  // 数据更新
                        // 小红点总数
                        LoadingHelper.setUnreadCount(model.totalUnRead);
                    }
                }
            }
        });
    }

    public final void setupMessageList() {
        unreadList = new ArrayList<>();
        messageAdapter = new MessageCategoriesAdapter(R.layout.item_message_categories, unreadList);
        msgRv.setAdapter(messageAdapter);
        // position indexes unreadList directly, because that list is exactly what the adapter
        // displays.
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageCategoriesModel.UnreadsDTO item = unreadList.get(position);
            Intent intent = new Intent();
            // The target screen receives the category's display name under "actionName" and its
            // business type under "actionBiztype".
            intent.putExtra("actionName", item.actionBiztypeDesc);
            intent.putExtra("actionBiztype", item.actionBiztype);
            intent.setClass(MessageActivity.this, GroupBuyMessagesActivity.class);
            startActivity(intent);
        });
    }
}
