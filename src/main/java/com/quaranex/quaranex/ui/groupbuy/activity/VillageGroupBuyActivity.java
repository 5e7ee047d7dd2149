/*
 * Shows group-buy records near a location passed in the "location" extra, filtered by a distance
 * band chosen with three radio buttons. Records are paged ten at a time through pull-to-refresh
 * and load-more. onCreate builds the API client and views, asks for nearby places to label the
 * header, then checks the 300 button, whose handler resets page to 1 and posts loadRecords.
 * loadRecords reads the location and the checked button, and its reply fills groupBuyModels, the
 * list the adapter shows. The fields page and loadSeq carry paging state between calls.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.groupbuy.PlaceAroundModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryPlaceAroundReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeGroupBuyAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import share.wechat.WeChatShare;

import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class VillageGroupBuyActivity extends BaseActivity {

    @BindView(R.id.village_tv_title)
    public AppCompatTextView villageTvTitle;
    @BindView(R.id.village_location)
    public AppCompatTextView villageLocation;
    @BindView(R.id.village_rv)
    public RecyclerView villageRv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rb_300)
    public RadioButton rb300;
    @BindView(R.id.rb_500)
    public RadioButton rb500;
    @BindView(R.id.rb_500_above)
    public RadioButton rb500Above;
    public ShopApi apiClient;
    /**
     * The same list object the adapter was given in setupViews, so it is changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    public List<HomeGroupBuyModel> groupBuyModels;
    public HomeGroupBuyAdapter adapter;
    /**
     * The next page to request; it is reset to 1 on refresh or a new distance choice and raised
     * only after a page comes back with rows.
     */
    public int page = 1;
    /**
     * Counts calls to loadRecords; a reply is applied only if no later call has been made since
     * its request.
     */
    private int loadSeq;
    /**
     * Expected as "lng,lat". It is null when the extra is absent; then requests carry no
     * coordinates and item clicks pass no location on.
     */
    public String location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new ShopApi(this);
        setupViews();
        queryLocation();
        // Checking it loads the first page, with the location read above.
        rb300.setChecked(true);
    }

    public final void queryLocation() {
        location = getIntent().getStringExtra("location");
        QueryPlaceAroundReq queryPlaceAroundReq = new QueryPlaceAroundReq();
        queryPlaceAroundReq.location = location;
        // Asks for the first page only; just its first entry is used below.
        queryPlaceAroundReq.offset = queryPlaceAroundReq.page = 1;
        apiClient.searchPlacesAround(queryPlaceAroundReq, new PageDataCallback<PlaceAroundModel>(PlaceAroundModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the header text is left unchanged.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<PlaceAroundModel> response, int id) {
                super.onResponse(response, id);
                List<PlaceAroundModel> placeAroundModels = response.getDatas();
                if (response.isSuccess()) {
                    if (placeAroundModels != null && !placeAroundModels.isEmpty()) {
                        villageLocation.setText(placeAroundModels.get(0).stationName);
                    }
                }
            }
        });
    }

    public final void setupViews() {
        // The font file is read from the app's assets each time this screen is created.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(),"fonts/youshebiaotihei.ttf");
        villageTvTitle.setTypeface(mTypeface);
        groupBuyModels = new ArrayList<>();
        adapter = new HomeGroupBuyAdapter(R.layout.group_buy_home_item, groupBuyModels, true, HomeGroupBuyAdapter.TYPE_ICON_END);
        villageRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bounds check skips a click whose position is no longer inside the list, e.g.
                // after a refresh has cleared it.
                if (position < groupBuyModels.size()) {
                    HomeGroupBuyModel groupBuyModel = groupBuyModels.get(position);
                    Intent intent = new Intent();
                    intent.setClass(VillageGroupBuyActivity.this, HomeGroupDetailActivity.class);
                    // The detail screen gets the location only when there is one, plus the
                    // record's seqId.
                    if (!TextUtils.isEmpty(location)) {
                        intent.putExtra("location", location);
                    }
                    intent.putExtra("seqId", groupBuyModel.seqId);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (position < groupBuyModels.size()) {
                    // Only the status view of a row opens the share popup; other child clicks are
                    // ignored.
                    if (view.getId() == R.id.tv_handle_status) {
                        HomeGroupBuyModel groupBuyModel = groupBuyModels.get(position);
                        if (groupBuyModel != null) {
                            List<ResourceUrlModel> resourceUrlModels = groupBuyModel.resourceUrls;
                            // A record with no resources is not shared, because the popup needs
                            // the first resource's thumbnail.
                            if (resourceUrlModels != null && !resourceUrlModels.isEmpty()) {
                                WeChatShare.getInstance().showShareMiniProgramPopup(VillageGroupBuyActivity.this,
                                        groupBuyModel.seqId,
                                        groupBuyModel.groupNickname,
                                        groupBuyModel.groupbuyName,
                                        groupBuyModel.resourceUrls.get(0).thumbnailUrl);
                            }
                        }
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1, so the reply clears the list before adding
                // rows.
                page = 1;
                loadRecords(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the stored page, which the last non-empty reply has already
                // advanced.
                loadRecords(page);
            }
        });
    }

    public final void loadRecords(int page) {
        // Taking a new number here marks every request still in flight as stale.
        final int seq = ++loadSeq;
        QueryGroupBuyRecordReq queryGroupBuyRecordReq = new QueryGroupBuyRecordReq();
        queryGroupBuyRecordReq.filterDate = true;
        if (!TextUtils.isEmpty(location)) {
            // location is given as "lng,lat"
            String[] split = location.split(",");
            // A value without a comma sends no coordinates. With "120.1,30.2", lng is "120.1" and
            // lat is "30.2"; any parts after the second are ignored.
            if (split.length >= 2) {
                queryGroupBuyRecordReq.lng = split[0];
                queryGroupBuyRecordReq.lat = split[1];
            }
        }
        queryGroupBuyRecordReq.page = page;
        queryGroupBuyRecordReq.limit = 10;
        // The 500-and-above button sets a lower bound, while 300 and 500 set an upper bound. With
        // no button checked, the request has no distance filter.
        if (rb500Above.isChecked()) {
            queryGroupBuyRecordReq.greateEqualDistance = 500;
        } else {
            if (rb300.isChecked()) {
                queryGroupBuyRecordReq.lessEqualDistance = 300;
            } else {
                if (rb500.isChecked()) {
                    queryGroupBuyRecordReq.lessEqualDistance = 500;
                }
            }
        }
        apiClient.searchGroupBuyRecords(queryGroupBuyRecordReq, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Both indicators are finished because this one method serves refresh, load-more
                // and radio-triggered loads.
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<HomeGroupBuyModel> groupBuyModels = response.getDatas();
                    // A null list, or a reply superseded by a later load, leaves the rows and page
                    // untouched, but the indicators are still finished below.
                    if (groupBuyModels != null && seq == loadSeq) {
                        // Whether to clear is decided by the field page when the reply arrives,
                        // not by the page this call requested.
                        if (VillageGroupBuyActivity.this.page == 1) {
                            VillageGroupBuyActivity.this.groupBuyModels.clear();
                            adapter.notifyDataSetChanged();
                        }
                        VillageGroupBuyActivity.this.groupBuyModels.addAll(groupBuyModels);
                        adapter.notifyDataSetChanged();
                        // only advance to the next page when this one returned data
                        if (!groupBuyModels.isEmpty()) {
                            // E.g. page 1 returns 10 rows: the list is cleared and filled, and
                            // page becomes 2. If page 3 later comes back empty, page stays 3 and
                            // the next load-more asks for it again.
                            VillageGroupBuyActivity.this.page++;
                        }
                    }
                } else {
                    // A failed reply shows the server's message and leaves the list as it was.
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.groupbuy_back})
    public void onClickBtn(View v) {
        // Back opens the group-buy home on the TAB_KAITUAN tab through the "item" extra; this
        // activity is not finished here.
        if(R.id.groupbuy_back == v.getId()){
            Intent intent =new Intent();
            intent.setClass(this, GroupBuyHomeActivity.class);
            intent.putExtra("item", GroupBuyHomeActivity.TAB_KAITUAN);
            startActivity(intent);
            
        }
    }

    @OnCheckedChanged({R.id.rb_300, R.id.rb_500, R.id.rb_500_above})
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked events are ignored, so only the newly checked button reloads, starting again
        // from page 1. The load is posted: it runs once the RadioGroup has unchecked the previous
        // button, so loadRecords sees only the new one checked.
        if (isChecked) {
            page = 1;
            // The lambda reads the field page when it runs rather than capturing it now.
            compoundButton.post(() -> loadRecords(page));
        }
    }

    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain each id the binding looks up, or binding throws.
        return R.layout.activity_village_group_buy;
    }
}
