/*
 * Lists group-buy feedback entries and opens the add and detail screens. onCreate fills the list
 * with ten newly created models and binds it to the adapter. It also sets an item listener that
 * starts GroupBuyFeedbackDetailActivity for any tapped row inside the list. The add button starts
 * GroupBuyFeedbackAddActivity, and neither intent carries any data.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyFeedbackModel;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyFeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuyFeedbackActivity extends BaseActivity {


    @BindView(R.id.feedback_rv)
    public RecyclerView feedbackRv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    public GroupBuyFeedbackAdapter feedbackAdapter;
    public List<GroupBuyFeedbackModel> feedbackList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFeedbackRv();
    }

    @OnClick(R.id.add_button)
    public void onClickBtn(View btn) {
        int id = btn.getId();
        // The id check lets several buttons share this handler; in the binding shown, only
        // add_button is routed here.
        if (R.id.add_button == id) {
            Intent intent = new Intent();
            intent.setClass(this, GroupBuyFeedbackAddActivity.class);
            startActivity(intent);
        }
    }

    public final void initFeedbackRv() {
        feedbackList = new ArrayList<>();
        // Ten default-constructed models give the list ten rows, and none of them is filled with
        // data here.
        for (int i = 0; i < 10; i++) {
            GroupBuyFeedbackModel model = new GroupBuyFeedbackModel();

            feedbackList.add(model);
        }

        feedbackAdapter = new GroupBuyFeedbackAdapter(R.layout.item_group_buy_feedback, feedbackList);

        feedbackRv.setAdapter(feedbackAdapter);

        feedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions at or beyond the list size are ignored.
                if (feedbackList.size() > position) {
                    GroupBuyFeedbackModel model = feedbackList.get(position);

                    //跳转详情页
                    Intent intent = new Intent();
                    // The intent carries no extras, so the same detail screen opens for every row.
                    intent.setClass(GroupBuyFeedbackActivity.this, GroupBuyFeedbackDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
