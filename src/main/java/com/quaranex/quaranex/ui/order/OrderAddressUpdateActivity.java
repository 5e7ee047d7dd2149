/*
 * Lets the user replace the delivery address of the order identified by the `orderNo` extra. The
 * screen shows the current address from intent extras and reloads the user's saved addresses on
 * every `onStart`, so an address added through the add screen appears on return. Tapping a row
 * makes it the single checked address. Submitting sends that address's `seqId` to `updateOrder`,
 * and on success a popup confirms the chosen address. Confirming the popup sets `addressLocked`,
 * which freezes the list to that one address, ignores further reloads and taps, and turns submit
 * into a button that closes the screen.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.common.AppNav;
import app.common.ToastUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.model.req.OrderUpdateOrderReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.common.AddAddressActivity;
import com.quaranex.quaranex.ui.order.adapter.OrderAddressAdapter;

import api.response.ApiResponse;

import callback.PageDataCallback;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import widget.CustomPopupWindow;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class OrderAddressUpdateActivity extends BaseActivity {
    @BindView(R.id.order_address_update_hint)
    public AppCompatTextView orderAddressUpdateHint;
    @BindView(R.id.order_address)
    public AppCompatTextView orderAddress;
    @BindView(R.id.order_contacts)
    public AppCompatTextView orderContacts;
    @BindView(R.id.order_address_room_no)
    public AppCompatTextView orderAddressRoomNo;
    @BindView(R.id.address_add)
    public AppCompatTextView addressAdd;
    @BindView(R.id.submit)
    public AppCompatTextView submit;
    @BindView(R.id.address_select)
    public AppCompatTextView addressSelect;
    @BindView(R.id.rv_address)
    public RecyclerView rvAddress;

    public String orderNo;
    public ApiClient presenter;
    public OrderAddressAdapter addressAdapter;
    public List<AddressModel> addressList;
    /**
     * Once true, list reloads, row taps and the add button are all ignored, and submit finishes
     * the activity; no shown code resets it to false.
     */
    public boolean addressLocked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_address_update;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // `bindIntentData` writes into the bound text views and the recycler view, so it runs
        // after the base `onCreate`.
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(this);
        bindIntentData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // `onStart` follows `onCreate`, so `addressList` and `addressAdapter` already exist when
        // the reload arrives.
        loadAddresses();
    }

    public final void loadAddresses() {
        presenter.searchDeliveryAddresses(new PageDataCallback<AddressModel>(AddressModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are passed only to the base callback, and the current list stays
                // unchanged.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<AddressModel> response, int id) {
                super.onResponse(response, id);
                // Skipped while locked, so a return to this screen does not restore the full list
                // over the confirmed address.
                if (response.isSuccess() && !addressLocked) {
                    addressList.clear();
                    addressAdapter.notifyDataSetChanged();
                    addressList.addAll(response.getDatas());
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void bindIntentData() {
        orderAddressUpdateHint.setText(Html.fromHtml(getString(R.string.order_address_update_hint)));
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        String address = intent.getStringExtra("address");
        String consignee = intent.getStringExtra("consignee");
        String mobile = intent.getStringExtra("mobile");
        String buildingNo = intent.getStringExtra("buildingno");
        String roomNo = intent.getStringExtra("roomno");

        orderAddress.setText(address);
        // Missing building or room numbers become empty strings in the formatted text rather than
        // the literal "null"; the same applies to consignee and mobile below.
        orderAddressRoomNo.setText(Html.fromHtml(getString(R.string.order_address_room_no,
                TextUtils.isEmpty(buildingNo) ? "" : buildingNo,
                TextUtils.isEmpty(roomNo) ? "" : roomNo)));
        orderContacts.setText(Html.fromHtml(getString(R.string.order_contacts,
                TextUtils.isEmpty(consignee) ? "" : consignee,
                TextUtils.isEmpty(mobile) ? "" : mobile)));

        addressList = new ArrayList<>();
        // The adapter is created around the same list instance that `loadAddresses` and the click
        // handler modify in place.
        addressAdapter = new OrderAddressAdapter(R.layout.item_address, addressList);
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                if (!addressLocked) {
                    AddressModel clickAddress = addressList.get(position);
                    // Tapping a checked row unchecks it. Tapping any other row checks only the
                    // entries whose `seqId` equals the tapped one. For example, with A checked,
                    // tapping B leaves A false and B true.
                    if (clickAddress.isCheck) {
                        clickAddress.isCheck = false;
                        adapter.notifyItemChanged(position);
                    } else {
                        for (AddressModel model : addressList) {
                            model.isCheck = model.seqId.equals(clickAddress.seqId);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Submit is enabled only while some row is checked, so unchecking the only
                    // selection disables it again.
                    boolean hasCheck = false;
                    for (AddressModel model : addressList) {
                        if (model.isCheck) {
                            hasCheck = true;
                            break;
                        }
                    }
                    submit.setEnabled(hasCheck);
                }
            }
        });

    }

    public final void showAddressPopup(AddressModel address) {
        // The popup is a fixed dp310 wide and only as tall as its content.
        CustomPopupWindow popupWindow = new CustomPopupWindow(this, (int) getResources().getDimension(R.dimen.dp310), ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_address_order_update, null);
        AppCompatTextView addressAddress = view.findViewById(R.id.address_address);
        AppCompatTextView addressContacts = view.findViewById(R.id.address_contacts);
        AppCompatTextView addressMobile = view.findViewById(R.id.address_mobile);
        popupWindow.setContentView(view);

        String addressString;
        // Building and room are appended only when both are present. If either is empty, only the
        // full address is shown.
        if (TextUtils.isEmpty(address.buildingno) || TextUtils.isEmpty(address.roomno)) {
            addressString = address.getFullAddress();
        } else {
            addressString =
                    getString(R.string.address_with_floor_and_roomno, address.getFullAddress(), address.buildingno, address.roomno);
        }

        addressAddress.setText(addressString);
        addressContacts.setText(address.contacts);
        addressMobile.setText(address.mobile);

        // The window is dimmed to 0.4 while the popup is shown, and the dismiss action restores
        // it.
        AppNav.setWindowAlpha(this, 0.4f);
        popupWindow.show(getWindow().getDecorView());
        // 弹窗消失监听屏幕亮度调整
        popupWindow.setOnDismissAction(() -> {
            // Restoring on dismiss covers every way the popup closes, including the confirm
            // button, which dismisses it.
            restoreWindowAlpha();
        });
        // Confirming locks the screen to this address before dismissing the popup.
        view.findViewById(R.id.select_once_sure).setOnClickListener(v -> onPopupConfirm(address, popupWindow, v));
    }

    private void restoreWindowAlpha() {
        AppNav.setWindowAlpha(this, 1.0f);
    }

    private void onPopupConfirm(AddressModel address, CustomPopupWindow popupWindow, View v) {
        applySelectedAddress(address);
        popupWindow.dismiss();
    }

    /**
     * Sets the lock first. It then reduces the list to the confirmed address, switches the adapter
     * into editing mode, greys out the add button and changes submit into a back action.
     */
    public final void applySelectedAddress(AddressModel address) {
        addressLocked = true;
        addressList.clear();
        addressAdapter.notifyDataSetChanged();
        addressList.add(address);
        addressAdapter.setEditing(addressLocked);
        addressAdd.setTextColor(ContextCompat.getColor(this, R.color.ff999999));
        addressAdd.setText(R.string.order_address_update_addresses_lock);
        submit.setText(R.string.order_address_update_button_back);
        addressSelect.setText(R.string.order_address_update_addresses_selected);
    }


    @OnClick(R.id.address_add)
    public void onClickAddressAdd() {
        if (!addressLocked) {
            startActivity(new Intent(this, AddAddressActivity.class));
        }
    }

    @OnClick(R.id.submit)
    public void onClickSubmit() {
        // After the popup is confirmed, submit only leaves the screen and sends nothing.
        if (addressLocked) {
            finish();
            return;
        }

        // Takes the first checked entry; the click handler keeps at most one entry checked per
        // `seqId`.
        AddressModel selectedAddress = null;
        for (AddressModel model : addressList) {
            if (model.isCheck) {
                selectedAddress = model;
                break;
            }
        }

        // Shows a tip and sends no request when nothing is checked.
        if (selectedAddress == null) {
            ToastUtils2.showTextRes(Application.getInstance(), R.string.order_address_update_select_tip);
            return;
        }

        OrderUpdateOrderReq req = new OrderUpdateOrderReq();
        // Only the address id is sent; the server resolves the address details from it.
        req.receiveId = selectedAddress.seqId;

        // A final copy lets the callback pass the chosen address to the popup.
        final AddressModel finalSelectedAddress = selectedAddress;
        presenter.updateOrder(orderNo, req, new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showText(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // Success only opens the popup; the screen is locked only after the user
                    // confirms the popup.
                    showAddressPopup(finalSelectedAddress);
                } else {
                    ToastUtils2.showText(Application.getInstance(), response.message);
                }
            }
        });
    }
}
