/*
 * Binds UserFragment's views from the given root into the fragment's fields and attaches click
 * listeners that call its handler methods. unbind undoes all of this. Every lookup is required, so
 * the constructor throws when an id is absent from the layout or the view there has an unexpected
 * class. Each clickable view is also kept in a private field, which lets unbind detach its
 * listener even when the fragment has no field for that view. unbind may run only once; a second
 * call throws.
 */
package com.quaranex.quaranex.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.viewpager.SelfHeightViewPagerN;

/**
 * Binds UserFragment's 23 views and wires its 29 clickable rows to their handler methods, in the
 * form of the other bindings. The three raw ids of UserFragment's @OnClick annotations are
 * R.id.ll_balance, R.id.ll_rich and R.id.income_embodiment (pinned in values/user.xml).
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private UserFragment target;
  /**
   * These fields exist only so unbind can remove each listener. Each listener captures target, so
   * leaving it attached would keep the fragment reachable from the view.
   */
  private View llBalanceView;
  private View llRichView;
  private View tvUserIntegralView;
  private View ivMsgView;
  private View ibtSettingView;
  private View civUserImgView;
  private View incomeEmbodimentView;
  private View ivUserImgView;
  private View tvUserNickView;
  private View tvUserShareMsgView;
  private View llUserOrderDeliveryView;
  private View llUserOrderEvaluateView;
  private View llUserOrderPayView;
  private View llUserOrderReceiveView;
  private View tvUserAllOrderView;
  private View tvUserPartnerView;
  private View tvUserFrequentlyGroupView;
  private View ibtScanView;
  private View tvUserShareServiceView;
  private View tvUserAddressView;
  private View tvBroswseHistoryView;
  private View tvUserCollectView;
  private View tvInvoiceServiceView;
  private View tvCardVoucherView;
  private View tvUserPhotoView;
  private View tvCheckinView;
  private View tvFollowBrandsView;
  private View tvUserQrCodeView;
  private View llUserOrderAfterView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so each result is copied into its own field before the
    // next findRequiredView overwrites it.
    View view;
    // The description string only appears in the exception message when the id is missing, naming
    // both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'linearBalance' and method 'cashBalance'");
    target.linearBalance = Utils.castView(view, R.id.ll_balance, "field 'linearBalance'", LinearLayout.class);
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rich, "field 'linearRich' and method 'wealthIncome'");
    target.linearRich = Utils.castView(view, R.id.ll_rich, "field 'linearRich'", LinearLayout.class);
    llRichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As with cashBalance, this calls the method wealthIncome, while the field wealthIncome is
        // the TextView bound from tv_rich below.
        target.wealthIncome();
      }
    });
    // From here through tvPhone the views are only stored in fields and get no listener.
    target.cashBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'cashBalance'", TextView.class);
    target.wealthIncome = Utils.findRequiredViewAsType(source, R.id.tv_rich, "field 'wealthIncome'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvPhone'", TextView.class);
    // The view at iv_user_img must be a QMUIRadiusImageView, or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_user_img, "field 'ivAvatar' and method 'getMemberInfo'");
    target.ivAvatar = Utils.castView(view, R.id.iv_user_img, "field 'ivAvatar'", QMUIRadiusImageView.class);
    ivUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on iv_user_img calls getMemberInfo. This is a different view and handler from
        // civ_user_img further down, which calls showUserInfo.
        target.getMemberInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_nick, "field 'nickName' and method 'setNick'");
    target.nickName = Utils.castView(view, R.id.tv_user_nick, "field 'nickName'", TextView.class);
    tvUserNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the nickname text calls setNick.
        target.setNick();
      }
    });
    // The level labels, VIP background and the per-status order count labels are display-only:
    // they are stored in fields but get no click handling.
    target.richLevel = Utils.findRequiredViewAsType(source, R.id.rich_level, "field 'richLevel'", TextView.class);
    target.ivVipBg = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVipBg'", ImageView.class);
    target.richLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_rich_desc, "field 'richLevelDesc'", TextView.class);
    target.tvPaymentQty = Utils.findRequiredViewAsType(source, R.id.tv_user_share_pay, "field 'tvPaymentQty'", TextView.class);
    target.tvObdQty = Utils.findRequiredViewAsType(source, R.id.tv_user_share_delivery, "field 'tvObdQty'", TextView.class);
    target.tvReceiverQty = Utils.findRequiredViewAsType(source, R.id.tv_user_share_receive, "field 'tvReceiverQty'", TextView.class);
    target.tvCommentQty = Utils.findRequiredViewAsType(source, R.id.tv_user_share_evaluate, "field 'tvCommentQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_photo, "field 'tvPhoto' and method 'showPhotoLiveInActivity'");
    target.tvPhoto = Utils.castView(view, R.id.tv_user_photo, "field 'tvPhoto'", TextView.class);
    tvUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tv_user_photo text is both stored in a field and clickable, and a tap calls
        // showPhotoLiveInActivity.
        target.showPhotoLiveInActivity();
      }
    });
    target.tvAftersalesQty = Utils.findRequiredViewAsType(source, R.id.tv_user_share_after, "field 'tvAftersalesQty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'showMsg'");
    // The message icon must be an AppCompatImageView, or castView throws.
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", AppCompatImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_setting, "field 'ivbSetting' and method 'showSetting'");
    // The setting and scan buttons below must both be ImageButtons.
    target.ivbSetting = Utils.castView(view, R.id.ibt_setting, "field 'ivbSetting'", ImageButton.class);
    ibtSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_scan, "field 'ivbScan' and method 'showScan'");
    target.ivbScan = Utils.castView(view, R.id.ibt_scan, "field 'ivbScan'", ImageButton.class);
    ibtScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScan();
      }
    });
    // The recommendation tabs and pager are only stored in fields. The pager must be the app's
    // SelfHeightViewPagerN, not a plain ViewPager.
    target.tbRecommend = Utils.findRequiredViewAsType(source, R.id.tb_user_recommend, "field 'tbRecommend'", TabLayout.class);
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_user_recommend, "field 'vpRecommend'", SelfHeightViewPagerN.class);
    view = Utils.findRequiredView(source, R.id.tv_user_qr_code, "field 'userQrCode' and method 'userQrCode'");
    // Although the id starts with tv_, the view there must be an ImageView (or a subclass) for
    // this cast to succeed.
    target.userQrCode = Utils.castView(view, R.id.tv_user_qr_code, "field 'userQrCode'", ImageView.class);
    tvUserQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_integral, "field 'tvIntegral' and method 'integral'");
    target.tvIntegral = Utils.castView(view, R.id.tv_user_integral, "field 'tvIntegral'", TextView.class);
    tvUserIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on the points text calls integral.
        target.integral();
      }
    });
    // From here to the end, views get only a listener and no fragment field, so each description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.civ_user_img, "method 'showUserInfo'");
    civUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.income_embodiment, "method 'incomeEmbodiment'");
    incomeEmbodimentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The income_embodiment row calls incomeEmbodiment.
        target.incomeEmbodiment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_share_msg, "method 'shareGoods'");
    tvUserShareMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareGoods();
      }
    });
    // The order-status rows each open their own list: delivery calls showNeedDeliverOrder,
    // evaluate calls showNeedEvaluteOrder, pay calls showNeedPayOrder and receive calls
    // showNeedReceiveOrder; the after-sales row at the end calls showNeedRefundOrder.
    view = Utils.findRequiredView(source, R.id.ll_user_order_delivery, "method 'showNeedDeliverOrder'");
    llUserOrderDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNeedDeliverOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_order_evaluate, "method 'showNeedEvaluteOrder'");
    llUserOrderEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNeedEvaluteOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_order_pay, "method 'showNeedPayOrder'");
    llUserOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNeedPayOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_order_receive, "method 'showNeedReceiveOrder'");
    llUserOrderReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNeedReceiveOrder();
      }
    });
    // The all-orders text calls showAllOrder, which is separate from the per-status rows above.
    view = Utils.findRequiredView(source, R.id.tv_user_all_order, "method 'showAllOrder'");
    tvUserAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_partner, "method 'add_Partner'");
    tvUserPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_Partner();
      }
    });
    // The rows from here onward each call a single no-argument handler with the same pairing as
    // the description string; none of them pass the clicked view on.
    view = Utils.findRequiredView(source, R.id.tv_user_frequently_group, "method 'commonGroup'");
    tvUserFrequentlyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_share_service, "method 'showServiceDialog'");
    tvUserShareServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showServiceDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_address, "method 'showAddressList'");
    tvUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddressList();
      }
    });
    // The id is spelled tv_broswse_history in the layout, and the lookup must match that spelling.
    view = Utils.findRequiredView(source, R.id.tv_broswse_history, "method 'showHistoryList'");
    tvBroswseHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHistoryList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_collect, "method 'showCollectList'");
    tvUserCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCollectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_service, "method 'showInvoiceActivity'");
    tvInvoiceServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInvoiceActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_voucher, "method 'showCardActivity'");
    tvCardVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCardActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkin, "method 'showCheckInActivity'");
    tvCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCheckInActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_brands, "method 'subscribeBrand'");
    tvFollowBrandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeBrand();
      }
    });
    // This is the last binding. A new clickable view needs its own field, a lookup and listener
    // here, and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.ll_user_order_after, "method 'showNeedRefundOrder'");
    llUserOrderAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNeedRefundOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call is rejected by the check above.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a hierarchy that has been
    // destroyed.
    target.linearBalance = null;
    target.linearRich = null;
    target.cashBalance = null;
    target.wealthIncome = null;
    target.tvPhone = null;
    target.ivAvatar = null;
    target.nickName = null;
    target.richLevel = null;
    target.ivVipBg = null;
    target.richLevelDesc = null;
    target.tvPaymentQty = null;
    target.tvObdQty = null;
    target.tvReceiverQty = null;
    target.tvCommentQty = null;
    target.tvPhoto = null;
    target.tvAftersalesQty = null;
    target.ivMsg = null;
    target.ivbSetting = null;
    target.ivbScan = null;
    target.tbRecommend = null;
    target.vpRecommend = null;
    target.userQrCode = null;
    target.tvIntegral = null;

    // Each stored view has its listener removed, which drops the captured reference to the
    // fragment, and then the view reference itself is dropped.
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llRichView.setOnClickListener(null);
    llRichView = null;
    tvUserIntegralView.setOnClickListener(null);
    tvUserIntegralView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ibtSettingView.setOnClickListener(null);
    ibtSettingView = null;
    civUserImgView.setOnClickListener(null);
    civUserImgView = null;
    incomeEmbodimentView.setOnClickListener(null);
    incomeEmbodimentView = null;
    ivUserImgView.setOnClickListener(null);
    ivUserImgView = null;
    tvUserNickView.setOnClickListener(null);
    tvUserNickView = null;
    tvUserShareMsgView.setOnClickListener(null);
    tvUserShareMsgView = null;
    llUserOrderDeliveryView.setOnClickListener(null);
    llUserOrderDeliveryView = null;
    llUserOrderEvaluateView.setOnClickListener(null);
    llUserOrderEvaluateView = null;
    llUserOrderPayView.setOnClickListener(null);
    llUserOrderPayView = null;
    llUserOrderReceiveView.setOnClickListener(null);
    llUserOrderReceiveView = null;
    // The removals run in a different order from the bindings in the constructor; order does not
    // matter here, only that each stored view is covered.
    tvUserAllOrderView.setOnClickListener(null);
    tvUserAllOrderView = null;
    tvUserPartnerView.setOnClickListener(null);
    tvUserPartnerView = null;
    tvUserFrequentlyGroupView.setOnClickListener(null);
    tvUserFrequentlyGroupView = null;
    ibtScanView.setOnClickListener(null);
    ibtScanView = null;
    tvUserShareServiceView.setOnClickListener(null);
    tvUserShareServiceView = null;
    tvUserAddressView.setOnClickListener(null);
    tvUserAddressView = null;
    tvBroswseHistoryView.setOnClickListener(null);
    tvBroswseHistoryView = null;
    tvUserCollectView.setOnClickListener(null);
    tvUserCollectView = null;
    tvInvoiceServiceView.setOnClickListener(null);
    tvInvoiceServiceView = null;
    tvCardVoucherView.setOnClickListener(null);
    tvCardVoucherView = null;
    tvUserPhotoView.setOnClickListener(null);
    tvUserPhotoView = null;
    tvCheckinView.setOnClickListener(null);
    tvCheckinView = null;
    tvFollowBrandsView.setOnClickListener(null);
    tvFollowBrandsView = null;
    tvUserQrCodeView.setOnClickListener(null);
    tvUserQrCodeView = null;
    // The final pair, for the after-sales row; every field declared above has a matching removal
    // in this method.
    llUserOrderAfterView.setOnClickListener(null);
    llUserOrderAfterView = null;
  }
}
