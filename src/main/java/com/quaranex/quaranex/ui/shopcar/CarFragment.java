/*
 * Drives the shopping cart screen. It loads the cart from ShopApi, splits it into a cross-border
 * group (CS) and a regular group (GS), keeps the user's check marks across reloads, and shows a
 * server-computed total for the checked goods. A staggered two-column list below it pages in
 * recommended goods. Quantity changes and deletions reload the cart after the server replies, and
 * a successful clear empties the local list. Each successful reload ends in updateSelection, which
 * lets only one group be checked at a time and recounts the selection.
 */
package com.quaranex.quaranex.ui.shopcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CarModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.ShoppingCarListModel;
import com.quaranex.quaranex.model.ShoppingCarListModel.ShoppingCarGoods;
import com.quaranex.quaranex.model.ShoppingCarListModel.StoreInfo;
import com.quaranex.quaranex.model.SummaryAmtModel;
import com.quaranex.quaranex.model.req.SummaryCartReq;
import com.quaranex.quaranex.model.req.SummaryCartReq.CartItem;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;
import com.quaranex.quaranex.ui.shopcar.adapter.CarNewAdapter;

import app.api.ShopApi;

import callback.ResultCallback;
import callback.PageDataCallback;
import callback.SingleDataCallback;

import api.response.ApiResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.AppNav;
import app.common.DateUtils;
import app.common.ToastUtils2;

import widget.CustomPopupWindow;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 购物车Fragment
 */
public class CarFragment extends BaseFragment {

