/*
 * Shows the crafts landing screen: a title, a goods list, a button to the maker list and two
 * entries into maker detail pages. onCreate creates the ShopApi before setupRecyclerView because
 * setupRecyclerView immediately calls loadGoods. loadGoods sends its request through that ShopApi
 * and appends each successful page to goodsList, the same list the adapter displays.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.home.adapter.FlowGoodsAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiangRenJiangXinActivity extends BaseActivity {
    @BindView(R.id.tingzhong)
    public ImageView tingzhong;
    @BindView(R.id.jiaju_ww)
    public ImageView jiajuWw;
    @BindView(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;

    public ShopApi presenter;
    /**
     * The list is shared with goodsAdapter, so loaded items appear after notifyDataSetChanged
     * without building a new adapter.
     */
    public List<GoodsModel> goodsList = new ArrayList<>();

    public FlowGoodsAdapter goodsAdapter;

    /**
     * Next page number to request; it starts at 1 and goes up by one on every loadGoods call.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShopApi(this);
        setupTitle();
        setupRecyclerView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return 2131427464;
    }

    public final void initData() {

    }

    public final void setupRecyclerView() {

        goodsAdapter = new FlowGoodsAdapter(this, goodsList);
        rvGoodsList.setAdapter(goodsAdapter);
        loadGoods();
    }

    public final void setupTitle() {
        setToolbarTitle("匠人匠心");
    }

    @OnClick({R.id.btn_more})
    public void more() {
        startActivity(new Intent(this, JiangRenMasterActivity.class));
    }

    public final void loadGoods() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        // The counter advances when the request is sent, not when it succeeds: the first call asks
        // for page 1 and leaves page at 2 even if that request fails.
        page = page + 1;
        paramMap.put("limit", 30);
        paramMap.put("param.recommendStyle", true);
        paramMap.put("param.styleType", "2");
        presenter.listItems(paramMap, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onResponse(PageDataResult<GoodsModel> result, int id) {
                super.onResponse(result, id);
                // On failure nothing is added and the list stays as it was.
                if (result.isSuccess()) {
                    goodsList.addAll(result.getDatas());
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Both entries share this handler. The cdx view sends "cdx", any other bound view sends "ww",
     * and JiangRenDetailActivity reads the value under the same extra key.
     */
    @OnClick({R.id.cdx, R.id.ww})
    public void jiangrenDetail(View view) {
        String type;
        if (view.getId() == R.id.cdx) {
            type = "cdx";
        } else {
            type = "ww";
        }

        Intent intent = new Intent();
        intent.putExtra("jiangren_type_key", type);
        intent.setClass(this, JiangRenDetailActivity.class);
        startActivity(intent);
    }
}
