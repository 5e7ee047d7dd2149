/*
 * Shows the carrier name, tracking number and trace list for one shipment, all taken from the
 * launching intent. init builds the adapter over the shared traces list and fills the header
 * texts. It then chooses the group-buy or the regular trace request from the isGroupBuy extra.
 * Either request replaces the list only when the response holds at least one trace. The copy
 * button puts the tracking number on the clipboard.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.BillTrackModel;
import com.quaranex.quaranex.server.results.SingleDataDataListResult;
import com.quaranex.quaranex.ui.order.adapter.ExpressAdapter;

import app.api.ShopApi;

import app.common.ClipboardHelper;
import app.common.ToastUtils2;

import callback.BillTrackCallback;

import java.util.ArrayList;
import java.util.List;

/***
 * 物流信息
 ***/
public class ExpressActivity extends BaseActivity {
    @BindView(R.id.logistics_company)
    public TextView logisticsCompany;
    @BindView(R.id.logistics_no)
    public TextView logisticsNo;
    @BindView(R.id.logistics_rv)
    public RecyclerView logisticsRv;

    public ShopApi api;
    /**
     * Backing list for the adapter. It is refilled in place so the adapter keeps the same
     * reference.
     */
    public List<BillTrackModel.DataDTO> traces;
    public ExpressAdapter adapter;
    /**
     * Tracking number from the intent. It may be null, in which case copying is skipped.
     */
    public String expressNo;
    public boolean groupBuy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.logistics_no_copy)
    public void logisticsNoCopy() {
        // With a null or empty number, nothing is copied and no toast appears.
        if (!TextUtils.isEmpty(expressNo)) {
            ClipboardHelper.getInstance().copyText(expressNo);
            ToastUtils2.show(Application.getInstance(), "复制成功");
        }
    }

    /**
     * The adapter is attached before the intent is read, so the list exists even when no intent
     * arrives and no request runs.
     */
    public final void init() {
        api = new ShopApi(this);
        traces = new ArrayList<>();
        adapter = new ExpressAdapter(R.layout.list_item_express, traces);
        logisticsRv.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the default when the extra is missing, and both loaders skip the request for
            // that value.
            long seqId = intent.getLongExtra("seqId", -1);
            expressNo = intent.getStringExtra("expressNo");
            groupBuy = intent.getBooleanExtra("isGroupBuy", false);
            String logsttsCompany = intent.getStringExtra("logsttsCompany");
            // A missing company or number is shown as an empty string inside the formatted label,
            // not as the text null.
            logisticsCompany.setText(getString(R.string.logistics_company, logsttsCompany == null ? "" : logsttsCompany));
            logisticsNo.setText(getString(R.string.logistics_no, !TextUtils.isEmpty(expressNo) ? expressNo : ""));
            // Group-buy traces are looked up by seqId alone, while regular traces also send the
            // tracking number.
            if (groupBuy) {
                loadGroupTraces(seqId);
            } else {
                loadTraces(seqId, expressNo);
            }
        }
    }

    //普通快递单轨迹路线
    public final void loadTraces(long seqId, String expressNo) {
        // Only a seqId of 0 or more is sent. Errors go to BillTrackCallback's own onError, since
        // only onResponse is overridden here.
        if (seqId > -1) {
            api.queryBillTrack(seqId, expressNo, new BillTrackCallback<BillTrackModel>(BillTrackModel.class) {
                @Override
                public void onResponse(SingleDataDataListResult<BillTrackModel> result, int id) {
                    super.onResponse(result, id);
                    if (result.isSuccess()) {
                        BillTrackModel model = result.getData();
                        if (model != null) {
                            List<BillTrackModel.DataDTO> track = model.data;
                            // An empty trace list keeps whatever is already shown instead of
                            // clearing it.
                            if (track != null && !track.isEmpty()) {
                                traces.clear();
                                traces.addAll(model.data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    //拼团物流轨迹路线
    public final void loadGroupTraces(long seqId) {
        if (seqId > -1) {
            api.queryGroupBuyBillTrack(seqId, new BillTrackCallback<BillTrackModel>(BillTrackModel.class) {
                @Override
                public void onResponse(SingleDataDataListResult<BillTrackModel> result, int id) {
                    super.onResponse(result, id);
                    if (result.isSuccess()) {
                        BillTrackModel model = result.getData();
                        if (model != null) {
                            List<BillTrackModel.DataDTO> track = model.data;
                            if (track != null && !track.isEmpty()) {
                                traces.clear();
                                traces.addAll(model.data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express;
    }
}
