/*
 * Fills the nine view fields of an AddressListAdapter row holder from the row view, and clears
 * them again on unbind. Unlike the activity bindings, it implements Unbinder directly with no base
 * class, so it finds and clears every field itself. Each lookup throws if an id is absent or a
 * view has another type, so the row layout must hold all nine views.
 */
package com.quaranex.quaranex.ui.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaranex.quaranex.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target means the bindings are already cleared.
     */
    public AddressListAdapter.ViewHolder target;

    @UiThread
    public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llEditWrap = Utils.findRequiredViewAsType(source, R.id.ll_edit_wrap, "field 'llEditWrap'", LinearLayout.class);
        target.rbChecked = Utils.findRequiredViewAsType(source, R.id.rb_checked, "field 'rbChecked'", RadioButton.class);
        // Uses the same numeric id as the btnDelete annotation in ViewHolder.
        target.btnDelete = Utils.findRequiredViewAsType(source, 2131230953, "field 'btnDelete'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version so the fields get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddressListAdapter.ViewHolder target = this.target;
        // unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAvatar = null;
        target.ivEdit = null;
        target.tvContacts = null;
        target.tvPhone = null;
        target.ivDefault = null;
        target.tvAddress = null;
        target.llEditWrap = null;
        target.rbChecked = null;
        target.btnDelete = null;
    }
}
