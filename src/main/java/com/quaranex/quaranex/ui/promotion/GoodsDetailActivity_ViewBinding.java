/*
 * Wires the goods detail screen's views to GoodsDetailActivity: the constructor looks up each
 * required view in source, stores it in the activity's field, and for clickable views attaches a
 * listener that calls the matching activity method. Views with listeners are also kept in this
 * class's view fields so unbind can detach them. unbind undoes all of it, nulling the activity's
 * fields and the listeners, then releasing the base binding; a second call throws.
 */
package com.quaranex.quaranex.ui.promotion;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.quaranex.quaranex.BaseActivity_ViewBinding;
import com.quaranex.quaranex.R;

public class GoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; unbind sets it to null, which is how a second call is
   * detected.
   */
  public GoodsDetailActivity target;

  /**
   * These view fields are read only in unbind, which removes the listener from each and then nulls
   * it.
   */
  public View view2131232821;

  public View view2131232788;

  public View view2131232907;

  public View view2131230942;

  public View view2131230946;

  public View view2131231919;

  public View view2131232904;

  public View view2131231335;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // The base binding runs first, so fields bound by BaseActivity_ViewBinding are set before this
    // screen's own.
    super(target, source);

    this.target = target;

    // One scratch variable is reused for each clickable view: found, cast into the activity field,
    // saved into a view field, then given a listener.
    View view;
    // A required lookup throws if the id is absent from source; the quoted text names the field
    // for that error message.
    target.bannerNum = Utils.findRequiredViewAsType(source, R.id.bannerNum, "field 'bannerNum'", TextView.class);
    target.shopBanner = Utils.findRequiredViewAsType(source, R.id.shopBanner, "field 'shopBanner'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvMonthlySale = Utils.findRequiredViewAsType(source, R.id.tvMonthlySale, "field 'tvMonthlySale'", TextView.class);
    target.ivMallType = Utils.findRequiredViewAsType(source, R.id.ivMallType, "field 'ivMallType'", ImageView.class);
    target.tvWareHouse = Utils.findRequiredViewAsType(source, R.id.tvWareHouse, "field 'tvWareHouse'", TextView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tvDistribution, "field 'tvDistribution'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tvExpressPrice, "field 'tvExpressPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFav, "field 'tvFav' and method 'saveFavorite'");
    target.tvFav = Utils.castView(view, R.id.tvFav, "field 'tvFav'", TextView.class);
    view2131232821 = view;
    // The debouncing listener ignores taps until a re-enable it posts to the main thread has run,
    // so a fast double tap calls saveFavorite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveFavorite();
      }
    });
    // Here the field name does not match the layout id: taxPrice is bound from tax_rate, as
    // goodsTagRv and goodSign are bound from good_tag_rv and good_sign below.
    target.taxPrice = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'taxPrice'", TextView.class);
    target.linearRichLevel = Utils.findRequiredViewAsType(source, R.id.linearRichLevel, "field 'linearRichLevel'", LinearLayout.class);
    target.richPrice = Utils.findRequiredViewAsType(source, R.id.richPrice, "field 'richPrice'", TextView.class);
    target.richLevel = Utils.findRequiredViewAsType(source, R.id.richLevel, "field 'richLevel'", TextView.class);
    target.commentQty = Utils.findRequiredViewAsType(source, R.id.commentQty, "field 'commentQty'", TextView.class);
    target.guaranteeDesc = Utils.findRequiredViewAsType(source, R.id.guaranteeDesc, "field 'guaranteeDesc'", TextView.class);
    target.jiangrenLinear = Utils.findRequiredViewAsType(source, R.id.jiangrenLinear, "field 'jiangrenLinear'", RelativeLayout.class);
    target.jiangrenImg = Utils.findRequiredViewAsType(source, R.id.jiangrenImg, "field 'jiangrenImg'", ShapeableImageView.class);
    target.godosJiangren = Utils.findRequiredViewAsType(source, R.id.godosJiangren, "field 'godosJiangren'", TextView.class);
    // tvCategory is both a bound field and a click target that runs showCategory.
    view = Utils.findRequiredView(source, R.id.tvCategory, "field 'tvCategory' and method 'showCategory'");
    target.tvCategory = Utils.castView(view, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    view2131232788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCategory();
      }
    });
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    target.rvGoodsIntros = Utils.findRequiredViewAsType(source, R.id.rvGoodsIntros, "field 'rvGoodsIntros'", RecyclerView.class);
    target.goodsTagRv = Utils.findRequiredViewAsType(source, R.id.good_tag_rv, "field 'goodsTagRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shoppingCar, "field 'shoppingCar' and method 'showShoppingCar'");
    target.shoppingCar = Utils.castView(view, R.id.shoppingCar, "field 'shoppingCar'", TextView.class);
    view2131232907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShoppingCar();
      }
    });
    // A tap on btnAddCar runs checkUserInfo, while btnBuy below runs showOrderPreview.
    view = Utils.findRequiredView(source, R.id.btnAddCar, "field 'btnAddCar' and method 'checkUserInfo'");
    target.btnAddCar = Utils.castView(view, R.id.btnAddCar, "field 'btnAddCar'", Button.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'showOrderPreview'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderPreview();
      }
    });
    target.goodSign = Utils.findRequiredViewAsType(source, R.id.good_sign, "field 'goodSign'", QMUIFloatLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // ivShare, tvService and linearComment get listeners but no activity field, so only this
    // class's view fields refer to them.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'share'");
    view2131231919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvService, "method 'showCustomerServiceDialog'");
    view2131232904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCustomerServiceDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearComment, "method 'goodsComment'");
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsComment();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity keeps no reference to
    // the unbound views.
    target.bannerNum = null;
    target.shopBanner = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvBrand = null;
    target.tvLabel = null;
    target.tvMonthlySale = null;
    target.ivMallType = null;
    target.tvWareHouse = null;
    target.tvDistribution = null;
    target.tvExpressPrice = null;
    target.tvFav = null;
    target.taxPrice = null;
    target.linearRichLevel = null;
    target.richPrice = null;
    target.richLevel = null;
    target.commentQty = null;
    target.guaranteeDesc = null;
    target.jiangrenLinear = null;
    target.jiangrenImg = null;
    target.godosJiangren = null;
    target.tvCategory = null;
    target.rvRecommend = null;
    target.rvGoodsIntros = null;
    target.goodsTagRv = null;
    target.shoppingCar = null;
    target.btnAddCar = null;
    target.btnBuy = null;
    target.goodSign = null;
    target.webView = null;

    // Each stored view loses its listener before its field is cleared, since the listener refers
    // to the activity and would otherwise keep it reachable from the view.
    view2131232821.setOnClickListener(null);
    view2131232821 = null;
    view2131232788.setOnClickListener(null);
    view2131232788 = null;
    view2131232907.setOnClickListener(null);
    view2131232907 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131231919.setOnClickListener(null);
    view2131231919 = null;
    view2131232904.setOnClickListener(null);
    view2131232904 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;

    // The base binding is released last, after this screen's own bindings.
    super.unbind();
  }
}
