/*
 * Lists the user's group-buy notification preferences and lets each row be toggled and saved to
 * the server. `onCreate` creates the API client and runs `init`, which builds the list and the
 * adapter that `loadPersonalize` later fills. Because the list loads in `onStart`, it is fetched
 * again each time the screen becomes visible. A tap flips the row's `bizstatus` at once and
 * restores it if the save does not succeed.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.PersonalizeAdapter;
import com.quaranex.quaranex.model.groupbuy.GroupBuyPersonalizeModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ApiClient;

import callback.ResultCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import api.response.ApiResponse;

import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuySubscribeNoticeActivity extends BaseActivity {

    @BindView(R.id.rv_personalize)
    public RecyclerView personalizeRv;

    /**
     * Shared with `personalizeAdapter`. It is refilled in place so that the adapter keeps the same
     * list.
     */
    public List<GroupBuyPersonalizeModel.PersonalizeDTO> personalizeList;

    public PersonalizeAdapter personalizeAdapter;
    public ApiClient api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ApiClient(this);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here rather than in `onCreate` refreshes the preferences whenever the user
        // returns to the screen.
        loadPersonalize();
    }

    public final void loadPersonalize() {
        api.getPersonalize(new SingleDataCallback<GroupBuyPersonalizeModel>(GroupBuyPersonalizeModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyPersonalizeModel> result, int id) {
                super.onResponse(result, id);
                // Replaces the whole list only on success with data. On any failure the rows
                // already shown stay unchanged.
                if (result.isSuccess() && result.getData() != null) {
                    personalizeList.clear();
                    personalizeList.addAll(result.getData().personalize);
                    personalizeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void init() {
        personalizeList = new ArrayList<>();
        personalizeAdapter = new PersonalizeAdapter(R.layout.group_buy_subscribe_notice_item, personalizeList);
        personalizeRv.setAdapter(personalizeAdapter);
        personalizeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                // The position indexes `personalizeList` directly, because this adapter shows no
                // header rows.
                final GroupBuyPersonalizeModel.PersonalizeDTO personalize = personalizeList.get(position);
                // Flipped locally before saving, and flipped back when the server replies with a
                // failure or the request fails.
                personalize.bizstatus = !personalize.bizstatus;
                // The object sent already carries the flipped value. For example, a row at true is
                // saved as false, and it goes back to true if the save fails.
                api.savePersonalize(personalize, new ResultCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        personalize.bizstatus = !personalize.bizstatus;
                        ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                        // Redraws the row so that the restored value is shown after a network
                        // error.
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onResponse(ApiResponse response, int id) {
                        super.onResponse(response, id);
                        if (response.isSuccess()) {
                            ToastUtils2.show(Application.getInstance(), "设置成功");
                        } else {
                            personalize.bizstatus = !personalize.bizstatus;
                            ToastUtils2.show(Application.getInstance(),
                                    TextUtils.isEmpty(response.message) ? "设置失败" : response.message);
                        }
                        // Runs in both branches: on success the row shows the new value, and on a
                        // server failure it shows the restored one.
                        adapter.notifyItemChanged(position);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_buy_subscribe_notice_activity;
    }
}
