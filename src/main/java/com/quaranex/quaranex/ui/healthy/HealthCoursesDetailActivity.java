/*
 * Shows one health course: title, label, a swipeable banner of videos and images, a rich-text
 * introduction, a view count, a favorite toggle and an episode list. onCreate reads the course id
 * from the intent and calls loadGoods, which fetches the course and its view count in parallel.
 * Only after the course arrives does applyGoods fill the header, build the banner and store the
 * episodes; loadIntroduction then fills the WebView. The favorite state is fetched only when a
 * saved user exists, and tapping tvFav flips it through the API, updating the screen only after
 * the server reports success. Episodes open in a bottom sheet and then in a video screen that
 * receives them as JSON.
 */
package com.quaranex.quaranex.ui.healthy;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.ShopBannerAdapter;
import com.quaranex.quaranex.model.FavoriteStsModel;
import com.quaranex.quaranex.model.GoodsBrowserCountModel;
import com.quaranex.quaranex.model.GoodsIntroductionModel;
import com.quaranex.quaranex.model.GoodsModel;
import com.quaranex.quaranex.model.MemberModel;
import com.quaranex.quaranex.model.VideoMultyItem;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.healthy.adapter.HealthVideoAnthologyAdapter;

import app.api.ShopApi;

import callback.ResultCallback;
import callback.SingleDataCallback;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

