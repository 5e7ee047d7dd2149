/*
 * Shows a paged, pull-to-refresh list of live broadcasts for one category, and lets each row
 * either open its detail screen or produce a QR card that can be shared. onViewCreated wires the
 * views through setupViews, then fetches page 1 through loadList, whose callback writes into
 * liveList, the same list the adapter holds. Tapping a row's child view starts a chain of calls.
 * An optional choice popup comes first. requestSecret then stores the fetched secret on the row's
 * model. requestQrCode last fetches a URL and hands it to showQrPopup for sharing to WeChat.
 */
package com.quaranex.quaranex.ui.live.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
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

import app.api.ApiClient;
import app.api.ShopApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.PageDataCallback;
import callback.SingleDataCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveActivityModel;
import com.quaranex.quaranex.model.LiveSecretModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.QrCodeModel;
import com.quaranex.quaranex.model.req.QueryLiveListReq;
import com.quaranex.quaranex.server.results.PageDataResult;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.live.LiveDetailActivity;
import com.quaranex.quaranex.ui.live.adapter.PhotographerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import ui.popup.ActionPopupWindow;
import ui.popup.LiveInfoPopup;

import share.wechat.WeChatShare;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.ToastUtils2;

/**
 * 摄影人士内容
 */
public class PhotographerFragment extends BaseFragment {
    @BindView(R.id.rv_photo)
    public RecyclerView rvPhoto;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * This is the same list instance the adapter was built with, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    public List<LiveActivityModel> liveList;
    public PhotographerAdapter adapter;
    public ShopApi liveApi;
    public LiveInfoPopup qrPopup;
    public ActionPopupWindow passwordPopup;
    /**
     * -1 means no category filter; loadList only sends categoryId when it is 0 or greater.
     */
    public long categoryId = -1;
    /**
     * Holds the next page to request on load-more. It starts at 1, pull-to-refresh resets it to 1,
     * and it advances only after a non-empty page arrives.
     */
    public int page = 1;

    public PhotographerFragment() {
    }

    /**
     * Puts categoryId in the arguments Bundle, so onViewCreated reads it back from there rather
     * than from a constructor field.
     */
    public static PhotographerFragment newInstance(long categoryId) {
        PhotographerFragment fragment = new PhotographerFragment();
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.common_refresh_layout, container, false);
        // Fills rvPhoto and smartRefreshLayout through PhotographerFragment_ViewBinding;
        // setupViews needs both to be non-null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before setupViews and loadList, because the load and the click handlers all call
        // through it.
        liveApi = new ShopApi(getContext());

        Bundle args = getArguments();
        // Without arguments, categoryId stays -1 and the list is unfiltered.
        if (args != null) {
            categoryId = args.getLong("categoryId");
        }