    /**
     * The bound views below are filled by ButterKnife.bind in onCreateView, so they are null until
     * then.
     */
    @BindView(R.id.tv_manage)
    public TextView tvManage;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.btn_del)
    public Button btnDel;
    @BindView(R.id.btn_clear)
    public Button btnClear;
    @BindView(R.id.rv_selected_goods)
    public RecyclerView rvSelectedGoods;
    @BindView(R.id.tv_selected_count)
    public TextView tvSelectedCount;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_complete)
    public TextView tvComplete;
    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;
    @BindView(R.id.tv_total_title)
    public TextView tvTotalTitle;
    @BindView(R.id.tv_address)
    public TextView tvAddress;

    /**
     * Created in onCreateView, before onViewCreated first uses it to request recommended goods.
     */
    public ShopApi carApi;
    public LinearLayoutManager selectedLayoutManager;
    public CarNewAdapter carAdapter;
    public FlowGoodsAdapter goodsAdapter;
    /**
     * Cart groups shown by carAdapter, which receives this list when it is created. The code only
     * changes this list in place (clear, add) and then calls notifyDataSetChanged; it never
     * assigns a new list.
     */
    public List<CarModel> cars;

    /**
     * Reset to zero together with selectedCount. The total that is displayed comes from the server
     * summary in updateSelection, not from this field.
     */
    public double totalAmount = 0;
    /**
     * Sum of itemQty over checked goods, not the number of checked lines: two checked goods with
     * quantities 2 and 3 give 5.
     */
    public int selectedCount = 0;

    /**
     * Backing list of goodsAdapter; each page of results is appended to it.
     */
    public List<GoodsModel> recommendGoods = new ArrayList<>();
    /**
     * Next recommendation page to request, starting at 1.
     */
    public int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcar, container, false);
        carApi = new ShopApi(getContext());
        // Views must be bound before the view is returned, because onViewCreated sets up the
        // RecyclerViews right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Fragments shown or hidden through a transaction do not get onResume, so the cart and
        // address are refreshed here when the fragment becomes visible again.
        if (!hidden && checkLogin(false)) {
            loadCart();
            showAddress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made on other screens show up; nothing happens
        // while logged out.
        if (checkLogin(false)) {
            loadCart();
            showAddress();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectedLayoutManager = new LinearLayoutManager(getContext());
        selectedLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectedGoods.setLayoutManager(selectedLayoutManager);
        cars = new ArrayList<>();
        // The adapter is given this fragment, so it can call the public cart methods below such as
        // updateSelection and updateCartItem.
        carAdapter = new CarNewAdapter(R.layout.item_shopping_car_new, cars, this);
        rvSelectedGoods.setAdapter(carAdapter);

        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(staggeredGridLayoutManager);
        goodsAdapter = new FlowGoodsAdapter(getContext(), recommendGoods);
        rvGoods.setAdapter(goodsAdapter);

        // Requests the first page once each time the view is created.
        loadRecommendGoods();
    }

    /**
     * Switches the footer to manage mode, with complete, delete and clear buttons, and hides the
     * pay, count and total views. hideDelButton must stay its exact mirror.
     */
    @OnClick(R.id.tv_manage)
    public void showDelButton() {
        tvComplete.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnDel.setVisibility(View.VISIBLE);
        btnClear.setVisibility(View.VISIBLE);
        tvSelectedCount.setVisibility(View.GONE);
        tvTotal.setVisibility(View.GONE);
        tvTotalTitle.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_complete)
    public void hideDelButton() {
        tvComplete.setVisibility(View.GONE);
        tvManage.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);
        btnDel.setVisibility(View.GONE);
        btnClear.setVisibility(View.GONE);
        tvSelectedCount.setVisibility(View.VISIBLE);
        tvTotal.setVisibility(View.VISIBLE);
        tvTotalTitle.setVisibility(View.VISIBLE);
    }

    public final void loadRecommendGoods() {
        Map<String, Object> param = new HashMap<>();
        param.put("limit", 30);
        // Post-increment: the request sends the current page, so the first call asks for page 1
        // and the next for page 2. The index moves forward whatever the outcome of the request.
        param.put("page", pageIndex++);
        param.put("param.recommendStyle", true);

        carApi.listItems(param, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // Appends rather than replaces, so the list grows page by page.
                    recommendGoods.addAll(response.getDatas());
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void loadCart() {
        // Rebuilds cars from the server and then reapplies the previous check marks. Unchecked
        // goods come back unchecked, and a good that was checked is checked again only if its new
        // status is "40".
        carApi.getCart(new SingleDataCallback<ShoppingCarListModel>(ShoppingCarListModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<ShoppingCarListModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // 选择的商品
                    Map<String, StoreInfo> selectedSores = new HashMap<>();
                    // Snapshot of the old selection, keyed by storeCode and by itemSku, taken
                    // before cars is cleared. A later entry with the same key replaces an earlier
                    // one.
                    Map<String, ShoppingCarGoods> selectedGoods = new HashMap<>();
                    for (CarModel car : cars) {
                        if (null == car.goods || car.goods.isEmpty()) {
                            continue;
                        }
                        for (StoreInfo storeInfo : car.goods) {
                            // Stores are recorded even when they have no items, so their own check
                            // flag can still be restored.
                            selectedSores.put(storeInfo.storeCode, storeInfo);

                            if (null == storeInfo.cartItems || storeInfo.cartItems.isEmpty()) {
                                continue;
                            }
                            for (ShoppingCarGoods goods : storeInfo.cartItems) {
                                selectedGoods.put(goods.itemSku, goods);
                            }
                        }
                    }

                    ShoppingCarListModel carList = response.getData();
                    // Must come after the snapshot above; clearing first would lose the old
                    // selection.
                    cars.clear();
                    carAdapter.notifyDataSetChanged();

                    if (null != carList && null != carList.cart) {
                        // The CS group is added first, so when both groups exist the cross-border
                        // group is listed above the regular one.
                        if (null != carList.cart.CS && !carList.cart.CS.isEmpty()) {
                            CarModel carModel = new CarModel();
                            carModel.mallName = "优选-跨境商城";
                            carModel.isCs = true;
                            carModel.goods = carList.cart.CS;
                            cars.add(carModel);
                        }
                        if (null != carList.cart.GS && !carList.cart.GS.isEmpty()) {
                            CarModel carModel = new CarModel();
                            carModel.mallName = "优选-商城";
                            carModel.isCs = false;
                            carModel.goods = carList.cart.GS;
                            cars.add(carModel);
                        }
                    }

                    // 是否跨境商品
                    boolean isCs = false;
                    if (cars.isEmpty()) {
                        // With neither group present, the adapter's empty layout is shown instead.
                        carAdapter.setEmptyView(R.layout.no_data);
                    } else {
                        for (CarModel car : cars) {
                            if (null == car.goods || car.goods.isEmpty()) {
                                continue;
                            }
                            for (StoreInfo storeInfo : car.goods) {
                                // 之前选中
                                if (!selectedSores.isEmpty()) {
                                    StoreInfo selected = selectedSores.get(storeInfo.storeCode);
                                    if (null != selected) {
                                        // Only the store flag is copied here. Stores that were not
                                        // in the snapshot keep the flag they arrived with.
                                        storeInfo.isCheck = selected.isCheck;
                                    }
                                }

                                int checkCount = 0;
                                if (null != storeInfo.cartItems && !storeInfo.cartItems.isEmpty()) {
                                    for (ShoppingCarGoods goods : storeInfo.cartItems) {
                                        // 之前选中
                                        if (!selectedGoods.isEmpty()) {
                                            ShoppingCarGoods selected = selectedGoods.get(goods.itemSku);
                                            if (null != selected) {
                                                // Goods that were checked before come back checked
                                                // only if their status is "40". Goods that were
                                                // unchecked stay unchecked. Goods absent from the
                                                // snapshot keep the flag they arrived with and are
                                                // not counted in checkCount.
                                                if (selected.isChecked) {
                                                    goods.isChecked = "40".equals(goods.status);
                                                } else {
                                                    goods.isChecked = false;
                                                }

                                                if (goods.isChecked) {
                                                    checkCount++;
                                                }

                                                if (selected.isChecked) {
                                                    // Ends as the group of the last good that was
                                                    // checked before the reload, even if its status now
                                                    // leaves it unchecked. It stays false if no such
                                                    // good exists.
                                                    isCs = car.isCs;
                                                }
                                            }
                                        }

                                    }
                                }
                                // A store with no restored checked good loses its check. On a
                                // first load the snapshot is empty, checkCount stays 0, and so
                                // every store starts unchecked.
                                if (checkCount <= 0) {
                                    storeInfo.isCheck = false;
                                }
                            }
                        }
                    }

                    // With no store and no good passed, the cross-group guard in updateSelection
                    // is skipped. Only the recount runs, for the group chosen above.
                    updateSelection(null, isCs, null);

                    carAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public SingleDataResult<ShoppingCarListModel> parseNetworkResponse(Response response, int id) throws Exception {
                // Only delegates to the base parser.
                return super.parseNetworkResponse(response, id);
            }
        });
    }

    @OnClick({R.id.btn_clear})
    public void clearCar() {

        // An empty cart gets a toast and no dialog.
        if (cars.isEmpty()) {
            ToastUtils2.show(getContext(), R.string.tip_shopping_car_null);
            return;
        }

        CustomPopupWindow pop = new CustomPopupWindow(getContext(),
                (int) getResources().getDimension(R.dimen.pay_dialog_width),
                (int) getResources().getDimension(R.dimen.d_200dp));
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_clear,
                null);
        pop.setContentView(v);
        // Dims the window while the dialog is open; the dismiss listener registered below restores
        // full opacity.
        AppNav.setWindowAlpha(getActivity(), 0.4f);
        pop.show(this.getActivity().getWindow().getDecorView());
        v.findViewById(R.id.tv_cancel).setOnClickListener(v14 -> dismissClearDialog(pop, v14));
        // Confirm dismisses the dialog before sending the clear request.
        v.findViewById(R.id.tv_confirm).setOnClickListener(v13 -> confirmClear(pop, v13));
        pop.setOnDismissListener(this::restoreAlphaAfterClear);
    }

    public static void dismissClearDialog(CustomPopupWindow pop, View v) {
        pop.dismiss();
    }

    private void confirmClear(CustomPopupWindow pop, View v) {
        pop.dismiss();
        clearAllCart();
    }

    public final void clearAllCart() {
        carApi.clearCart(new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // Replaces the server message so that the toast at the end shows the local
                    // success text.
                    response.message = getContext().getString(R.string.tip_clear_success);
                    // Clicking complete runs hideDelButton through its click binding, which
                    // returns the footer to pay mode.
                    tvComplete.performClick();
                    totalAmount = 0;
                    selectedCount = 0;
                    // The count and total are reset by hand here, because no reload or
                    // updateSelection follows a clear.
                    tvTotal.setText(String.format("%s%s", getString(R.string.text_total), DateUtils.formatAmount(totalAmount)));
                    tvSelectedCount.setText(MessageFormat.format("已选：{0}件",
                            selectedCount));

                    cars.clear();
                    carAdapter.notifyDataSetChanged();
                }

                // Shown in both cases: the success text, or the server's message on failure.
                ToastUtils2.show(getContext(), response.message);
            }
        });
    }

    private void restoreAlphaAfterClear() {
        AppNav.setWindowAlpha(getActivity(), 1f);
    }

    public final void showAddress() {
        // The address comes from the base class; when it is null the label keeps its current text.
        if (null != address) {
            tvAddress.setText(MessageFormat.format("配送至：{0}", address.getFullAddress()));
        }
    }

    @OnClick({R.id.btn_del})
    public void delShoppingCar() {

        // Collects the SKUs of checked goods from both groups.
        List<String> items = new ArrayList<>();
        for (CarModel car : cars) {
            if (null == car.goods || car.goods.isEmpty()) {
                continue;
            }
            for (ShoppingCarListModel.StoreInfo store : car.goods) {
                if (null == store.cartItems || store.cartItems.isEmpty()) {
                    continue;
                }
                for (ShoppingCarGoods goods : store.cartItems) {
                    if (goods.isChecked) {
                        items.add(goods.itemSku);
                    }
                }
            }
        }
        if (items.isEmpty()) {
            ToastUtils2.show(getContext(), "请先选择商品！");
            return;
        }

        // Sends the deletion at once, with no confirmation. showDeleteDialog is the confirming
        // path and takes an already-joined SKU string.
        deleteCartItems(DateUtils.joinItems(items));
    }

    public final void deleteCartItems(String items) {
        carApi.removeItems(items, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                ToastUtils2.show(getContext(), response.isSuccess() ? "删除成功" : response.message);
                // Reloads whether or not the deletion succeeded. The loadCart snapshot keeps the
                // remaining check marks, and deleted SKUs simply no longer appear.
                loadCart();
            }
        });
    }

    /**
     * Same dim, confirm and restore flow as the clear dialog, but confirm deletes the given items.
     */
    public void showDeleteDialog(String items) {
        CustomPopupWindow pop = new CustomPopupWindow(getContext(),
                (int) getResources().getDimension(R.dimen.pay_dialog_width),
                (int) getResources().getDimension(R.dimen.d_200dp));
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_del_cart_goods,
                null);
        pop.setContentView(v);
        AppNav.setWindowAlpha(getActivity(), 0.4f);
        pop.show(this.getActivity().getWindow().getDecorView());
        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dismissDeleteDialog(pop, v1));
        v.findViewById(R.id.tv_confirm).setOnClickListener(v12 -> confirmDeleteGoods(pop, items, v12));
        pop.setOnDismissListener(this::restoreAlphaAfterDeleteDialog);
    }

    public static void dismissDeleteDialog(CustomPopupWindow pop, View v) {
        pop.dismiss();
    }

    private void confirmDeleteGoods(CustomPopupWindow pop, String items, View v) {
        pop.dismiss();
        deleteCartItems(items);
    }

    private void restoreAlphaAfterDeleteDialog() {
        AppNav.setWindowAlpha(getActivity(), 1f);
    }

    @OnClick(R.id.btn_pay)
    public void showOrderPreview() {
        // Builds new StoreInfo copies that hold only the checked goods, grouped by storeCode in
        // first-seen order. For example, checked goods A and B of store S and C of store T give
        // [S:{A,B}, T:{C}].
        List<StoreInfo> list = new ArrayList<>();
        Set<String> storeSet = new HashSet<>();
        for (CarModel car : cars) {
            if (null == car.goods || car.goods.isEmpty()) {
                continue;
            }
            for (ShoppingCarListModel.StoreInfo store : car.goods) {
                if (null == store.cartItems || store.cartItems.isEmpty()) {
                    continue;
                }
                for (ShoppingCarGoods goods : store.cartItems) {
                    if (goods.isChecked) {
                        // 获取之前选择的商家
                        if (!storeSet.contains(store.storeCode)) {
                            storeSet.add(store.storeCode);

                            // Only the code and name are copied, and the item list is new, so the
                            // cart's own stores keep their full item lists.
                            StoreInfo newStore = new StoreInfo();
                            newStore.storeCode = store.storeCode;
                            newStore.storeName = store.storeName;
                            list.add(newStore);

                            // 选择的商品
                            List<ShoppingCarGoods> items = new ArrayList<>();
                            items.add(goods);
                            newStore.cartItems = items;
                            continue;
                        }

                        // The store is already in the list, so the good is added to that store's
                        // existing group.
                        for (StoreInfo item : list) {
                            if (item.storeCode.equals(store.storeCode)) {
                                item.cartItems.add(goods);
                            }
                        }
                    }
                }
            }
        }
        // With nothing checked, a toast is shown and the preview does not open.
        if (list.isEmpty()) {
            ToastUtils2.show(getContext(), R.string.select_pay_tip);
            return;
        }

        AppNav.openOrderPreview(getContext(), list, false, false);
    }

    /**
     * Applies a check change for the group given by isCs, then recounts. storeInfo is the store
     * whose check changed, goods is the good whose check changed, and either may be null. Goods in
     * the chosen group keep their flags, except in storeInfo's store, which follow the store flag.
     */
    public void updateSelection(StoreInfo storeInfo, boolean isCs, ShoppingCarGoods goods) {
        // 判断是否选择了跨境商品和非跨境商品
        for (CarModel car : cars) {
            // Rejects the change if a group of the other type is still checked: the store flag is
            // undone and the method returns before the recount, so the total stays as it was. With
            // nothing checked, every car.isCheck is false, so the first pick may come from either
            // group.
            if (null != storeInfo && car.isCheck && car.isCs != isCs) {
                ToastUtils2.show(Application.getInstance(), "跨境商品与非跨境商品不能同时结算");
                storeInfo.isCheck = false;
                carAdapter.notifyDataSetChanged();
                return;
            }

            // Same guard for a single good. The good's own flag is reset instead of a store's.
            if (null != goods && car.isCheck && car.isCs != isCs) {
                ToastUtils2.show(Application.getInstance(), "跨境商品与非跨境商品不能同时结算");
                goods.isChecked = false;
                carAdapter.notifyDataSetChanged();
                return;
            }
        }

        // 重新合计
        totalAmount = 0;
        selectedCount = 0;

        SummaryCartReq summaryCartReq = new SummaryCartReq();
        List<CartItem> cartItems = new ArrayList<>();
        // 选择的商品
        for (CarModel car : cars) {
            // 设置是否选择
            if (car.isCs == isCs) {
                // The chosen group is marked checked here; if nothing ends up selected, this is
                // undone after the loop.
                car.isCheck = true;
            } else {
                car.isCheck = false;
            }

            if (null == car.goods || car.goods.isEmpty()) {
                continue;
            }
            for (StoreInfo item : car.goods) {
                // 未选择类型不选商品
                if (car.isCs != isCs) {
                    item.isCheck = false;
                }

                // 选择的商品
                int selectedGoodsCount = 0;
                if (null != item.cartItems && !item.cartItems.isEmpty()) {
                    for (ShoppingCarGoods goods1 : item.cartItems) {
                        // Goods in the chosen group change only when they belong to storeInfo's
                        // store. All others keep their current flag and are still counted below.
                        if (car.isCs == isCs) {
                            if (null != storeInfo && goods1.storeCode.equals(storeInfo.storeCode)) {
                                if (storeInfo.isCheck) {
                                    // Checking a store checks only its goods whose status is "40":
                                    // a store with two such goods and one other ends with two
                                    // checked.
                                    goods1.isChecked = "40".equals(goods1.status);
                                    if (goods1.isChecked) {
                                        selectedGoodsCount++;
                                    }
                                } else {
                                    goods1.isChecked = false;
                                }
                            }
                        } else {
                            // Goods in the other group are always cleared, which is what keeps the
                            // selection to one group.
                            goods1.isChecked = false;
                        }

                        if (goods1.isChecked) {
                            // Quantities are summed, and each checked good becomes one line of the
                            // summary request.
                            selectedCount += goods1.itemQty;
                            CartItem cartItem = new CartItem();
                            cartItem.itemQty = goods1.itemQty;
                            cartItem.itemSku = goods1.itemSku;
                            cartItems.add(cartItem);
                        }
                    }
                }
                // A store that was just checked but has no good with status "40" is unchecked
                // again.
                if (null != storeInfo && selectedGoodsCount <= 0 && storeInfo.storeCode.equals(item.storeCode)) {
                    item.isCheck = false;
                }

            }
        }

        // With nothing selected, no group stays checked, so the guard above allows the next pick
        // from either group.
        if (selectedCount <= 0) {
            for (CarModel car : cars) {
                car.isCheck = false;
            }
        }
        carAdapter.notifyDataSetChanged();

        tvSelectedCount.setText(MessageFormat.format("已选：{0}件",
                selectedCount));

        // With nothing selected, a zero total is shown without a request.
        if (cartItems.isEmpty()) {
            tvTotal.setText(String.format("%s%s", getString(R.string.text_total), DateUtils.formatAmount(0d)));
        } else {
            summaryCartReq.cartItems = cartItems;
            // The total is computed by the server from each SKU and its quantity. Errors are shown
            // through the application context.
            carApi.summarizeCart(summaryCartReq, new SingleDataCallback<SummaryAmtModel>(SummaryAmtModel.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(Application.getInstance(), e.getMessage());
                }

                @Override
                public void onResponse(SingleDataResult<SummaryAmtModel> response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess() && null != response.getData()) {
                        // Called through CarFragment.this because this code runs inside the
                        // anonymous callback class.
                        tvTotal.setText(String.format("%s%s", CarFragment.this.getString(R.string.text_total),
                                DateUtils.formatAmount(response.getData().summaryAmt)));
                    } else {
                        ToastUtils2.show(Application.getInstance(), "合计金额获取失败");
                    }
                }
            });
        }

    }

    public void updateCartItem(ShoppingCarGoods goods) {
        // Sends the item's new quantity to the cart. On success the cart is reloaded, which
        // re-applies the current selection and recomputes the total. On an error a message is shown
        // and the cart is also reloaded, so the screen shows the quantity the server kept.
        carApi.appendCart(0d, goods.itemQty, goods.itemSku,
            goods.styleType, goods.styleCode, 0d, 0d, goods.linkUid, false,
            new ResultCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(getContext(), e.getMessage());
                    loadCart();
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if (response.isSuccess()) {
                        loadCart();
                    } else {
                        ToastUtils2.show(getContext(), response.message);
                        loadCart();
                    }
                }

                @Override
                public ApiResponse parseNetworkResponse(Response response, int id) throws Exception {
                    // Only delegates to the base parser.
                    return super.parseNetworkResponse(response, id);
                }
            });
    }
}
