/*
 * Shows one product's detail page for the id passed in the launching Intent. It loads product
 * data, specs, introduction content and favorite state through ShopApi callbacks, and each
 * response fills views and shared fields as it arrives. A successful product response is bound to
 * the views and then triggers the related-goods request for its category. The buy, add-to-cart and
 * category actions open one lazily built bottom sheet, whose selected spec and quantity feed both
 * the cart request and the single-item order preview. Pausing releases banner videos, stopping
 * uploads a browse record, and destroying tears down the WebView used for HTML introductions.
 */
package com.quaranex.quaranex.ui.promotion;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.ShopBannerAdapter;
import com.quaranex.quaranex.model.FavoriteStsModel;
import com.quaranex.quaranex.model.GoodsIntroductionModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.GoodsSpecsModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.ShareLinkModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.VideoMultyItem;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.home.adapter.GoodsTagAdapter;
import com.quaranex.quaranex.ui.order.CommentListActivity;
import com.quaranex.quaranex.ui.promotion.adapter.IntroductionAdapter;
import com.quaranex.quaranex.ui.promotion.adapter.RelatedAdapter;
import com.quaranex.quaranex.ui.promotion.adapter.SpecAdapter;

import app.api.ShopApi;

import app.browse.dao.BrowseRecord;

import callback.PageDataCallback;
import callback.ResultCallback;
import callback.SingleDataCallback;

import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;

import share.wechat.WeChatShare;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

import local.BrowseRecordUploader;
import app.common.UserSession;

import api.response.ApiResponse;


