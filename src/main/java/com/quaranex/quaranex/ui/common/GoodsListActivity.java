/*
 * Shows a two-column staggered grid of goods loaded page by page from ShopApi. Its filters are
 * chosen once from the launching intent, and sort or filter taps restart the list. onCreate runs
 * parseIntent first, so its flags and search text are in place before initRecyclerView, whose call
 * to sort(tvComposite) sends the first request. Every list request goes through requestGoods,
 * which rebuilds the query from the shared fields: page, orderBy, sortOrder, the flags and the
 * search box text. Pull-to-refresh, search and sort taps reset page to 1 and clear the list, while
 * load-more appends.
 */
package com.quaranex.quaranex.ui.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GoodsListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Next page number to request. Only a successful, still-current, non-empty response advances
     * it, so an empty page leaves it unchanged and the next load-more asks for the same page
     * again.
     */
    public int page = 1;

    /**
     * Bumped each time the list starts over, so responses to requests made before that are ignored.
     */
    private int requestGeneration;

    @BindView(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout srlRefresh;

    @BindView(R.id.tv_composite)
    public TextView tvComposite;

    @BindView(R.id.tv_sales)
    public TextView tvSales;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.ll_search_box)
    public LinearLayout llSearchBox;
    @BindView(R.id.linear_you_pin)
    public LinearLayout linearYouPin;
    @BindView(R.id.tv_you_pin)
    public TextView tvYouPin;

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.btn_search)
    public Button btnSearch;

    /**
     * Toolbar title; parseIntent may replace it before onCreate passes it to setToolbarTitle.
     */
    public String title = "商品列表";
    /**
     * 品牌名称
     */

    public String brandName;
    public String suitName;
    public Long categoryId;
    /**
     * Field name sent as param.orderBy, either "salesQty" or "netPrice" from applySortSelection;
     * null means the composite order, and the key is then left out of the query.
     */
    public String orderBy;
    /**
     * Set to "asc" or "desc" by applySortSelection and toggleSortOrder, or to null after the
     * composite label; it is always put into the query as param.sort, even when null.
     */
    public String sortOrder;
    public boolean ichFlag;
    public String styleType;
    public String kangmeiParam;
    public boolean communityMall;
    public Long healthyBrandId;
    public boolean bomFlag;
    /**
     * Sent as param.yopinFlag when true; parseIntent sets it for the special card keyword, and
     * each tap on linearYouPin flips it.
     */
    public boolean youPinFlag;


    /**
     * true 说明需要激活搜索状态，搜索状态提供搜索框
     */
    public boolean searchActive;

    public FlowGoodsAdapter adapter;
    public List<GoodsModel> goodsList = new ArrayList<>();

    public ShopApi goodsService;

    /**
     * Arrow for the active sort label: up when sortOrder is "desc", down for "asc" or null.
     * Callers must set bounds because the drawable is placed with setCompoundDrawables.
     */
    public Drawable getSortDrawable() {
        if ("desc".equals(sortOrder)) {
            return ContextCompat.getDrawable(this, R.drawable.common_icon_arrow_up);
        } else {
            return ContextCompat.getDrawable(this, R.drawable.common_icon_arrow_down);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsService = new ShopApi(this);
        parseIntent();
        setToolbarTitle(title);
        initRecyclerView();
        initViews();
        bindListeners();
    }

    public final void initViews() {

    }

    /**
     * Picks exactly one display mode, testing in this order: category bundle, brand name, keyword,
     * styleType, suit name, Kangmei param, healthy brand id, otherwise community mall. The first
     * match wins, so an intent with both a category and a keyword shows the category title and no
     * search box. Each branch decides the title and whether the search box and you-pin toggle are
     * visible, and sets the flags requestGoods later adds to the query.
     */
    public final void parseIntent() {
        brandName = getIntent().getStringExtra("brandNameCn");
        suitName = getIntent().getStringExtra("suitNameCn");
        kangmeiParam = getIntent().getStringExtra("Kangmei");
        Bundle bundle = getIntent().getBundleExtra("category");
        String keyword = getIntent().getStringExtra("keyword");
        ichFlag = getIntent().getBooleanExtra("ichFlag", false);
        // Defaults to -1, so any value above -1 selects the healthy-brand mode below and is later
        // sent as param.brandId.
        healthyBrandId = getIntent().getLongExtra("healthy_brand_id_key", -1);
        styleType = getIntent().getStringExtra("styleType");
        if (bundle != null) { //显示标题
            title = bundle.getString("categoryDesc", "商品列表");
            // Bundle.getLong returns 0 when "seqId" is absent, so categoryId is then 0 rather than
            // null and is still sent.
            categoryId = bundle.getLong("seqId");
            tvTitle.setVisibility(View.VISIBLE);
            llSearchBox.setVisibility(View.GONE);
            linearYouPin.setVisibility(View.VISIBLE);
            searchActive = false;
        } else if (!TextUtils.isEmpty(brandName)) { //显示标题
            tvTitle.setVisibility(View.VISIBLE);
            title = brandName;
            llSearchBox.setVisibility(View.GONE);
            linearYouPin.setVisibility(View.GONE);
            searchActive = false;
        } else if (!StringUtils.isEmpty(keyword)) { //搜索状态,默认获取焦点
            tvTitle.setVisibility(View.GONE);
            llSearchBox.setVisibility(View.VISIBLE);
            linearYouPin.setVisibility(View.VISIBLE);
            // The special card keyword is not shown as search text; it turns on youPinFlag instead
            // and leaves the search box empty.
            if (!"优品卡".equals(keyword)) {
                etSearch.requestFocus();
                // requestGoods reads this text back as the search term, so the first request
                // already filters by the keyword; setSelection puts the cursor after it.
                etSearch.setText(keyword);
                etSearch.setSelection(keyword.length());
                searchActive = true;
            } else {
                youPinFlag = true;
            }
        } else if (!StringUtils.isEmpty(styleType)) { //搜索状态,默认输入框为空
            tvTitle.setVisibility(View.GONE);
            llSearchBox.setVisibility(View.VISIBLE);
            searchActive = true;
        } else if (!TextUtils.isEmpty(suitName)) { //显示标题
            tvTitle.setVisibility(View.VISIBLE);
            title = suitName;
            llSearchBox.setVisibility(View.GONE);
            linearYouPin.setVisibility(View.GONE);
            searchActive = false;
            bomFlag = true;
        } else if (!TextUtils.isEmpty(kangmeiParam)) {
            tvTitle.setVisibility(View.VISIBLE);
            title = kangmeiParam;
            llSearchBox.setVisibility(View.GONE);
            linearYouPin.setVisibility(View.GONE);
            searchActive = false;
        } else if (healthyBrandId > -1) {
            tvTitle.setVisibility(View.VISIBLE);
            title = getIntent().getStringExtra("healthy_brand_name_key");
            llSearchBox.setVisibility(View.GONE);
            linearYouPin.setVisibility(View.VISIBLE);
            searchActive = false;
        } else { //显示社群商城
            title = "社群商城";
            tvTitle.setVisibility(View.VISIBLE);
            llSearchBox.setVisibility(View.GONE);
            searchActive = false;
            communityMall = true;
        }
    }

    public void bindListeners() {
        srlRefresh.setOnRefreshLoadMoreListener(this);
        // A keyboard send action or the Enter key restarts the list at page 1. The listener
        // returns true for every action, so the editor never handles an action itself.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                page = 1;
                requestGoods(false);
            }
            return true;
        });
    }

    public final void initRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGoodsList.setLayoutManager(layoutManager);
        // The adapter is given goodsList; requestGoods changes that list and then calls
        // notifyDataSetChanged.
        adapter = new FlowGoodsAdapter(this, goodsList);

        rvGoodsList.setAdapter(adapter);

        // Marks the composite label as selected with no orderBy or sortOrder and, through sort,
        // sends the screen's first request. updateYouPinView then paints the toggle from the
        // youPinFlag that parseIntent set.
        sort(tvComposite);
        updateYouPinView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        requestGoods(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps page as it is, so the page after the last one received is requested and appended.
        requestGoods(true);
    }

    /**
     * With append false it first bumps requestGeneration and empties the list. The generation
     * captured below is checked in onResponse. For example, if a page-3 load-more (generation 3)
     * returns after a sort tap restarted the list as generation 4, it is discarded rather than
     * appended to the new results.
     */
    public final void requestGoods(boolean append) {
        if (!append) {
            requestGeneration++;
            goodsList.clear();
            adapter.notifyDataSetChanged();
        }
        final int generation = requestGeneration;

        Map<String, Object> queryMap = new HashMap<>();

        // Page size is fixed at 10 items.
        queryMap.put("limit", 10);
        queryMap.put("page", page);
        queryMap.put("param.sort", sortOrder);
        if (styleType != null) {
            queryMap.put("param.styleType", styleType);
        }
        if (categoryId != null) {
            queryMap.put("param.categoryId", categoryId);
        }
        if (orderBy != null) {
            queryMap.put("param.orderBy", orderBy);
        }

        // The search box is read on every call, load-more included. A typed but unsubmitted term
        // is therefore used by the next request, and the term is saved to search history each time
        // it is sent.
        String keyWord = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            queryMap.put("param.like.itemIndex", keyWord);
            if (ichFlag) {
                queryMap.put("param.ichFlag", ichFlag);
            }
            SearchActivity.saveSearchHistory(keyWord);
        }
        if (!TextUtils.isEmpty(brandName)) {
            // Brand mode replaces any styleType put above with "1", because a later put overwrites
            // the same key.
            queryMap.put("param.itemIndex", brandName);
            queryMap.put("param.styleType", "1");
        }
        if (communityMall) {
            queryMap.put("param.allowBonusRedeem", communityMall);
        }
        if (bomFlag) {
            queryMap.put("param.bomFlag", bomFlag);
        }
        if (!TextUtils.isEmpty(kangmeiParam)) {
            queryMap.put("param.categoryParentId", 380);
        }
        if (youPinFlag) {
            queryMap.put("param.yopinFlag", youPinFlag);
        }
        // parseIntent always sets healthyBrandId, to -1 when the extra is absent, so unboxing it
        // here has a value.
        if (healthyBrandId>-1){
            queryMap.put("param.brandId", healthyBrandId);
        }
        // One loading dialog per request. The callback dismisses it after a response and again in
        // onAfter, and dismissDialog skips a dialog that is no longer showing.
        QMUITipDialog loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在搜索").create();
        loading.show();
        goodsService.listItems(queryMap, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> pageData, int id) {
                // Both indicators are stopped whichever gesture started the request.
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                super.onResponse(pageData, id);
                // Only a successful response whose generation still matches changes the list; any
                // other response leaves it as it is.
                if (pageData.isSuccess() && generation == requestGeneration) {
                    if (pageData.getDatas() != null && !pageData.getDatas().isEmpty()) {

                        // page is still 1 only for the first page of a restart, so the list is
                        // emptied before adding and then holds only that page.
                        if (page == 1) {
                            goodsList.clear();
                            adapter.notifyDataSetChanged();
                        }

                        goodsList.addAll(pageData.getDatas());
                        adapter.notifyDataSetChanged();
                        // Example: page 1 returns 10 items, page becomes 2, and the next
                        // onLoadMore requests page 2.
                        page++;
                    }
                }
                dismissDialog(loading);
            }

            @Override
            public void onError(Call call, Exception exception, int id) {
                // The loading dialog is left to onAfter.
                super.onError(call, exception, id);
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dismissDialog(loading);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_list_activity;
    }

    /**
     * Restarts from page 1 and drops orderBy, but sortOrder and the highlighted label stay, so
     * param.sort is still sent.
     */
    @OnClick(value = R.id.btn_search)
    public void onSearch() {
        page = 1;
        orderBy = null;
        requestGoods(false);
    }

    /**
     * Same reset and reload as onSearch.
     */
    public void onYouPinSearch() {
        page = 1;
        orderBy = null;
        requestGoods(false);
    }

    /**
     * The you-pin toggle flips youPinFlag and keeps the current sort; a sort label updates orderBy
     * and sortOrder instead. Both paths then reload from page 1.
     */
    @OnClick(value = {R.id.tv_composite, R.id.tv_sales, R.id.tv_price, R.id.linear_you_pin})
    public void sort(View view) {
        if (view.getId() == R.id.linear_you_pin) {
            youPinFlag = !youPinFlag;
            updateYouPinView();
        } else {
            applySortSelection(view);
        }
        page = 1;
        requestGoods(false);
    }

    /**
     * Shows black text with one icon when the filter is on, grey text with the other when off.
     * Bounds are set to 42 by 42 because setCompoundDrawables draws the drawable at its own
     * bounds, which start empty.
     */
    public final void updateYouPinView() {
        int color;
        int icon;
        if (youPinFlag) {
            color = R.color.color_black;
            icon = R.drawable.store_icon_r;
        } else {
            color = R.color.color_9b;
            icon = R.drawable.store_icon_w;

        }
        Drawable drawable = ContextCompat.getDrawable(this, icon);
        drawable.setBounds(0, 0, 42, 42);
        tvYouPin.setTextColor(ContextCompat.getColor(this, color));
        tvYouPin.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Resets all three labels to the plain colour with no arrow, then highlights the tapped one.
     * The first tap on a label sets "asc", a repeat tap on the same label flips the order, and
     * switching labels starts at "asc" again. Example: sales, sales, price gives sales asc, sales
     * desc, then price asc. The composite label clears both fields.
     */
    public final void applySortSelection(View view) {
        tvComposite.setTextColor(ColorUtils.getColor(R.color.color_6));
        tvComposite.setCompoundDrawables(null, null, null, null);
        tvSales.setTextColor(ColorUtils.getColor(R.color.color_6));
        tvSales.setCompoundDrawables(null, null, null, null);
        tvPrice.setTextColor(ColorUtils.getColor(R.color.color_6));
        tvPrice.setCompoundDrawables(null, null, null, null);
        ((TextView) view).setTextColor(ColorUtils.getColor(R.color.cl_main));
        switch (view.getId()) {
            case R.id.tv_composite:
                orderBy = null;
                sortOrder = null;
                break;
            case R.id.tv_sales:
                if ("salesQty".equals(orderBy)) {
                    toggleSortOrder();
                } else {
                    sortOrder = "asc";
                }
                orderBy = "salesQty";
                // Read after orderBy and sortOrder are updated, so the arrow shows the new order.
                Drawable drawableSales = getSortDrawable();
                drawableSales.setBounds(0, 0, 30, 30);
                ((TextView) view).setCompoundDrawables(null, null, drawableSales, null);
                break;
            case R.id.tv_price:
                if ("netPrice".equals(orderBy)) {
                    toggleSortOrder();
                } else {
                    sortOrder = "asc";
                }
                orderBy = "netPrice";
                Drawable drawable = getSortDrawable();
                drawable.setBounds(0, 0, 30, 30);
                ((TextView) view).setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    /**
     * Turns "desc" into "asc"; any other value, null included, becomes "desc". Returns the new
     * value.
     */
    public String toggleSortOrder() {
        if ("desc".equals(sortOrder)) {
            sortOrder = "asc";
        } else {
            sortOrder = "desc";
        }
        return sortOrder;
    }

    /**
     * Does nothing when the activity is finishing, the dialog is null or it is already dismissed.
     * Any exception thrown by dismiss is swallowed.
     */
    public final void dismissDialog(QMUITipDialog qmuiTipDialog) {
        try {
            if (!isFinishing() && qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
                qmuiTipDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
