/*
 * Lists the styles of one group-buy category and lets a logged-in user add items to, or remove
 * them from, the group-buy cart. newInstance packs the record number, status and category into the
 * arguments, and initView reads them back and builds the style adapter. Its child-click handler
 * either sends a style's first item straight to the cart or, when a style has several items, opens
 * a bottom sheet for choosing an item and a quantity. Both paths end in appendToCart, which
 * rejects items whose status is not "40" and otherwise calls appendGroupBuyCart with the record
 * number. On success it closes the sheet, asks the host activity, held as BitmapSavable, to
 * refresh its cart, and updates the style's cart count.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailRecordModel;
import com.quaranex.quaranex.model.req.groupbuy.GroupBuyAppendCartReq;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyCategoryGoodsAdapter;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyDetailTypeGoodsAdapter;

import app.api.ShopApi;

import java.util.List;

import app.common.ToastUtils2;

import okhttp3.Call;

import api.response.ApiResponse;

import callback.ResultCallback;

import listener.BitmapSavable;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuyGoodsFragment extends BaseFragment {


    @BindView(R.id.goodsRv)
    RecyclerView goodsRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Adapter for the category's styles; it is created only when the category has styles and
     * otherwise stays null.
     */
    private GroupBuyDetailTypeGoodsAdapter typeAdapter;
    private GroupBuyCategoryGoodsAdapter categoryAdapter;
    /**
     * Style-choice sheet, built on demand by showStyleSheet and set back to null when dismissed,
     * so the next opening builds a new one.
     */
    private QMUIBottomSheet bottomSheet;
    /**
     * Quantity chosen in the sheet; the minus button never takes it below 1, and dismissing the
     * sheet resets it to 1.
     */
    private int quantity = 1;

    private String groupbuyStatus;
    /**
     * Item currently picked in the sheet; addCurrentToCart sends it and bindStyleInfo reads its
     * tax price.
     */
    private GroupBuyDetailRecordModel.StyleItemsDTO selectedStyle;
    private ShopApi api;
    /**
     * Record number sent with every cart request.
     */
    private String recordNo;
    private BitmapSavable listener;

    /**
     * The three values are read back in initView under the same keys; the category is stored as a
     * Serializable.
     */
    public static GroupBuyGoodsFragment newInstance(String recordNo, String groupbuyStatus, GroupBuyDetailRecordModel.CategoriesDTO model) {
        GroupBuyGoodsFragment fragment = new GroupBuyGoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable("categories", model);
        args.putString("groupbuyRecordno", recordNo);
        args.putString("groupbuyStatus", groupbuyStatus);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_group_buy_detail_goods, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client is set before initView so that the click handler installed there can send
        // cart requests.
        api = new ShopApi(getContext());
        initView();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement BitmapSavable, otherwise this cast throws
        // ClassCastException on attach.
        listener = (BitmapSavable) context;
    }

    private void initView() {
        Bundle bundle = getArguments();
        recordNo = bundle.getString("groupbuyRecordno");
        groupbuyStatus = getArguments().getString("groupbuyStatus");
        // When no category was passed, or it has no styles, the list stays empty and typeAdapter
        // stays null.
        GroupBuyDetailRecordModel.CategoriesDTO model = (GroupBuyDetailRecordModel.CategoriesDTO) bundle.getSerializable("categories");
        if (model == null) return;
        List<GroupBuyDetailRecordModel.CategoryStylesDTO> categoryStyles = model.categoryStyles;
        if (categoryStyles == null || categoryStyles.isEmpty()) return;
        typeAdapter = new GroupBuyDetailTypeGoodsAdapter(R.layout.item_group_buy_detail_goods, categoryStyles, groupbuyStatus);
        goodsRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A false result from checkLogin(true), from BaseFragment, stops the click before
                // any cart request is made.
                if (!checkLogin(true)) return;
                // Ignores clicks whose position lies outside the style list.
                if (position < categoryStyles.size()) {
                    int id = view.getId();
                    GroupBuyDetailRecordModel.CategoryStylesDTO styleModel = categoryStyles.get(position);
                    // The check icon selects an item to buy, and any other child id is treated as
                    // plus or minus: btn_increase adds one of the first item, and any other id
                    // removes one.
                    if (R.id.aiv_check == id) {
                        //选择规格
                        List<GroupBuyDetailRecordModel.StyleItemsDTO> styleItems = styleModel.styleItems;
                        if (styleItems != null && !styleItems.isEmpty()) {
                            // The enclosing test already ensures the list is not empty, so this
                            // branch means exactly one item, which goes straight to the cart with
                            // quantity 1; two or more items open the sheet.
                            if (styleItems.isEmpty() || styleModel.styleItems.size() <= 1) {
                                appendToCart(true, 1, styleModel.styleItems.get(0), styleModel, position);
                            } else {
                                showStyleSheet(styleModel.styleItems);
                            }
                        }
                    } else {
                        //加减购物车
                        appendToCart(R.id.btn_increase == id, 1, styleModel.styleItems.get(0), styleModel, position);
                    }

                }
            }
        });


    }

    /**
     * Handles the sheet's add button by sending the sheet's quantity and selected item with a null
     * style and position -1, so no cart count is updated afterwards.
     */
    private void addCurrentToCart(View view) {
        appendToCart(true, quantity, selectedStyle, null, -1);
    }


    /**
     * add chooses between adding (true) and removing (false); model and position are used only
     * after success, to change carCount and pass the row to the adapter.
     */
    private void appendToCart(boolean add, int quantity, GroupBuyDetailRecordModel.StyleItemsDTO goodsModel, GroupBuyDetailRecordModel.CategoryStylesDTO model, int position) {

        // 只有状态为 40 的规格可以购买
        if (!"40".equals(goodsModel.itemStatus)) {
            ToastUtils2.showToast(Application.getInstance(), "您当前选择的规格无法购买，请选择其他规格");
            return;
        }

        // Removal is the same request with appendItem set to false.
        GroupBuyAppendCartReq req = new GroupBuyAppendCartReq();
        req.appendItem = add;
        req.itemQty = quantity;
        req.itemSku = goodsModel.itemSku;

        api.appendGroupBuyCart(recordNo, req, new ResultCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (!response.isSuccess()) {
                    ToastUtils2.showToast(Application.getInstance(), response.message);
                } else {
                    ToastUtils2.showToastRes(Application.getInstance(), R.string.append_cart_success);
                    // The sheet is closed only if it is still showing.
                    if (bottomSheet != null && bottomSheet.isShowing()) bottomSheet.dismiss();
                    if (listener != null) listener.refreshCart();

                    if (model != null) {
                        if (add) {
                            // The count changes by exactly one, whatever quantity was sent; only
                            // list clicks reach this point, and they always send 1.
                            model.carCount += 1;
                        } else {
                            model.carCount -= 1;
                        }
                        // typeAdapter is not null here, because list clicks are only wired after
                        // it has been created.
                        typeAdapter.setSelectedPosition(position);
                    }
                }
            }
        });
    }

    private void dismissBottomSheet(View view) {
        if (bottomSheet.isShowing()) bottomSheet.dismiss();
    }


    /**
     * The sheet is built only when none exists; if one already exists, this call just toggles it
     * between shown and hidden.
     */
    private void showStyleSheet(List<GroupBuyDetailRecordModel.StyleItemsDTO> items) {
        if (bottomSheet == null) {
            bottomSheet = new QMUIBottomSheet(getContext());
            View view = getLayoutInflater().inflate(R.layout.dialog_group_buy_style, null);
            view.findViewById(R.id.iv_close).setOnClickListener(this::dismissBottomSheet);

            // The first item is preselected each time the sheet is built.
            selectedStyle = items.get(0);

            AppCompatTextView tvStyleChoice = view.findViewById(R.id.tv_styleChoice);

            AppCompatTextView tvPrice = view.findViewById(R.id.tvPrice);
            AppCompatTextView tvStyle = view.findViewById(R.id.tvStyle);

            AppCompatTextView tvStyleDesc = view.findViewById(R.id.tvStyleDesc);
            AppCompatTextView tvTaxPrice = view.findViewById(R.id.tvTaxPrice);
            ShapeableImageView ivThumbnail = view.findViewById(R.id.ivThumbnail);

            AppCompatTextView quantityTv = view.findViewById(R.id.tvQuantity);
            AppCompatTextView minus = view.findViewById(R.id.tvMinus);
            minus.setOnClickListener(v -> decreaseQuantity(quantityTv, v));

            AppCompatTextView plus = view.findViewById(R.id.tvAdd);
            plus.setOnClickListener(v -> increaseQuantity(quantityTv, v));

            view.findViewById(R.id.btnAdd).setOnClickListener(this::addCurrentToCart);

            quantityTv.setText(String.valueOf(quantity));
            // The style_choice string is formatted with the number of items.
            tvStyleChoice.setText(getString(R.string.style_choice, items.size()));
            bindStyleInfo(tvPrice, ivThumbnail, tvStyleDesc, tvStyle, tvTaxPrice, selectedStyle);

            // An item whose status is not "40" disables the quantity controls, in line with the
            // check in appendToCart.
            if (!"40".equals(selectedStyle.itemStatus)) {
                minus.setEnabled(false);
                plus.setEnabled(false);
                quantityTv.setEnabled(false);
            } else {
                minus.setEnabled(true);
                plus.setEnabled(true);
                quantityTv.setEnabled(true);
            }

            RecyclerView styleRv = view.findViewById(R.id.styleRv);

            categoryAdapter = new GroupBuyCategoryGoodsAdapter(R.layout.item_group_buy_category, items);
            styleRv.setAdapter(categoryAdapter);

            // Picking an item updates selectedStyle, redraws its details and enables or disables
            // plus and minus by its status; the quantity carries over from one item to the next.
            categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (position < items.size()) {
                        selectedStyle = items.get(position);
                        bindStyleInfo(tvPrice, ivThumbnail, tvStyleDesc, tvStyle, tvTaxPrice, selectedStyle);
                        categoryAdapter.setSelectedPosition(position);
                        if (!"40".equals(selectedStyle.itemStatus)) {
                            minus.setEnabled(false);
                            plus.setEnabled(false);
                        } else {
                            minus.setEnabled(true);
                            plus.setEnabled(true);

                        }
                    }
                }
            });
            bottomSheet.addContentView(view);
            // Clearing the reference on dismiss makes the next opening rebuild the sheet with the
            // items passed then, and quantity starts again at 1.
            bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (bottomSheet != null) bottomSheet = null;
                    quantity = 1;
                }
            });

        }

        // A showing sheet is dismissed; otherwise it is shown.
        if (bottomSheet.isShowing()) bottomSheet.dismiss();
        else bottomSheet.show();
    }

    /**
     * Stops at 1: with quantity at 2, one tap shows 1, and further taps do nothing.
     */
    private void decreaseQuantity(AppCompatTextView quantity, View view) {
        if (this.quantity > 1) {
            quantity.setText(String.valueOf(--this.quantity));
        }
    }

    /**
     * There is no upper limit; each tap adds one and updates the label.
     */
    private void increaseQuantity(AppCompatTextView quantity, View view) {

        quantity.setText(String.valueOf(++this.quantity));

    }

    private void bindStyleInfo(AppCompatTextView tvPrice, ShapeableImageView ivThumbnail, AppCompatTextView tvSku, AppCompatTextView tvStyle, AppCompatTextView tvTaxPrice, GroupBuyDetailRecordModel.StyleItemsDTO model) {
        tvPrice.setText(getString(R.string.price, model.groupbuyPrice));
        tvSku.setText(model.itemSkuDesc);
        tvStyle.setText(getString(R.string.style, model.specsDesc));
        // When resourceUrl is null, an empty path is passed to Glide instead of reading
        // thumbnailUrl.
        Glide.with(Application.getInstance()).load(model.resourceUrl == null ? "" : model.resourceUrl.thumbnailUrl).into(ivThumbnail);
        // The tax row follows selectedStyle's taxPrice: it is shown with the formatted amount when
        // above 0 and hidden at 0 or below.
        if (selectedStyle.taxPrice > 0) {
            tvTaxPrice.setVisibility(View.VISIBLE);
            tvTaxPrice.setText(getContext().getString(R.string.tax_price, selectedStyle.taxPrice));
        } else {
            tvTaxPrice.setVisibility(View.GONE);
        }
    }


    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; its values
     * come from the arguments that newInstance sets.
     */
    public GroupBuyGoodsFragment() {
    }



}
