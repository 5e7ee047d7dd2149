/*
 * Lets a user open a group buy from a fetched rule. onCreate fetches the rule, then bindDetail
 * fills the header, goods list and date fields, and refreshDateRange sets the starting date span.
 * The user can reorder or delete goods styles, inspect a style in a bottom sheet, pick start and
 * end dates, choose service villages on another screen, and upload a QR code or top image through
 * MediaPickCallback and UploadCallback. Shared fields collect this state until submitGroupBuy
 * turns it into one request: groupBuyRule, styles, the date texts, days and the uploaded resource
 * ids. After a successful submit the screen either closes or shows a share popup that closes it on
 * dismiss.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.quaranex.quaranex.ui.order.GlideEngine;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyKaiTuanDetailModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOpenModel;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.model.req.groupbuy.OpenGroupBuyReq;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyGoodsSpecsAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyKaiTuanGoodsAdapter;
import com.quaranex.quaranex.widget.FillShapeableImageView;

import app.api.ApiClient;
import app.api.ShopApi;
import app.common.AppNav;
import app.common.DateUtils;
import common.DayCounter;
import app.common.ToastUtils2;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import widget.CustomPopupWindow;

import okhttp3.Call;

import share.wechat.WeChatShare;

import manager.VillageSelectionManager;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import callback.SingleDataCallback;

/**
 * Screen for opening a group buy from a rule fetched with the "seqId" extra. The date picker
 * reports the chosen day back through onDatePicked.
 */
public class GroupBuyKaituanActivity extends BaseActivity implements OnDatePickedListener {

    @BindView(R.id.scrollView) public NestedScrollView scrollView;
    @BindView(R.id.topImg) public AppCompatImageView topImg;
    @BindView(R.id.userImg) public ShapeableImageView userImg;
    @BindView(R.id.userWeChatImg) public ShapeableImageView userWeChatImg;
    @BindView(R.id.userName) public AppCompatTextView userName;
    @BindView(R.id.homeGroupBuyDesc) public AppCompatTextView homeGroupBuyDesc;
    @BindView(R.id.groupBuyName) public AppCompatTextView groupBuyName;
    @BindView(R.id.groupBuyInfo) public AppCompatTextView groupBuyInfo;
    @BindView(R.id.groupBuyTypeImg) public AppCompatImageView groupBuyTypeImg;
    @BindView(R.id.groupBuyTitle) public AppCompatTextView groupBuyTitle;
    @BindView(R.id.webView) public WebView webView;
    @BindView(R.id.groupBuyTimeRange) public AppCompatTextView groupBuyTimeRange;
    @BindView(R.id.termCondition) public AppCompatTextView termCondition;
    @BindView(R.id.explainDesc) public AppCompatTextView explainDesc;
    @BindView(R.id.clumpDesc) public AppCompatTextView clumpDesc;

    @BindView(R.id.goodsRv) public RecyclerView goodsRv;
    @BindView(R.id.serviceVillageCount) public AppCompatTextView serviceVillageCount;
    @BindView(R.id.serviceVillageLinear) public LinearLayoutCompat serviceVillageLinear;
    @BindView(R.id.tvVillageLinear) public LinearLayoutCompat tvVillageLinear;

    @BindView(R.id.groupBuyGoods) public LinearLayoutCompat groupBuyGoods;
    @BindView(R.id.startTimeTv) public AppCompatTextView startTimeTv;
    @BindView(R.id.endTimeTv) public AppCompatTextView endTimeTv;
    @BindView(R.id.groupBuyDay) public AppCompatTextView groupBuyDay;
    @BindView(R.id.manualSwitch) public AppCompatCheckBox manualSwitch;
    @BindView(R.id.commissionSwitch) public AppCompatCheckBox commissionSwitch;
    @BindView(R.id.deliveryCommunity) public LinearLayoutCompat deliveryCommunity;

    /**
     * Created in onCreate before fetchGroupBuyDetail uses it, and later sends the submit request
     * as well.
     */
    public ShopApi presenter;
    /**
     * Built by setupGoodsList and left null when the rule has no styles.
     */
    public GroupBuyKaiTuanGoodsAdapter goodsAdapter;
    /**
     * Non-null only while a style sheet exists; its dismiss listener sets it back to null so the
     * next detail tap builds a new sheet for the tapped style.
     */
    public QMUIBottomSheet bottomSheet;

