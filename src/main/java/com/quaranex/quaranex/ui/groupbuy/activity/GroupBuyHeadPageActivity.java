/*
 * Shows one group-buy owner's home page: a header with the owner's profile, and a pull-to-refresh,
 * paged list of that owner's group buys that can be filtered by status and sorted by publish time
 * or order quantity. onCreate wires the list and requests page 1, and onStart fetches the header
 * again each time the screen becomes visible. Each refresh, filter or sort change resets page to 1
 * and calls loadGroupBuyRecords, which builds its query from the shared page, statusIndex,
 * sortField and sortOrder fields. Only the newest reply is applied, and a non-empty reply moves
 * page on for the next load-more. Tapping a row opens either the start-group screen or the detail
 * screen, and a row's child view opens a mini-program share popup.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ShopApi;
import app.common.ToastUtils2;
import share.wechat.WeChatShare;
import ui.popup.MenuPopup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel;
import com.quaranex.quaranex.model.groupbuy.HomeGroupBuyModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.HomeGroupBuyAdapter;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class GroupBuyHeadPageActivity extends BaseActivity {

    @BindView(R.id.group_buy_rv)
    public RecyclerView groupBuyRv;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.group_buy_name)
    public AppCompatTextView groupBuyName;

    @BindView(R.id.group_buy_count)
    public AppCompatTextView groupBuyCount;

    @BindView(R.id.group_buy_head_name)
    public AppCompatTextView groupBuyHeadName;

    @BindView(R.id.group_buy_location)
    public AppCompatTextView groupBuyLocation;

    @BindView(R.id.group_buy_icon)
    public ShapeableImageView groupBuyIcon;

    @BindView(R.id.top_img)
    public AppCompatImageView topImg;

    @BindView(R.id.edit_home_img)
    public AppCompatImageView editHomeImg;

    @BindView(R.id.time_sort)
    public ImageView timeSort;

    @BindView(R.id.asales_sort)
    public ImageView asalesSort;

    @BindView(R.id.group_sts)
    public AppCompatTextView groupSts;

    /**
     * Header data from the latest successful info reply. It is null until then; while it is null,
     * updateHeaderView does nothing and onClickEdit sends no "groupBuyInfo" extra.
     */
    public GroupBuyInfoModel.GroupHeadInfoDto groupHeadInfo;

    /**
     * Next page to request, starting at 1. Refresh, filter and sort reset it to 1, and it moves
     * forward only when a reply brings at least one row.
     */
    public int page = 1;
    /**
     * Backing list shared with the adapter. A reply that arrives while page is 1 clears it first;
     * any other reply appends to it.
     */
    public List<HomeGroupBuyModel> groupBuyList;
    public HomeGroupBuyAdapter adapter;

    /**
     * Sort direction values sent as sord; sort toggles between the two.
     */
    public final String ascValue = "asc";
    public final String descValue = "desc";

    /**
     * Sort field names sent as sidx.
     */
    public final String timeSortField = "publishTime";
    public final String qtySortField = "groupbuyOrderqty";

    /**
     * The first load from onCreate sorts by publishTime, descending.
     */
    public String sortOrder = descValue;
    public String sortField = timeSortField;

    /**
     * Owner whose group buys are shown, read from the "groupbuyOwnerid" extra, with -1 when the
     * extra is absent. At -1 the records query sends filterOwner instead of an owner id.
     */
    public Long ownerId;

    /**
     * Labels for the status popup. Entry i here pairs with entry i of statusCodes, so the two
     * lists must keep the same order and length (ten entries each).
     */
    public List<String> statusNames = Arrays.asList("全部", "已关团", "关团中", "暂存", "已开团", "已成团", "已发货", "已收货", "待核销", "已结团");
    public List<String> statusCodes = Arrays.asList("", "0", "2", "5", "10", "40", "45", "50", "60", "100");

    /**
     * Index of the chosen filter in statusNames and statusCodes; it starts at 0 and is set only
     * from the popup's selection.
     */
    public int statusIndex;
    /**
     * Popup opened by onClickGroupSts; it is non-null only while shown, because its dismiss
     * listener nulls it.
     */
    public MenuPopup statusPopup;

    public ShopApi groupBuyApi;

    public ApiClient infoApi;

    /**
     * Counter stamped onto each records request. A reply is applied only if its stamp still equals
     * this value, so a slow reply to an older query cannot overwrite the list built for a newer
     * filter or sort.
     */
    private int loadSeq;

    @Override
    public int getLayoutId() {
        return R.layout.group_buy_head_page;
    }

    /**
     * initList must run before the first load: it reads ownerId from the intent and creates
     * groupBuyList and adapter, and loadGroupBuyRecords and its reply use all three.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupBuyApi = new ShopApi(this);
        infoApi = new ApiClient(this);

        initList();
        loadGroupBuyRecords(this.page);
    }

    /**
     * The header is fetched again on every start, so returning from the edit screen shows the
     * current profile.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadGroupBuyInfo();
    }

    /**
     * Fetches the owner's group-buy info by ownerId. On success it keeps groupHeadInfo and redraws
     * the header; otherwise it shows the server message as a toast.
     */
    public final void loadGroupBuyInfo() {
        infoApi.findGroupBuyByVipId(ownerId, new SingleDataCallback<GroupBuyInfoModel>(GroupBuyInfoModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyInfoModel> response, int id) {
                super.onResponse(response, id);
                GroupBuyInfoModel result = response.getData();
                if (response.isSuccess() && result != null) {
                    groupHeadInfo = result.groupHeadInfo;
                    // The QR code, theme and avatar strings are blanked on the stored object, and
                    // onClickEdit later passes this same object in the "groupBuyInfo" extra. The
                    // header images come from the separate groupAvatarUrl and groupThemeUrl
                    // objects, which stay unchanged.
                    groupHeadInfo.groupBuyQrCode = "";
                    groupHeadInfo.groupTheme = "";
                    groupHeadInfo.groupAvatar = "";

                    updateHeaderView();

                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    /**
     * Requests one page of ten records using the current status, sort field and order. Example:
     * page 1 returns 10 rows, so page becomes 2 and the next load-more asks for page 2; if page 2
     * then returns no rows, page stays 2 and the next load-more asks for page 2 again.
     */
    public final void loadGroupBuyRecords(int page) {
        QueryGroupBuyRecordReq req = new QueryGroupBuyRecordReq();
        // The stamp is taken before the request is sent, so any later call (refresh, filter, sort
        // or load-more) makes this reply stale.
        final int seq = ++loadSeq;
        // This comparison unboxes ownerId, so initList must have set it first.
        if (ownerId > -1) {
            req.groupbuyOwnerid = ownerId;
        } else {
            req.filterOwner = true;
        }
        req.page = page;
        req.limit = 10;
        req.groupbuyStatus = statusCodes.get(statusIndex);
        req.sidx = sortField;
        req.sord = sortOrder;

        groupBuyApi.searchGroupBuyRecords(req, new PageDataCallback<HomeGroupBuyModel>(HomeGroupBuyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                // On error both the refresh and load-more indicators are stopped, whichever of the
                // two started the request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<HomeGroupBuyModel> response, int id) {
                super.onResponse(response, id);
                // Only the reply to the most recent request is applied.
                if (seq != loadSeq) {
                    return;
                }
                if (response.isSuccess()) {
                    List<HomeGroupBuyModel> res = response.getDatas();
                    if (res != null) {
                        // This reads the activity's page, not the page argument. A reply that
                        // arrives while page is still 1 replaces the list instead of adding to it,
                        // which is how refresh, filter and sort changes drop the old rows.
                        if (GroupBuyHeadPageActivity.this.page == 1) {
                            groupBuyList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        groupBuyList.addAll(res);
                        adapter.notifyDataSetChanged();
                        if (!res.isEmpty()) {
                            // 页码+1 供下一页加载
                            GroupBuyHeadPageActivity.this.page++;
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
                // A stale reply has already returned above without touching the indicators; the
                // newer request's reply stops them.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Reads the owner id, creates the list and adapter, and installs the item, child-view, refresh
     * and load-more listeners. It must run once, before any load.
     */
    public final void initList() {

        ownerId = getIntent().getLongExtra("groupbuyOwnerid", -1L);

        groupBuyList = new ArrayList<>();
        adapter = new HomeGroupBuyAdapter(R.layout.group_buy_row_item, groupBuyList, true, HomeGroupBuyAdapter.TYPE_STATUS_TEXT);
        groupBuyRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A click whose position falls outside the current list is ignored.
                if (position < groupBuyList.size()) {
                    HomeGroupBuyModel item = groupBuyList.get(position);
                    if ("5".equals(item.groupbuyStatus)) { //暂存状态：进入开团页
                        Intent intent = new Intent();
                        intent.setClass(GroupBuyHeadPageActivity.this, GroupBuyKaituanActivity.class);
                        // In this branch the "seqId" extra carries the rule id and "groupBuyId"
                        // carries the record's seqId. The detail branch below puts the record's
                        // seqId under "seqId" instead.
                        intent.putExtra("seqId", item.groupbuyRuleid);
                        intent.putExtra("groupBuyId", item.seqId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(GroupBuyHeadPageActivity.this, HomeGroupDetailActivity.class);
                        intent.putExtra("seqId", item.seqId);
                        startActivity(intent);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (position < groupBuyList.size()) {
                    HomeGroupBuyModel item = groupBuyList.get(position);
                    if (item != null) {
                        List<ResourceUrlModel> thumbUrls = item.resourceUrls;
                        // Sharing needs an image, so a row with no resource URLs does nothing; the
                        // first entry's thumbnailUrl becomes the share image.
                        if (thumbUrls != null && !thumbUrls.isEmpty()) {
                            WeChatShare.getInstance().showShareMiniProgramPopup(GroupBuyHeadPageActivity.this, item.seqId, item.groupNickname, item.groupbuyName, item.resourceUrls.get(0).thumbnailUrl);
                        }
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the reply then clears the list before adding
                // rows.
                GroupBuyHeadPageActivity.this.page = 1;
                loadGroupBuyRecords(GroupBuyHeadPageActivity.this.page);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the current page, which the last non-empty reply already
                // moved forward.
                loadGroupBuyRecords(GroupBuyHeadPageActivity.this.page);
            }
        });
    }

    /**
     * Fills the header from groupHeadInfo. It falls back to string resources when the name,
     * location or sign is empty, and to placeholder drawables when an image URL object is missing.
     */
    public final void updateHeaderView() {
        if (groupHeadInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(groupHeadInfo.groupHeader)) {
            groupBuyName.setText(R.string.empty);
        } else {
            groupBuyName.setText(groupHeadInfo.groupHeader);
        }

        if (TextUtils.isEmpty(groupHeadInfo.locationDesc)) {
            groupBuyLocation.setText(R.string.empty_location);
        } else {
            groupBuyLocation.setText(groupHeadInfo.locationDesc);
        }

        if (TextUtils.isEmpty(groupHeadInfo.groupSign)) {
            groupBuyHeadName.setText(R.string.empty_sign);
        } else {
            groupBuyHeadName.setText(groupHeadInfo.groupSign);
        }
        groupBuyCount.setText(getString(R.string.format_total_count_number, groupHeadInfo.groupbuyerQty, groupHeadInfo.groupbuyerQty));

        // When the URL object is null, Glide is given an empty string, with the placeholder
        // drawable set.
        Glide.with(Application.getInstance()).load((groupHeadInfo.groupAvatarUrl == null) ? "" : groupHeadInfo.groupAvatarUrl.displayUrl).placeholder(R.drawable.ic_head_def).into(groupBuyIcon);

        Glide.with(Application.getInstance()).load((groupHeadInfo.groupThemeUrl != null) ? groupHeadInfo.groupThemeUrl.thumbnailUrl : "").placeholder(R.drawable.ic_goods_group_def).into(topImg);
        // The edit icon becomes visible only when the inherited vip field is set and its seqId
        // equals the header's seqId; this method never hides it again.
        if (vip != null && vip.seqId.equals(groupHeadInfo.seqId)) {
            editHomeImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both the edit icon and the avatar come here. The edit icon opens GroupBuyEditActivity and
     * the avatar opens GroupBuyIntroduceActivity, each carrying the header data once it has
     * loaded.
     */
    @OnClick({R.id.edit_home_img, R.id.group_buy_icon})
    public void onClickEdit(View view) {
        int id = view.getId();
        Intent i = new Intent();
        if (groupHeadInfo != null) {
            i.putExtra("groupBuyInfo", groupHeadInfo);
        }
        if (R.id.edit_home_img == id) {
            i.setClass(this, GroupBuyEditActivity.class);
        } else {
            i.setClass(this, GroupBuyIntroduceActivity.class);
        }
        startActivity(i);
    }

    /**
     * Builds a fresh popup on each tap, with the current status preselected. Choosing an entry
     * stores its index, updates the button label, resets page to 1 and reloads the list.
     */
    @OnClick({R.id.group_sts})
    public void onClickGroupSts() {
        statusPopup = MenuPopup.builder()
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (statusPopup != null) {
                            statusPopup.dismiss();
                        }
                        statusPopup = null;
                    }
                })
                .setItemListener(new MenuPopup.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        statusIndex = pos;

                        // Index 0 puts a string resource on the button instead of its list label.
                        if (statusIndex > 0) {
                            groupSts.setText(statusNames.get(pos));
                        } else {
                            groupSts.setText(R.string.home_page_toolbar_btn1);
                        }

                        page = 1;
                        loadGroupBuyRecords(page);
                    }
                })
                .setItems(statusNames)
                .setSelectedIndex(statusIndex)
                .build(this);
        statusPopup.showAsDropDown(groupSts, 0, 0);
    }

    /**
     * Either sort label flips sortOrder, even when switching from the other field. Example: from
     * publishTime desc, tapping the quantity label gives groupbuyOrderqty asc, and tapping the
     * time label next gives publishTime desc. The list then reloads from page 1. The inactive
     * field's icon shows ic_sort_0, and the active one shows ic_sort_1 for asc or ic_sort_2 for
     * desc.
     */
    @OnClick({R.id.qty_sort, R.id.time_sort_text})
    public void sort(TextView tv) {
        int id = tv.getId();
        if (id == R.id.qty_sort) {
            sortField = qtySortField;
            sortOrder = (sortOrder.equals(ascValue)) ? descValue : ascValue;
        } else if (tv.getId() == R.id.time_sort_text) {
            sortField = timeSortField;
            sortOrder = (sortOrder.equals(ascValue)) ? descValue : ascValue;
        }
        this.page = 1;
        loadGroupBuyRecords(page);
        if (sortField.equals(timeSortField)) {
            asalesSort.setImageResource(R.drawable.ic_sort_0);
            if (sortOrder.equals(ascValue)) {
                timeSort.setImageResource(R.drawable.ic_sort_1);
            } else {
                timeSort.setImageResource(R.drawable.ic_sort_2);
            }
        } else {
            timeSort.setImageResource(R.drawable.ic_sort_0);
            if (sortOrder.equals(ascValue)) {
                asalesSort.setImageResource(R.drawable.ic_sort_1);
            } else {
                asalesSort.setImageResource(R.drawable.ic_sort_2);
            }
        }
    }
}
