/*
 * Shows one group-buy record: its header and countdown, an HTML introduction in a WebView,
 * per-category goods pages under tabs, paged order records and comments, and a cart popup for
 * buying. onCreate reads the record id and an optional "lng,lat" location from the intent, sets up
 * the record and comment lists and loads the first comment page. onStart fetches the record detail
 * and favorite state each time the screen becomes visible. applyRecordDetail stores groupRecord
 * and groupbuyRecordNo, and most later actions depend on them: cart, checkout, owner operations,
 * sharing and favorites. The countdown re-posts itself every second through the handler, and an
 * owner-only bottom sheet offers actions chosen by the record's status code.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.FavoriteStsModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyCarGoodsModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailEvaluateModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyOrderRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyAppendCartReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyCarRemoveItemsReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyCommentsReq;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyFavoriteReq;
import com.quaranex.quaranex.model.req.groupbuy.QueryGroupBuyRecordOrdersReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyCommunityAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyDetailEvaluateAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyDetailGoodsAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyDetailRecordAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyOperationAdapter;
import com.quaranex.quaranex.ui.groupbuy.fragment.GroupBuyGoodsFragment;

import app.api.ApiClient;
import app.api.ShopApi;

import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import listener.BitmapSavable;
import callback.ConfirmCallback;
import callback.InputCallback;

import okhttp3.Call;

import ui.popup.GroupBuyCartPopup;
import ui.popup.GroupBuyPosterPopup;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import api.response.ApiResponse;

import share.wechat.WeChatShare;

import app.common.AppNav;
import app.common.ImageSaver;
import app.common.ToastUtils2;

import widget.CustomPopupWindow;

public class HomeGroupDetailActivity extends BaseActivity implements BitmapSavable {
    @BindView(R.id.car_tv)
    AppCompatTextView carTv;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.purchase)
    AppCompatTextView purchase;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.collect)
    AppCompatTextView collect;
    @BindView(R.id.group_buy_icon)
    ShapeableImageView groupBuyIcon;
    @BindView(R.id.group_buy_type_img)
    AppCompatImageView groupBuyTypeImg;
    @BindView(R.id.group_buy_name)
    AppCompatTextView groupBuyName;
    @BindView(R.id.info_count)
    AppCompatTextView infoCount;
    @BindView(R.id.group_buy_amount)
    AppCompatTextView groupBuyAmount;
    @BindView(R.id.info_desc)
    AppCompatTextView groupBuyInfoDesc;
    @BindView(R.id.group_buy_line)
    LinearLayoutCompat groupBotLine;
    @BindView(R.id.also_buy_line)
    LinearLayoutCompat botLine;
    @BindView(R.id.group_buy_sub_name)
    AppCompatTextView groupBuySubName;
    @BindView(R.id.evaluate_count)
    AppCompatTextView evaluateCount;
    @BindView(R.id.sv_container)
    NestedScrollView scrollView;
    @BindView(R.id.pull_down)
    AppCompatTextView pullDown;
    @BindView(R.id.group_buy_count)
    AppCompatTextView groupBuyCount;
    @BindView(R.id.group_buy_order_manage)
    AppCompatTextView groupBuyOrderManage;

    @BindView(R.id.line_community)
    LinearLayoutCompat lineCommunity;

    @BindView(R.id.line_interval)
    View lineInterval;

    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;

    @BindView(R.id.info_endtime)
    AppCompatTextView infoEnd;

    @BindView(R.id.info_time)
    AppCompatTextView infoTime;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager2 viewPager2;

    @BindView(R.id.top_img)
    AppCompatImageView topImg;

    /**
     * Flat list of the styles of all categories, rebuilt in applyRecordDetail. onClickShare
     * returns early while it is null or empty, and its first entry supplies the mini-program share
     * image.
     */
    private List<GroupBuyDetailRecordModel.CategoryStylesDTO> categoryStyles;
    /**
     * Record id from the "seqId" extra, or -1 if the extra is missing. It keys the detail,
     * comment, order-record and favorite queries.
     */
    private long groupbuyRecordId;
    /**
     * Next 1-based page of order records. Page 1 clears the list before the new rows are appended.
     */
    private int orderPage = 1;
    /**
     * Next 1-based page of comments. It only advances when a page comes back non-empty.
     */
    private int evaluatePage = 1;
    /**
     * Page size shared by the order-record and comment queries.
     */
    private int pageSize = 5;
    /**
     * List owned by this activity and shared with recordAdapter. It is changed in place and then
     * the adapter is notified, so the reference must not be replaced.
     */
    private List<GroupBuyOrderRecordModel> recordList;
    /**
     * Backing list for evaluateAdapter. Like recordList, it is mutated in place rather than
     * reassigned.
     */
    private List<GroupBuyDetailEvaluateModel> evaluateList;
    private GroupBuyCommunityAdapter communityAdapter;
    private GroupBuyDetailGoodsAdapter goodsAdapter;
    private GroupBuyDetailRecordAdapter recordAdapter;
    private GroupBuyDetailEvaluateAdapter evaluateAdapter;
    private QBadgeView cartBadge;
    private ShopApi groupApi;
    private WebSettings webSettings;
    /**
     * Local copy of the server's favorite flag. It chooses between delete and save in
     * onClickCollect and drives the collect icon.
     */
    private boolean favorite;
    /**
     * Null until the first detail load succeeds. Most click handlers return early while it is
     * null.
     */
    private GroupBuyDetailRecordModel.GroupbuyRecordDTO groupRecord;
    /**
     * Record number that keys the cart APIs and is passed to every goods fragment. It is set in
     * applyRecordDetail before the first cart load.
     */
    private String groupbuyRecordNo;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity. Countdown updates are posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Non-null only while the cart popup is showing. The popup's dismiss listener sets it back to
     * null, so the next request builds a new popup.
     */
    private GroupBuyCartPopup cartPopup;
    /**
     * Optional "lng,lat" string from the intent, split in loadRecordDetail into query parameters.
     */
    private String location;
    /**
     * Last cart returned by the server. startCheckout reads it to check for empty carts and a
     * non-positive total.
     */
    private GroupBuyCarGoodsModel cartModel;
    /**
     * Re-runs the countdown. refreshCountdown posts it again after one second while the group is
     * still running.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            refreshCountdown();
        }
    };
    private GroupBuyPosterPopup sharePopup;
    private List<GroupBuyDetailRecordModel.GroupbuyCommunitiesDTO> communities;
    /**
     * Poster bitmap kept while the storage permission request is pending. onPermissionsGranted
     * saves it.
     */
    private Bitmap shareBitmap;
    /**
     * Screen y of the scroll view, measured on the first scrollToY call. The value 0 means it has
     * not been measured yet.
     */
    private int scrollTop;
    /**
     * Created on first use by copyGroup.
     */
    private ApiClient copyApi;
    /**
     * Group end time in epoch milliseconds, taken from the record and read by refreshCountdown.
     */
    private long endTime;
    /**
     * Created on demand by showOperationSheet and set to null when it is dismissed. Each new sheet
     * therefore uses the current operation list.
     */
    private QMUIBottomSheet bottomSheet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_group_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before initAdapters, because initAdapters calls loadEvaluates, which
        // uses groupApi.
        groupApi = new ShopApi(this);
        Intent intent = getIntent();
        groupbuyRecordId = intent.getLongExtra("seqId", -1);
        location = intent.getStringExtra("location");

        initAdapters();
    }


    @Override
    public void onDestroy() {
        if (cartPopup != null) {
            cartPopup.dismiss();
        }
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadRecordDetail();
        loadFavoriteStatus();
    }

    /**
     * Changes one cart line by a single unit. An add sends quantity 1 with appendItem set; a
     * decrement sends the new target quantity, clamped at 0. For example, quantity 3 gives a
     * request for 2. Quantity 1 would give 0, so a confirm popup is shown instead, and its save
     * button removes the SKU.
     */
    private void updateCartItem(boolean isAdd, GroupBuyCarGoodsModel.CartItemsDTO model) {
        GroupBuyAppendCartReq itemRow = new GroupBuyAppendCartReq();
        itemRow.appendItem = isAdd;
        itemRow.itemSku = model.itemSku;
        if (isAdd) {
            itemRow.itemQty = 1;
        } else {
            itemRow.itemQty = Math.max(model.itemQty - 1, 0);
        }
        if (itemRow.itemQty > 0) {
            groupApi.appendGroupBuyCart(groupbuyRecordNo, itemRow
                    , new ResultCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(ApiResponse response, int id) {
                            super.onResponse(response, id);
                            if (response.isSuccess()) {
                                ToastUtils2.showToast(Application.getInstance(), R.string.update_success);
                                // Reloads the cart with the popup flag set. An open cart popup
                                // then receives the new contents through updateCart instead of
                                // being rebuilt.
                                loadCart(true);
                            } else {
                                ToastUtils2.showToast(Application.getInstance(), response.message);
                            }
                        }
                    });
        } else {
            // Fixed popup size taken from dimension resources, for the removal confirmation
            // layout.
            int width = (int) getResources().getDimension(R.dimen.qb_px_272);
            int height = (int) getResources().getDimension(R.dimen.qb_px_165);
            CustomPopupWindow popup = new CustomPopupWindow(this, width, height);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
            popup.setContentView(view);
            popup.show(this.getWindow().getDecorView());
            view.findViewById(R.id.cancel).setOnClickListener((v) -> {
                popup.dismiss();
            });
            view.findViewById(R.id.save).setOnClickListener((v) -> {
                popup.dismiss();
                removeCartItem(model.itemSku);
            });
        }

    }

    /**
     * Removes every unit of the given SKU from this record's cart, then reloads the cart into the
     * popup on success.
     */
    public void removeCartItem(String sku) {
        GroupBuyCarRemoveItemsReq removeItems = new GroupBuyCarRemoveItemsReq();
        removeItems.removeItems = sku;
        groupApi.removeGroupBuyItems(groupbuyRecordNo, removeItems, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.showToast(Application.getInstance(), R.string.update_success);
                    loadCart(true);
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.message);
                }
            }
        });
    }

    private View createFooterView(View.OnClickListener clickListener) {
        // Inflated against rvRecord with attach set to false, so the footer gets the list's layout
        // params without being added twice. The click listener loads the next page.
        View footerView = getLayoutInflater().inflate(R.layout.layout_common_moreinfo, rvRecord, false);
        footerView.setOnClickListener(clickListener);
        return footerView;
    }

    /**
     * Asks the server for the current user's group-head info and routes on its identity and status
     * codes. "GP" with status "40", or "MB" with "40", opens the creation screen with this
     * record's rule id. Other "GP" statuses, and "LK" statuses other than "-1" and "0", open the
     * result screen with the status and any reject reason. "MB" with "-1" shows the register
     * dialog, and the two "LK" codes only show a toast.
     */
    private void copyGroup() {
        if (copyApi == null) {
            copyApi = new ApiClient(this);
        }
        copyApi.findGroupBuy(new SingleDataCallback<GroupBuyInfoModel>(GroupBuyInfoModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyInfoModel> response, int id) {
                super.onResponse(response, id);
                GroupBuyInfoModel information = response.getData();
                if (response.isSuccess() && information != null) {
                    GroupBuyInfoModel.GroupHeadInfoDto groupHeadInfo = information.groupHeadInfo;
                    if (groupHeadInfo == null) {
                        return;
                    }
                    if ("GP".equals(groupHeadInfo.identity)) {
                        if ("40".equals(groupHeadInfo.groupStatus)) {
                            Intent intent = new Intent();
                            intent.setClass(HomeGroupDetailActivity.this, GroupBuyKaituanActivity.class);
                            // groupRecord is non-null here because onClickCopy is the only caller
                            // and it returns early when the record is missing.
                            intent.putExtra("seqId", groupRecord.groupbuyRuleid);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("groupStatus", groupHeadInfo.groupStatus);
                            if (!TextUtils.isEmpty(groupHeadInfo.rejectReason)) {
                                intent.putExtra("rejectReason", groupHeadInfo.rejectReason);
                            }

                            intent.setClass(HomeGroupDetailActivity.this, RegisterGroupResultActivity.class);
                            startActivity(intent);
                        }
                    } else if ("MB".equals(groupHeadInfo.identity)) {
                        if ("-1".equals(groupHeadInfo.groupStatus)) {
                            showRegisterDialog();
                        } else if ("40".equals(groupHeadInfo.groupStatus)) {
                            Intent intent = new Intent();
                            intent.setClass(HomeGroupDetailActivity.this, GroupBuyKaituanActivity.class);
                            intent.putExtra("seqId", groupRecord.groupbuyRuleid);
                            startActivity(intent);
                        }
                    } else if ("LK".equals(groupHeadInfo.identity)) {
                        if ("-1".equals(groupHeadInfo.groupStatus)) {
                            ToastUtils2.showToast(Application.getInstance(), "您还不是新贵等级，不能创建团购！");
                        } else if ("0".equals(groupHeadInfo.groupStatus)) {
                            ToastUtils2.showToast(Application.getInstance(), "您的团长身份被关闭，无法开团");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("groupStatus", groupHeadInfo.groupStatus);
                            if (!TextUtils.isEmpty(groupHeadInfo.rejectReason)) {
                                intent.putExtra("rejectReason", groupHeadInfo.rejectReason);
                            }
                            intent.setClass(HomeGroupDetailActivity.this, RegisterGroupResultActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
            }
        });
    }


    /**
     * Maps the record status to the owner's operations as (key, label) pairs, and returns null
     * before any record is loaded. Status "0" or "2" shows a toast and returns an empty list, so
     * the sheet does not open. For example, status "40" with type "EXP" gives copy, close and
     * write_off. Any status code not listed below also gives an empty list.
     */
    private List<Pair<String, String>> buildOperationList() {
        if (groupRecord == null) {
            return null;
        }
        List<Pair<String, String>> operations = new ArrayList<>();
        if ("0".equals(groupRecord.groupbuyStatus)
                || "2".equals(groupRecord.groupbuyStatus)) {
            ToastUtils2.showToast(Application.getInstance(), R.string.err_group_review);
        } else if ("5".equals(groupRecord.groupbuyStatus)) {
            operations.add(new Pair<>("copy", "复制团"));
            operations.add(new Pair<>("update", "修改团"));
            operations.add(new Pair<>("close", "关闭团"));
        } else if ("10".equals(groupRecord.groupbuyStatus)) {
            operations.add(new Pair<>("copy", "复制团"));
            operations.add(new Pair<>("agglomerate", "去成团"));
            operations.add(new Pair<>("close", "关闭团"));
        } else if ("40".equals(groupRecord.groupbuyStatus)) {
            operations.add(new Pair<>("copy", "复制团"));
            operations.add(new Pair<>("close", "关闭团"));
            if ("EXP".equals(groupRecord.groupbuyType)) {
                operations.add(new Pair<>("write_off", "团核销"));
            }
        } else if ("45".equals(groupRecord.groupbuyStatus)) {
            operations.add(new Pair<>("copy", "复制团"));
            operations.add(new Pair<>("deliver", "团收货"));
        } else if ("50".equals(groupRecord.groupbuyStatus)) {
            operations.add(new Pair<>("copy", "复制团"));
            operations.add(new Pair<>("write_off", "团核销"));
        } else if ("60".equals(groupRecord.groupbuyStatus)) {
            operations.add(new Pair<>("copy", "复制团"));
            operations.add(new Pair<>("write_off", "团核销"));
        } else if ("100".equals(groupRecord.groupbuyStatus)) {
            operations.add(new Pair<>("copy", "复制团"));
        }
        return operations;
    }

    private void extractImageUrls() {
        // Defines getImages in the page's global scope. The next call evaluates it, and WebView
        // runs the two scripts in order.
        webView.evaluateJavascript("function getImages() {\n" +
                "\tvar imgs = document.getElementsByTagName('img');\n" +
                "\tvar imgScr = '';\n" +
                "\tfor (var i = 0; i < imgs.length; i++) {\n" +
                "\t\tif (i == 0) {\n" +
                "\t\t\timgScr = imgs[i].src;\n" +
                "\t\t} else {\n" +
                "\t\t\timgScr = imgScr + '---' + imgs[i].src;\n" +
                "\t\t}\n" +
                "\t};\n" +
                "\treturn imgScr;\n" +
                "};", null);
        // The result comes back as a JSON string literal, so the quotes are stripped and the text
        // is split on "---". For example, the two images a and b produce "\"a---b\"", which
        // becomes [a, b]. A null, empty or "null" result leaves imageUrls as it was.
        webView.evaluateJavascript("javascript:getImages()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value == null || value.equals("") || value.equals("null")) {
                } else {
                    value = value.replace("\"", "");
                    List<String> contents = Arrays.asList(value.split("---"));
                    imageUrls = new ArrayList<>(contents);
                }
            }
        });
    }

    /**
     * Opens the current user's order list for this record. The title falls back to groupbuyTitle
     * when groupHeader is empty, and the avatar URL becomes "" when there is no avatar.
     */
    private void openMyOrders() {
        if (cartPopup != null) {
            cartPopup.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("groupbuyTitle", TextUtils.isEmpty(groupRecord.groupHeader) ? groupRecord.groupbuyTitle : groupRecord.groupHeader);
        intent.putExtra("groupbuyOwnerid", groupRecord.groupbuyOwnerid);
        intent.putExtra("groupbuyRecordid", groupRecord.seqId);
        intent.putExtra("avatarUrl", groupRecord.groupbuyAvatarUrl == null ? "" : groupRecord.groupbuyAvatarUrl.thumbnailUrl);
        intent.setClass(this, GroupBuyMyOrderListActivity.class);
        startActivity(intent);
    }

    /**
     * Checkout is allowed only for status "10" or "40", the same two codes that show a price on
     * the purchase button and keep the countdown running.
     */
    private void startCheckout() {
        if (!"10".equals(groupRecord.groupbuyStatus)
                && !"40".equals(groupRecord.groupbuyStatus)) {
            ToastUtils2.showToast(Application.getInstance(), R.string.err_group_end);
            return;
        }
        // With no cart or no items, the view scrolls to the category tabs so goods can be picked,
        // and the cart popup closes.
        if (cartModel == null || cartModel.cartItems == null ||
                cartModel.cartItems.isEmpty()) {
            ToastUtils2.showToast(Application.getInstance(), R.string.err_empty_cart);
            int[] location = new int[2];
            tabLayout.getLocationOnScreen(location);
            scrollToY(location[1]);
            if (cartPopup != null) {
                cartPopup.dismiss();
            }
            return;
        } else if (cartModel.summaryAmount <= 0) {
            ToastUtils2.showToast(Application.getInstance(), R.string.err_buy_total);
            return;
        }

        if (cartPopup != null) {
            cartPopup.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("groupbuyItemqty", groupRecord.groupbuyItemqty);
        intent.putExtra("summaryItemqty", groupRecord.summaryItemqty);
        intent.putExtra("groupbuyRecordno", groupRecord.groupbuyRecordno);
        intent.putExtra("groupbuyType", groupRecord.groupbuyType);
        // The community list crosses the intent boundary as a Gson JSON string; a null list
        // becomes "null".
        intent.putExtra("communities", new Gson().toJson(groupRecord.groupbuyCommunities));
        intent.setClass(this, GroupBuyPayOrderActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the entered reason to close the group. On success the screen finishes; on failure the
     * server message is shown, or a fixed failure text when that message is empty.
     */
    private void requestCloseGroup(String closeReason) {
        groupApi.closeGroupBuy(groupRecord.seqId, closeReason, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.showToast(Application.getInstance(), "关团成功");
                    finish();
                } else {
                    ToastUtils2.showToast(Application.getInstance(),
                            TextUtils.isEmpty(response.message) ? "关团失败" : response.message);
                }
            }
        });
    }

    /**
     * Asks the server to complete the group, then finishes on success or shows the server message
     * or a fixed fallback.
     */
    private void requestCompleteGroup() {
        groupApi.clusterGroupBuy(groupRecord.seqId, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    ToastUtils2.showToast(Application.getInstance(), "成团成功");
                    finish();
                } else {
                    ToastUtils2.showToast(Application.getInstance(),
                            TextUtils.isEmpty(response.message) ? "成团失败" : response.message);
                }
            }
        });
    }

    /**
     * Fetches this record's cart, then updates the purchase button, the badge and, when isPopup is
     * true, the cart popup. Errors are passed to the base callback without a toast.
     */
    private void loadCart(boolean isPopup) {

        groupApi.getGroupBuyCart(false,groupbuyRecordNo, new SingleDataCallback<GroupBuyCarGoodsModel>(GroupBuyCarGoodsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyCarGoodsModel> response, int id) {
                super.onResponse(response, id);
                // cartModel is replaced with whatever data came back, before the success check, so
                // a failed call can leave it null.
                cartModel = response.getData();
                if (response.isSuccess() && cartModel != null) {
                    if ("10".equals(groupRecord.groupbuyStatus) || "40".equals(groupRecord.groupbuyStatus)) {
                        purchase.setText(HomeGroupDetailActivity.this.getString(R.string.str_pay_totle,
                                cartModel.summaryAmount));
                    } else { // 团结束
                        purchase.setText(R.string.group_end);
                    }
                    // badge
                    int itemQty = 0;
                    if (cartModel.cartItems != null) {
                        for (GroupBuyCarGoodsModel.CartItemsDTO dto : cartModel.cartItems
                        ) {
                            itemQty += dto.itemQty;
                        }
                        showCartBadge(itemQty);
                    }
                    // shop cart
                    if (isPopup) {
                        // The popup's button reuses the bottom bar's text, so both show the same
                        // total or ended label.
                        displayCartPopup(cartModel, purchase.getText().toString(), itemQty);
                    }
                }
            }
        });
    }

    /**
     * Loads one page of comments for this record. Page 1 replaces the list and later pages append
     * to it. The page number only advances on a non-empty page, so an empty page is requested
     * again on the next call. The count label shows the pager's total record count.
     */
    private void loadEvaluates() {
        GroupBuyCommentsReq req = new GroupBuyCommentsReq();
        req.groupbuyRecordid = groupbuyRecordId;
        req.limit = pageSize;
        req.page = evaluatePage;
        groupApi.searchGroupBuyItemComments(req, new PageDataCallback<GroupBuyDetailEvaluateModel>(GroupBuyDetailEvaluateModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyDetailEvaluateModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<GroupBuyDetailEvaluateModel> data = response.getDatas();
                    if (data != null) {
                        if (evaluatePage == 1) {
                            evaluateList.clear();
                            evaluateAdapter.notifyDataSetChanged();
                        }
                        evaluateList.addAll(data);
                        evaluateAdapter.notifyDataSetChanged();
                        if (!data.isEmpty()) {
                            evaluatePage++;
                        }
                        evaluateCount.setText(getString(R.string.str_comments_count,
                                response.getPager().records));
                    }
                }
            }
        });
    }

    /**
     * Applies a fetched detail. The caller guarantees that model is non-null; a null
     * groupbuyRecord leaves the screen untouched. The record and its number are stored first
     * because the cart load and the countdown both read them. This runs on every onStart, so
     * adapters, WebView content and the ViewPager are rebuilt each time.
     */
    private void applyRecordDetail(GroupBuyDetailRecordModel model) {
        groupRecord = model.groupbuyRecord;
        if (groupRecord == null) {
            return;
        }
        groupbuyRecordNo = groupRecord.groupbuyRecordno;
        // Only a logged-in user gets a cart load; otherwise the purchase button shows the login
        // prompt text.
        if (checkLogin(false)) {
            loadCart(false);
        } else {
            purchase.setText(R.string.tab_login);
        }
        groupBuyCount.setText(getString(R.string.qb_str_group_buyers,
                groupRecord.groupbuyMemberqty,
                groupRecord.groupbuyerQty));

        groupBuyName.setText(TextUtils.isEmpty(groupRecord.groupHeader) ? groupRecord.groupbuyTitle : groupRecord.groupHeader);
        groupBuySubName.setText(groupRecord.groupbuyName);
        groupBuyInfoDesc.setText(groupRecord.groupbuyDesc);
        infoCount.setText(getString(R.string.str_see_count_order_count, groupRecord.groupbuyBrowserqty, groupRecord.groupbuyerQty));
        infoTime.setText(getString(R.string.str_publish_time, groupRecord.publishTimeDesc));
        endTime = groupRecord.groupbuyEnddateTime;
        groupBuyAmount.setText(getString(R.string.str_group_info_price_desc,
                groupRecord.totalOrderAmount, groupRecord.groupbuyBrowserqty));

        // Must follow the endTime assignment. It also starts the one-second re-post chain while
        // the group is running.
        refreshCountdown();
        // The owner bar is shown for owners but never hidden here again.
        if (groupRecord.owner) {
            groupBotLine.setVisibility(View.VISIBLE);
        }
        int imageRes;
        // For type "SLP", at most two communities are shown at first, and the pull-down control
        // expands the rest. For example, 5 communities show 2 with pull-down visible, while 2 or
        // fewer show all and hide pull-down.
        if ("SLP".equals(groupRecord.groupbuyType)) {
            imageRes = R.drawable.icon_group_buy_status_fenc;
            if (groupRecord.groupbuyCommunities != null &&
                    !groupRecord.groupbuyCommunities.isEmpty()) {
                lineInterval.setVisibility(View.VISIBLE);
                lineCommunity.setVisibility(View.VISIBLE);
                communities = new ArrayList<>();
                if (groupRecord.groupbuyCommunities.size() > 2) {
                    communities.addAll(groupRecord.groupbuyCommunities.subList(0,
                            2));
                } else {
                    communities.addAll(groupRecord.groupbuyCommunities);
                    pullDown.setVisibility(View.GONE);
                }
                communityAdapter = new GroupBuyCommunityAdapter(R.layout.item_group_buy_community_line, communities,
                        groupRecord.groupbuyItemqty, groupRecord.summaryItemqty);
                rvCommunity.setAdapter(communityAdapter);
            }
        } else {
            imageRes = R.drawable.icon_group_buy_status_tuan;
        }
        groupBuyTypeImg.setImageResource(imageRes);


        // Glide is bound to the application context, and a missing image URL loads "" so the
        // placeholder is shown.
        Glide.with(Application.getInstance()).load(groupRecord.groupbuyThemeUrl == null
                ? "" : groupRecord.groupbuyThemeUrl.thumbnailUrl).placeholder(R.drawable.iv_placeholder_rect).into(topImg);
        Glide.with(Application.getInstance()).load(groupRecord.groupbuyAvatarUrl == null
                ? "" : groupRecord.groupbuyAvatarUrl.thumbnailUrl).placeholder(R.drawable.profile_header_default).into(groupBuyIcon);

        // The WebView is only configured and loaded when the record has introduction HTML.
        if (!TextUtils.isEmpty(groupRecord.introductions)) {
            String data = AppNav.wrapHtml(groupRecord.introductions);
            webView.loadDataWithBaseURL(null, data,
                    "text/html", "utf-8", null);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(webViewClient);
            // Exposed to page scripts as "jsCallJavaObj", the name the script in injectImageClick
            // calls. showBigImg opens the photo pager at the clicked image's index in imageUrls,
            // or at 0 when the src is not found.
            webView.addJavascriptInterface(new ImageJsBridge() {
                @Override
                @JavascriptInterface
                public void showBigImg(String src) {
                    Log.e("okhttp", src);
                    int index = 0;
                    for (int i = 0; i < imageUrls.size(); i++) {
                        if (imageUrls.get(i).equals(src)) {
                            index = i;
                            break;
                        }
                    }
                    AppNav.openPhotoViewPager(HomeGroupDetailActivity.this, imageUrls, false, index);
                }
            }, "jsCallJavaObj");
            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            // LOAD_NO_CACHE fetches the introduction's resources from the network every time.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
        }
        List<GroupBuyDetailRecordModel.CategoriesDTO> categories = groupRecord.categories;
        if (categories != null && !categories.isEmpty()) {
            // Styles from every non-null category are concatenated in category order into one list
            // for the goods strip.
            categoryStyles = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                GroupBuyDetailRecordModel.CategoriesDTO categoriesDTO = categories.get(i);
                if (categoriesDTO != null) {
                    List<GroupBuyDetailRecordModel.CategoryStylesDTO> categoryStylesDTO = categoriesDTO.categoryStyles;
                    if (categoryStylesDTO != null && !categoryStylesDTO.isEmpty()) {
                        categoryStyles.addAll(categoriesDTO.categoryStyles);
                    }
                }

            }
            goodsAdapter = new GroupBuyDetailGoodsAdapter(R.layout.item_group_buy_detail_tab, categoryStyles);
            rvGoods.setAdapter(goodsAdapter);
            // Tapping a goods item scrolls to the tabs and selects the ViewPager page at the
            // item's position in the flattened style list.
            goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    int[] location = new int[2];
                    tabLayout.getLocationOnScreen(location);
                    scrollToY(location[1]);
                    viewPager2.setCurrentItem(position);
                }
            });
            // With one category the tab strip is hidden, but the pager still shows that category's
            // page.
            if (categories.size() <= 1) {
                tabLayout.setVisibility(View.GONE);
            }
            initViewPager(categories, groupRecord.groupbuyStatus);
        }
        // Called last because the query needs groupRecord's status.
        loadOrderRecords();
    }

    /**
     * Loads one page of order records for this record with owner filtering off. The page advances
     * whenever data is non-null. The "more" footer is added once while fewer rows are loaded than
     * the pager's total, and removed when they catch up. For example, with a total of 12 and 5 per
     * page, the footer stays after 10 rows and goes after the third page brings 12.
     */
    private void loadOrderRecords() {
        QueryGroupBuyRecordOrdersReq req = new QueryGroupBuyRecordOrdersReq();
        req.groupbuyRecordid = groupbuyRecordId;
        req.limit = pageSize;
        req.page = orderPage;
        req.filterOwner = false;
        req.groupbuyStatus = groupRecord.groupbuyStatus;
        groupApi.searchGroupBuyRecordOrders(req, new PageDataCallback<GroupBuyOrderRecordModel>(GroupBuyOrderRecordModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<GroupBuyOrderRecordModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    List<GroupBuyOrderRecordModel> data = response.getDatas();
                    if (data != null) {
                        if (orderPage == 1) {
                            recordList.clear();
                            recordAdapter.notifyDataSetChanged();
                        }
                        recordList.addAll(data);
                        recordAdapter.notifyDataSetChanged();
                        orderPage++;
                    }
                    if (recordList.size() >= response.getPager().records) {
                        if (recordAdapter.getFooterLayoutCount() > 0) {
                            recordAdapter.removeAllFooterView();
                        }
                    } else {
                        if (recordAdapter.getFooterLayoutCount() <= 0) {
                            recordAdapter.addFooterView(createFooterView(v -> {
                                loadOrderRecords();
                            }));
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the record, sending location as lng and lat when the intent string has at least two
     * comma-separated parts. For example, "121.4,31.2" gives lng=121.4 and lat=31.2. A missing or
     * one-part string sends an empty map.
     */
    private void loadRecordDetail() {
        Map<String, String> locMap = new HashMap<>();
        if (!TextUtils.isEmpty(location)) {
            String[] coors = location.split(",");
            if (coors.length >= 2) {
                locMap.put("lng", coors[0]);
                locMap.put("lat", coors[1]);
            }
        }
        groupApi.getGroupBuyRecord(groupbuyRecordId, locMap, new SingleDataCallback<GroupBuyDetailRecordModel>(GroupBuyDetailRecordModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyDetailRecordModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess() && response.getData() != null) {
                    applyRecordDetail(response.getData());
                } else {
                    ToastUtils2.showToast(Application.getInstance(), response.getMessage());
                }
            }
        });

    }

    /**
     * Creates the two activity-owned lists and binds them to their adapters. The first comment
     * page is loaded here once, not on every onStart.
     */
    private void initAdapters() {
        recordList = new ArrayList<>();
        evaluateList = new ArrayList<>();
        recordAdapter = new GroupBuyDetailRecordAdapter(R.layout.item_group_buy_detail_record, recordList);
        rvRecord.setAdapter(recordAdapter);
        evaluateAdapter = new GroupBuyDetailEvaluateAdapter(R.layout.item_group_buy_comments, evaluateList);
        rvEvaluate.setAdapter(evaluateAdapter);
        loadEvaluates();
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps every link click inside the introduction from navigating away
            // from the loaded HTML.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            extractImageUrls();
            injectImageClick(view);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
    };

    /**
     * Gives every img element an onclick that passes its src to the "jsCallJavaObj" bridge. It
     * runs on the webView field rather than the view parameter.
     */
    private void injectImageClick(WebView view) {
        webView.loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){window.jsCallJavaObj.showBigImg(this.src);}" +

                "}})()");
    }

    /**
     * Image URLs found in the introduction, filled asynchronously by extractImageUrls and read by
     * the bridge's showBigImg.
     */
    private List<String> imageUrls;

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton(
                    "确定",
                    null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    /**
     * Builds one GroupBuyGoodsFragment per category, each given the record number, the status and
     * its category. Tab labels come from categoryName. The adapter must be set before attach(),
     * because TabLayoutMediator requires the ViewPager2 to have an adapter when it attaches.
     */
    private void initViewPager(List<GroupBuyDetailRecordModel.CategoriesDTO> dtos, String status) {
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return GroupBuyGoodsFragment.newInstance(groupbuyRecordNo,
                        status, dtos.get(position));
            }

            @Override
            public int getItemCount() {
                return dtos.size();
            }
        });
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(dtos.get(position).categoryName);
                    }
                });
        tabLayoutMediator.attach();
    }

    /**
     * Only logged-in users query the favorite flag, using type code "GPB" and the record id.
     * Errors are left to the base callback.
     */
    private void loadFavoriteStatus() {
        if (checkLogin(false)) {
            groupApi.checkFavorite("GPB", groupbuyRecordId, new SingleDataCallback<FavoriteStsModel>(FavoriteStsModel.class) {
                @Override
                public void onResponse(SingleDataResult<FavoriteStsModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        favorite = response.getData().isFavorite;
                        refreshFavoriteIcon();
                    }
                }
            });
        }
    }

    @Override
    public void refreshCart() {
        loadCart(false);
    }

    /**
     * Writes the bitmap as PNG on a worker thread so file I/O stays off the main thread, then
     * dismisses the poster popup and reports the result on the UI thread. A null return from
     * ImageSaver counts as a failure, as does an exception.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri url = ImageSaver.saveBitmap(HomeGroupDetailActivity.this, bitmap,
                            Bitmap.CompressFormat.PNG, 100, true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sharePopup.dismiss();
                            ToastUtils2.showToast(Application.getInstance(), url == null ? "保存失败" : "保存成功");
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sharePopup.dismiss();
                            ToastUtils2.showToast(Application.getInstance(), "保存失败");
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    public void onPermissionsGranted() {
        saveBitmap(shareBitmap);
    }

    /**
     * Turns a screen y into a scroll distance relative to the scroll view's top. For example, with
     * the scroll view's top at 200 and the tabs at 950 on screen, it scrolls by 750.
     */
    public void scrollToY(int offsetY) {
        if (scrollTop == 0) {
            int[] scrollLocation = new int[2];
            scrollView.getLocationOnScreen(scrollLocation);
            scrollTop = scrollLocation[1];
        }
        int fixedOffsetY = offsetY - scrollTop;
        scrollView.fling(fixedOffsetY);
        scrollView.smoothScrollBy(0, fixedOffsetY);
    }

    /**
     * Splits the time left into days plus the remaining hours, minutes and seconds. For example,
     * 90,061,000 ms gives 1 day, 01, 01, 01. When no time is left, every part is at most zero and
     * the ended text is shown. While the group's status is "10" or "40", the task is re-posted
     * after 1000 ms; any other status shows ended and stops the chain.
     */
    private void refreshCountdown() {
        long diff = endTime - System.currentTimeMillis();
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        long hours = TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff));
        if (days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {
            infoEnd.setText(R.string.str_time_ended);
        } else {
            if (!"10".equals(groupRecord.groupbuyStatus) && !"40".equals(groupRecord.groupbuyStatus)) {
                infoEnd.setText(R.string.str_time_ended);
                return;
            }
            String hourText = String.format("%02d", hours);
            String minuteText = String.format("%02d", minutes);
            String secondText = String.format("%02d", seconds);
            String text = String.format("%d天%s:%s:%s后结束", days, hourText, minuteText, secondText);
            infoEnd.setText(text);
            handler.postDelayed(countdownTask, 1000);
        }

    }

    private void refreshFavoriteIcon() {
        int stsText;
        Drawable drawable;
        if (favorite) {
            stsText = R.string.str_collected;
            drawable = getResources().getDrawable(R.drawable.v2_icon_track_red);

        } else {
            stsText = R.string.str_collect;
            drawable = getResources().getDrawable(R.drawable.v2_icon_track);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so a fixed 66x66 pixel size
        // is set first.
        drawable.setBounds(0, 0, 66, 66);
        collect.setText(stsText);
        collect.setCompoundDrawables(null, drawable, null, null);
    }


    /**
     * Creates the badge on first use and re-binds it to the cart button with the new count each
     * time. A count of zero or less hides an existing badge.
     */
    private void showCartBadge(int number) {
        if (number > 0) {
            if (cartBadge == null) {
                cartBadge = new QBadgeView(this);
            } else {
                cartBadge.setVisibility(View.VISIBLE);
            }
            cartBadge.bindTarget(carTv)
                    .setBadgeNumber(number)
                    .setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.main_color))
                    .setBadgeTextColor(Color.WHITE)
                    // 8388661 is Gravity.TOP | Gravity.END
                    .setBadgeGravity(8388661)
                    .setExactMode(false)
                    .setGravityOffset(0.0f, 0.0f, true)
                    .setShowShadow(true)
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                        }
                    });
        } else {
            if (cartBadge != null) {
                cartBadge.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Updates the open cart popup in place when there is one; otherwise builds a new popup at the
     * bottom of the window. Its item actions go to updateCartItem, and its submit goes to checkout
     * or to the order list, depending on the flag.
     */
    private void displayCartPopup(GroupBuyCarGoodsModel cart, String summaryAmount, int badgeCount) {
        if (groupRecord == null) {
            return;
        }
        if (cartPopup != null) {
            cartPopup.updateCart(cart, summaryAmount, badgeCount);
            return;
        }
        cartPopup = GroupBuyCartPopup.builder().setCart(cart).setBadgeCount(badgeCount).setButtonText(summaryAmount)
                .setStatus(groupRecord.groupbuyStatus)
                .setDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (cartPopup != null) {
                            cartPopup = null;
                        }
                    }
                })
                .setListener(new GroupBuyCartPopup.CartActionListener() {

                    @Override
                    public void onItemAction(boolean isAdd, GroupBuyCarGoodsModel.CartItemsDTO model) {
                        updateCartItem(isAdd, model);
                    }

                    @Override
                    public void onSubmit(boolean isPurchase) {
                        if (isPurchase) {
                            startCheckout();
                        } else {
                            openMyOrders();
                        }
                    }
                }).build(this);
        cartPopup.showAtView(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toggles the owner operation sheet. The sheet and its adapter are built with the current
     * operation list and dropped on dismiss, so status changes show up the next time it opens.
     */
    private void showOperationSheet() {
        List<Pair<String, String>> operations = buildOperationList();
        if (operations == null || operations.isEmpty()) {
            return;
        }
        if (bottomSheet == null) {
            bottomSheet = new QMUIBottomSheet(this);
            View localView = getLayoutInflater().inflate(R.layout.dialog_group_detail_options, null);
            bottomSheet.addContentView(localView);
            bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (bottomSheet != null) {
                        bottomSheet = null;
                    }
                }
            });
            localView.findViewById(R.id.btn_close).setOnClickListener(v -> {
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
            });
            RecyclerView rvOper = localView.findViewById(R.id.rv_oper);
            BaseQuickAdapter<Pair<String, String>, BaseViewHolder> operAdapter = new GroupBuyOperationAdapter(R.layout.item_group_operation, operations);
            rvOper.setAdapter(operAdapter);
            operAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View view, int position) {

                    // The sheet is dismissed before the action runs, so any follow-up dialog or
                    // new screen is not shown under it.
                    if (bottomSheet != null && bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }

                    Pair<String, String> oper = operations.get(position);
                    // Copy and update both open the creation screen with the rule id; update also
                    // passes the record id. This screen then finishes.
                    if ("copy".equals(oper.first) || "update".equals(oper.first)) {

                        Intent intent = new Intent();
                        intent.setClass(HomeGroupDetailActivity.this, GroupBuyKaituanActivity.class);
                        intent.putExtra("seqId", groupRecord.groupbuyRuleid);
                        if ("update".equals(oper.first)) {
                            intent.putExtra("groupBuyId", groupRecord.seqId);
                        }
                        startActivity(intent);
                        finish();

                    } else if ("close".equals(oper.first)) {
                        AppNav.showInputPopup(HomeGroupDetailActivity.this, new InputCallback() {
                            @Override
                            public void onInput(String text) {
                                // An empty reason cancels the close request without a message.
                                if (!TextUtils.isEmpty(text)) {
                                    requestCloseGroup(text);
                                }
                            }
                        });
                    } else if ("agglomerate".equals(oper.first)) {
                        AppNav.showConfirmDialog(HomeGroupDetailActivity.this, R.string.title_complete_group,
                                R.string.str_complete_group_info, new ConfirmCallback() {
                                    @Override
                                    public void onResult(boolean ok) {
                                        if (ok) {
                                            requestCompleteGroup();
                                        }
                                    }
                                });
                    }

                    // This is a separate if chain, but the keys are distinct, so each tap runs at
                    // most one branch. The deliver, write_off and clump branches open their
                    // screens with the intent's record id and finish this one.
                    if ("deliver".equals(oper.first)) {

                        Intent intent = new Intent();
                        intent.putExtra("seqId", groupbuyRecordId);
                        intent.putExtra("groupbuyName", groupRecord.groupbuyName);
                        intent.putExtra("groupName", groupRecord.groupName);
                        intent.putExtra("groupbuyStatus", groupRecord.groupbuyStatus);
                        intent.setClass(HomeGroupDetailActivity.this, GroupBuyDeliveryActivity.class);
                        startActivity(intent);
                        finish();

                    } else if ("write_off".equals(oper.first)) {
                        Intent intent = new Intent();
                        intent.putExtra("seqId", groupbuyRecordId);
                        intent.setClass(HomeGroupDetailActivity.this, GroupBuyOrderManageActivity.class);
                        startActivity(intent);
                        finish();

                    } else if ("clump".equals(oper.first)) {

                        Intent intent = new Intent();
                        intent.putExtra("seqId", groupbuyRecordId);
                        intent.setClass(HomeGroupDetailActivity.this, GroupBuyStatisticsActivity.class);
                        startActivity(intent);
                        finish();

                    }
                }
            });

        }

        if (bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        } else {
            bottomSheet.show();
        }
    }

    private void showRegisterDialog() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content.
        int width = -2;
        int height = -2;
        CustomPopupWindow dialog = new CustomPopupWindow(this, width, height);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_register_tip, null);
        String registerDesc = getString(R.string.qb_str_became_leader);
        AppCompatTextView reject = view.findViewById(R.id.register_reject);
        SpannableString rejectSpan = new SpannableString(registerDesc);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.default_btn_material_light));
        // Colors characters 4 and 5 (end exclusive) of the string resource, so that string must be
        // at least six characters long.
        rejectSpan.setSpan(span, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reject.setText(rejectSpan);

        dialog.setContentView(view);
        // Dims the window to 40% while the dialog is open, and the dismiss listener restores full
        // opacity.
        AppNav.setWindowAlpha(this, 0.4f);
        dialog.show(this.getWindow().getDecorView());
        dialog.setOnDismissListener(() -> {
            AppNav.setWindowAlpha(this, 1.0f);
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.register).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, RegisterGroupActivity.class);
            startActivity(intent);
        });

    }

    @OnClick(R.id.pull_down)
    public void onClickPullDown() {
        communities.clear();
        communities.addAll(groupRecord.groupbuyCommunities);
        communityAdapter.notifyDataSetChanged();
        pullDown.setVisibility(View.GONE);
    }

    @OnClick(R.id.check_all)
    public void onClickSeeMore() {
        if (groupRecord == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, GroupBuyRecordCommentsActivity.class);
        intent.putExtra("seqId", groupRecord.seqId);
        startActivity(intent);
    }

    /**
     * All three buttons first require login through checkLogin(true). The cart button opens the
     * popup through loadCart(true).
     */
    @OnClick({R.id.car_tv, R.id.discount_btn, R.id.purchase})
    public void onClickBtn(View v) {
        if (!checkLogin(true)) return;
        int id = v.getId();
        if (id == R.id.car_tv) {
            loadCart(true);
        } else if (id == R.id.discount_btn) { //我的订单
            openMyOrders();
        } else if (id == R.id.purchase) { //去结算
            startCheckout();
        }
    }

    @OnClick(R.id.collect)
    public void onClickCollect() {
        if (!checkLogin(true)) return;
        if (favorite) {
            groupApi.deleteFavorite("GPB", groupbuyRecordId, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        favorite = false;
                        refreshFavoriteIcon();
                        ToastUtils2.showToast(Application.getInstance(), "取消收藏成功");
                    } else {
                        if (!TextUtils.isEmpty(response.message)) {
                            ToastUtils2.showToast(Application.getInstance(), response.message);
                        }
                    }
                }
            });
        } else {
            if (groupRecord == null) {
                return;
            }
            GroupBuyFavoriteReq favoriteReq = new GroupBuyFavoriteReq();
            favoriteReq.favoriteCode = groupRecord.groupbuyRecordno;
            favoriteReq.favoriteId = groupRecord.seqId;
            groupApi.saveGroupBuyFavorite(favoriteReq, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        favorite = true;
                        refreshFavoriteIcon();
                        ToastUtils2.showToast(Application.getInstance(), "收藏成功");
                    } else {
                        if (!TextUtils.isEmpty(response.message)) {
                            ToastUtils2.showToast(Application.getInstance(), response.message);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.coupon_code_copy)
    public void onClickCopy() {
        if (groupRecord == null) {
            return;
        }
        if (!checkLogin(true)) return;
        copyGroup();
    }

    @OnClick({R.id.btn_share, R.id.share_path, R.id.go_to_group_btn})
    public void onClickShare(View v) {
        if (groupRecord == null) {
            return;
        }
        if (categoryStyles == null || categoryStyles.isEmpty()) {
            return;
        }
        int id = v.getId();
        if (R.id.btn_share == id) {
            showSharePopup();
        } else {
            GroupBuyDetailRecordModel.GroupbuyThemeDTO style = categoryStyles.get(0).styleResource;
            WeChatShare.getInstance().showShareMiniProgramPopup(this,
                    groupRecord.seqId, groupRecord.groupNickname, groupRecord.groupbuyName,
                    style == null ? "" : style.thumbnailUrl);
        }
    }

    @OnClick(R.id.group_buy_icon)
    public void onClickIcon() {
        if (groupRecord == null) {
            return;
        }
        Intent intent = new Intent(this, GroupBuyHeadPageActivity.class);
        intent.putExtra("groupbuyOwnerid", groupRecord.groupbuyOwnerid);
        startActivity(intent);
    }


    @OnClick({R.id.group_buy_order_manage, R.id.group_buy_btn, R.id.go_to_group_btn})
    public void onClickGroupBuyBtn(View v) {
        int id = v.getId();
        if (id == R.id.group_buy_order_manage) { // 订单管理
            if (groupRecord == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, GroupBuyOrderManageActivity.class);
            intent.putExtra("seqId", groupRecord.seqId);
            startActivity(intent);
        } else if (id == R.id.group_buy_btn) { // 团操作
            showOperationSheet();
        }
    }

    /**
     * Builds and shows the poster popup for the current record. A download request stores the
     * bitmap, then saves it now or asks for permissions[0] and saves in onPermissionsGranted. The
     * dismiss listener clears sharePopup so the next share builds a new popup.
     */
    private void showSharePopup() {
        sharePopup = GroupBuyPosterPopup.newBuilder().setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (sharePopup != null) {
                    sharePopup.dismiss();
                }
                sharePopup = null;
            }
        }).setShareListener(new GroupBuyPosterPopup.ShareListener() {
            @Override
            public void onShare(Bitmap bitmap, boolean download) {
                if (download) {
                    boolean hasSavePermition = hasPermissions(permissions[0]);
                    shareBitmap = bitmap;
                    if (hasSavePermition) {
                        saveBitmap(shareBitmap);
                    } else {
                        requestPermissions(new String[]{permissions[0]});
                    }
                }
            }
        }).setRecord(groupRecord).build(this);
        sharePopup.showAtView(this.getWindow().getDecorView(), 0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        if (cartPopup != null) {
            cartPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    public interface ImageJsBridge {
        @JavascriptInterface
        void showBigImg(String src);
    }

}
