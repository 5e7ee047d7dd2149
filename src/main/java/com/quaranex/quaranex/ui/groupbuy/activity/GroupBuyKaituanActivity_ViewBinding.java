/*
 * Binds the open-group layout to GroupBuyKaituanActivity. The constructor looks up each required
 * view in source, casts it to its field type and stores it on the target. For clickable views it
 * also installs a debouncing listener that calls the target's handler. The eight clickable views
 * are also kept in this object's own fields, so unbind can detach their listeners. unbind clears
 * every target field and listener and then calls the base unbind; it can run only once, since a
 * second call finds target null and throws.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

/**
 * Binds the open-group screen's views into the activity and wires its clicks, as its @BindView and
 * @OnClick annotations say (written by hand, in the form of the generated bindings).
 */
public class GroupBuyKaituanActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This becomes null after unbind, which is how unbind detects a second call.
   */
  public GroupBuyKaituanActivity target;
  /**
   * These view fields are kept only so unbind can remove their listeners. Four of them (homeGroup,
   * changeDate, group_buy_open_goods, changeTopImg) have no field on the activity at all.
   */
  public View viewServiceVillageCount;
  public View viewHomeGroup;
  public View viewChangeDate;
  public View viewGroupBuyOpenGoods;
  public View viewUserWeChatImg;
  public View viewChangeTopImg;
  public View viewStartTimeTv;
  public View viewEndTimeTv;

  @UiThread
  public GroupBuyKaituanActivity_ViewBinding(final GroupBuyKaituanActivity target, View source) {
    // The base binding receives the same target and source before any of this class's lookups run.
    super(target, source);

    this.target = target;

    // One reused local holds each clickable view between lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text names the field in the
    // exception thrown when the id is missing or the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.topImg, "field 'topImg'", AppCompatImageView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ShapeableImageView.class);
    // Clickable views are first found as a plain View and then cast, because the same view also
    // gets a listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.userWeChatImg, "field 'userWeChatImg' and method 'onClickBtnImg'");
    target.userWeChatImg = Utils.castView(view, R.id.userWeChatImg, "field 'userWeChatImg'", ShapeableImageView.class);
    viewUserWeChatImg = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a handled one, so a quick
    // double tap reaches onClickBtnImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // userWeChatImg and changeTopImg both call onClickBtnImg and pass the clicked view, so the
        // handler receives which of the two was tapped.
        target.onClickBtnImg(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.homeGroupBuyDesc = Utils.findRequiredViewAsType(source, R.id.homeGroupBuyDesc, "field 'homeGroupBuyDesc'", AppCompatTextView.class);
    target.groupBuyName = Utils.findRequiredViewAsType(source, R.id.groupBuyName, "field 'groupBuyName'", AppCompatTextView.class);
    target.groupBuyInfo = Utils.findRequiredViewAsType(source, R.id.groupBuyInfo, "field 'groupBuyInfo'", AppCompatTextView.class);
    target.groupBuyTypeImg = Utils.findRequiredViewAsType(source, R.id.groupBuyTypeImg, "field 'groupBuyTypeImg'", AppCompatImageView.class);
    target.groupBuyTitle = Utils.findRequiredViewAsType(source, R.id.groupBuyTitle, "field 'groupBuyTitle'", AppCompatTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.groupBuyTimeRange = Utils.findRequiredViewAsType(source, R.id.groupBuyTimeRange, "field 'groupBuyTimeRange'", AppCompatTextView.class);
    target.termCondition = Utils.findRequiredViewAsType(source, R.id.termCondition, "field 'termCondition'", AppCompatTextView.class);
    target.explainDesc = Utils.findRequiredViewAsType(source, R.id.explainDesc, "field 'explainDesc'", AppCompatTextView.class);
    target.clumpDesc = Utils.findRequiredViewAsType(source, R.id.clumpDesc, "field 'clumpDesc'", AppCompatTextView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goodsRv, "field 'goodsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.serviceVillageCount, "field 'serviceVillageCount' and method 'onClick'");
    target.serviceVillageCount = Utils.castView(view, R.id.serviceVillageCount, "field 'serviceVillageCount'", AppCompatTextView.class);
    viewServiceVillageCount = view;
    // A tap on serviceVillageCount goes to onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serviceVillageLinear = Utils.findRequiredViewAsType(source, R.id.serviceVillageLinear, "field 'serviceVillageLinear'", LinearLayoutCompat.class);
    target.tvVillageLinear = Utils.findRequiredViewAsType(source, R.id.tvVillageLinear, "field 'tvVillageLinear'", LinearLayoutCompat.class);
    target.groupBuyGoods = Utils.findRequiredViewAsType(source, R.id.groupBuyGoods, "field 'groupBuyGoods'", LinearLayoutCompat.class);
    // startTimeTv and endTimeTv both call onClickStartTime with the tapped view, so one handler
    // serves the start and the end time.
    view = Utils.findRequiredView(source, R.id.startTimeTv, "field 'startTimeTv' and method 'onClickStartTime'");
    target.startTimeTv = Utils.castView(view, R.id.startTimeTv, "field 'startTimeTv'", AppCompatTextView.class);
    viewStartTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv' and method 'onClickStartTime'");
    target.endTimeTv = Utils.castView(view, R.id.endTimeTv, "field 'endTimeTv'", AppCompatTextView.class);
    viewEndTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartTime(v);
      }
    });
    target.groupBuyDay = Utils.findRequiredViewAsType(source, R.id.groupBuyDay, "field 'groupBuyDay'", AppCompatTextView.class);
    target.manualSwitch = Utils.findRequiredViewAsType(source, R.id.manualSwitch, "field 'manualSwitch'", AppCompatCheckBox.class);
    target.commissionSwitch = Utils.findRequiredViewAsType(source, R.id.commissionSwitch, "field 'commissionSwitch'", AppCompatCheckBox.class);
    target.deliveryCommunity = Utils.findRequiredViewAsType(source, R.id.deliveryCommunity, "field 'deliveryCommunity'", LinearLayoutCompat.class);
    // homeGroup and changeDate have listeners but no activity field; only this object's view
    // fields keep them, for unbind.
    view = Utils.findRequiredView(source, R.id.homeGroup, "method 'onClickBtn'");
    viewHomeGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeDate, "method 'onClickBtn'");
    viewChangeDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_open_goods, "method 'onClickBtnGroupBuyOpenGoods'");
    viewGroupBuyOpenGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler takes no argument, so the clicked view is not passed on.
        target.onClickBtnGroupBuyOpenGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeTopImg, "method 'onClickBtnImg'");
    viewChangeTopImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnImg(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyKaituanActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field loop, so any later unbind sees the bindings as gone.
    this.target = null;

    // Every field the constructor set on the activity is nulled, so the activity no longer holds
    // the layout's views.
    target.scrollView = null;
    target.topImg = null;
    target.userImg = null;
    target.userWeChatImg = null;
    target.userName = null;
    target.homeGroupBuyDesc = null;
    target.groupBuyName = null;
    target.groupBuyInfo = null;
    target.groupBuyTypeImg = null;
    target.groupBuyTitle = null;
    target.webView = null;
    target.groupBuyTimeRange = null;
    target.termCondition = null;
    target.explainDesc = null;
    target.clumpDesc = null;
    target.goodsRv = null;
    target.serviceVillageCount = null;
    target.serviceVillageLinear = null;
    target.tvVillageLinear = null;
    target.groupBuyGoods = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.groupBuyDay = null;
    target.manualSwitch = null;
    target.commissionSwitch = null;
    target.deliveryCommunity = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target activity.
    viewServiceVillageCount.setOnClickListener(null);
    viewServiceVillageCount = null;
    viewHomeGroup.setOnClickListener(null);
    viewHomeGroup = null;
    viewChangeDate.setOnClickListener(null);
    viewChangeDate = null;
    viewGroupBuyOpenGoods.setOnClickListener(null);
    viewGroupBuyOpenGoods = null;
    viewUserWeChatImg.setOnClickListener(null);
    viewUserWeChatImg = null;
    viewChangeTopImg.setOnClickListener(null);
    viewChangeTopImg = null;
    viewStartTimeTv.setOnClickListener(null);
    viewStartTimeTv = null;
    viewEndTimeTv.setOnClickListener(null);
    viewEndTimeTv = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
