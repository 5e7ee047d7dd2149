/*
 * Binds the views and clicks of GroupBuyPickUpPointEditActivity. The constructor finds each
 * required view in the source, stores it in the activity's public fields, and routes taps on the
 * location, confirm and upload views to onClickLocation, confirm and onClickUpLoadImg. The three
 * clickable views are kept so unbind can remove their listeners. unbind works once; a second call
 * throws.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.LastInputEditText;

public class GroupBuyPickUpPointEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    public GroupBuyPickUpPointEditActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    public View locationView;
    public View confirmView;
    public View uploadImgView;

    @UiThread
    public GroupBuyPickUpPointEditActivity_ViewBinding(final GroupBuyPickUpPointEditActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted description when the view is missing or of
        // another type.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", LastInputEditText.class);

        // One lookup serves as both the field value and the click target, hence the combined
        // description.
        View view = Utils.findRequiredView(source, R.id.location_et, "field 'locationEt' and method 'onClickLocation'");
        target.locationEt = Utils.castView(view, R.id.location_et, "field 'locationEt'", AppCompatTextView.class);
        this.locationView = view;
        // DebouncingOnClickListener ignores taps that come too quickly after one another, so a
        // double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClickLocation();
            }
        });

        target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", LastInputEditText.class);
        target.contactsEt = Utils.findRequiredViewAsType(source, R.id.contacts_et, "field 'contactsEt'", LastInputEditText.class);
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", LastInputEditText.class);
        target.groupBuyPointImg = Utils.findRequiredViewAsType(source, R.id.group_buy_point_img, "field 'groupBuyPointImg'", AppCompatImageView.class);

        // The confirm view has no field in the activity; it gets only a listener.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.confirm();
            }
        });

        view = Utils.findRequiredView(source, R.id.up_load_img, "method 'onClickUpLoadImg'");
        this.uploadImgView = view;
        // The upload tap goes through the permission check in onClickUpLoadImg rather than
        // straight to the gallery.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClickUpLoadImg();
            }
        });
    }

    @Override
    public void unbind() {
        GroupBuyPickUpPointEditActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call hits the check above.
        this.target = null;

        target.nameEt = null;
        target.locationEt = null;
        target.addressEt = null;
        target.contactsEt = null;
        target.mobileEt = null;
        target.groupBuyPointImg = null;

        // Removing the listeners stops a late tap from reaching the activity after its fields are
        // nulled.
        this.locationView.setOnClickListener(null);
        this.locationView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.uploadImgView.setOnClickListener(null);
        this.uploadImgView = null;

        // The parent class clears its own bindings after this class's.
        super.unbind();
    }
}
