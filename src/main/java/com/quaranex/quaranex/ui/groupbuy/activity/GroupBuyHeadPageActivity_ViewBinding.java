/*
 * Connects GroupBuyHeadPageActivity to its inflated layout. The constructor finds each required
 * view, casts it into the activity's matching field, and attaches debounced click listeners that
 * call onClickEdit, onClickGroupSts and sort. Every view that receives a click listener is also
 * kept in this binding's own fields so unbind can detach it. unbind nulls the activity's view
 * fields, removes the five listeners and then tears down the base binding; it can run only once.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyHeadPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public GroupBuyHeadPageActivity activity;

  /**
   * Clickable views kept here only so unbind can remove their listeners.
   */
  public View groupBuyIconView;

  public View editHomeImgView;

  public View groupStsView;

  public View qtySortView;

  public View timeSortView;

  @UiThread
  public GroupBuyHeadPageActivity_ViewBinding(final GroupBuyHeadPageActivity activity,
      View source) {
    super(activity, source);
    this.activity = activity;

    activity.groupBuyRv = Utils.findRequiredViewAsType(source, R.id.group_buy_rv, "field 'groupBuyRv'", RecyclerView.class);
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    activity.groupBuyName = Utils.findRequiredViewAsType(source, R.id.group_buy_name, "field 'groupBuyName'", AppCompatTextView.class);
    activity.groupBuyCount = Utils.findRequiredViewAsType(source, R.id.group_buy_count, "field 'groupBuyCount'", AppCompatTextView.class);
    activity.groupBuyHeadName = Utils.findRequiredViewAsType(source, R.id.group_buy_head_name, "field 'groupBuyHeadName'", AppCompatTextView.class);
    activity.groupBuyLocation = Utils.findRequiredViewAsType(source, R.id.group_buy_location, "field 'groupBuyLocation'", AppCompatTextView.class);
    // The avatar is first found as a plain View so the same instance can get the click listener,
    // then cast into the activity's ShapeableImageView field. A missing view or a view of the
    // wrong type makes Butter Knife throw here, using the given description.
    groupBuyIconView = Utils.findRequiredView(source, R.id.group_buy_icon, "field 'groupBuyIcon' and method 'onClickEdit'");
    activity.groupBuyIcon = Utils.castView(groupBuyIconView, R.id.group_buy_icon, "field 'groupBuyIcon'", ShapeableImageView.class);
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession.
    groupBuyIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickEdit(v);
      }
    });
    activity.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", AppCompatImageView.class);
    editHomeImgView = Utils.findRequiredView(source, R.id.edit_home_img, "field 'editHomeImg' and method 'onClickEdit'");
    activity.editHomeImg = Utils.castView(editHomeImgView, R.id.edit_home_img, "field 'editHomeImg'", AppCompatImageView.class);
    editHomeImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickEdit(v);
      }
    });
    activity.timeSort = Utils.findRequiredViewAsType(source, R.id.time_sort, "field 'timeSort'", ImageView.class);
    activity.asalesSort = Utils.findRequiredViewAsType(source, R.id.asales_sort, "field 'asalesSort'", ImageView.class);
    groupStsView = Utils.findRequiredView(source, R.id.group_sts, "field 'groupSts' and method 'onClickGroupSts'");
    activity.groupSts = Utils.castView(groupStsView, R.id.group_sts, "field 'groupSts'", AppCompatTextView.class);
    groupStsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickGroupSts();
      }
    });
    // The quantity and time sort labels are looked up only to attach their clicks; the activity
    // has no fields for them.
    qtySortView = Utils.findRequiredView(source, R.id.qty_sort, "method 'sort'");
    qtySortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to the TextView that sort expects; sort then tells the
        // two labels apart by id.
        activity.sort(Utils.castParam(v, "doClick", 0, "sort", 0, TextView.class));
      }
    });
    timeSortView = Utils.findRequiredView(source, R.id.time_sort_text, "method 'sort'");
    timeSortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.sort(Utils.castParam(v, "doClick", 0, "sort", 0, TextView.class));
      }
    });

  }

  @Override
  public void unbind() {
    GroupBuyHeadPageActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.groupBuyRv = null;
    activity.smartRefreshLayout = null;
    activity.groupBuyName = null;
    activity.groupBuyCount = null;
    activity.groupBuyHeadName = null;
    activity.groupBuyLocation = null;
    activity.groupBuyIcon = null;
    activity.topImg = null;
    activity.editHomeImg = null;
    activity.timeSort = null;
    activity.asalesSort = null;
    activity.groupSts = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the unbound activity.
    groupBuyIconView.setOnClickListener(null);
    groupBuyIconView = null;
    editHomeImgView.setOnClickListener(null);
    editHomeImgView = null;
    groupStsView.setOnClickListener(null);
    groupStsView = null;
    qtySortView.setOnClickListener(null);
    qtySortView = null;
    timeSortView.setOnClickListener(null);
    timeSortView = null;

    super.unbind();
  }
}
