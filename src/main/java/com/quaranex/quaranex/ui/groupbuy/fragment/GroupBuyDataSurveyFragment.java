/*
 * Shows group-buy totals for one chosen period: order, refund and commission amounts as money,
 * plus order and member counts. A wrapping row of period chips sits above the totals, and tapping
 * a chip stores its position in selectedIndex and requests the totals again with that chip's
 * period code. onViewCreated creates the API client and the chip list, and the fragment lifecycle
 * runs it before onResume, which sends the first request, so both exist by then. A successful
 * reply with data fills the five text views, and a failure shows its message as a toast.
 */
package com.quaranex.quaranex.ui.groupbuy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyDataSurveyModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.GroupBuyMemberSearchTimeAdapter;

import app.api.ShopApi;

import app.common.ToastUtils2;

import callback.SingleDataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuyDataSurveyFragment extends BaseFragment {

    /**
     * Created in onViewCreated and null before it, so loadSurvey must not be called any earlier
     * than that.
     */
    private ShopApi dataClient;

    @BindView(R.id.total_order_amount)
    public AppCompatTextView totalOrderAmount;

    @BindView(R.id.total_refund_amount)
    public AppCompatTextView totalRefundAmount;

    @BindView(R.id.total_order_count)
    public AppCompatTextView totalOrderCount;

    @BindView(R.id.total_member_count)
    public AppCompatTextView totalMemberCount;

    @BindView(R.id.total_commission_amount)
    public AppCompatTextView totalCommissionAmount;

    @BindView(R.id.time_filter_rv)
    public RecyclerView timeFilterRv;

    /**
     * Each pair is chip label first and server period code second; a chip's adapter position is
     * its index here.
     */
    private List<Pair<String, String>> timeFilters;
    /**
     * Starts at 0, so the first request after creation asks for the first entry's period code,
     * "1D".
     */
    private int selectedIndex;

    public GroupBuyDataSurveyFragment() {
    }

    /**
     * Takes no arguments; the fragment fetches everything it shows by itself.
     */
    public static GroupBuyDataSurveyFragment newInstance() {
        return new GroupBuyDataSurveyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buy_survey, container, false);
        // Fills the @BindView fields from the inflated layout; the text views stay null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return to the foreground, always for the period currently selected
        // rather than the default one.
        loadSurvey();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps must run before onResume, since loadSurvey uses dataClient and reads
        // timeFilters.
        dataClient = new ShopApi(getContext());
        initTimeFilters();
    }

    private void loadSurvey() {
        // The period code is the second half of the selected pair; for example, selectedIndex 3
        // sends "M".
        dataClient.overviewGroupBuy(timeFilters.get(selectedIndex).second, new SingleDataCallback<GroupBuyDataSurveyModel>(GroupBuyDataSurveyModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback runs first, then the exception's message is shown as a toast.
                super.onError(call, e, id);
                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GroupBuyDataSurveyModel> response, int id) {
                super.onResponse(response, id);
                if (response.isSuccess()) {
                    GroupBuyDataSurveyModel surveyModel = response.getData();

                    // A success with no data or no overview leaves the views showing their
                    // previous values and shows no message.
                    if (surveyModel != null && surveyModel.overview != null) {
                        // Money totals go through the rmb_sign_placeholder format, read through the
                        // application, which a reply after the screen has closed still reaches. The
                        // two counts below are shown as plain numbers.
                        totalOrderAmount.setText(Application.getInstance().getString(R.string.rmb_sign_placeholder, surveyModel.overview.totalOrderAmount));
                        totalRefundAmount.setText(Application.getInstance().getString(R.string.rmb_sign_placeholder, surveyModel.overview.totalRefundAmount));
                        totalCommissionAmount.setText(Application.getInstance().getString(R.string.rmb_sign_placeholder, surveyModel.overview.totalCommissionAmount));
                        totalOrderCount.setText(String.valueOf(surveyModel.overview.totalOrderQty));
                        totalMemberCount.setText(String.valueOf(surveyModel.overview.totalMemberQty));
                    }

                } else {
                    // A failure reported by the server shows its message; the totals on screen are
                    // left unchanged.
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }
            }
        });
    }

    private void initTimeFilters() {
        // Each entry: label shown to the user, period code sent to the server
        timeFilters = new ArrayList<>();
        timeFilters.add(new Pair<>("1天内", "1D"));
        timeFilters.add(new Pair<>("3天内", "3D"));
        timeFilters.add(new Pair<>("本周", "W"));
        timeFilters.add(new Pair<>("本月", "M"));
        timeFilters.add(new Pair<>("上个月", "LM"));
        timeFilters.add(new Pair<>("近3个月", "3M"));
        timeFilters.add(new Pair<>("近一年", "1Y"));

        // Chips flow left to right, wrap onto new lines when a row is full, are centred on each
        // line and are aligned to the top of that line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);

        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        timeFilterRv.setLayoutManager(layoutManager);

        // The adapter receives the same list that loadSurvey reads, so positions and indexes stay
        // in step.
        GroupBuyMemberSearchTimeAdapter timeAdapter = new GroupBuyMemberSearchTimeAdapter(R.layout.group_buy_time_filter_item, timeFilters);
        timeFilterRv.setAdapter(timeAdapter);

        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is used directly as the list index, because this adapter has no
                // header that would shift positions.
                selectedIndex = position;
                timeAdapter.setSelectedPosition(selectedIndex);
                loadSurvey();
            }
        });

        // Highlights the chip at the current index, which is the first chip when the view is
        // built.
        timeAdapter.setSelectedPosition(selectedIndex);
    }

}
