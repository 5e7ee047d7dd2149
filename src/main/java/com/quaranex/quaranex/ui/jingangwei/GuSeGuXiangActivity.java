/*
 * Builds a promotion screen with a fixed banner, one featured goods item and a tabbed goods pager.
 * loadBanner starts two independent requests. The first fetches a single category, which buildTabs
 * turns into a recommended tab followed by that category's tab. The second fetches a style whose
 * styleId loadGoods uses to fill the featured item. The detail button opens goodsId, which stays
 * null until that style request succeeds. The two responses can arrive in either order, because
 * neither path reads the other's state.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CategoryModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.SingleStyle;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.jingangwei.adapter.PinZhenWuYouPagerAdapter;
import com.quaranex.quaranex.ui.promotion.GoodsDetailActivity;

import app.api.ShopApi;
import callback.SingleDataCallback;
import app.common.DateUtils;
import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 谷色谷香
 */

public class GuSeGuXiangActivity extends BaseActivity {

	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;

	@BindView(R.id.iv_goods_img)
	ImageView ivGoodsImg;
	@BindView(R.id.tv_goods_title)
	TextView tvGoodsTitle;
	@BindView(R.id.tv_goods_price)
	TextView tvGoodsPrice;

	@BindView(R.id.rl_main_goods)
	RelativeLayout rlMainGoods;
	@BindView(R.id.banner_gsgx)
	BGABanner bannerGsgx;

	@BindView(R.id.rl_navbar)
	RelativeLayout rlNavbar;

	/**
	 * Stays null until loadGoods runs; gotoGoodsDetail refuses to navigate while it is null.
	 */
	private Long goodsId = null;

	//API
	private ShopApi api;

	/**
	 * These lists are index-aligned with the tabs: entry 0 of fragments and tabTitles is the
	 * recommended tab, and entry i+1 comes from categories[i].
	 */
	private List<CategoryModel> categories = new ArrayList<>();
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> tabTitles = new ArrayList<>();

	private PinZhenWuYouPagerAdapter pagerAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_gu_se_gu_xiang;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = new ShopApi(this);

		//初始化参数
		initExtras();

		//初始化界面
		setupView();

		//加载广告页
		loadBanner();
	}

	private void initExtras() {

	}

	private void setupView() {
		setToolbarTitle("谷色谷香");
		viewPager.setMinimumHeight(ScreenUtils.getScreenHeight());

	}

	private void loadBanner() {
		// The banner shows the same local drawable three times, and no remote images are loaded.
		bannerGsgx.setData(null, ImageView.ScaleType.CENTER_CROP, R.drawable.banner_gsgx, R.drawable.banner_gsgx, R.drawable.banner_gsgx);

		// Category code "gsgx" yields a single category. A failed response or missing data leaves
		// the pager without tabs.
		api.getCategory("gsgx", new SingleDataCallback<CategoryModel>(CategoryModel.class){
			@Override
			public void onResponse(SingleDataResult<CategoryModel> response, int id) {
				super.onResponse(response, id);
				if(response.isSuccess() && response.getData() != null){
					categories.add(response.getData());
					buildTabs();
				}
			}
		});


		api.getSingleStyleSku(new SingleDataCallback<SingleStyle>(SingleStyle.class){
			@Override
			public void onResponse(SingleDataResult<SingleStyle> response, int id) {
				super.onResponse(response, id);
				if(response.isSuccess()){
					SingleStyle singleStyle = response.getData();
					// The styleId goes to loadGoods, which both records it for the detail button
					// and fetches the item.
					loadGoods(singleStyle.styleId);
				}
			}
		});
	}

	private void buildTabs() {
		// The recommended tab always comes first and is created with id 0 and recommend true, so
		// its fragment queries by the recommended flag rather than by the id. With one category
		// this gives two tabs: 推荐 and that category.
		tabTitles.add("推荐");

		fragments.add(GuSeGuXiangGoodsListFragment.newInstance(0L, true));

		for (CategoryModel category : categories) {
			tabTitles.add(category.categoryDesc);

			GuSeGuXiangGoodsListFragment fragment = GuSeGuXiangGoodsListFragment.newInstance(category.seqId, false);
			fragments.add(fragment);
		}

		setupPager();
	}

	@OnClick(R.id.btn_detail)
	public void gotoGoodsDetail() {
		// Tapping the button before any style has loaded shows a toast and does not open the
		// detail screen.
		if(this.goodsId == null){
			ToastUtils2.show(this, "无效商品");
			return;
		}

		Intent intent = new Intent(this, GoodsDetailActivity.class);
		intent.putExtra("id", this.goodsId);

		startActivity(intent);
	}

	private void loadGoods(Long goodsId) {
		// goodsId is stored before the request, so the detail button still works if this request
		// fails and the panel is hidden.
		this.goodsId = goodsId;

		api.getGoodsStyle(goodsId, new SingleDataCallback<GoodsModel>(GoodsModel.class) {
			@Override
			public void onResponse(SingleDataResult<GoodsModel> response, int id) {
				super.onResponse(response, id);

				if (response.isSuccess()) {
					GoodsModel goodsModel = response.getData();
					//商品价格
					List<GoodsModel.Mas> masList = goodsModel.itemmas;
					// The price comes only from the first itemmas entry, formatted by
					// DateUtils.formatPrice and prefixed with ¥. When there are no entries, the
					// price text stays as it was.
					if (masList != null && !masList.isEmpty()) {
						tvGoodsPrice.setText("¥" + DateUtils.formatPrice(goodsModel.itemmas.get(0).itemprice.netPrice));
					}
					//商品名称
					tvGoodsTitle.setText(goodsModel.styleShortdesc);
					//商品照片
					if (goodsModel.styleResourceUrl != null) {
						Glide.with(Application.getInstance()).load(goodsModel.styleResourceUrl.displayUrl).into(ivGoodsImg);

					}
				} else {
					// A failed response hides the whole featured panel.
					rlMainGoods.setVisibility(View.GONE);
				}
			}
		});
	}

	private void setupPager() {
		pagerAdapter = new PinZhenWuYouPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

		viewPager.setAdapter(pagerAdapter);

		// Tab labels are filled from the adapter's titles, so tabTitles decides what each tab
		// reads.
		tabLayout.setupWithViewPager(viewPager);
	}
}