    /**
     * currentDate is the moment refreshDateRange ran and is the earliest date either picker
     * allows; endDate is the parsed rule end; the picked dates stay null until the user chooses
     * one.
     */
    public Date currentDate,pickedStartDate,pickedEndDate,endDate;
    public GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO groupBuyRule;
    /**
     * Working copy of the rule's styles, whose order sets each item's displayPriority in
     * submitGroupBuy; it stays null when the rule has none, which onClickBtn rejects.
     */
    public List<GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyStylesDTO> styles;
    /**
     * yyyy-MM-dd texts shown in the date fields and sent as the request's start and end dates.
     */
    public String startDateText,endDateText;
    /**
     * Records which date field opened the picker, so onDatePicked knows which bound to update.
     */
    public int pickerViewId;
    /**
     * Read from the groupBuyId extra with -1 when absent; only a positive value is sent as the
     * request seqId.
     */
    public long groupBuyId;
    /**
     * Span from DayCounter between the current bounds, shown in groupBuyDay and sent as
     * groupbuyDays.
     */
    public int days;
    /**
     * Set by UploadCallback after a successful upload; empty values are left out of the request.
     */
    public String qrCodeResourceId,themeResourceId;
    /**
     * clickedViewId holds the image view tapped before a permission request; scrollTop caches the
     * scroll view's screen Y after the first scroll.
     */
    public int clickedViewId,scrollTop;
    /**
     * Created on the first openImagePicker call; MediaPickCallback uploads through it.
     */
    public ApiClient uploader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShopApi(this);
        // The rule is fetched once per creation; if the result has no rule, the screen stays
        // unbound.
        fetchGroupBuyDetail();
    }


    @Override
    public void onDestroy() {
        // The WebView is detached from its parent, stopped, blanked, and stripped of history and
        // child views before destroy. Only then does the activity run its own teardown.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) { ((ViewGroup) parent).removeView(webView);}
            webView.stopLoading();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // Clearing the shared village selection here means the next opening of this screen starts
        // with no villages.
        VillageSelectionManager.getInstance().clearSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed and paused along with the activity, so its page work follows the
        // screen's visibility.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from GroupBuySettingVillageActivity redraws the list
        // from the selection left in VillageSelectionManager. Old rows are removed first so they
        // are not added twice.
        List<AddressModel> addresses = VillageSelectionManager.getInstance().getSelectedAddresses();
        tvVillageLinear.removeAllViews();
        if (!addresses.isEmpty()){
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_circle_green);
            // setCompoundDrawables draws with the drawable's own bounds, so these must be set.
            // This one drawable instance is shared by every row.
            drawable.setBounds(0, 0, 39, 39);
            int tcRes = ContextCompat.getColor(this,R.color.c_222831);
            for (AddressModel model : addresses) {
                // Each row copies the container's own layout params and adds vertical margins; the
                // cast holds only when tvVillageLinear sits in a LinearLayoutCompat.
                LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams((LinearLayoutCompat.LayoutParams) tvVillageLinear.getLayoutParams());
                params.setMargins(0,6,0,6);
                AppCompatTextView textView = new AppCompatTextView(this);
                textView.setText(model.getAddress());
                textView.setCompoundDrawablePadding(12);
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setLayoutParams(params);
                textView.setTextColor(tcRes);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                tvVillageLinear.addView(textView);
            }
            // The count text shows how many addresses are selected; with none it is blanked and
            // the list hidden.
            serviceVillageCount.setText(getString(R.string.group_buy_count, addresses.size()));
            tvVillageLinear.setVisibility(View.VISIBLE);
        } else {
            serviceVillageCount.setText("");
            tvVillageLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionsGranted() {
        // Resumes the image pick that onClickBtnImg deferred for lack of permission, using the
        // view id it recorded.
        openImagePicker(clickedViewId);
    }

    // ==== Network ====

    public final void fetchGroupBuyDetail() {
        // Both extras default to -1 when absent; seqId selects the rule to fetch.
        Long seqId = getIntent().getLongExtra("seqId",-1);
        this.groupBuyId = getIntent().getLongExtra("groupBuyId",-1);
        presenter.getGroupBuyRule(seqId, new SingleDataCallback<GroupBuyKaiTuanDetailModel>(GroupBuyKaiTuanDetailModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(GroupBuyKaituanActivity.this,e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyKaiTuanDetailModel> result, int id) {
                super.onResponse(result, id);
                GroupBuyKaiTuanDetailModel model = result.getData();
                // Only a successful result with data is bound. Otherwise the server message is
                // shown, and for status codes 604 or 605 the screen also closes.
                if (result.isSuccess() && null != model){
                    bindDetail(model);
                } else {
                    if (result.getStatusCode().equals("604") || result.getStatusCode().equals("605")){
                        finish();
                    }
                    ToastUtils2.showToast(GroupBuyKaituanActivity.this,result.getMessage());
                }
            }
        });
    }

    /**
     * Fills the screen from the fetched rule and ends by computing the date fields, so later
     * handlers find groupBuyRule and the dates set together.
     */
    public final void bindDetail(GroupBuyKaiTuanDetailModel model){
        groupBuyRule = model.groupBuyRule;
        // Without a rule nothing is bound and groupBuyRule stays null, so the date picker does
        // nothing and onClickBtn refuses to submit.
        if (null == groupBuyRule) {return; }
        GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyerDTO buyer = groupBuyRule.groupBuyer;
        // Each image falls back to an empty string when its resource is null, so the missing
        // resource is never dereferenced, and each has its own placeholder.
        Glide.with(Application.getInstance()).load(null == buyer.groupThemeUrl ? ""  : buyer.groupThemeUrl.thumbnailUrl).placeholder(R.drawable.img_grb_top).into(topImg);
        Glide.with(Application.getInstance()).load(null == buyer.groupAvatarUrl ? ""  : buyer.groupAvatarUrl.thumbnailUrl).placeholder(R.drawable.ic_mine_user_head_def).into(userImg);
        Glide.with(Application.getInstance()).load(null == buyer.groupBuyQrCodeUrl ? "" : buyer.groupBuyQrCodeUrl.thumbnailUrl).placeholder(R.drawable.ic_qrcode).into(userWeChatImg);
        userName.setText(buyer.groupHeader);
        homeGroupBuyDesc.setText(groupBuyRule.groupbuyDesc);
        groupBuyName.setText(groupBuyRule.groupbuyTitle);
        groupBuyInfo.setText(getString(R.string.group_buy_info,groupBuyRule.browserQty,groupBuyRule.groupbuyerQty,groupBuyRule.publishTimeDesc));
        int icon;
        // Type SLP shows the delivery community and service village sections, and submitGroupBuy
        // then requires at least one selected village. Every other type hides them.
        if ("SLP".equals(groupBuyRule.groupbuyType)){
            deliveryCommunity.setVisibility(View.VISIBLE);
            serviceVillageLinear.setVisibility(View.VISIBLE);
            icon = R.drawable.ic_gb_kt_pick_up;
        } else {
            deliveryCommunity.setVisibility(View.GONE);
            serviceVillageLinear.setVisibility(View.GONE);
            icon = R.drawable.ic_gb_kt_side_door;
        }
        groupBuyTypeImg.setImageResource(icon);
        groupBuyTitle.setText(groupBuyRule.groupbuyName);
        loadIntroduction(groupBuyRule.introductions);
        // With no styles setupGoodsList is skipped, leaving styles null.
        if (null != groupBuyRule.groupBuyStyles && !groupBuyRule.groupBuyStyles.isEmpty()) {
            setupGoodsList(groupBuyRule.groupBuyStyles);
        }
        groupBuyTimeRange.setText(getString(R.string.group_buy_date_range,groupBuyRule.groupbuyStartdate,groupBuyRule.groupbuyEnddate));

        int groupbuyItemQty = groupBuyRule.groupbuyItemqty;
        // A positive item quantity picks the term text that includes that number; zero or less
        // picks the text without one.
        if (groupbuyItemQty > 0) {
            termCondition.setText(getString(R.string.tip_group_buy_open_term_1,groupbuyItemQty));
        } else {
            termCondition.setText(getString(R.string.tip_group_buy_open_term_2));
        }
        manualSwitch.setChecked(groupBuyRule.allowManual);
        commissionSwitch.setChecked(groupBuyRule.allowSettleapprove);
        explainDesc.setText(groupBuyRule.remark);
        // The settle days value fills two placeholders of the same string.
        clumpDesc.setText(getString(R.string.group_buy_clump_desc,groupBuyRule.groupbuySettledays,groupBuyRule.groupbuySettledays));
        refreshDateRange();
    }

    public final void loadIntroduction(String introductions) {
        // Empty text leaves the WebView as it is; otherwise the body is wrapped by AppNav.wrapHtml
        // and loaded with no base URL.
        if (TextUtils.isEmpty(introductions)) { return; }
        String html = AppNav.wrapHtml(introductions);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Called only from bindDetail; sets currentDate, endDate, both date texts and days.
     */
    public final void refreshDateRange() {
        if (null == groupBuyRule) {return;}
        // currentDate keeps the time of day, so comparisons with the parsed rule dates are made to
        // the moment, not to the day.
        currentDate = Calendar.getInstance().getTime();
        Date start = DateUtils.parseDate(groupBuyRule.groupbuyStartdate);
        endDate = DateUtils.parseDate(groupBuyRule.groupbuyEnddate);
        // The start is clamped to now. A rule that began three days ago shows today as its start,
        // and days runs from today to the rule end; a rule that starts next week keeps its own
        // start.
        if (currentDate.after(start)) { start = currentDate; }
        startDateText = DateUtils.format(start, "yyyy-MM-dd");
        endDateText = DateUtils.format(endDate, "yyyy-MM-dd");
        startTimeTv.setText(startDateText);
        endTimeTv.setText(endDateText);
        days = DayCounter.daysBetween(start,endDate);
        groupBuyDay.setText(getString(R.string.group_buy_day,days));
        // Once now is past the rule end, both date fields are greyed and disabled; onClickBtn
        // blocks submission by the same test.
        if (currentDate.after(endDate)) {
            startTimeTv.setBackgroundResource(R.drawable.shape_gray_bdrs_bdwhhpx);
            endTimeTv.setBackgroundResource(R.drawable.shape_gray_bdrs_bdwhhpx);
            int tColor = ContextCompat.getColor(this,R.color.c_c3c9d0);
            startTimeTv.setTextColor(tColor);
            endTimeTv.setTextColor(tColor);
            startTimeTv.setEnabled(false);
            endTimeTv.setEnabled(false);
        }
    }

    public final void setupGoodsList(List<GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyStylesDTO> data) {
        // The rule's styles go into a new list that the user can reorder without touching
        // groupBuyRule.groupBuyStyles, which showSharePopup still reads.
        styles = new ArrayList<>();
        styles.addAll(data);
        // The adapter also receives the rule's allowRemoveitem flag.
        goodsAdapter = new GroupBuyKaiTuanGoodsAdapter(R.layout.item_group_buy_detail_goods, styles, groupBuyRule.allowRemoveitem);
        goodsRv.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores a position past the end of styles.
                if (position >= styles.size()) { return; }
                GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyStylesDTO style = styles.get(position);
                int id = view.getId();
                if (R.id.tvDetail == id) {
                    showStyleDetailSheet(style);
                } else if (R.id.AreplaceFirst == id) {
                    // Moving to front works like this: with [A, B, C], tapping C at position 2
                    // removes it and inserts it at 0, giving [C, A, B], and the adapter is told of
                    // the move instead of redrawing every row. An item at position 0 is already
                    // first.
                    if (position == 0) {return;}
                    styles.remove(position);
                    styles.add(0,style);
                    goodsAdapter.notifyItemMoved(position, 0);
                } else if (R.id.AsetDel == id){
                    // Deletion goes through the adapter's own remove-by-item.
                    goodsAdapter.remove(style);
                }
            }
        });
    }

    public final void showStyleDetailSheet(GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyStylesDTO style) {
        // The sheet and its views are built only when none exists, so the content reflects the
        // style passed on that build. The dismiss listener clears bottomSheet so the next tap
        // builds it again.
        if (null == bottomSheet) {
            bottomSheet = new QMUIBottomSheet(this);
            View bottomView = getLayoutInflater().inflate(R.layout.layout_sheet_group_buy_kaituan, null);
            ShapeableImageView goodsImg = bottomView.findViewById(R.id.AimgGoods);
            AppCompatTextView goodsName = bottomView.findViewById(R.id.AgoodsName);
            AppCompatTextView goodsNo = bottomView.findViewById(R.id.ArulesParams);
            AppCompatTextView goodsPrice = bottomView.findViewById(R.id.ArulesPrice);
            AppCompatTextView goodsStock = bottomView.findViewById(R.id.AstockCount);
            AppCompatTextView goodsTaxPrice = bottomView.findViewById(R.id.AtaxPrice);
            AppCompatTextView goodsCount = bottomView.findViewById(R.id.Acount);
            AppCompatTextView cartTv = bottomView.findViewById(R.id.Atv);
            AppCompatTextView salesUnit = bottomView.findViewById(R.id.AsalesUnit);
            RecyclerView goodsSpecs = bottomView.findViewById(R.id.AgoodsSpecs);
            AppCompatTextView descTv = bottomView.findViewById(R.id.DESC);

            AppCompatTextView close  = bottomView.findViewById(R.id.Aclose);
            WebView introduction = bottomView.findViewById(R.id.webGoodsIntroduction);
            close.setOnClickListener(v -> {
                if (bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
            });

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_gray_bdrs24);
            // Explicit bounds are needed because setCompoundDrawables uses the drawable's current
            // bounds; the same drawable is put back when batch mode is turned off.
            drawable.setBounds(0, 0, 48, 51);
            salesUnit.setCompoundDrawables(drawable, null, null, null);
            // A missing sales unit is replaced with an empty string on the style itself, so later
            // formatted texts never contain null.
            if (TextUtils.isEmpty(style.salesUnit)) { style.salesUnit = ""; }

            descTv.setText(style.styleDesc);

            // The spec count is zero when the style has no items.
            int size = null == style.styleItems ? 0 : style.styleItems.size();
            goodsCount.setText(getString(R.string.group_buy_style_count,size));

            cartTv.setText(getString(R.string.group_buy_style_sales,style.salesQty,style.salesUnit));

            // Everything below, including the header texts, is set only when the style has spec
            // items. Otherwise those views keep their layout defaults and the sales unit label
            // gets no click handler.
            if (null != style.styleItems && !style.styleItems.isEmpty()){
                GroupBuyGoodsSpecsAdapter adapter = new GroupBuyGoodsSpecsAdapter(R.layout.item_group_buy_details_specs, style.styleItems);
                goodsSpecs.setAdapter(adapter);

                salesUnit.setOnClickListener(v -> {
                    // The sales unit label toggles batch mode by comparing its text to
                    // cart_batch_del2. Entering the mode switches its text and color, drops its
                    // drawable and makes the spec rows checkable; a second tap restores all of it.
                    if (salesUnit.getText().equals(getString(R.string.cart_batch_del2))){
                        salesUnit.setText(getString(R.string.cart_batch_del1));
                        salesUnit.setTextColor(ContextCompat.getColor(this,R.color.c_EB5F54));
                        salesUnit.setCompoundDrawables(null,null,null,null);
                        adapter.setCheckable(true);
                    } else {
                        salesUnit.setText(getString(R.string.cart_batch_del2));
                        salesUnit.setTextColor(ContextCompat.getColor(this,R.color.c_1C78F3));
                        adapter.setCheckable(false);
                        salesUnit.setCompoundDrawables(drawable, null, null, null);
                    }
                });

                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
                        // A spec is removed only while more than one remains, so the sheet always
                        // keeps at least one; the count is then recomputed from style.styleItems.
                        if (adapter.getData().size() > 1) {
                            adapter.removeAt(position);
                            int size = null == style.styleItems ? 0 : style.styleItems.size();
                            goodsCount.setText(getString(R.string.group_buy_style_count,size));
                        }
                    }
                });

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
                        // Tapping a spec moves the header to that item: its image, description,
                        // SKU, price, and stock in the style's sales unit.
                        adapter.setSelectedPosition(position);
                        GroupBuyKaiTuanDetailModel.StyleItemsDTO styleItemDto = style.styleItems.get(position);
                        Glide.with(Application.getInstance()).load(styleItemDto.resourceUrl == null ? "" : styleItemDto.resourceUrl.thumbnailUrl).into(goodsImg);
                        goodsName.setText(styleItemDto.specsDesc);
                        goodsNo.setText(getString(R.string.group_buy_specs_no,styleItemDto.itemSku));
                        goodsPrice.setText(getString(R.string.group_buy_kt_rule_price_,styleItemDto.groupbuyPrice));
                        goodsStock.setText(getString(R.string.group_buy_kt_rule_stock,styleItemDto.groupbuyInventoryQty,style.salesUnit));
                        // The tax price line appears only when taxPrice is positive.
                        if (styleItemDto.taxPrice > 0) {
                            goodsTaxPrice.setText(getString(R.string.group_buy_kt_rule_price_tax,styleItemDto.taxPrice));
                            goodsTaxPrice.setVisibility(View.VISIBLE);
                        } else {
                            goodsTaxPrice.setVisibility(View.GONE);
                        }

                    }
                });
                // The header price shows the min price alone, with " - " and the max appended only
                // when max is positive and above min. Min 10 with max 15 shows both; min 10 with
                // max 0 or 10 shows only the min.
                String goodsPriceText = getString(R.string.group_buy_kt_rule_price,style.minGroupPrice);
                if (style.maxGroupPrice > 0 && style.maxGroupPrice > style.minGroupPrice) {
                    goodsPriceText += " - " + getString(R.string.group_buy_kt_rule_price,style.maxGroupPrice);
                }

                // The header shows the style as a whole until a spec is tapped.
                Glide.with(Application.getInstance()).load(null == style.styleResource ? "" : style.styleResource.thumbnailUrl).into(goodsImg);
                goodsName.setText(style.styleDesc);
                goodsNo.setText(getString(R.string.group_buy_specs_no,style.styleCode));
                goodsPrice.setText(getString(R.string.group_buy_goods_rule_price,goodsPriceText));
                goodsStock.setText(getString(R.string.group_buy_kt_rule_stock,style.groupbuyInvQty,style.salesUnit));

            }

            // The style's introduction HTML is loaded only when present.
            if (!TextUtils.isEmpty(style.styleIntroductions)) {
                String html = AppNav.wrapHtml(style.styleIntroductions);
                introduction.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            bottomSheet.addContentView(bottomView);
            bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the reference lets the next showStyleDetailSheet call rebuild the
                    // sheet. The sheet's WebView is then torn down in the same steps as the
                    // activity's in onDestroy.
                    if (bottomSheet != null){
                        bottomSheet = null;
                    }

                    if (null != introduction) {
                        ViewParent parent = introduction.getParent();
                        if (parent != null) { ((ViewGroup) parent).removeView(introduction);}
                        introduction.stopLoading();
                        WebSettings settings = introduction.getSettings();
                        settings.setJavaScriptEnabled(false);
                        introduction.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                        introduction.clearHistory();
                        introduction.clearView();
                        introduction.removeAllViews();
                        introduction.destroy();

                    }
                }
            });
        }

        // On an existing sheet the call toggles it: a showing sheet is dismissed, which also
        // clears bottomSheet; otherwise the sheet is shown.
        if (bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        } else {
            bottomSheet.show();
        }
    }


    // ==== Interactions ====

    @OnClick(R.id.serviceVillageCount)
    public void onClick(View view) {
        // The chosen villages are read back from VillageSelectionManager in onStart when this
        // screen returns.
        if (R.id.serviceVillageCount == view.getId()) {
            Intent intent = new Intent();
            intent.setClass(this, GroupBuySettingVillageActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.homeGroup, R.id.changeDate})
    public void onClickBtn(View v) {
        // Checks run in order: rule loaded, rule end not passed, a start date text present, at
        // least one goods style. The first failure shows its toast and stops.
        if (null == groupBuyRule) {
            ToastUtils2.showToast(Application.getInstance(), R.string.tip_group_buy_rule_empty);
            return;
        }

        // Relies on refreshDateRange having set both dates, which bindDetail does whenever it
        // stores a non-null rule.
        if (currentDate.after(endDate)) {
            ToastUtils2.showToast(Application.getInstance(), R.string.tip_group_buy_date_expired, Toast.LENGTH_LONG);
            return;
        }

        if (TextUtils.isEmpty(startDateText)) {
            ToastUtils2.showToast(Application.getInstance(), R.string.tip_group_buy_start_date_empty);
            return;

        }
        if (null == styles || styles.isEmpty() ) {
            ToastUtils2.showToast(Application.getInstance(), R.string.tip_group_buy_goods_empty);
            return;

        }
        // homeGroup asks for confirmation and then submits status "5", which closes the screen on
        // success. changeDate submits "10" at once, which leads to the share popup on success.
        if (v.getId() == R.id.homeGroup){
            AppNav.showConfirmDialog(this, R.string.group_buy_submit_hint, R.string.group_buy_submit,
                    confirm -> {
                if (confirm) { submitGroupBuy("5"); }
            });
        } else {
            submitGroupBuy("10");
        }
    }

    @OnClick(R.id.group_buy_open_goods)
    public void onClickBtnGroupBuyOpenGoods(){
        // The goods section's screen Y is the target passed to scrollToPosition.
        int[] loc = new int[2];
        groupBuyGoods.getLocationOnScreen(loc);
        scrollToPosition(loc[1]);
    }

    public void scrollToPosition(int targetY) {
        // scrollTop caches the scroll view's own screen Y on the first call and reuses it after
        // that. The delta is how far the target lies below it: a scroll view top at 200 and a
        // goods section at 1400 give 1200, which is passed to fling and then to smoothScrollBy.
        if (scrollTop == 0){
            int[] loc = new int[2];
            scrollView.getLocationOnScreen(loc);
            scrollTop = loc[1];
        }
        int scrollDelta = targetY - scrollTop;
        scrollView.fling(scrollDelta);
        scrollView.smoothScrollBy(0, scrollDelta);
    }

    @OnClick({R.id.userWeChatImg, R.id.changeTopImg})
    public void onClickBtnImg(View view){
        // The tapped view id is stored before any permission request so that onPermissionsGranted
        // picks for the same view.
        boolean status = hasPermissions(permissions[0]);
        this.clickedViewId = view.getId();
        if (status) {
            openImagePicker(clickedViewId);
        } else {
            requestPermissions(permissions[0]);
        }

    }

    @OnClick({R.id.startTimeTv,R.id.endTimeTv})
    public void onClickStartTime(View view) {
        onYearMonthDay(view);
    }

    public void onYearMonthDay(View view) {
        // Without a rule there are no dates to bound, so no picker opens.
        if (null == groupBuyRule) {return;}
        this.pickerViewId = view.getId();
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateLabel("年", "月", "日");

        // The start picker runs from today up to the picked end or the rule end, starting at the
        // picked start or today. The end picker runs from the picked start or today up to the rule
        // end, starting at the picked end or the rule end. Each range is bounded by the other
        // field's pick.
        if (this.pickerViewId == R.id.startTimeTv) {
            DateEntity min = DateEntity.target(currentDate);
            DateEntity max = DateEntity.target(pickedEndDate == null ? endDate : pickedEndDate);
            DateEntity current = DateEntity.target(pickedStartDate == null ? currentDate : pickedStartDate);
            wheelLayout.setRange(min, max, current);
        } else {
            DateEntity min = DateEntity.target(pickedStartDate == null ? currentDate : pickedStartDate);
            DateEntity max = DateEntity.target(endDate);
            DateEntity current = DateEntity.target(pickedEndDate == null ? endDate : pickedEndDate);
            wheelLayout.setRange(min, max, current);
        }

        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0x00FFFFFF);
        wheelLayout.setIndicatorEnabled(true);
        // The indicator is 2 dp and the text 14 sp, both converted to pixels with the display
        // density.
        wheelLayout.setIndicatorSize(view.getResources().getDisplayMetrics().density * 2.0F);
        wheelLayout.setTextSize(getResources().getDisplayMetrics().scaledDensity * 14.0F);
        wheelLayout.setSelectedTextColor(0xFF9B6EC8);

        // The activity itself receives the chosen date in onDatePicked.
        picker.setOnDatePickedListener(this);

        DateWheelLayout layout = picker.getWheelLayout();
        layout.setResetWhenLinkage(false);

        picker.show();

    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is 1-based while Calendar's is 0-based, hence month - 1; the hour and
        // minute stay those of now.
        calendar.set(year, month - 1, day);
        Date chooseDate = calendar.getTime();

        // pickerViewId, set when the picker opened, decides which bound changes.
        if (this.pickerViewId == R.id.startTimeTv) {
            this.pickedStartDate = chooseDate;
            startDateText = DateUtils.format(chooseDate, "yyyy-MM-dd");
            startTimeTv.setText(startDateText);
        } else {
            this.pickedEndDate = chooseDate;
            endDateText = DateUtils.format(chooseDate, "yyyy-MM-dd");
            endTimeTv.setText(endDateText);
        }

        // Days are recomputed from the picked bounds, falling back to the shown start and the rule end.
        Date ruleStart = DateUtils.parseDate(groupBuyRule.groupbuyStartdate);
        Date start = pickedStartDate != null ? pickedStartDate : (currentDate.after(ruleStart) ? currentDate : ruleStart);
        Date end   = pickedEndDate == null ? endDate : pickedEndDate;
        days = DayCounter.daysBetween(start,end);
        groupBuyDay.setText(getString(R.string.group_buy_day,days));
    }

    public final void submitGroupBuy(String status) {
        // Builds the request from the screen's shared state; onClickBtn has already checked the
        // rule, the dates and the styles.
        OpenGroupBuyReq openReq = new OpenGroupBuyReq();
        openReq.groupbuyStatus = status;
        openReq.groupbuyRuleid = groupBuyRule.seqId;
        openReq.groupbuyRuleno = groupBuyRule.groupbuyRuleno;
        openReq.groupbuyStartdate = startDateText;
        openReq.groupbuyEnddate = endDateText;
        openReq.groupbuyDays = days;
        // groupBuyId stays -1 when the extra was absent, so seqId is set only for a positive id.
        if (groupBuyId > 0) { openReq.seqId = groupBuyId; }

        // Uploaded image ids are sent only after UploadCallback has stored them.
        if(!TextUtils.isEmpty(qrCodeResourceId)) {
            openReq.tempGroupBuyQrCode = qrCodeResourceId;
        }

        if(!TextUtils.isEmpty(themeResourceId)) {
            openReq.tempGroupBuyTheme = themeResourceId;
        }

        // Each spec item becomes one request item, with displayPriority set to its style's index
        // in the reordered styles list. Styles [A with 2 specs, B with 1] give three items with
        // priorities 0, 0 and 1; styles without specs add nothing.
        List<OpenGroupBuyReq.GroupBuyItemDto> openGroupBuyItemDto = new ArrayList<>();
        for (int i = 0; i < styles.size(); i++) {
            GroupBuyKaiTuanDetailModel.GroupBuyRuleDTO.GroupBuyStylesDTO style = styles.get(i);
            List<GroupBuyKaiTuanDetailModel.StyleItemsDTO> items = style.styleItems;
            if (null != items && !items.isEmpty()) {
                for (GroupBuyKaiTuanDetailModel.StyleItemsDTO item : items) {
                    OpenGroupBuyReq.GroupBuyItemDto groupBuyItemDto = new OpenGroupBuyReq.GroupBuyItemDto();
                    groupBuyItemDto.itemSku = item.itemSku;
                    groupBuyItemDto.displayPriority = i;
                    openGroupBuyItemDto.add(groupBuyItemDto);
                }
            }
        }

        // If no style has any spec, nothing is sent.
        if (openGroupBuyItemDto.isEmpty()) {
            ToastUtils2.showToast(Application.getInstance(), R.string.tip_group_buy_goods_empty);
            return;
        }

        openReq.groupbuyItems = openGroupBuyItemDto;

        // For type SLP, the selected villages' seqIds are sent as pickupStations, and an empty
        // selection stops the submit.
        if ("SLP".equals(groupBuyRule.groupbuyType)){
            List<AddressModel> addresses = VillageSelectionManager.getInstance().getSelectedAddresses();
            if (addresses.isEmpty()) {
                ToastUtils2.showToast(Application.getInstance(), R.string.tip_group_buy_open_village_empty);
                return;
            }
            List<Long> communities = new ArrayList<>();
            for (AddressModel dto : addresses) { communities.add(dto.seqId); }
            openReq.pickupStations = communities;
        }

        presenter.saveGroupBuyRecord(openReq, new SingleDataCallback<GroupBuyOpenModel>(GroupBuyOpenModel.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyOpenModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    // Status "5" ends with a toast and closes the screen; any other status opens
                    // the share popup with the returned record id.
                    if ("5".equals(openReq.groupbuyStatus)){
                        ToastUtils2.showToast(Application.getInstance(), R.string.group_buy_submit_success);
                        finish();
                    } else {
                        GroupBuyOpenModel model = result.getData();
                        showSharePopup(model.recordId);
                    }
                } else {
                    // Status code 605 shows its message in a popup; other failures use a toast.
                    if (result.getStatusCode().equals("605")){
                        showMessagePopup(result.getMessage());
                    } else {
                        ToastUtils2.showToast(Application.getInstance(), result.getMessage());
                    }
                }
            }
        });
    }

    // Opens the picture selector; the chosen image is uploaded for the clicked view
    public final void openImagePicker(int viewId) {
        // The uploader is created once and then reused. MediaPickCallback reaches it through the
        // activity, so it must exist before the picker returns.
        if (null == uploader) { uploader = new ApiClient(this); }
        // Allows one image only, with no GIFs, a camera entry and preview; the result goes to a
        // MediaPickCallback that holds the target view id.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isGif(false)
                .forResult(new MediaPickCallback(this,viewId));
    }


    /**
     * Used for status 605 from submit. The popup is shown over the decor view while the window is
     * dimmed to 0.4 alpha, and dismissing it restores full alpha.
     */
    public final void showMessagePopup(String text){
        CustomPopupWindow popup = new CustomPopupWindow(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View parentView = inflater.inflate(R.layout.layout_popup_exchange_camp_success, null);
        popup.setContentView(parentView);
        popup.setAnimationStyle(0);
        popup.setSoftInputMode(0);

        // call popup in host referenced
        View decorView = this.getWindow().getDecorView();
        popup.show(decorView);

        // turn background dark
        AppNav.setWindowAlpha(this, 0.4F);
        AppCompatTextView content = parentView.findViewById(R.id.content);
        content.setText(text);
        View ok = parentView.findViewById(R.id.tv_confirm);
        ok.setOnClickListener(v -> popup.dismiss());
        popup.setOnDismissListener(()-> AppNav.setWindowAlpha(this, 1F));

    }
    /**
     * Dismissing this popup, by any path, restores the window alpha and closes the activity.
     */
    public final void showSharePopup(long recordId) {
        CustomPopupWindow popup = new CustomPopupWindow(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);
        View parentView = inflater.inflate(R.layout.layout_pop_clump_share, null);
        popup.setContentView(parentView);

        // turn background dark
        AppNav.setWindowAlpha(this, 0.4F);
        // call popup in host referenced
        View decorView = this.getWindow().getDecorView();
        popup.show(decorView);

        popup.setOnDismissListener(()-> {
            AppNav.setWindowAlpha(this, 1F);
            finish();
        });

        FillShapeableImageView shareImg = parentView.findViewById(R.id.shareImg);
        // The share image comes from the first style in the rule's original order, not from the
        // user's reordered styles list. With no styles or no resource, an empty string is loaded.
        ResourceUrlModel style = null;
        if (groupBuyRule.groupBuyStyles != null && !groupBuyRule.groupBuyStyles.isEmpty()){
            ResourceUrlModel data = groupBuyRule.groupBuyStyles.get(0).styleResource;
            if (null != data){
                style = data;
            }
        }
        Glide.with(Application.getInstance()).load(null == style ? "" : style.displayUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(24))).into(shareImg);
        parentView.findViewById(R.id.iv_close).setOnClickListener(v -> popup.dismiss());

        String thumbnailUrl = (null == style ? "" : style.thumbnailUrl);
        // Share dismisses the popup first, which already finishes the activity through the dismiss
        // listener. The WeChat share and the head page start only when a thumbnail URL exists.
        parentView.findViewById(R.id.tv_share).setOnClickListener(v -> {
            popup.dismiss();
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                WeChatShare.getInstance().showShareMiniProgramPopup(this,recordId, vip.nickName,groupBuyRule.groupbuyDesc,thumbnailUrl);
                startActivity(new Intent(this, GroupBuyHeadPageActivity.class));
                finish();
            }
        });
    }

}
