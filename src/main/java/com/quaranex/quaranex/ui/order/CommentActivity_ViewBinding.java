/*
 * Wires CommentActivity's views and its two click handlers by id, and undoes both on unbind. The
 * constructor assigns nine required view fields, then attaches debounced listeners on the submit
 * and photo buttons that call submit and commentPhotograph. unbind clears the fields, detaches the
 * listeners and finally chains to the base activity binding.
 */
package com.quaranex.quaranex.ui.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

import per.wsj.library.AndRatingBar;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CommentActivity target;

  /**
   * Held so unbind can detach the submit listener; photoView keeps the photo button for the same
   * reason.
   */
  public View submitView;

  public View photoView;

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);
    this.target = target;

    // Every view here is required, so a layout missing any of these ids fails binding with the
    // quoted field description.
    target.commentOrderType = Utils.findRequiredViewAsType(source, R.id.comment_order_type, "field 'commentOrderType'", AppCompatImageView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ShapeableImageView.class);
    target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", AppCompatTextView.class);
    target.goodsSpecs = Utils.findRequiredViewAsType(source, R.id.goods_specs, "field 'goodsSpecs'", AppCompatTextView.class);
    target.ratingDesc = Utils.findRequiredViewAsType(source, R.id.rating_desc, "field 'ratingDesc'", AndRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_rv, "field 'imgRv'", RecyclerView.class);
    target.ratingExpress = Utils.findRequiredViewAsType(source, R.id.rating_express, "field 'ratingExpress'", AndRatingBar.class);
    target.ratingService = Utils.findRequiredViewAsType(source, R.id.rating_service, "field 'ratingService'", AndRatingBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_photograph, "method 'commentPhotograph'");
    photoView = view;
    // The same debouncing keeps a double tap from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentPhotograph();
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentOrderType = null;
    target.goodsImg = null;
    target.goodsDesc = null;
    target.goodsSpecs = null;
    target.ratingDesc = null;
    target.etContent = null;
    target.imgRv = null;
    target.ratingExpress = null;
    target.ratingService = null;

    // The listeners capture target, so they are detached before the references are dropped to stop
    // clicks reaching an unbound activity.
    submitView.setOnClickListener(null);
    submitView = null;
    photoView.setOnClickListener(null);
    photoView = null;

    super.unbind();
  }
}
