/*
 * Connects GroupBuyAddVillageActivity to its layout on top of the base activity binding. The
 * constructor lets the base class bind first, then stores the three text views and sends debounced
 * clicks on the add button to onClickBtn. unbind clears this class's references and listener
 * before handing over to the base class.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GroupBuyAddVillageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GroupBuyAddVillageActivity target;

  public View addVillageView;

  @UiThread
  public GroupBuyAddVillageActivity_ViewBinding(final GroupBuyAddVillageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.villageName = Utils.findRequiredViewAsType(source, R.id.villageName, "field 'villageName'", AppCompatTextView.class);
    target.villageCity = Utils.findRequiredViewAsType(source, R.id.villageCity, "field 'villageCity'", AppCompatTextView.class);
    target.villageAddress = Utils.findRequiredViewAsType(source, R.id.villageAddress, "field 'villageAddress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddVillage, "method 'onClickBtn'");
    addVillageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn();
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyAddVillageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.villageName = null;
    target.villageCity = null;
    target.villageAddress = null;

    addVillageView.setOnClickListener(null);
    addVillageView = null;

    // The base bindings are released last, the reverse of the order the constructor used.
    super.unbind();
  }
}
