/*
 * Shows a vertical list of goods for one fixed brand string, loaded once when the screen opens.
 * onCreate sets the toolbar title and builds the RecyclerView around goodsList. It then creates
 * the ShopApi and requests one page of results. A successful reply replaces the contents of
 * goodsList in place and refreshes the adapter. A failed request or an unsuccessful reply shows a
 * toast and leaves the list as it was.
 */
package com.quaranex.quaranex.ui.promotion;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.promotion.adapter.ZheNengLiangAdapter;

import app.api.ShopApi;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils2;

import okhttp3.Call;
import okhttp3.Response;

public class ZheNengLiangActivity extends BaseActivity {

    @BindView(R.id.iv_banner)
    public ImageView ivBanner;

    @BindView(R.id.rv_goods)
    public RecyclerView rvGoods;

    public LinearLayoutManager layoutManager;
    public ZheNengLiangAdapter adapter;
    /**
     * This list object is shared with the adapter. Results are copied into it with clear/addAll
     * rather than by reassigning the field, so the adapter keeps seeing the same instance.
     */
    public List<GoodsModel> goodsList = new ArrayList<>();
    /**
     * Nothing in this class changes page, so loadGoods asks for page 1 unless other code sets this
     * field.
     */
    public int page = 1;

    public ShopApi presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhe_neng_liang;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("锗能量");
        // This must run before loadGoods, because onResponse calls adapter.notifyDataSetChanged.
        // It also needs rvGoods already bound, since it is dereferenced here.
        initRecyclerView();

        presenter = new ShopApi(this);
        loadGoods();

    }

    public final void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(layoutManager);
        adapter = new ZheNengLiangAdapter(this, goodsList);
        rvGoods.setAdapter(adapter);
    }

    public final void loadGoods() {
        // The callback is given GoodsModel.class so that super.parseNetworkResponse can build a
        // PageDataResult of GoodsModel from the response.
        presenter.searchItemsByBrand("鍺能量", 0, page, 30, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public PageDataResult<GoodsModel> parseNetworkResponse(Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a transport or parse error only a toast with the exception message appears;
                // goodsList and the adapter are not touched.
                ToastUtils2.show(ZheNengLiangActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    // Clearing first makes each successful load replace the rows rather than
                    // append to them.
                    goodsList.clear();
                    goodsList.addAll(response.getDatas());
                    adapter.notifyDataSetChanged();
                } else {
                    // The request completed, but the result reports failure; its message is shown
                    // and the current rows stay.
                    ToastUtils2.show(ZheNengLiangActivity.this, response.getMessage());
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }
}
