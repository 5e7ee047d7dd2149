/*
 * Lists goods for one category, or the recommended goods, using BaseListFragment's list and
 * refresh state. newInstance records categoryId and recommend, and onCreate restores them from the
 * arguments. loadData builds the query from these two values and fills the shared items list,
 * which createAdapter hands to the adapter. loading stays true while a request is in flight and is
 * cleared in onAfter.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.jingangwei.adapter.GuSeGuXiangGoodsListAdapter;
import com.quaranex.quaranex.ui.order.BaseListFragment;

import app.api.ShopApi;
import callback.PageDataCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 谷色谷香 商品列表
 */

public class GuSeGuXiangGoodsListFragment extends BaseListFragment {

	//参数
	private Long categoryId;

	/**
	 * When true, the query ignores categoryId and asks for recommended goods instead.
	 */
	private boolean recommend;

	public GuSeGuXiangGoodsListFragment() {

	}

	/**
	 * Both values are kept in the arguments too, so a fragment recreated from its arguments keeps
	 * them.
	 */
	public static GuSeGuXiangGoodsListFragment newInstance(Long categoryId, boolean recommend) {
		GuSeGuXiangGoodsListFragment fragment = new GuSeGuXiangGoodsListFragment();

		//Parameters

		fragment.setCategoryId(categoryId);
		fragment.setRecommend(recommend);
		//Init Extras
		Bundle extras = new Bundle();
		if (categoryId != null) {
			extras.putLong("categoryId", categoryId);
		}
		extras.putBoolean("recommend", recommend);
		fragment.setArguments(extras);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// categoryId is restored only when its key exists, because a null id is never written.
			// A missing recommend key reads as false.
			if (getArguments().containsKey("categoryId")) {
				categoryId = getArguments().getLong("categoryId");
			}
			recommend = getArguments().getBoolean("recommend");
		}
	}

	@Override
	public RecyclerView.Adapter createAdapter() {
		return new GuSeGuXiangGoodsListAdapter(getContext(), items);
	}

	@Override
	public void loadData(int page, final int mode) {

		// loading marks that a request is in progress, and hasMore is cleared for this load.
		loading = true;
		hasMore = false;

		//Get Data
		ShopApi api = new ShopApi(getContext());

		Map<String, Object> params = new HashMap<>();
		// Pages hold 30 items, and styleType "2" is sent with every query.
		params.put("limit", 30);
		params.put("page", page);

		params.put("param.styleType", "2");

		// Recommended lists query by a fixed parent category and the recommendStyle flag. Other
		// lists send categoryId converted to a string.
		if (recommend) {
			params.put("param.categoryParentId", 227);
			params.put("param.recommendStyle", true);
		} else {
			params.put("param.categoryId", String.valueOf(categoryId));
		}

		api.listItems(params, new PageDataCallback<GoodsModel>(GoodsModel.class) {

			@Override
			public void onAfter(int id) {
				super.onAfter(id);

				// Stops the refresh indicator if the layout exists and clears loading once the
				// request ends.
				if (mLayout != null) {
					mLayout.setRefreshing(false);
				}
				loading = false;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// Errors appear in a dialog showing the exception message; super.onError is not
				// called here.
				QMUITipDialog tipDialog = new QMUITipDialog(getContext());
				tipDialog.setTitle(e.getMessage());
				tipDialog.show();
			}

			@Override
			public void onResponse(PageDataResult<GoodsModel> response, int id) {
				super.onResponse(response, id);

				if (response.isSuccess()) {
					// 模式 1、2 时替换列表数据
					if (mode == 1 || mode == 2) {
						items.clear();
						items.addAll(response.getDatas());
					}

					//数据
					adapter.notifyDataSetChanged();
				} else {
					// A failed response shows the server message in a dialog and leaves items
					// unchanged.
					QMUITipDialog tipDialog = new QMUITipDialog(getContext());
					tipDialog.setTitle(response.getMessage());
					tipDialog.show();
				}
			}
		});
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}
}
