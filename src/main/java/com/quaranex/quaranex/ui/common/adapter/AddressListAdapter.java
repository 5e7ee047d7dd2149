/*
 * Shows delivery addresses, one row per AddressModel, with controls to mark the default, delete,
 * edit and, when clickToSelect is set, pick an address and return it. Rows hand their actions to
 * helper objects. DefaultCheckedListener sets the default through the shared ApiClient.
 * DeleteConfirmListener deletes after the dialog is confirmed. The response callbacks then change
 * this adapter's list and models and refresh it. The list is held by reference, so the caller and
 * the callbacks share it.
 */
package com.quaranex.quaranex.ui.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.AddressModel;
import com.quaranex.quaranex.ui.common.AddAddressActivity;
import com.quaranex.quaranex.ui.common.AddressListActivity;
import com.quaranex.quaranex.widget.dialog.BaseDialog;

import app.api.ApiClient;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    /**
     * Receives the result and is finished when an address is picked.
     */
    public AddressListActivity listActivity;

    /**
     * Changed directly by the delete and set-default callbacks.
     */
    public List<AddressModel> addresses;
    public Context context;
    public LayoutInflater inflater;
    /**
     * One client per adapter, reached by the listeners through getApi.
     */
    public ApiClient api;
    // 是否点击选择地址
    public boolean clickToSelect;

    /**
     * Only read while binding, so a change shows after the rows are rebound.
     */
    public boolean editMode = false;

    public AddressListAdapter(Context context, AddressListActivity listActivity, List<AddressModel> addresses, boolean clickToSelect) {
        this.listActivity = listActivity;
        this.addresses = addresses;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.api = new ApiClient(context);
        this.clickToSelect = clickToSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_my_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Visibility is set both ways, because a reused holder keeps whatever state its previous
        // row left.
        if (editMode) {
            holder.llEditWrap.setVisibility(View.VISIBLE);
        } else {
            holder.llEditWrap.setVisibility(View.GONE);
        }

        final AddressModel model = addresses.get(position);

        // 复用的控件先解除旧监听，避免设置选中状态时触发上一条地址的回调
        holder.rbChecked.setOnCheckedChangeListener(null);
        // defaulted is a Boolean, so null counts as not default.
        if (model.defaulted != null && model.defaulted) {
            // 默认地址
            holder.ivDefault.setVisibility(View.VISIBLE);
            holder.rbChecked.setChecked(true);
            holder.tvAvatar.setBackground(context.getDrawable(2131165765));
            holder.tvAvatar.setText("");
        } else {
            // 非默认地址
            holder.ivDefault.setVisibility(View.GONE);
            holder.rbChecked.setChecked(false);
            holder.tvAvatar.setBackground(context.getDrawable(R.drawable.bg_adderss_unselected));
            // 头像
            holder.tvAvatar.setText(TextUtils.isEmpty(model.contacts) ? "?" : "" + model.contacts.charAt(0));
        }

        holder.tvContacts.setText(model.contacts);
        holder.tvPhone.setText(model.mobile);
        String address = model.getFullAddress();
        // 显示楼号和门牌号
        if (!TextUtils.isEmpty(model.buildingno) && !TextUtils.isEmpty(model.roomno)) {
            // Building and room numbers are added only when both are non-empty; with just one,
            // only the full address shows.
            address = context.getString(R.string.address_detail, address, model.buildingno, model.roomno);
        }
        holder.tvAddress.setText(address);

        // 删除
        holder.btnDelete.setOnClickListener(view -> showDeleteDialog(model, position, view));

        // 修改默认地址
        holder.rbChecked.setOnCheckedChangeListener(new DefaultCheckedListener(this, model));
        // 编辑
        holder.ivEdit.setOnClickListener(view -> editAddress(model, view));
        if (clickToSelect) {
            // 选择地址
            holder.itemView.setOnClickListener(view -> selectAddress(model, view));
        }
    }

    private void selectAddress(AddressModel model, View view) {
        // 选择地址
        Intent intent = new Intent();
        // The picked model goes back as JSON under "address", for the caller to parse.
        intent.putExtra("address", GsonUtils.toJson(model));
        listActivity.setResult(Activity.RESULT_OK, intent);
        listActivity.finish();
    }

    private void editAddress(AddressModel model, View view) {
        Intent intent = new Intent();
        intent.setClass(context, AddAddressActivity.class);
        // This putExtra overload needs AddressModel to be Serializable or Parcelable.
        intent.putExtra("addressModel", model);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public void setEditMode(Boolean editMode) {
        // The Boolean is unboxed, so passing null throws NullPointerException; rows change only
        // when they are next rebound.
        this.editMode = editMode;
    }

    /**
     * Static accessor that lets the listener classes in this package reach api.
     */
    public static ApiClient getApi(AddressListAdapter addressListAdapter) {
        return addressListAdapter.api;
    }

    private void showDeleteDialog(final AddressModel model, final int position, View view) {
        // Confirming sends the delete through DeleteConfirmListener; cancelling does nothing.
        new BaseDialog(context).setMessageText("确定要删除该地址吗？").setConfirmText("删除")
                .setActionListener(new DeleteConfirmListener(this, model, position)).show();
    }

    /**
     * 控件绑定
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_avatar)
        public TextView tvAvatar;
        @BindView(R.id.iv_edit)
        public ImageView ivEdit;
        @BindView(R.id.tv_contacts)
        public TextView tvContacts;
        @BindView(R.id.tv_phone)
        public TextView tvPhone;
        @BindView(R.id.iv_default)
        public ImageView ivDefault;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.ll_edit_wrap)
        public LinearLayout llEditWrap;
        @BindView(R.id.rb_checked)
        public RadioButton rbChecked;
        @BindView(2131230953)
        public TextView btnDelete;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the row binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
