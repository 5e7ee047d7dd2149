/*
 * Binds RegisterGroupActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's public fields, and attaches debounced click listeners that forward
 * to onClickQrCode, onClickRegisterHit and onClickRegister. It also loads msg from the string
 * resources. unbind reverses this by nulling the target's fields and clearing each listener, and
 * it may run only once.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.LastInputEditText;

/**
 * 团长注册
 *
 */
public class RegisterGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    public RegisterGroupActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners.
     */
    public View view2131231688;
    public View view2131231988;
    public View view2131232450;
    public View view2131232454;

    @UiThread
    public RegisterGroupActivity_ViewBinding(RegisterGroupActivity target, View source) {
        super(target, source);
        this.target = target;

        // A missing view or a view of the wrong type throws here, so the layout must contain every
        // bound id.
        target.rbPolicy = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'rbPolicy'", CheckBox.class);
        target.authenticationSts = Utils.findRequiredViewAsType(source, R.id.labelTV, "field 'authenticationSts'", AppCompatTextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameEt'", LastInputEditText.class);
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileET, "field 'mobileEt'", LastInputEditText.class);
        target.idNumberEt = Utils.findRequiredViewAsType(source, R.id.idET, "field 'idNumberEt'", LastInputEditText.class);
        target.groupBuyNameEt = Utils.findRequiredViewAsType(source, R.id.groupET, "field 'groupBuyNameEt'", LastInputEditText.class);
        // qrCodeImg is both a field and a click target, so it is looked up once, cast for the
        // field and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.qrCodeImg, "field 'qrCodeImg' and method 'onClickQrCode'");
        target.qrCodeImg = Utils.castView(view, R.id.qrCodeImg, "field 'qrCodeImg'", ShapeableImageView.class);
        view2131231688 = view;
        // Debounced listener: a second tap arriving straight after the first is ignored rather
        // than starting another pick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQrCode(p0);
            }
        });
        target.groupBuyAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'groupBuyAvatarImg'", ShapeableImageView.class);
        target.richLevel = Utils.findRequiredViewAsType(source, R.id.richLevelTv, "field 'richLevel'", AppCompatTextView.class);
        target.groupBuyNameHint = Utils.findRequiredViewAsType(source, R.id.registerHint, "field 'groupBuyNameHint'", AppCompatTextView.class);

        // useBtn shares onClickQrCode; the id of the passed view decides whether an upload fills
        // the QR or the avatar slot.
        view2131231988 = Utils.findRequiredView(source, R.id.useBtn, "method 'onClickQrCode'");
        view2131231988.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQrCode(p0);
            }
        });

        view2131232450 = Utils.findRequiredView(source, R.id.registerHit, "method 'onClickRegisterHit'");
        view2131232450.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegisterHit();
            }
        });

        view2131232454 = Utils.findRequiredView(source, R.id.registerBtn, "method 'onClickRegister'");
        view2131232454.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRegister();
            }
        });
        // msg is filled here; setupViews later builds the agreement link from it.
        Resources res = source.getContext().getResources();
        target.msg = res.getString(R.string.group_register_protocol);
    }

    @Override
    public void unbind() {
        RegisterGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.rbPolicy = null;
        target.authenticationSts = null;
        target.nameEt = null;
        target.mobileEt = null;
        target.idNumberEt = null;
        target.groupBuyNameEt = null;
        target.qrCodeImg = null;
        target.groupBuyAvatarImg = null;
        target.richLevel = null;
        target.groupBuyNameHint = null;

        view2131231688.setOnClickListener(null);
        view2131231688 = null;
        view2131231988.setOnClickListener(null);
        view2131231988 = null;
        view2131232450.setOnClickListener(null);
        view2131232450 = null;
        view2131232454.setOnClickListener(null);
        view2131232454 = null;

        // The superclass unbind runs only after this class's bindings are cleared.
        super.unbind();
    }
}