import share.wechat.WeChatShare;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HealthCoursesDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.bannerNum)
    public TextView bannerNum;
    @BindView(R.id.shopBanner)
    public RecyclerView shopBanner;
    /**
     * The banner adapter, layout manager and snap helper are created in setupShopBanner;
     * playSnapVideo uses the last two to find the centered page.
     */
    public ShopBannerAdapter shopBannerAdapter;
    public LinearLayoutManager bannerLayoutManager;
    public PagerSnapHelper snapHelper;
    @BindView(R.id.courses_title)
    public AppCompatTextView coursesTitle;
    @BindView(R.id.courses_label)
    public AppCompatTextView coursesLabel;
    @BindView(R.id.courses_view)
    public AppCompatTextView coursesView;
    @BindView(R.id.tvFav)
    public AppCompatTextView tvFav;
    @BindView(R.id.courses_viewcount)
    public AppCompatTextView coursesViewCount;

    /**
     * Taken from the loaded course and sent along with seqId when saving a favorite.
     */
    public String styleCode;
    /**
     * The course id from the "seqId" intent extra, or -1 when that extra is absent; every request
     * on this screen uses it.
     */
    public Long seqId;

    /**
     * The loaded course's episode list. When it is null or empty, the episode button is disabled
     * and a tap shows a hint instead of the sheet.
     */
    public List<GoodsModel.Mas> anthology;
    public QMUIBottomSheet anthologyDialog;
    public ShopApi api;
    /**
     * Matches what tvFav currently shows and decides whether a tap deletes or saves the favorite.
     */
    public boolean favorite;

    /**
     * Called from loadGoods only after the course itself has loaded, so no introduction is
     * requested for a course that failed to load.
     */
    public final void loadIntroduction() {
        api.getGoodsIntroduction(seqId, new SingleDataCallback<GoodsIntroductionModel>(GoodsIntroductionModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<GoodsIntroductionModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    GoodsIntroductionModel intro = result.getData();
                    if (intro == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(intro.richIntrod)) {
                        // The HTML is wrapped by AppNav.wrapHtml and loaded with no base URL, so
                        // it is rendered from the string alone.
                        webView.loadDataWithBaseURL(null, AppNav.wrapHtml(intro.richIntrod), "text/html", "utf-8", null);
                        //清除webView背景色
                        webView.setBackgroundColor(ContextCompat.getColor(HealthCoursesDetailActivity.this, R.color.transparent));
                        // The WebView gets both a transparent color and a zero-alpha background,
                        // so the page behind it shows through.
                        webView.getBackground().setAlpha(0);
                    }
                } else {
                    ToastUtils2.showToast(Application.getInstance(), result.getMessage());
                }
            }
        });
    }

    /**
     * A ConstraintLayout snap view is treated as a non-video page and stops all playback. Any
     * other view is expected to have a videoplayer player in its holder.
     */
    public final void playSnapVideo(RecyclerView recyclerView) {
        // findSnapView returns the page that PagerSnapHelper has centered, or null when the banner
        // has no laid-out children.
        View snapView = snapHelper.findSnapView(bannerLayoutManager);
        if (snapView != null) {
            if (snapView instanceof ConstraintLayout) {
                Jzvd.releaseAllVideos();
            } else {
                // Pages that are not a ConstraintLayout come from the video item layout, whose
                // holder contains the videoplayer view started here.
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.getChildViewHolder(snapView);
                if (viewHolder != null) {
                    JzvdStd videoPlayer = viewHolder.getView(R.id.videoplayer);
                    videoPlayer.startVideo();
                }
            }
        }
    }

    /**
     * Each material becomes one banner item. A "VOD" type gets flag 1, with the video URL and its
     * thumbnail as cover. Any other type gets flag 2, with the display URL used as both source and
     * cover. Example: materials [VOD, image, image] give items flagged [1, 2, 2], and the counter
     * starts at "1/3".
     */
    public final void setupShopBanner(List<GoodsModel.Material> materialList) {
        List<VideoMultyItem> videoMultyItems = new ArrayList<>();

        for (int i = 0; i < materialList.size(); i++) {
            GoodsModel.Material material = materialList.get(i);
            if ("VOD".equals(material.materialType)) {
                GoodsModel.Material.ImageResource imageResource = material.resourceUrl;
                VideoMultyItem videoMultyItem = new VideoMultyItem(imageResource.displayUrl, 1, imageResource.thumbnailUrl);
                videoMultyItems.add(videoMultyItem);
            } else {
                VideoMultyItem videoMultyItem = new VideoMultyItem(material.resourceUrl.displayUrl, 2, material.resourceUrl.displayUrl);
                videoMultyItems.add(videoMultyItem);
            }
        }

        bannerLayoutManager = new LinearLayoutManager(this);
        bannerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shopBanner.setLayoutManager(bannerLayoutManager);
        shopBannerAdapter = new ShopBannerAdapter(videoMultyItems);

        snapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
        // listener, so any existing one is cleared before attaching.
        shopBanner.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(shopBanner);

        shopBanner.setAdapter(shopBannerAdapter);

        bannerNum.setText("1/" + videoMultyItems.size());

        shopBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The counter uses the first item that is even partly visible. So while swiping
                // forward it keeps showing the old page number until that page has fully left the
                // screen.
                LinearLayoutManager layoutManager = (LinearLayoutManager) shopBanner.getLayoutManager();
                int pos = layoutManager.findFirstVisibleItemPosition();
                bannerNum.setText((pos + 1) + "/" + videoMultyItems.size());
            }
        });

        shopBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Playback stops as soon as a fling starts settling and restarts on the snapped
                // page once scrolling is idle, so only the centered video plays.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING: //2
                        Jzvd.releaseAllVideos();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:  //0
                        playSnapVideo(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        shopBannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps on video items do nothing here; a tap on an image opens the photo pager
                // over the images alone.
                if (videoMultyItems.size() > position) {
                    VideoMultyItem item = videoMultyItems.get(position);
                    if (item.getFlag() != 1) { //不是视频，则跳转图片播放

                        // realPos turns the banner position into an index in the image-only list
                        // by subtracting each video that comes before it. Example: with items
                        // [video, image, image] and a tap on position 2, images has size 2 and
                        // realPos is 1, the second image.
                        int realPos = position;
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < videoMultyItems.size(); i++) {
                            VideoMultyItem multyItem = videoMultyItems.get(i);
                            if (multyItem.getFlag() != 1) {
                                images.add(multyItem.getCoverUrl());
                            } else {
                                if (position > i) {
                                    realPos--;
                                }
                            }
                        }
                        AppNav.openPhotoViewPager(HealthCoursesDetailActivity.this, images, Boolean.FALSE, realPos);
                    }
                }
            }
        });
    }

    /**
     * Two requests start together: one for the course itself and one for the view count. The view
     * count only updates its text on success and shows no error toast.
     */
    public final void loadGoods() {
        api.getGoodsStyle(seqId, new SingleDataCallback<GoodsModel>(GoodsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public SingleDataResult<GoodsModel> parseNetworkResponse(Response response, int id) throws Exception {
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onResponse(SingleDataResult<GoodsModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    // applyGoods returns early on null data, but loadIntroduction is still
                    // requested.
                    applyGoods(result.getData());
                    loadIntroduction();
                } else {
                    ToastUtils2.showToast(Application.getInstance(), result.getMessage());
                }
            }
        });

        api.getGoodsBrowserCount(seqId, new SingleDataCallback<GoodsBrowserCountModel>(GoodsBrowserCountModel.class) {

            @Override
            public void onResponse(SingleDataResult<GoodsBrowserCountModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess() && result.getData() != null) {
                    coursesViewCount.setText(getString(R.string.total_view, result.getData().browserCount));
                }
            }
        });

    }

    public final void loadFavoriteStatus() {
        // "ITM" is the same type that deleteFavorite is given when the favorite is removed.
        api.checkFavorite("ITM", seqId, new SingleDataCallback<FavoriteStsModel>(FavoriteStsModel.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(Application.getInstance(), e.getMessage());
            }

            @Override
            public void onResponse(SingleDataResult<FavoriteStsModel> result, int id) {
                super.onResponse(result, id);
                if (result.isSuccess()) {
                    FavoriteStsModel stsModel = result.getData();
                    applyFavorite(stsModel.isFavorite);
                } else {
                    ToastUtils2.showToast(Application.getInstance(), result.getMessage());
                }
            }
        });
    }

    /**
     * Stores the state and swaps the label and top icon of tvFav to match it.
     */
    public final void applyFavorite(Boolean favorite) {
        this.favorite = favorite;
        int strId;
        Drawable top;
        if (this.favorite) {
            strId = R.string.is_favorite;
            top = getResources().getDrawable(R.drawable.ic_goods_favorite);
        } else {
            strId = R.string.favorite;
            top = getResources().getDrawable(R.drawable.ic_goods_unfavorite);
        }

        // setCompoundDrawables uses the drawable's own bounds, so they are set to 54 by 54 pixels
        // first; without this the icon would have zero size.
        top.setBounds(0, 0, 54, 54);
        tvFav.setText(strId);
        tvFav.setCompoundDrawables(null, top, null, null);
    }

    public final void applyGoods(GoodsModel goods) {
        if (goods == null) {
            return;
        }

        styleCode = goods.styleCode;
        coursesTitle.setText(goods.styleDesc);
        coursesLabel.setText(goods.styleLabel);
        // The banner is built only when the course has materials, so bannerLayoutManager and
        // snapHelper stay null for a course without any.
        if (!goods.itemstyleMaterial.isEmpty()) {
            setupShopBanner(goods.itemstyleMaterial);
        }

        anthology = goods.itemmas;

        // This uses the same empty check that onClickLive applies before opening the episode
        // sheet.
        coursesView.setEnabled(anthology != null && !anthology.isEmpty());

    }

    /**
     * The sheet is built lazily from the current episode list. Its dismiss listener drops the
     * reference, so each call after a dismissal builds a fresh sheet and shows it.
     */
    public final void toggleAnthologyDialog() {
        if (anthologyDialog == null) {
            anthologyDialog = new QMUIBottomSheet(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_video_anthology, null);
            AppCompatTextView tvAnthology = dialogView.findViewById(R.id.tv_anthology);
            RecyclerView rvAnthology = dialogView.findViewById(R.id.rv_anthology);

            tvAnthology.setText(getString(R.string.total_anthology, anthology.size()));

            HealthVideoAnthologyAdapter adapter = new HealthVideoAnthologyAdapter(R.layout.item_health_video_anthology, anthology);

            rvAnthology.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The tapped position indexes anthology, which is the same order
                    // openVideoPlayer uses to build its list.
                    openVideoPlayer(position);
                    anthologyDialog.dismiss();
                }
            });
            anthologyDialog.addContentView(dialogView);
            anthologyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (anthologyDialog != null) {
                        anthologyDialog = null;
                    }
                }
            });
        }
        if (anthologyDialog.isShowing()) {
            anthologyDialog.dismiss();
        } else {
            anthologyDialog.show();
        }
    }

    /**
     * Every episode yields exactly one item, so position still points at the tapped episode. Type
     * "V" (in any case) gives a video with its thumbnail, and any other type gives an image that
     * uses the display URL as cover. An episode without a resource gives an empty image entry. The
     * list goes to HealthVideoActivity as a Gson JSON string, together with the starting position.
     */
    public final void openVideoPlayer(int position) {
        List<VideoMultyItem> videoMultyItems = new ArrayList<>();
        if (anthology != null && !anthology.isEmpty()) {
            GoodsModel.Mas mas;
            for (int i = 0; i < anthology.size(); i++) {
                mas = anthology.get(i);
                GoodsModel.ResourceUrlDTO resourceUrl = mas.resourceUrl;
                if (resourceUrl != null) {
                    if ("V".equalsIgnoreCase(resourceUrl.resourceType)) {
                        VideoMultyItem multyItem = new VideoMultyItem(mas.resourceUrl.displayUrl, 1, mas.resourceUrl.thumbnailUrl, mas.specsDesc);
                        videoMultyItems.add(multyItem);
                    } else {
                        VideoMultyItem multyItem = new VideoMultyItem(mas.resourceUrl.displayUrl, 2, mas.resourceUrl.displayUrl, mas.specsDesc);
                        videoMultyItems.add(multyItem);
                    }
                } else {
                    VideoMultyItem multyItem = new VideoMultyItem("", 2, "", mas.specsDesc);
                    videoMultyItems.add(multyItem);
                }
            }
        }

        Intent intent = new Intent();
        intent.setClass(this, HealthVideoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("json", new Gson().toJson(videoMultyItems));
        startActivity(intent);
    }

    @OnClick({R.id.buy_btn, R.id.tvFav, R.id.courses_view})
    public void onClickLive(View view) {
        switch (view.getId()) {
            case R.id.buy_btn: {
                // The buy button opens a WeChat mini program, with parameters formatted from the
                // course id.
                WeChatShare.getInstance().openMiniProgram(getString(R.string.buy_link_params, seqId));
                break;
            }
            case R.id.courses_view: {
                if (anthology == null || anthology.isEmpty()) {
                    ToastUtils2.showToastRes(Application.getInstance(), R.string.healthy_courses_tip);
                } else {
                    toggleAnthologyDialog();
                }
                break;
            }
            case R.id.tvFav: {
                // checkLogin(true) guards the favorite toggle; when it returns false, no request
                // is sent.
                if (!checkLogin(true)) {
                    return;
                }
                // The current favorite flag chooses the call. The icon flips only after the server
                // reports success, so a failed call leaves the old state on screen.
                if (this.favorite) {
                    api.deleteFavorite("ITM", seqId, new ResultCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(ApiResponse result, int id) {
                            super.onResponse(result, id);
                            if (result.isSuccess()) {
                                applyFavorite(false);
                            } else {
                                // A failure with an empty message shows no toast.
                                if (!TextUtils.isEmpty(result.message)) {
                                    ToastUtils2.showToast(Application.getInstance(), result.message);
                                }
                            }
                        }
                    });
                } else {
                    api.saveFavorite(seqId, styleCode, new ResultCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            ToastUtils2.showToast(Application.getInstance(), e.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(ApiResponse result, int id) {
                            super.onResponse(result, id);
                            if (result.isSuccess()) {
                                applyFavorite(true);
                            } else {
                                if (!TextUtils.isEmpty(result.message)) {
                                    ToastUtils2.showToast(Application.getInstance(), result.message);
                                }
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new ShopApi(this);
        seqId = getIntent().getLongExtra("seqId", -1);
        loadGoods();
        // Gson returns null for an empty string. So with no stored user, the icon shows the
        // unfavorited state and no network call is made.
        String userStr = SPUtils.getInstance().getString("user_info", "");
        MemberModel.Vip vip = new Gson().fromJson(userStr, MemberModel.Vip.class);
        if (vip == null) {
            applyFavorite(false);
        } else {
            loadFavoriteStatus();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent before it is stopped, blanked, cleared and
            // destroyed, so the layout no longer holds it once it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any banner video and pauses the WebView. onResume resumes only
        // the WebView; videos restart when the banner next settles.
        Jzvd.releaseAllVideos();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_courses_detail;
    }
}
