/*
 * Binds the views of the fragment_home layout to typed final fields, so callers reach them without
 * their own lookups. inflate builds the view tree and passes its root to bind, which searches
 * under that root for fifteen child views by ID, casts the root to LinearLayoutCompat and calls
 * the constructor. If any one child is absent, bind throws instead of returning a partly filled
 * binding, so every field of a returned instance refers to a view that was found.
 */
package com.quaranex.quaranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.FillImageView;
import com.quaranex.quaranex.widget.viewpager.SelfHeightViewPagerN;
import com.youth.banner.Banner;

/**
 * Every field is final and set once in the constructor, so a binding keeps the views that existed
 * when bind ran.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so a layout whose root is of another type fails
   * there with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final FillImageView fillImage;

  @NonNull
  public final AppCompatImageView appImage;

  @NonNull
  public final SelfHeightViewPagerN pager;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field declaration order; six TextView and two ImageView
   * parameters share types, so swapping any two of them still compiles but wires the wrong views.
   */
  public FragmentHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner,
      @NonNull ImageView badgeImage, @NonNull FrameLayout frameContainer,
      @NonNull FillImageView fillImage, @NonNull AppCompatImageView appImage,
      @NonNull RecyclerView recyclerList, @NonNull TabLayout tabLayout,
      @NonNull TextView countText, @NonNull TextView detailText, @NonNull TextView footerText,
      @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull ImageView headerImage,
      @NonNull TextView titleText, @NonNull SelfHeightViewPagerN pager) {
    this.rootView = rootView;
    this.banner = banner;
    this.badgeImage = badgeImage;
    this.frameContainer = frameContainer;
    this.fillImage = fillImage;
    this.appImage = appImage;
    this.recyclerList = recyclerList;
    this.tabLayout = tabLayout;
    this.countText = countText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so with several views absent the earliest is named: if
   * tab_layout and pager are both missing, the message names tab_layout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.banner;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // at this ID throws ClassCastException rather than breaking out.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.fill_image;
      FillImageView fillImage = ViewBindings.findChildViewById(rootView, id);
      if (fillImage == null) {
        break missingId;
      }

      id = R.id.app_image;
      AppCompatImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pager;
      SelfHeightViewPagerN pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views.
      return new FragmentHomeBinding((LinearLayoutCompat) rootView, banner, badgeImage,
          frameContainer, fillImage, appImage, recyclerList, tabLayout, countText, detailText,
          footerText, priceText, subtitleText, headerImage, titleText, pager);
    }
    // getResourceName yields the full name, for example com.quaranex.quaranex:id/pager when the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
