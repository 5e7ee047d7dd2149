/*
 * Shows a points list and a shopping button: onCreate builds a local list of ten rows and hands it
 * to an IntegralAdapter on integralRv, while the goShopping click leads to HomeActivity. Nothing
 * is fetched, so the rows are the same on every launch.
 */
package com.quaranex.quaranex.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.IntegralAdapter;
import com.quaranex.quaranex.model.IntegralModel;
import com.quaranex.quaranex.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.tvIntegral)
    public TextView tvIntegral;
    @BindView(R.id.integralRv)
    public RecyclerView integralRv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    public List<IntegralModel> integralList;
    public IntegralAdapter integralAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @OnClick(R.id.goShopping)
    public void goShopping() {
        // Nothing happens unless checkLogin(true) returns true; finishing afterwards removes this
        // screen from the back stack, so back from HomeActivity does not return here.
        if(checkLogin(true)) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList();
    }

    /**
     * Every row gets the same fixed amount and name strings; integralRv is dereferenced here, so
     * its view must already be bound by the time onCreate calls this.
     */
    public final void initList() {
        integralList = new ArrayList<>();
        for(int i=0; i<10; i++) {
            IntegralModel m = new IntegralModel();
            m.amount="+18.68";
            m.name = "李四";
            integralList.add(m);
        }
        integralAdapter = new IntegralAdapter(R.layout.item_integral, integralList);
        integralRv.setAdapter(integralAdapter);
    }
}