        // setupViews must run before loadList, since the load callback writes into liveList and
        // adapter.
        setupViews();
        loadList(page, 10);
    }

    /**
     * Builds a fresh popup on each call and keeps it in qrPopup so the dismiss listener can reach
     * it. It returns early when the fragment has no activity, because the popup is anchored to the
     * activity's window.
     */
    public final void showQrPopup(LiveActivityModel model, String qrContent) {
        if (getActivity() == null) {
            return;
        }
        qrPopup = LiveInfoPopup.builder().setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                qrPopup.dismiss();
            }
        }).setQrContent(qrContent).setModel(model).setImageCallback(new LiveInfoPopup.BitmapCallback() {
            @Override
            public void onImageReady(Bitmap bitmap, boolean isShareToTimeline) {
                // Receives the popup's rendered image; the flag choosing timeline or chat sharing
                // is passed straight through to WeChatShare.
                WeChatShare.sendImageDirect(bitmap, getActivity(), isShareToTimeline);
            }
        }).build(getContext());

        // Anchored to the window's decor view at bottom centre, with a vertical offset of 120.
        qrPopup.showAtView(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
    }

    /**
     * Fetches a secret for the live item by its seqId. On success the secret is written onto the
     * model itself, so a later tap on that row finds liveSecret set and skips the choice popup;
     * the chain then continues to requestQrCode. A failed response or an empty secret ends the
     * chain with a toast.
     */
    public final void requestSecret(LiveActivityModel liveActivityModel) {
        liveApi.getLiveSecret(liveActivityModel.seqId, new SingleDataCallback<LiveSecretModel>(LiveSecretModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<LiveSecretModel> response, int id) {
                super.onResponse(response, id);

                if (response.isSuccess() && response.getData() != null) {
                    if (!TextUtils.isEmpty(response.getData().secret)) {
                        liveActivityModel.liveSecret = response.getData().secret;
                        requestQrCode(liveActivityModel);
                    } else {
                        ToastUtils2.show(Application.getInstance(), "生成口令失败");
                    }

                } else {
                    ToastUtils2.show(Application.getInstance(), "生成口令失败");
                }
            }
        });
    }

    /**
     * Requests a QR URL without passing the live item; the model is only carried through to
     * showQrPopup alongside the URL. An unsuccessful or empty response shows a toast and no popup.
     */
    public final void requestQrCode(LiveActivityModel liveActivityModel) {
        ApiClient apiClient = new ApiClient(getContext());
        apiClient.getQrCode(new SingleDataCallback<QrCodeModel>(QrCodeModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
            }

            @Override
            public void onResponse(SingleDataResult<QrCodeModel> response, int id) {
                super.onResponse(response, id);

                if (response.isSuccess() && response.getData() != null) {
                    showQrPopup(liveActivityModel, response.getData().url);
                } else {
                    ToastUtils2.show(Application.getInstance(), "获取邀请码失败");
                }
            }
        });
    }

    /**
     * Builds the query from categoryId, the page and the inherited vip, then merges the result
     * into liveList. Example: a refresh loads page 1 and gets 10 items, so the old rows are
     * cleared first and page becomes 2. A load-more that then returns no items leaves page at 2,
     * so the next attempt asks for page 2 again.
     */
    public final void loadList(int pageNo, int limit) {
        QueryLiveListReq req = new QueryLiveListReq();
        if (categoryId > -1) {
            req.categoryId = categoryId;
        }
        req.page = pageNo;
        req.limit = limit;
        // Read once into a local so the null check and the seqId read see the same value.
        MemberModel.Vip currentVip = vip;
        if (currentVip != null) {
            req.vipId = currentVip.seqId;
        }
        liveApi.searchLiveBroadcasts(req, new PageDataCallback<LiveActivityModel>(LiveActivityModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                ToastUtils2.show(Application.getInstance(), e.getMessage());
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(PageDataResult<LiveActivityModel> response, int id) {
                super.onResponse(response, id);

                if (response.isSuccess()) {
                    List<LiveActivityModel> list = response.getDatas();
                    // A null list leaves both the rows and page untouched.
                    if (list != null) {
                        // Only page 1 replaces the rows; later pages are appended after the
                        // existing ones.
                        if (pageNo == 1) {
                            liveList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        liveList.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (!list.isEmpty()) {
                            page = pageNo + 1;
                        }
                    }
                } else {
                    ToastUtils2.show(Application.getInstance(), response.getMessage());
                }

                // Both spinners are stopped whichever gesture started the load, so neither keeps
                // spinning; the error path does the same.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Creates the adapter over liveList and registers the child-view, row, refresh and load-more
     * handlers; it must run once before any load.
     */
    public final void setupViews() {

        liveList = new ArrayList<>();
        adapter = new PhotographerAdapter(R.layout.case_photographer_item, liveList);
        rvPhoto.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Guards against a position that no longer exists in liveList.
                if (liveList.size() > position) {
                    LiveActivityModel activityModel = liveList.get(position);
                    // With no stored secret the user chooses first: positive fetches a secret and
                    // then the QR code, negative goes straight to the QR code without one.
                    if (TextUtils.isEmpty(activityModel.liveSecret)) {
                        passwordPopup = ActionPopupWindow.createBuilder().setDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                passwordPopup.dismiss();
                            }
                        }).setCallback(new ActionPopupWindow.ActionChoiceListener() {
                            @Override
                            public void onChoice(boolean positive) {
                                passwordPopup.dismiss();
                                if (positive) {
                                    requestSecret(activityModel);
                                } else {
                                    requestQrCode(activityModel);
                                }
                            }
                        }).create(getContext());

                        passwordPopup.showAtView(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } else {
                        // A secret already on the model skips both the choice and the secret
                        // request.
                        requestQrCode(activityModel);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (liveList.size() > position) {
                    LiveActivityModel activityModel = liveList.get(position);

                    Intent intent = new Intent();
                    // LiveDetailActivity receives only the seqId, under the key "seqId".
                    intent.putExtra("seqId", activityModel.seqId);
                    intent.setClass(getContext(), LiveDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes loadList treat the response as page 1 and clear the
                // existing rows.
                page = 1;
                loadList(page, 10);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever page the last non-empty response advanced to.
                loadList(page, 10);
            }
        });

    }


}