/**
 * Fields set by callbacks are read later by click handlers. goods stays null until loadGoods
 * succeeds, specs stays empty until loadSpecs succeeds, and selectedSpec stays null until the spec
 * sheet is first built, so several handlers check these before use.
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.bannerNum)
    public TextView bannerNum;

    @BindView(R.id.shopBanner)
    public RecyclerView shopBanner;

    @BindView(R.id.tvDesc)
    public TextView tvDesc;

    @BindView(R.id.ivMallType)
    public ImageView ivMallType;

    @BindView(R.id.tvBrand)
    public TextView tvBrand;

    @BindView(R.id.good_sign)
    public QMUIFloatLayout goodSign;

    @BindView(R.id.tvLabel)
    public TextView tvLabel;

    @BindView(R.id.tvWareHouse)
    public TextView tvWareHouse;

    @BindView(R.id.tvPrice)
    public TextView tvPrice;

    @BindView(R.id.tvMonthlySale)
    public TextView tvMonthlySale;

    @BindView(R.id.tvExpressPrice)
    public TextView tvExpressPrice;

    @BindView(R.id.commentQty)
    public TextView commentQty;

    @BindView(R.id.tvCategory)
    public TextView tvCategory;

    @BindView(R.id.btnBuy)
    public Button btnBuy;

    @BindView(R.id.shoppingCar)
    public TextView shoppingCar;

    @BindView(R.id.btnAddCar)
    public Button btnAddCar;

    @BindView(R.id.richPrice)
    public TextView richPrice;

    @BindView(R.id.tax_rate)
    public TextView taxPrice;

    @BindView(R.id.richLevel)
    public TextView richLevel;

    @BindView(R.id.rvGoodsIntros)
    public RecyclerView rvGoodsIntros;

    @BindView(R.id.rvRecommend)
    public RecyclerView rvRecommend;

    @BindView(R.id.linearRichLevel)
    public LinearLayout linearRichLevel;

    @BindView(R.id.tvFav)
    public TextView tvFav;

    @BindView(R.id.tvDistribution)
    public TextView tvDistribution;

    @BindView(R.id.good_tag_rv)
    public RecyclerView goodsTagRv;

    @BindView(R.id.godosJiangren)
    public TextView godosJiangren;

    @BindView(R.id.guaranteeDesc)
    public TextView guaranteeDesc;

    @BindView(R.id.jiangrenImg)
    public ShapeableImageView jiangrenImg;

    @BindView(R.id.jiangrenLinear)
    public RelativeLayout jiangrenLinear;

    @BindView(R.id.webView)
    public WebView webView;

    public ShopBannerAdapter bannerAdapter;

    public PagerSnapHelper bannerSnapHelper;

    public LinearLayoutManager bannerLayoutManager;

    /**
     * IntroductionAdapter is given this same list instance, so responses update it in place with
     * clear and addAll followed by notifyDataSetChanged, rather than by assigning a new list.
     */
    public List<GoodsIntroductionModel.Introduction> introductions = new ArrayList<>();

    public IntroductionAdapter introductionAdapter;

    public LinearLayoutManager introLayoutManager;

    public RelatedAdapter relatedAdapter;

    public GoodsModel goods;

    /**
     * RelatedAdapter holds this same instance, so loadRelatedGoods refills it in place and then
     * notifies the adapter.
     */
    public List<GoodsModel> relatedGoods = new ArrayList<>();

    public LinearLayoutManager recommendLayoutManager;

    public ShopApi apiService;

    public WebSettings webSettings;

    /**
     * Read from the "id" extra with 0 as the default; onCreate starts no request unless the value
     * is above 0.
     */
    public long goodsId;

    /**
     * Optional extra passed unchanged to createShareLink, appendCart and the checkout item; it is
     * null when the launching Intent has no "share_link_key".
     */
    public String shareLinkKey;

    /**
     * Parsed in onCreate from the stored "user_info" JSON. When it is null, the favorite state is
     * shown as not saved without asking the server.
     */
    public MemberModel.Vip vip2;

    /**
     * Mirrors the state last shown by updateFavoriteView and decides whether a tap on tvFav
     * deletes or saves the favorite.
     */
    public boolean isFavorite;

    /**
     * True when launched with "giftEnter". It hides cart actions in bindGoods and in the sheet,
     * adds the gift sign icon, and is passed on to the order preview.
     */
    public boolean giftEnter;

    /**
     * Shared by the sheet's plus and minus buttons, addToCart and goToCheckout. It starts at 1, is
     * kept when the selected spec changes, and is not reset after a purchase or a cart add.
     */
    public int quantity = 1;


    public List<GoodsSpecsModel.GoodsSpec> specs = new ArrayList<>();

    /**
     * Created on the first showSpecDialog call and reused afterwards, together with the two sheet
     * buttons below.
     */
    public QMUIBottomSheet specSheet;

    public Button sheetBuyButton;

    public Button sheetAddCarButton;

    /**
     * Set to the first spec when the sheet is first built and replaced on each spec tap. addToCart
     * and goToCheckout read it for the SKU, price, image and spec text.
     */
    public GoodsSpecsModel.GoodsSpec selectedSpec;

    /**
     * Installed on the WebView by loadRichText; apart from link handling, its overrides keep the
     * default behavior or do nothing.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        // 拦截页面内的所有链接跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app handled the URL. Since nothing else is
            // done, a tapped link leads nowhere and the introduction stays loaded.
            return true;
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // Shows a page's alert() message in an app dialog with a single confirm button; back press
        // and outside taps cannot cancel it.
        @Override
        public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The JavaScript result is confirmed at once, so the page's alert() call returns while
            // the dialog is still on screen instead of waiting for the button.
            result.confirm();
            // Returning true marks the alert as handled, so the WebView does not also show its own
            // dialog.
            return true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("商品详情");
        // vip2 comes from locally stored member JSON rather than from a request, and below it only
        // decides whether favorite state is fetched.
        String memberModelStr = SPUtils.getInstance().getString("user_info", "");
        vip2 = new Gson().fromJson(memberModelStr, MemberModel.Vip.class);
        apiService = new ShopApi(GoodsDetailActivity.this);


        // 相关商品推荐
        recommendLayoutManager = new LinearLayoutManager(this);
        recommendLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        relatedAdapter = new RelatedAdapter(this, relatedGoods);
        rvRecommend.setAdapter(relatedAdapter);
        rvRecommend.setLayoutManager(recommendLayoutManager);

        // Left vertical, the default, unlike the horizontal recommend and banner lists.
        introLayoutManager = new LinearLayoutManager(this);

        introductionAdapter = new IntroductionAdapter(this, introductions);
        rvGoodsIntros.setAdapter(introductionAdapter);
        rvGoodsIntros.setLayoutManager(introLayoutManager);

        Intent intent = getIntent();
        goodsId = intent.getLongExtra("id", 0);
        shareLinkKey = intent.getStringExtra("share_link_key");
        giftEnter = intent.getBooleanExtra("giftEnter", false);
        // Adapters are attached above before any request starts, so callbacks can notify them. The
        // four requests run concurrently and may finish in any order. Until loadSpecs succeeds,
        // opening the spec sheet only shows the no-spec toast.
        if (goodsId > 0) {
            loadGoods();
            loadSpecs();
            loadIntroductions();
            // Favorite state is only requested when a stored member was parsed; otherwise the
            // button shows the not-saved label and icon.
            if (vip2 != null) {
                loadFavoriteStatus();
            } else {
                updateFavoriteView(false);
            }
        }

    }


    @Override
    public void onDestroy() {
        // The WebView is detached from its parent, stopped, cleared and only then destroyed.
        // super.onDestroy runs last, after the WebView is released.
        if (webView != null) {
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }

            // 停止加载并释放 WebView
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            // Replaces the introduction with an empty page before the history is cleared and the
            // view is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any banner video that is playing when the page leaves the foreground.
        // handleSnapVideo starts a video again only after the next scroll settles.
        Jzvd.releaseAllVideos();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses vip from the base activity, not vip2. With a vip, only RC01 and RC02 change the
        // label, and the row's visibility is left as bindGoods set it. Without a vip, the row is
        // hidden on every resume.
        if (vip != null) {
            if ("RC01".equals(vip.richLevel)) {
                richLevel.setText(R.string.rich_level_1);
            } else if ("RC02".equals(vip.richLevel)) {
                richLevel.setText(R.string.rich_level_2);
            }
        } else {

            linearRichLevel.setVisibility(View.GONE);
        }
        webView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop. Once goods has loaded, a visit that is stopped and resumed several
        // times uploads one record per stop.
        uploadBrowseRecord();
    }

    /**
     * Uses the same "ITM" type code that saveFavorite passes to deleteFavorite. On success the
     * returned flag is shown. On a failure or network error the message is toasted and the button
     * is left unchanged.
     */
    public final void loadFavoriteStatus() {
        apiService.checkFavorite("ITM", goodsId, new SingleDataCallback<FavoriteStsModel>(FavoriteStsModel.class) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(GoodsDetailActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<FavoriteStsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    FavoriteStsModel data = response.getData();
                    updateFavoriteView(data.isFavorite);
                } else {
                    ToastUtils2.show(GoodsDetailActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * Stores the flag and swaps the label and the top icon. setBounds is needed because
     * setCompoundDrawables draws a drawable with its own bounds, and without them the icon would
     * have zero size. Here each icon is a 54 by 54 pixel square.
     */
    public final void updateFavoriteView(Boolean isFavorite) {
        int textResource;
        Drawable drawable;
        this.isFavorite = isFavorite;
        if (isFavorite) {
            textResource = R.string.fav_label_saved;
            drawable = getResources().getDrawable(R.drawable.icon_fav_on);
        } else {
            textResource = R.string.fav_label_save;
            drawable = getResources().getDrawable(R.drawable.icon_fav);
        }

        drawable.setBounds(0, 0, 54, 54);
        tvFav.setText(textResource);
        tvFav.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Requires login. A saved item is deleted by type code and goodsId. An unsaved one is saved by
     * goodsId and styleCode, which needs goods loaded, so a tap before loadGoods succeeds does
     * nothing. The view changes only after the server reports success; failures toast the message
     * when it is non-empty.
     */
    @OnClick(R.id.tvFav)
    public void saveFavorite() {
        if (!checkLogin(true)) {
            return;
        }
        if (isFavorite) {
            apiService.deleteFavorite("ITM", goodsId, new ResultCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(GoodsDetailActivity.this, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        updateFavoriteView(false);
                    } else {
                        if (!TextUtils.isEmpty(response.message)) {
                            ToastUtils2.show(GoodsDetailActivity.this, response.message);
                        }
                    }
                }
            });
        } else if (goods != null) {
            apiService.saveFavorite(goodsId, goods.styleCode, new ResultCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(GoodsDetailActivity.this, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        updateFavoriteView(true);
                    } else {
                        if (!TextUtils.isEmpty(response.message)) {
                            ToastUtils2.show(GoodsDetailActivity.this, response.message);
                        }
                    }
                }
            });
        }
    }

    /**
     * Requires login and loaded goods. The server builds a share link from shareLinkKey and the
     * style code, and the returned secret text is shared through WeChat. A failed or empty
     * response toasts the message.
     */
    @OnClick(R.id.ivShare)
    public void share() {
        if (!checkLogin(true)) {
            return;
        }
        if (goods != null) {
            apiService.createShareLink(shareLinkKey, goods.styleCode, new SingleDataCallback<ShareLinkModel>(ShareLinkModel.class) {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(GoodsDetailActivity.this, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(SingleDataResult<ShareLinkModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess() && response.getData() != null) {
                        WeChatShare.shareText(response.getData().secret, GoodsDetailActivity.this);
                    } else {
                        ToastUtils2.show(GoodsDetailActivity.this, response.getMessage());
                    }
                }
            });
        }

    }


    /**
     * Buy opens the spec sheet as type 2, add-to-cart as type 1 and the category row as type 3.
     * Only the category row opens it without a login check.
     */
    @OnClick(R.id.btnBuy)
    public void showOrderPreview() {
        if (!checkLogin(true)) {
            return;
        }
        showSpecDialog(2);
    }

    @OnClick(R.id.tvCategory)
    public void showCategory() {
        showSpecDialog(3);
    }

    @OnClick(R.id.btnAddCar)
    public void checkUserInfo() {
        if (!checkLogin(true)) {
            return;
        }
        showSpecDialog(1);
    }

    @OnClick(R.id.tvService)
    public void showCustomerServiceDialog() {
        AppNav.showStorePopup(this);
    }

    @OnClick(R.id.shoppingCar)
    public void showShoppingCar() {
        BaseActivity.initialized = true;
        AppNav.openHome(this);
    }

    /**
     * Type 1 shows only the add-to-cart button, type 2 only the buy button, and type 3 both with
     * the rounded backgrounds. For example, a gift entry with type 3 ends with only the buy
     * button, on the default background.
     */
    public final void showSpecDialog(int type) {
        // specs is filled by loadSpecs, so this toast also appears when the sheet is opened before
        // that response arrives.
        if (specs.isEmpty()) {
            ToastUtils2.show(this, "商品暂无规格！");
            return;
        }
        // The sheet and its views are built once and reused. The listeners below capture these
        // views, so later openings keep the same quantity field, spec list and selection. The
        // selection starts at the first spec, matching the category label set in loadSpecs.
        if (specSheet == null) {
            selectedSpec = specs.get(0);
            specSheet = new QMUIBottomSheet(this);
            View contentView = getLayoutInflater().inflate(R.layout.view_product_spec_dialog, null);

            ImageView ivSpecImg = contentView.findViewById(R.id.spec_img);
            TextView tvSpecSKU = contentView.findViewById(R.id.tv_spec_sku);
            TextView tvSpecStock = contentView.findViewById(R.id.tv_spec_stock);
            TextView tvSpecPrice = contentView.findViewById(R.id.tvPrice);
            TextView tvSpecCount = contentView.findViewById(R.id.tv_spec_count);
            ImageView ivClose = contentView.findViewById(R.id.dialog_close);
            TextView addBtn = contentView.findViewById(R.id.right_button);
            addBtn.setOnClickListener(view -> {
                increaseQuantity(tvSpecCount,view);
            });
            ivClose.setOnClickListener(view -> {
                dismissSpecSheet(view);
            });
            TextView minusBtn = contentView.findViewById(R.id.left_button);
            minusBtn.setOnClickListener(view -> {
                decreaseQuantity(tvSpecCount,view);
            });


            RecyclerView rvSpecs = contentView.findViewById(R.id.rv_specs);
            // MessageFormat formats numeric arguments with locale grouping, so a SKU or stock
            // value passed as a number, such as 12345, appears as 12,345.
            tvSpecSKU.setText(MessageFormat.format("商品货号：{0}", selectedSpec.ITEM_SKU));
            tvSpecStock.setText(MessageFormat.format("库存：{0}件", selectedSpec.SITE_INVENTORY_QTY));
            tvSpecPrice.setText(getString(R.string.price_input, DateUtils.formatPrice(selectedSpec.ITEM_TXPRICE)));
            Glide.with(Application.getInstance()).load(selectedSpec.displayUrl).placeholder(R.drawable.default_photo).into(ivSpecImg);


            // 规格状态不是 40 时禁用数量调整
            if (!"40".equals(selectedSpec.itemStatus)) {
                addBtn.setEnabled(false);
                // 设置减号按钮为不可用
                minusBtn.setEnabled(false);
                // 设置商品数量文本框为不可用
                tvSpecCount.setEnabled(false);
            } else {
                // 启用加号按钮
                addBtn.setEnabled(true);
                // 启用减号按钮
                minusBtn.setEnabled(true);
                // 启用商品数量文本框
                tvSpecCount.setEnabled(true);
            }
            if (!specs.isEmpty()) {
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
                // 设置弹性布局参数
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setFlexWrap(1);
                flexboxLayoutManager.setAlignItems(2);
                flexboxLayoutManager.setJustifyContent(0);
                rvSpecs.setLayoutManager(flexboxLayoutManager);
                SpecAdapter specAdapter = new SpecAdapter(R.layout.item_spec, specs, 0);
                rvSpecs.setAdapter(specAdapter);
                // A tap also updates the page's category label, which keeps it in step with the
                // sheet. quantity is kept across spec changes.
                specAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    // Ignores a position past the current list size.
                    if (specs.size() > position) {
                        specAdapter.setSelectedPosition(position);
                        selectedSpec = specs.get(position);
                        tvCategory.setText(selectedSpec.SPECS_DESC);
                        tvSpecSKU.setText(MessageFormat.format("商品货号：{0}", selectedSpec.ITEM_SKU));
                        tvSpecStock.setText(MessageFormat.format("库存：{0}件", selectedSpec.SITE_INVENTORY_QTY));
                        tvSpecPrice.setText(getString(R.string.price_input, DateUtils.formatPrice(selectedSpec.ITEM_TXPRICE)));
                        Glide.with(Application.getInstance()).load(selectedSpec.displayUrl).placeholder(R.drawable.default_photo).into(ivSpecImg);
                        // 规格状态不是 40 时禁用数量调整
                        if (!"40".equals(selectedSpec.itemStatus)) {
                            addBtn.setEnabled(false);
                            // 设置减号按钮为不可用
                            minusBtn.setEnabled(false);
                            // 设置商品数量文本框为不可用
                            tvSpecCount.setEnabled(false);
                        } else {
                            // 启用加号按钮
                            addBtn.setEnabled(true);
                            // 启用减号按钮
                            minusBtn.setEnabled(true);
                            // 启用商品数量文本框
                            tvSpecCount.setEnabled(true);
                        }
                    }
                });
            }


            // Kept as fields so later calls can change their visibility and background without
            // rebuilding the sheet.
            sheetBuyButton = contentView.findViewById(R.id.btn_buy);
            sheetAddCarButton = contentView.findViewById(R.id.btnAddCar);
            sheetBuyButton.setOnClickListener((view) -> {
                onBuyNowClick(view);
            });
            sheetAddCarButton.setOnClickListener((view) -> {
                onAddCartClick(view);
            });
            specSheet.addContentView(contentView);
        }
        // Visibility and backgrounds are reset on every call because the same buttons serve all
        // three types. Skipping this would keep the layout of the previous opening.
        sheetAddCarButton.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        sheetBuyButton.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        sheetAddCarButton.setBackground(type == 3 ? getDrawable(R.drawable.shape_button_radius_r19) : getDrawable(R.drawable.shape_button_l19));
        sheetBuyButton.setBackground(type == 3 ? getDrawable(R.drawable.shape_button_radius_b19) : getDrawable(R.drawable.shape_button_r19));
        // For a gift entry, buy and category openings hide the cart button and give the buy button
        // the default background; type 1 still shows the cart button.
        if ((type == 2 || type == 3) && giftEnter) {
            sheetBuyButton.setBackgroundResource(R.drawable.shape_button_default);
            sheetAddCarButton.setVisibility(View.GONE);
        } else {
            sheetAddCarButton.setBackground(type == 3 ? getDrawable(R.drawable.shape_button_radius_r19) : getDrawable(R.drawable.shape_button_l19));
            sheetBuyButton.setBackground(type == 3 ? getDrawable(R.drawable.shape_button_radius_b19) : getDrawable(R.drawable.shape_button_r19));
        }

        // A call made while the sheet is already showing closes it instead of reopening it.
        if (specSheet.isShowing()) {
            specSheet.dismiss();
        } else {
            specSheet.show();
        }
    }

    private void dismissSpecSheet(View view) {
        if (specSheet != null && specSheet.isShowing()) {
            specSheet.dismiss();
        }
    }

    /**
     * Checks run in order: a missing selection, then status "0", then status "20". Each failure
     * toasts and keeps the sheet open. On success the sheet closes before the order preview opens.
     */
    private void onBuyNowClick(View view) {
        if (!specs.isEmpty() && selectedSpec == null) {
            ToastUtils2.show(this, "请选择商品规格!");
            return;
        }
        if ("0".equals(selectedSpec.itemStatus)) {
            ToastUtils2.show(this, "当前商品已下架");
            return;
        }
        if ("20".equals(selectedSpec.itemStatus)) {
            ToastUtils2.show(this, "当前商品无库存");
            return;
        }
        specSheet.dismiss();
        goToCheckout();
    }

    /**
     * Runs the same checks as onBuyNowClick, but the sheet stays open here; addToCart closes it
     * only after the server confirms the add.
     */
    private void onAddCartClick(View view) {
        if (!specs.isEmpty() && selectedSpec == null) {
            ToastUtils2.show(this, "请选择商品规格!");
            return;
        }
        if ("0".equals(selectedSpec.itemStatus)) {
            ToastUtils2.show(this, "当前商品已下架");
            return;
        }
        if ("20".equals(selectedSpec.itemStatus)) {
            ToastUtils2.show(this, "当前商品无库存");
            return;
        }
        addToCart();
    }

    /**
     * quantity never goes below 1; at 1, a tap changes nothing.
     */
    private void decreaseQuantity(TextView tvQuantity,View view) {
        // 减号按钮点击事件
        if (quantity > 1) {
            quantity--;
            tvQuantity.setText(String.valueOf(quantity));
        }
    }

    /**
     * No upper bound is applied here; the stock count is only displayed.
     */
    private void increaseQuantity(TextView tvQuantity,View view) {
        // 加号按钮点击事件
        quantity++;
        tvQuantity.setText(String.valueOf(quantity));
    }

    /**
     * Does nothing until goods has loaded. The selected spec supplies the net price and the SKU.
     * The sales and list prices always come from the first itemmas entry, whichever spec is
     * chosen.
     */
    public final void addToCart() {
        if (goods == null) {
            return;
        }
        // Requires itemmas to hold at least one entry.
        GoodsModel.Mas mas = goods.itemmas.get(0);
        apiService.appendCart(selectedSpec.NET_PRICE, quantity, selectedSpec.ITEM_SKU, goods.styleType, goods.styleCode, mas.itemprice.salesPrice, mas.itemprice.listPrice, shareLinkKey, true, new ResultCallback() {
            @Override
            public ApiResponse parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                // On failure the server message is shown; on success a fixed success text replaces
                // it. Network errors reach onError, which shows nothing here.
                String txt = response.message;

                if (response.isSuccess()) {
                    txt = "添加到购物车成功！";
                }
                ToastUtils2.show(GoodsDetailActivity.this, txt);
                if (response.isSuccess()) {
                    if (specSheet != null && specSheet.isShowing()) {
                        specSheet.dismiss();
                    }
                }
            }
        });


    }

    /**
     * Opens the comment list keyed by style code; taps are ignored until goods has loaded.
     */
    @OnClick(R.id.linearComment)
    public void goodsComment() {
        if (goods != null) {
            Intent intent = new Intent();
            intent.putExtra("styleCode", goods.styleCode);
            intent.setClass(GoodsDetailActivity.this, CommentListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * On success the product is bound first, and only then is the related list requested with its
     * categoryId, so related goods always wait for this response.
     */
    public final void loadGoods() {
        apiService.getGoodsStyle(goodsId, new SingleDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(GoodsDetailActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    bindGoods(response.getData());
                    loadRelatedGoods(response.getData().categoryId);
                } else {
                    ToastUtils2.show(GoodsDetailActivity.this, response.getMessage());
                }
            }

            @Override
            public SingleDataResult<GoodsModel> parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }
        });


    }

    /**
     * Replaces specs in place and sets the page's category label to the first spec, which matches
     * the spec the sheet selects when first built. An empty list leaves the label unchanged.
     */
    public final void loadSpecs() {
        apiService.getGoodsSpecs(goodsId, new SingleDataCallback<GoodsSpecsModel>(GoodsSpecsModel.class) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(GoodsDetailActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GoodsSpecsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    specs.clear();
                    specs.addAll(response.getData().specs);
                    if (!specs.isEmpty()) {
                        tvCategory.setText(specs.get(0).SPECS_DESC);
                    }
                } else {
                    ToastUtils2.show(GoodsDetailActivity.this, response.getMessage());
                }
            }
        });


    }

    /**
     * Exactly one display path is used. With a non-empty richIntrod, the list is hidden and the
     * HTML goes to the WebView; otherwise the introds entries fill the list. A null data object
     * leaves both untouched.
     */
    public final void loadIntroductions() {
        apiService.getGoodsIntroduction(goodsId, new SingleDataCallback<GoodsIntroductionModel>(GoodsIntroductionModel.class) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(GoodsDetailActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GoodsIntroductionModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    GoodsIntroductionModel intro = response.getData();
                    if (intro == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(intro.richIntrod)) {
                        introductions.clear();
                        introductions.addAll(intro.introds);
                        introductionAdapter.notifyDataSetChanged();
                    } else {
                        rvGoodsIntros.setVisibility(View.GONE);
                        loadRichText(intro.richIntrod);
                    }
                } else {
                    ToastUtils2.show(GoodsDetailActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * Requests the first page of up to 30 items in the given category and replaces relatedGoods in
     * place.
     */
    public final void loadRelatedGoods(int categoryId) {
        apiService.searchItemsByBrand("", categoryId, 1, 30, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(GoodsDetailActivity.this, e.getMessage());
            }

            @Override
            public void onBefore(int id) {

                super.onBefore(id);
            }

            @Override
            public PageDataResult<GoodsModel> parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    relatedGoods.clear();
                    relatedGoods.addAll(response.getDatas());
                    relatedAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.show(GoodsDetailActivity.this, response.getMessage());
                }
            }
        });


    }

    /**
     * Stores the product first, since later handlers read goods. When giftEnter is set, the gift
     * sign is used in place of the crown sign.
     */
    public final void bindGoods(GoodsModel showGoods) {
        goods = showGoods;
        if (giftEnter) {
            AppNav.addImageIcons(3, goodSign, R.drawable.shape_goods_sign, R.drawable.icon_sign_gift);

        } else {
            if (goods.yopinFlag) {
                AppNav.addImageIcons(3, goodSign, R.drawable.shape_goods_sign, R.drawable.icon_sign_crown);
            } else {
                AppNav.addImageIcons(3, goodSign, R.drawable.shape_goods_sign);
            }
        }

        // For a gift entry or sales mode "S" (compared case-insensitively), the buy button gets
        // weight 2 and both cart views are hidden.
        if (giftEnter || "S".equalsIgnoreCase(goods.salesMode)) {
            LinearLayout.LayoutParams enterLayoutParams = (LinearLayout.LayoutParams) btnBuy.getLayoutParams();
            enterLayoutParams.weight = 2; // 修改权重为 2
            btnBuy.setLayoutParams(enterLayoutParams);
            btnBuy.setBackgroundResource(R.drawable.shape_button_default);

            btnAddCar.setVisibility(View.GONE);
            shoppingCar.setVisibility(View.GONE);
        }

        // An exception in this block stops the remaining field setup and is only logged. The
        // artisan and tag sections after the catch still run.
        try {
            tvDesc.setText(goods.styleDesc);
            tvBrand.setText(goods.brandName);
            if (TextUtils.isEmpty(goods.styleLabel)) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setText(goods.styleLabel);
            }
            tvMonthlySale.setText(String.format("总销量%d", goods.salesQty));
            commentQty.setText(getString(R.string.comment_qty_input, goods.commentQty));
            // Style type "CS" selects the overseas badge and guarantee text. The same value gates
            // the tax line below and is passed as a boolean to the checkout item in goToCheckout.
            if (goods.styleType.equals("CS")) {
                ivMallType.setImageDrawable(getResources().getDrawable(R.drawable.shop_overseas));
                guaranteeDesc.setText("假一赔四 | 价保服务 | 跨境商品不支持退换货");

            } else {
                ivMallType.setImageDrawable(getResources().getDrawable(R.drawable.shop_domestic));
                guaranteeDesc.setText("假一赔四 | 价保服务 | 支持7天无理由退货");
            }
            // 加载banner
            if (!goods.itemstyleMaterial.isEmpty()) {
                setupBanner(goods.itemstyleMaterial);
            }
            tvWareHouse.setText(goods.warehouseName);

            // Uses the base activity's vip and address; the delivery line keeps its layout text
            // when either one is missing.
            if (vip != null && address != null && address.getFullAddress() != null) {
                tvDistribution.setText("配送至：" + address.getFullAddress());
            }

            // 价格
            try {
                // The first and last itemmas entries give the ends of a price range. If their net
                // prices format as "99.00" and "129.00", the label shows "99.00-129.00"; when both
                // format the same, a single price is shown. Rich prices follow the same rule.
                List<GoodsModel.Mas> itemMass = goods.itemmas;

                GoodsModel.Mas.ItemPrice price = itemMass.get(0).itemprice;
                String netPriceStr = DateUtils.formatPrice(price.netPrice);
                String richPriceStr = DateUtils.formatPrice(price.richPrice);

                if (itemMass.size() > 1) {
                    String styleMaxPrice = DateUtils.formatPrice(goods.itemmas.get(goods.itemmas.size() - 1).itemprice.netPrice);
                    if (!netPriceStr.equals(styleMaxPrice)) {
                        netPriceStr = netPriceStr + "-" + styleMaxPrice;
                    }

                    String styleMaxRichPrice = DateUtils.formatPrice(goods.itemmas.get(goods.itemmas.size() - 1).itemprice.richPrice);
                    if (!richPriceStr.equals(styleMaxRichPrice)) {
                        richPriceStr = richPriceStr + "-" + styleMaxRichPrice;
                    }
                }

                tvPrice.setText(getString(R.string.price_input, netPriceStr));


                // The tax line appears only for "CS" goods whose first entry has a non-null tax
                // price.
                if (price.taxPrice != null && "CS".equalsIgnoreCase(goods.styleType)) {
                    taxPrice.setText(MessageFormat.format("{0}{1}", getResources().getText(R.string.content_included_tax_price), DateUtils.formatPrice(price.taxPrice)));
                } else {
                    taxPrice.setVisibility(View.GONE);
                }

                // The rich-level row is hidden without a vip or at level RC00. RC01 and RC02 pick
                // a label, and other levels keep the row with its layout text. richPrice is set
                // even when the row is hidden.
                if (vip == null || "RC00".equals(vip.richLevel)) {
                    linearRichLevel.setVisibility(View.GONE);
                } else {
                    if ("RC01".equals(vip.richLevel)) {
                        richLevel.setText(R.string.rich_level_1);
                    } else if ("RC02".equals(vip.richLevel)) {
                        richLevel.setText(R.string.rich_level_2);
                    }
                }
                richPrice.setText(getString(R.string.rich_price, richPriceStr));
            } catch (Exception e) {
                e.printStackTrace();
                tvPrice.setText("价格转换异常");
            }

        } catch (Exception e) {
            Log.d("setViewWithModel error:", e.getMessage());
        }

        // The artisan block needs both a name and an avatar. The label is optional and joined with
        // a full-width comma, so name X with label Y reads "X，Y" after the prefix.
        if (!TextUtils.isEmpty(goods.artisanName) && !TextUtils.isEmpty(goods.avatar)) {
            jiangrenLinear.setVisibility(View.VISIBLE);
            Glide.with(Application.getInstance()).load(goods.avatar).into(jiangrenImg);

            String jiangrenText = null;
            if (TextUtils.isEmpty(goods.artisanLabel)) {
                jiangrenText = goods.artisanName;
            } else {
                jiangrenText = goods.artisanName + "，" + goods.artisanLabel;
            }
            godosJiangren.setText(MessageFormat.format("出品匠人: {0}", jiangrenText));
        }

        // Tags get their own wrapping flex layout; a null or empty list hides the tag row.
        List<GoodsModel.StyleTagDto> tagList = goods.styleTags;
        if (tagList != null && !tagList.isEmpty()) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            // 设置弹性布局参数
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.setAlignItems(2);
            flexboxLayoutManager.setJustifyContent(0);
            goodsTagRv.setLayoutManager(flexboxLayoutManager);
            GoodsTagAdapter goodsTagAdapter = new GoodsTagAdapter(R.layout.item_goods_tag, goods.styleTags);
            goodsTagRv.setAdapter(goodsTagAdapter);
        } else {
            // 隐藏商品标签栏
            goodsTagRv.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a one-item, one-store list and opens the order preview with it, without any cart
     * request. Does nothing until goods has loaded.
     */
    public final void goToCheckout() {
        if (goods == null) {
            return;
        }
        List<ShoppingCarListModel.ShoppingCarGoods> list = new ArrayList<>();
        // The selected spec supplies the SKU, image, net price and spec text. The style code, SKU
        // description, cost, tax and item prices come from the first itemmas entry, so choosing a
        // different spec still carries those first-entry values.
        ShoppingCarListModel.ShoppingCarGoods sgoods = new ShoppingCarListModel.ShoppingCarGoods(
                goods.seqId,
                goods.itemmas.get(0).styleCode,
                selectedSpec.ITEM_SKU,
                goods.styleType,
                goods.styleDesc,
                goods.itemmas.get(0).itemSkuDesc,
                selectedSpec.displayUrl,
                goods.itemmas.get(0).itemprice.costPrice,
                goods.taxRate,
                selectedSpec.NET_PRICE,
                0,
                0,
                goods.itemmas.get(0).itemprice.taxPrice,
                quantity,
                goods.warehouse,
                goods.storeCode,
                goods.storeName,
                goods.styleType.equals("CS"),
                shareLinkKey,
                goods.itemmas.get(0).itemprice.itemTxPrice,
                selectedSpec.SPECS_DESC,
                goods.yopinFlag
        );
        list.add(sgoods);

        // The single store entry copies the item's store code and name and wraps the one-item
        // list.
        List<ShoppingCarListModel.StoreInfo> cartItems = new ArrayList<>();
        ShoppingCarListModel.StoreInfo info = new ShoppingCarListModel.StoreInfo();
        info.storeCode = sgoods.storeCode;
        info.storeName = sgoods.storeName;
        info.cartItems = list;
        cartItems.add(info);

        AppNav.openOrderPreview(this, cartItems, true, giftEnter);
    }


    /**
     * Skipped until goods with at least one itemmas entry has loaded. One Date object supplies
     * both the time and the date fields, so the two cannot straddle midnight. The price is the
     * first entry's net price, and the image is the first material's thumbnail when materials
     * exist.
     */
    public final void uploadBrowseRecord() {
        if (goods != null && goods.itemmas != null && !goods.itemmas.isEmpty()) {
            Date date = new Date();
            BrowseRecord record = new BrowseRecord();
            record.setCreateBy(UserSession.getUserId()); // 设置用户Id
            record.setSts(0);
            record.setCreateTime(DateUtils.format(date, DateUtils.PATTERN_DATE_TIME)); // 使用当前时间
            record.setGoodsName(goods.styleShortdesc); // 设置商品简称
            record.setGoodsPrice(DateUtils.formatPrice(goods.itemmas.get(0).itemprice.netPrice)); // 设置价格
            record.setBrowseDate(DateUtils.format(date, DateUtils.PATTERN_DATE)); // 使用当前日期
            record.setGoodsUuid(goodsId); // 设置商品Id
            if (goods.itemstyleMaterial != null && !goods.itemstyleMaterial.isEmpty()) {
                record.setImgUrl(goods.itemstyleMaterial.get(0).resourceUrl.thumbnailUrl); // 设置第一张图片 URL
            }

            BrowseRecordUploader.upload(record);
        }
    }


    /**
     * Materials of type "VOD" become flag 1 items with the thumbnail as cover. Every other type
     * becomes a flag 2 item, with the display URL serving as both media and cover.
     */
    public final void setupBanner(List<GoodsModel.Material> materialList) {
        // 标记：1 为视频，2 为图片
        List<VideoMultyItem> items = new ArrayList<>();
        GoodsModel.Material.ImageResource resource;
        GoodsModel.Material mat;
        for (int i = 0; i < materialList.size(); i++) {
            mat = materialList.get(i);
            if ("VOD".equals(mat.materialType)) {
                resource = mat.resourceUrl;
                items.add(new VideoMultyItem(resource.displayUrl, 1, resource.thumbnailUrl));
            } else {
                resource = mat.resourceUrl;
                items.add(new VideoMultyItem(resource.displayUrl, 2, resource.displayUrl));
            }
        }

        bannerLayoutManager = new LinearLayoutManager(this);
        bannerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shopBanner.setLayoutManager(bannerLayoutManager);
        bannerAdapter = new ShopBannerAdapter(items);
        bannerSnapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has a fling listener, so any previous one is cleared first.
        shopBanner.setOnFlingListener(null);
        bannerSnapHelper.attachToRecyclerView(shopBanner);
        shopBanner.setAdapter(bannerAdapter);

        // The counter is 1-based; with three items it starts at 1/3.
        bannerNum.setText("1/" + items.size());

        shopBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After a snap to the third page, findFirstVisibleItemPosition returns 2 and the
                // counter shows 3/N. Mid-swipe, it follows the leftmost page that is partly
                // visible.
                LinearLayoutManager layoutManager = (LinearLayoutManager) shopBanner.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition(); //第一个可见的position
                bannerNum.setText(position + 1 + "/" + items.size());
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        shopBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //0
                        //拿到吸附位置的view，再找到holder处理视频
                        handleSnapVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //1
                        //用手去触摸RV或者滑动RV
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: //2
                        //RV处于惯性滑动状态
                        Jzvd.releaseAllVideos();
                        break;
                }
            }
        });

        // Taps on video items are ignored. For an image, i is lowered once for each video before
        // it, which turns the adapter position into an index among images only. Example: items
        // video, image, video, image with the last one tapped: i starts at 3, drops to 2 at j 0
        // and to 1 at j 2, so the viewer opens at the second of two images.
        bannerAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (items.size() > i) {
                if (items.get(i).getFlag() == 1) {
                    return;
                }
                List<String> itemList = new ArrayList<>();
                int tapped = i;

                for (int j = 0; j < items.size(); j++) {
                    VideoMultyItem vitem = items.get(j);
                    if (vitem.getFlag() != 1) {
                        itemList.add(vitem.getCoverUrl());
                    } else {
                        if (tapped > j) {
                            i--;
                        }
                    }
                }
                AppNav.openPhotoViewPager(this, itemList, false, i);
            }
        });
    }

    // 吸附位置是视频项时开始播放，否则释放所有视频
    public final void handleSnapVideo(RecyclerView recyclerView) {
        // findSnapView returns null when nothing is laid out, and then nothing changes.
        final View snapView = bannerSnapHelper.findSnapView(bannerLayoutManager);
        if (snapView != null) {
            // A ConstraintLayout root is treated as a non-video page, so any playback stops. Any
            // other root is expected to hold a JzvdStd with id videoplayer.
            if (snapView instanceof ConstraintLayout) {
                Jzvd.releaseAllVideos();
            } else {
                BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(snapView);
                if (holder != null) {
                    JzvdStd jzVideo = holder.getView(R.id.videoplayer);
                    jzVideo.startVideo();
                }
            }
        }
    }

    /**
     * Wraps the HTML with AppNav.wrapHtml and loads it as UTF-8 text/html with no base URL. It
     * then installs the clients, so link taps stay blocked and alerts use the app dialog.
     */
    public final void loadRichText(String html) {

        html = AppNav.wrapHtml(html);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setAllowContentAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);     //不允许js自动打开新窗口
        // LOAD_NO_CACHE makes resources referenced by the HTML load from the network each time
        // rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);   //开启 DOM Storage (本地/会话)存储功能
        webSettings.setAllowFileAccess(true);     //设置可以访问文件
        webSettings.setUseWideViewPort(true);             //自适应屏幕
        webSettings.setDatabaseEnabled(true);             //开启 database storage API 功能
        webSettings.setLoadWithOverviewMode(true);        //自适应屏幕(没有缩放按钮)
        webSettings.setSupportZoom(false);               //不支持缩放
        webSettings.setBuiltInZoomControls(false);        //不使用内置缩放控件
    }
}
