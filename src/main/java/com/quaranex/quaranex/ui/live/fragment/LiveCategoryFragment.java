/*
 * Shows the live broadcasts of one category as a list and opens a broadcast's detail screen when
 * an item is tapped. newInstance puts the category id into the arguments bundle. onViewCreated
 * reads it back, sets up the adapter and then sends the first list request through ShopApi. Each
 * successful response replaces the list contents in place. A counter stamps every request, so a
 * response that arrives after a newer request was sent is dropped. Items with a non-empty
 * liveSecret ask for that secret in a popup first, and open the detail screen only on an exact
 * match.
 */
package com.quaranex.quaranex.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ShopApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.PageDataCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveActivityModel;
import com.quaranex.quaranex.model.req.QueryLiveListReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;
import com.quaranex.quaranex.ui.live.adapter.LiveCategoryListAdapter;

import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import ui.popup.InputPopup;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class LiveCategoryFragment extends BaseFragment {
    @BindView(R.id.rvPhoto)
    public RecyclerView rvPhoto;
    public ShopApi dataClient;


    public LiveCategoryListAdapter adapter;
    public List<LiveActivityModel> liveActivities;
    /**
     * A value of -1 means no category filter, because loadLiveList sets req.categoryId only when
     * the value is above -1; an id of 0 is still sent.
     */
    public long categoryId = -1;
    /**
     * search and onViewCreated pass these fields unchanged, so those loads always ask for page 1
     * with a limit of 500.
     */
    public int page = 1, pageSize = 500;
    /**
     * The search text is kept after search returns, so later loads reuse it; null or empty text
     * leaves the request unfiltered.
     */
    public String liveIndex;
    /**
     * Held in a field so that the popup's own listeners can reach it to dismiss it.
     */
    public InputPopup passwordPopup;
    /**
     * Counts issued list requests so that only the latest response is applied.
     */
    private int requestSeq;

    public LiveCategoryFragment() {

    }

    /**
     * The id is stored under "categoryId", the same key onViewCreated reads back.
     */
    public static LiveCategoryFragment newInstance(long categoryId) {
        LiveCategoryFragment fragment = new LiveCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passing an empty string clears the filter for this load and every later one.
     */
    public void search(String liveIndex){
        this.liveIndex = liveIndex;
        loadLiveList(page, pageSize);
    }

    /**
     * Builds the request from the current categoryId and liveIndex, then sends it asynchronously.
     * The callback captures seq so it can tell whether this is still the newest request.
     */
    public final void loadLiveList(int page, int pageSize) {
        final int seq = ++requestSeq;
        QueryLiveListReq req = new QueryLiveListReq();
        if (categoryId > -1) {
            req.categoryId = categoryId;
        }
        req.page = page;
        req.limit = pageSize;
        if (!TextUtils.isEmpty(liveIndex)){
            req.liveIndex = liveIndex;
        }
        // onError only delegates to the base callback, so a failed request leaves the current list
        // on screen.
        dataClient.searchLiveBroadcasts(req, new PageDataCallback<LiveActivityModel>(LiveActivityModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(PageDataResult<LiveActivityModel> response, int id) {
                super.onResponse(response, id);
                // Example: the initial load is sent as seq 1 and a search is then sent as seq 2.
                // If the response to 1 arrives last, 1 != 2 and it is ignored, so the search
                // result stays shown.
                if (seq != requestSeq) {
                    return;
                }
                // An unsuccessful result or null data leaves the list unchanged; a successful
                // empty page clears it.
                if (response.isSuccess() && response.getDatas() != null) {
                    // The list is emptied and refilled in place because the adapter holds this
                    // same list object; assigning a new list would leave the adapter showing the
                    // old one.
                    liveActivities.clear();
                    liveActivities.addAll(response.getDatas());

                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_category, container, false);

        // rvPhoto must be bound here, because onViewCreated uses it through setupAdapter.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // dataClient has to exist before the loadLiveList call below, which sends the request
        // through it.
        this.dataClient = new ShopApi(this.getContext());

        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent, so arguments without the key select
            // category 0 rather than -1.
            categoryId = getArguments().getLong("categoryId");
        }

        // The adapter and liveActivities must be created before the first load, because the
        // response callback writes into both.
        setupAdapter();
        loadLiveList(page, pageSize);
    }

    public final void setupAdapter() {
        liveActivities = new ArrayList<>();

        adapter = new LiveCategoryListAdapter(R.layout.list_item_live_photo, liveActivities);

        rvPhoto.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The size check ignores a tap on a position that the list no longer holds, for
                // example after a reload shrank it.
                if (liveActivities.size() > position) {
                    LiveActivityModel liveActivity = liveActivities.get(position);
                    if (!TextUtils.isEmpty(liveActivity.liveSecret)) {
                        passwordPopup = InputPopup.builder()
                                .setDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        passwordPopup.dismiss();
                                    }
                                })
                                .setListener(new InputPopup.OnInputConfirmedListener() {
                                    @Override
                                    public void onInputConfirmed(String input) {
                                        // The comparison is exact and case-sensitive. On a
                                        // mismatch a toast is shown and the popup stays open for
                                        // another try.
                                        if (liveActivity.liveSecret.equals(input)) {
                                            openLiveDetail(liveActivity.seqId);
                                            passwordPopup.dismiss();
                                        } else {
                                            ToastUtils2.show(Application.getInstance(), "口令输入错误");
                                        }
                                    }
                                }).build(getContext());

                        passwordPopup.showAtView(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else {
                        // Broadcasts without a secret open directly.
                        openLiveDetail(liveActivity.seqId);
                    }
                }
            }
        });
    }
    // 打开直播详情
    public final void openLiveDetail(Long seqId){
        Intent intent = new Intent();
        // LiveDetailActivity receives the broadcast id under the key "seqId".
        intent.putExtra("seqId", seqId);
        intent.setClass(getContext(), LiveDetailActivity.class);
        startActivity(intent);
    }
}
