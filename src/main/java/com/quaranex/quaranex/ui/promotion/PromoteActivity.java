/*
 * Lists goods for a fixed brand: onCreate picks the toolbar title from the "index" extra, sets up
 * rvGoods with a linear layout and a PromoteAdapter over goodsList, then makes one search request
 * whose success replaces goodsList's contents. Failures show a toast with the exception's or the
 * server's message.
 */
package com.quaranex.quaranex.ui.promotion;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.promotion.adapter.PromoteAdapter;

import app.api.ShopApi;

import app.common.ToastUtils2;

import callback.PageDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PromoteActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rvGoods)
    public RecyclerView rvGoods;
    public ShopApi presenter;
    public LinearLayoutManager layoutManager;
    public PromoteAdapter adapter;
    public int index;

    public List<GoodsModel> goodsList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_promote;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra reads as 0, so only an explicit 1 selects the first title and any other
        // value gets the second; index chooses only the title, and loadGoods does not read it.
        index = getIntent().getIntExtra("index", 0);
        if(index == 1) {
            setToolbarTitle("山野爱子");
        }else{
            setToolbarTitle("领券中心");
        }
        // The list is set up before the request, so the adapter exists when the response calls
        // notifyDataSetChanged.
        initRecyclerView();

        // The presenter must exist before loadGoods, which calls through it.
        presenter = new ShopApi(this);

        loadGoods();

    }

    private void initRecyclerView() {

        layoutManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(layoutManager);

        adapter = new PromoteAdapter(this, goodsList);
        rvGoods.setAdapter(adapter);

    }

    private void loadGoods() {
        // All search arguments are fixed, including the same brand string used as the first title.
        presenter.searchItemsByBrand("山野爱子", 0, 1, 20, new PageDataCallback<GoodsModel>(GoodsModel.class) {
            // onAfter and parseNetworkResponse only call super and change nothing.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.show(PromoteActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(PageDataResult<GoodsModel> response, int id) {
                super.onResponse(response, id);

                if(response.isSuccess()){
                    // Clearing before addAll makes each successful response replace the list and
                    // not append to it.
                    goodsList.clear();
                    goodsList.addAll(response.getDatas());
                    adapter.notifyDataSetChanged();

                }else {
                    ToastUtils2.show(PromoteActivity.this, response.getMessage());
                }
            }

            @Override
            public PageDataResult<GoodsModel> parseNetworkResponse(Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }
        });

    }
}
