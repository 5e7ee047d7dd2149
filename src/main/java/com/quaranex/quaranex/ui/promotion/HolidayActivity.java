/*
 * Shows a holiday promotion page: on create it fetches the holiday items once through ShopApi,
 * then sets the toolbar title and banner from the response and appends its items to the list shown
 * in rvHoliday. Tapping a row opens GoodsDetailActivity for that item's styleId. The adapter and
 * the callback share the items list, so initView builds the adapter before issuing the request.
 */
package com.quaranex.quaranex.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.HolidayItemsModel;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.ui.promotion.adapter.HolidayAdapter;

import app.api.ShopApi;

import callback.BillTrackCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HolidayActivity extends BaseActivity {

    @BindView(R.id.rvHoliday)
    public RecyclerView rvHoliday;
    @BindView(R.id.ivBanner)
    public ImageView ivBanner;
    public ShopApi presenter;
    public HolidayAdapter adapter;
    /**
     * This is the list handed to HolidayAdapter; the response appends to it and the click listener
     * reads from it by position.
     */
    public List<HolidayItemsModel.ItemsDTO> items = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_holiday;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title starts blank and is replaced by data.title only when a successful response
        // carries data.
        setToolbarTitle("");
        // The presenter is created before initView because initView sends the request through it.
        presenter = new ShopApi(this);
        initView();
    }

    private void initView() {
        adapter =  new HolidayAdapter(R.layout.item_holiday_item, items);
        rvHoliday.setAdapter(adapter);

        presenter.getHolidayItems(new BillTrackCallback<HolidayItemsModel>(HolidayItemsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);


            }

            @Override
            public void onResponse(SingleDataDataListResult<HolidayItemsModel> response, int id) {
                super.onResponse(response, id);
                if(response.isSuccess()){
                    HolidayItemsModel data =  response.getData();
                    if(data != null) {
                        setToolbarTitle(data.title);
                        Glide.with(Application.getInstance()).load(data.banner).into(ivBanner);

                        // A null or empty items list leaves the rows untouched, while the title
                        // and banner above are still applied.
                        if(data.items != null && !data.items.isEmpty()){

                            items.addAll(data.items);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The size check stops a tap at a position not yet in items from throwing
                // IndexOutOfBoundsException.
                if(items.size()>position) {
                    HolidayItemsModel.ItemsDTO item = items.get(position);
                    Intent intent = new Intent(HolidayActivity.this, GoodsDetailActivity.class);
                    // GoodsDetailActivity receives the item's styleId under the "id" extra.
                    intent.putExtra("id", item.styleId);
                    startActivity(intent);
                }
            }
        });
    }

}
