/*
 * Binds the views of the group-buy order detail screen to the activity's fields, wires their click
 * handling, and later undoes both. The constructor looks up each view in the source hierarchy,
 * casts it to the declared widget type and stores it on the target. Views that also get a click
 * handler are kept in the numbered fields so that unbind can detach their listeners. Three order
 * buttons share onClickOrderBtn, the express panel and the group-buy name share onClickExpress,
 * and the two copy views share onClickCopy. unbind may be called only once after construction; it
 * clears the activity's fields, removes the listeners and then hands off to the base binding.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyObdOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity that receives the bound views; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    public GroupBuyObdOrderDetailActivity target;
    /**
     * Views that have click listeners, kept only so unbind can remove each listener; where the
     * activity has a matching field, it holds the same view object.
     */
    public View view2131230962;
    public View view2131230955;
    public View view2131230970;
    public View view2131231254;
    public View view2131231295;

    /**
     * The copy views have a click handler but no field on the activity, so these references are
     * the only ones this binding keeps for them.
     */
    public View view2131230905;
    public View view2131230906;

    /**
     * Must run on the main thread. Each required lookup throws, naming the field or method from
     * its description string, if the view is missing from source or, for typed lookups, is of
     * another class. So a layout change that drops or retypes one of these ids fails at bind time
     * rather than later.
     */
    @UiThread
    public GroupBuyObdOrderDetailActivity_ViewBinding(final GroupBuyObdOrderDetailActivity target, View source) {
        // The base binding gets the same target and source before any field here is set.
        super(target, source);

        this.target = target;

        // Reused for each view that needs both a field and a listener: the view is found untyped,
        // then cast, so the same object is stored and given its listener.
        View view;
        target.groupBuyImg = Utils.findRequiredViewAsType(source, R.id.group_buy_img, "field 'groupBuyImg'", ShapeableImageView.class);
        target.orderTvTitle = Utils.findRequiredViewAsType(source, R.id.order_tv_title, "field 'orderTvTitle'", AppCompatTextView.class);
        target.orderSts = Utils.findRequiredViewAsType(source, R.id.order_sts, "field 'orderSts'", AppCompatTextView.class);
        target.orderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDesc'", AppCompatTextView.class);
        target.orderStsImg = Utils.findRequiredViewAsType(source, R.id.order_sts_img, "field 'orderStsImg'", AppCompatImageView.class);
        target.groupBuyTypeTv = Utils.findRequiredViewAsType(source, R.id.group_buy_type_tv, "field 'groupBuyTypeTv'", AppCompatTextView.class);
        target.groupBuyTotalPrice = Utils.findRequiredViewAsType(source, R.id.group_buy_total_price, "field 'groupBuyTotalPrice'", AppCompatTextView.class);
        target.groupBuyCountTotalPrice = Utils.findRequiredViewAsType(source, R.id.group_buy_count_total_price, "field 'groupBuyCountTotalPrice'", AppCompatTextView.class);
        target.groupBuyNum = Utils.findRequiredViewAsType(source, R.id.group_buy_num, "field 'groupBuyNum'", AppCompatTextView.class);
        target.groupBuyOrderUser = Utils.findRequiredViewAsType(source, R.id.group_buy_order_user, "field 'groupBuyOrderUser'", AppCompatTextView.class);
        target.groupBuyOrderNum = Utils.findRequiredViewAsType(source, R.id.group_buy_order_num, "field 'groupBuyOrderNum'", AppCompatTextView.class);
        target.groupBuyOrderTime = Utils.findRequiredViewAsType(source, R.id.group_buy_order_time, "field 'groupBuyOrderTime'", AppCompatTextView.class);
        target.groupBuyOrderPayHit = Utils.findRequiredViewAsType(source, R.id.group_buy_order_pay_hit, "field 'groupBuyOrderPayHit'", AppCompatTextView.class);
        target.groupBuyOrderTrade = Utils.findRequiredViewAsType(source, R.id.group_buy_order_trade, "field 'groupBuyOrderTrade'", AppCompatTextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", AppCompatTextView.class);
        target.slpOrderAddr = Utils.findRequiredViewAsType(source, R.id.slp_order_addr, "field 'slpOrderAddr'", AppCompatTextView.class);
        target.expOrderAddr = Utils.findRequiredViewAsType(source, R.id.exp_order_addr, "field 'expOrderAddr'", AppCompatTextView.class);
        target.orderRemarks = Utils.findRequiredViewAsType(source, R.id.order_remarks, "field 'orderRemarks'", AppCompatTextView.class);
        target.orderContacts = Utils.findRequiredViewAsType(source, R.id.order_contacts, "field 'orderContacts'", AppCompatTextView.class);
        target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", AppCompatImageView.class);

        target.expressAddress = Utils.findRequiredViewAsType(source, R.id.express_address, "field 'expressAddress'", AppCompatTextView.class);
        target.expressInfo = Utils.findRequiredViewAsType(source, R.id.express_info, "field 'expressInfo'", AppCompatTextView.class);
        target.expressDesc = Utils.findRequiredViewAsType(source, R.id.express_desc, "field 'expressDesc'", AppCompatTextView.class);
        target.expressSts = Utils.findRequiredViewAsType(source, R.id.express_sts, "field 'expressSts'", AppCompatTextView.class);
        // btnReceiving, btnLogistics and btnUpdateAddress all route to onClickOrderBtn; the
        // clicked view is passed through so the handler can tell the three apart.
        view = Utils.findRequiredView(source, R.id.btn_receiving, "field 'btnReceiving' and method 'onClickOrderBtn'");
        target.btnReceiving = Utils.castView(view, R.id.btn_receiving, "field 'btnReceiving'", AppCompatTextView.class);
        view2131230962 = view;
        // DebouncingOnClickListener forwards to doClick but drops clicks that arrive in quick
        // succession, which keeps a double tap from firing the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrderBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logistics, "field 'btnLogistics' and method 'onClickOrderBtn'");
        target.btnLogistics = Utils.castView(view, R.id.btn_logistics, "field 'btnLogistics'", AppCompatTextView.class);
        view2131230955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrderBtn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update_address, "field 'btnUpdateAddress' and method 'onClickOrderBtn'");
        target.btnUpdateAddress = Utils.castView(view, R.id.btn_update_address, "field 'btnUpdateAddress'", AppCompatTextView.class);
        view2131230970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrderBtn(v);
            }
        });

        target.botRoot = Utils.findRequiredViewAsType(source, R.id.bot_root, "field 'botRoot'", ConstraintLayout.class);
        // intervalExpress is bound as a plain View, so no cast is applied and any widget class is
        // accepted.
        target.intervalExpress = Utils.findRequiredView(source, R.id.interval_express, "field 'intervalExpress'");
        // The express panel and, further down, the group-buy name both call onClickExpress with
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.express_root, "field 'expressRoot' and method 'onClickExpress'");
        target.expressRoot = Utils.castView(view, R.id.express_root, "field 'expressRoot'", ConstraintLayout.class);
        view2131231254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExpress(v);
            }
        });
        target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_goods, "field 'rvOrderGoods'", RecyclerView.class);
        target.linearOrderBoardTax = Utils.findRequiredViewAsType(source, R.id.linear_order_board_tax, "field 'linearOrderBoardTax'", LinearLayoutCompat.class);
        target.tvOrderBoardTax = Utils.findRequiredViewAsType(source, R.id.tv_order_board_tax, "field 'tvOrderBoardTax'", AppCompatTextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ShapeableImageView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", AppCompatTextView.class);
        // This lookup and its cast use a numeric id literal rather than an R.id constant; the
        // description strings still name groupBuyName.
        view = Utils.findRequiredView(source, 2131231295, "field 'groupBuyName' and method 'onClickExpress'");
        target.groupBuyName = Utils.castView(view, 2131231295, "field 'groupBuyName'", AppCompatTextView.class);
        view2131231295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExpress(v);
            }
        });
        // The description names only a method, so this view must exist but is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.copy1, "method 'onClickCopy'");
        view2131230905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopy(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy2, "method 'onClickCopy'");
        view2131230906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopy(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up. The activity's fields are nulled so it no longer
     * holds the views, the listeners are detached, and the base binding is released last.
     */
    @Override
    public void unbind() {
        GroupBuyObdOrderDetailActivity target = this.target;
        // A null target means unbind has already run; a second call throws instead of touching
        // fields and listeners that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.groupBuyImg = null;
        target.orderTvTitle = null;
        target.orderSts = null;
        target.orderDesc = null;
        target.orderStsImg = null;
        target.groupBuyTypeTv = null;
        target.groupBuyTotalPrice = null;
        target.groupBuyCountTotalPrice = null;
        target.groupBuyNum = null;
        target.groupBuyOrderUser = null;
        target.groupBuyOrderNum = null;
        target.groupBuyOrderTime = null;
        target.groupBuyOrderPayHit = null;
        target.groupBuyOrderTrade = null;
        target.location = null;
        target.slpOrderAddr = null;
        target.expOrderAddr = null;
        target.orderRemarks = null;
        target.orderContacts = null;
        target.typeImg = null;
        target.expressAddress = null;
        target.expressInfo = null;
        target.expressDesc = null;
        target.expressSts = null;
        target.btnReceiving = null;
        target.btnLogistics = null;
        target.btnUpdateAddress = null;
        target.botRoot = null;
        target.intervalExpress = null;
        target.expressRoot = null;
        target.rvOrderGoods = null;
        target.linearOrderBoardTax = null;
        target.tvOrderBoardTax = null;
        target.imgAvatar = null;
        target.groupName = null;
        target.groupBuyName = null;

        // Removing each listener drops the views' references to the anonymous listeners, which
        // capture the activity; each kept view reference is then cleared too.
        view2131230962.setOnClickListener(null);
        view2131230962 = null;
        view2131230955.setOnClickListener(null);
        view2131230955 = null;
        view2131230970.setOnClickListener(null);
        view2131230970 = null;

        view2131231254.setOnClickListener(null);
        view2131231254 = null;
        view2131231295.setOnClickListener(null);
        view2131231295 = null;
        view2131230905.setOnClickListener(null);
        view2131230905 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;

        super.unbind();
    }
}
