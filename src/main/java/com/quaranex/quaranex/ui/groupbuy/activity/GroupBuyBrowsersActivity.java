/*
 * Shows a paged list of group-buy items fetched by searchVipGroupBuyBrowsers, with
 * pull-to-refresh, load-more and a clear-all action. onCreate builds the API client, then initList
 * wires the adapter and listeners over the models list, then loadPage asks for page 1. Both api
 * and models must exist before any reply arrives. The page field holds the next page to request:
 * each reply in loadPage advances it, and the refresh listener resets it to 1. Tapping a row opens
 * the detail screen by seqId, and tapping its status view opens a share popup.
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.req.BasePageReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeGroupBuyAdapter;

import app.api.ShopApi;

import api.response.ApiResponse;

import app.common.ToastUtils2;

import callback.PageDataCallback;
import callback.ResultCallback;

import share.wechat.WeChatShare;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 群购浏览历史记录
 */
public class GroupBuyBrowsersActivity extends BaseActivity {

    @BindView(R.id.group_buy_rv)
    public RecyclerView groupBuyRv;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in onCreate before the first loadPage call uses it.
     */
    public ShopApi api;

    /**
     * Rows handed to the adapter. It is assigned once in initList and afterwards only cleared or
     * appended to, and each change is followed by an adapter notify call.
     */
    public List<HomeGroupBuyModel> models;

    /**
     * Next page to request, starting at 1. It rises by one after each successful non-empty page,
     * so after pages 1 and 2 load with items it is 3. An empty page leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    public int page = 1;

    public HomeGroupBuyAdapter adapter;

    /**
     * Bound to the tv_clear view. It asks for confirmation first: only the second action clears,
     * and the first just closes the dialog.
     */
    @OnClick(R.id.tv_clear)
    public void onClick() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("确认清除浏览记录吗？");
        builder.addAction("取消", (dialog, which) ->
                dismissDialog(dialog, which));
        builder.addAction("确认", (dialog, which) ->
                this.onConfirmClear(dialog, which));
        builder.create().show();
    }

    /**
     * Cancel action: it closes the dialog without touching the list.
     */
    public static void dismissDialog(QMUIDialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog before starting the request, so it is gone while the clear is in flight.
     */
    private void onConfirmClear(@NonNull QMUIDialog dialog, int which) {
        dialog.dismiss();
        clearBrowseHistory();
    }

    /**
     * Asks the server to clear the history. The local list is emptied only after a successful
     * reply, so a failed or errored request leaves the rows on screen with a toast.
     */
    public final void clearBrowseHistory() {
        api.clearVipBrowser("GPB", new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(),e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse r, int id) {
                super.onResponse(r, id);
                if(r.isSuccess()) {
                    ToastUtils2.show(Application.getInstance(),"清除成功");
                    models.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.show(Application.getInstance(),"清除失败");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_browsers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        initList();
        loadPage(page);
    }

    /**
     * Requests the given page with a fixed size of 10. The error and response paths both stop the
     * refresh and load-more indicators, so whichever one started the call is closed.
     */
    public final void loadPage(int page) {
        BasePageReq req = new BasePageReq();
        req.page = page;
        req.limit = 10;
        api.searchVipGroupBuyBrowsers(req, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(),e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> r, int id) {
                super.onResponse(r, id);
                if(r.isSuccess()) {
                   List<HomeGroupBuyModel> models = r.getDatas();
                   // A null data list is ignored: nothing is cleared, appended or advanced, though
                   // the indicators still finish below.
                   if(models != null) {
                       // Reads the field, not the parameter, at reply time. When it is 1 (first
                       // load or a refresh), the old rows are dropped before the new ones are
                       // appended; later pages only append.
                       if(GroupBuyBrowsersActivity.this.page == 1) {
                           GroupBuyBrowsersActivity.this.models.clear();
                           adapter.notifyDataSetChanged();
                       }
                       GroupBuyBrowsersActivity.this.models.addAll(models);
                       adapter.notifyDataSetChanged();
                       if(!models.isEmpty()) {
                           GroupBuyBrowsersActivity.this.page++;
                       }
                   }
                } else {
                    ToastUtils2.show(Application.getInstance(),r.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    public final void initList() {
        models = new ArrayList<>();
        adapter = new HomeGroupBuyAdapter(R.layout.home_group_buy_item,models,true, HomeGroupBuyAdapter.TYPE_ICON_END);
        groupBuyRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Positions at or beyond the list size are ignored. The item's seqId is the only
                // extra passed to HomeGroupDetailActivity.
                if(position < models.size()) {
                    HomeGroupBuyModel m = models.get(position);
                    Intent intent = new Intent();
                    intent.setClass(GroupBuyBrowsersActivity.this, HomeGroupDetailActivity.class);
                    intent.putExtra("seqId",m.seqId);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if(position < models.size()) {
                    HomeGroupBuyModel model = models.get(position);
                    if(model != null) {
                        // Only items with at least one resource URL can be shared, because the
                        // popup uses the first entry's thumbnail. Other child views do nothing
                        // here.
                        if(model.resourceUrls != null && !model.resourceUrls.isEmpty()) {
                            if(view.getId() == R.id.tv_handle_status) {
                                WeChatShare.getInstance().showShareMiniProgramPopup(
                                        GroupBuyBrowsersActivity.this,
                                        model.seqId,
                                        model.groupNickname,
                                        model.groupbuyName,
                                        model.resourceUrls.get(0).thumbnailUrl
                                        );
                            }
                        }
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes the reply replace the list instead of
                // extending it.
                page = 1;
                loadPage(page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current value of page, which the last successful
                // non-empty reply already advanced.
                loadPage(page);
            }
        });
    }
}
