/*
 * Shows a searchable, paged list of group-buy records, filtered by a keyword and a type chosen
 * with three radio buttons, and opens a record's detail screen or a share popup from its row.
 * Every request goes through loadPage, which asks ShopApi for 10 records at a time and merges the
 * answer into the one list the adapter shows. A keyword edit, a pull-to-refresh or a type change
 * restarts at page 1 and starts a new query, while load-more asks for the stored next page. The
 * page counter and the query counter are shared by all these paths, so an answer is used only if
 * no newer first-page request was made after it was sent.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeGroupBuyAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import share.wechat.WeChatShare;

import app.common.ToastUtils2;

import okhttp3.Call;

public class GroupBuySearchResultActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.groupBuyRv)
    public RecyclerView groupBuyRv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Stays null, and is sent as such, until a radio button is checked; the "All" button sets it
     * to an empty string.
     */
    private String groupbuyType;
    private String keywords;
    /**
     * Next page to request on load-more; it moves forward only after a non-empty page is merged.
     */
    private int page = 1;
    /**
     * Counts fresh queries, so responses to an earlier query can be told apart and ignored.
     */
    private int queryId;
    /**
     * The same list instance is handed to the adapter in initView, so it is changed in place and
     * never reassigned, letting notifyDataSetChanged show the changes.
     */
    private List<HomeGroupBuyModel> groupBuyModels;
    private HomeGroupBuyAdapter adapter;
    private ShopApi presenter;

    /**
     * Requests one page with the current type and keyword. The requested page decides whether
     * the shown list is replaced or appended to.
     */
    private void loadPage(final int page) {
        // Only a first-page request starts a new query; load-more keeps the current id so its
        // pages are still accepted.
        if (page == 1) {
            queryId++;
        }
        // Captured now so the callback can compare it with queryId when the answer comes. For
        // example, a request sent with id 3 is dropped if a keyword edit has since raised queryId
        // to 4.
        final int query = queryId;
        final QueryGroupBuyRecordReq req = new QueryGroupBuyRecordReq();
        req.groupbuyType = groupbuyType;
        req.keywords = keywords;
        req.page = page;
        // Fixed page size; a short or empty page is what shows the end of the results.
        req.limit = 10;
        presenter.searchGroupBuyRecords(req, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    List<HomeGroupBuyModel> groupBuyModels = result.getDatas();
                    // A successful result with null data, or one for a query since replaced,
                    // leaves the shown list as it was.
                    if (groupBuyModels != null && query == queryId) {
                        // Replacing rather than appending for page 1 keeps a refresh or new search
                        // from stacking onto old rows.
                        if (page == 1) {
                            GroupBuySearchResultActivity.this.groupBuyModels.clear();
                            adapter.notifyDataSetChanged();
                        }
                        GroupBuySearchResultActivity.this.groupBuyModels.addAll(groupBuyModels);
                        adapter.notifyDataSetChanged();
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again. For example, after 10 rows on page 1, page becomes 2;
                        // an empty page 2 leaves it at 2.
                        if (!groupBuyModels.isEmpty()) {
                            GroupBuySearchResultActivity.this.page = page + 1;
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), result.getMessage());
                }

                // Both spinners are stopped on every answer, including ones that were dropped as
                // stale, so the layout never stays stuck loading.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());

                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initView() {
        // The text is set before the TextWatcher is added further down, so restoring the keyword
        // does not fire a search of its own; the single first load is the call at the end of this
        // method.
        keywords = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keywords)) {
            etSearch.setText(keywords);
        }

        groupBuyModels = new ArrayList<>();
        adapter = new HomeGroupBuyAdapter(R.layout.item_home_group_buy,
                groupBuyModels,
                true,
                HomeGroupBuyAdapter.TYPE_ICON_END);

        groupBuyRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                          @NonNull View view,
                          int position) {
                // Guards against a position past the end of the list, which can happen while the
                // list is cleared and refilled.
                if (position < groupBuyModels.size()) {
                    HomeGroupBuyModel groupBuyModel = groupBuyModels.get(position);
                    Intent intent = new Intent();
                    intent.setClass(GroupBuySearchResultActivity.this,
                            HomeGroupDetailActivity.class);
                    intent.putExtra("seqId", groupBuyModel.seqId);
                    GroupBuySearchResultActivity.this.startActivity(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (position < groupBuyModels.size()) {
                    HomeGroupBuyModel groupBuyModel = groupBuyModels.get(position);
                    if (null != groupBuyModel) {
                        // Only records with at least one resource can be shared, because the popup
                        // needs the first resource's thumbnail; otherwise the tap does nothing.
                        if (null != groupBuyModel.resourceUrls && !groupBuyModel.resourceUrls.isEmpty()) {
                            WeChatShare.getInstance()
                                    .showShareMiniProgramPopup(GroupBuySearchResultActivity.this,
                                            groupBuyModel.seqId,
                                            groupBuyModel.groupNickname,
                                            groupBuyModel.groupbuyName,
                                            groupBuyModel.resourceUrls.get(0).thumbnailUrl);
                        }
                    }
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page first makes loadPage take its page-1 path, which clears the list
                // and starts a new query.
                page = 1;
                loadPage(page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the stored next page without touching queryId, so the result is
                // appended.
                loadPage(page);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                GroupBuySearchResultActivity.this.keywords = s.toString();
                // a new keyword starts again from the first page
                page = 1;
                loadPage(page);
            }
        });

        // First load, using the keyword from the intent and the type as it stands when this line
        // runs.
        loadPage(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_search_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new ShopApi(this);
        initView();
    }

    @OnCheckedChanged({R.id.radioAll, R.id.radioSlp, R.id.radioExp})
    public void onRadioTypeCheck(CompoundButton compoundButton, boolean check) {
        // Only the newly checked button acts; the unchecked call for the button losing its check
        // is ignored, so a switch loads once.
        if (check) {
            switch (compoundButton.getId()) {
                case R.id.radioAll:
                    // An empty type is sent to ask for all types.
                    groupbuyType = "";
                    break;
                case R.id.radioSlp:
                    groupbuyType = "SLP";
                    break;
                case R.id.radioExp:
                    groupbuyType = "EXP";
                    break;
            }

            page = 1;
            loadPage(page);
        }
    }
}
