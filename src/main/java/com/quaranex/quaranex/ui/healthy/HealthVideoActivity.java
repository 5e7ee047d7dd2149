/*
 * Shows a list of items decoded from a JSON extra as horizontal, one-at-a-time pages. The title
 * follows the visible page, and only the page that has settled plays its video. setupVideos reads
 * the "position" and "json" extras and builds the layout manager, snap helper and adapter. It then
 * adds two scroll listeners: one keeps the title in step, and the other stops every player while
 * the list settles and calls playSnapVideo once it is idle. playSnapVideo depends on the
 * snapHelper and layoutManager fields that setupVideos sets. Tapping an item whose flag is not 1
 * opens a photo pager, and leaving the screen releases every player.
 */
package com.quaranex.quaranex.ui.healthy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.ShopBannerAdapter;
import com.quaranex.quaranex.model.VideoMultyItem;

import java.util.ArrayList;
import java.util.List;

import app.common.AppNav;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HealthVideoActivity extends BaseActivity {


    @BindView(R.id.video_rv)
    public RecyclerView videoRv;
    @BindView(R.id.name)
    public AppCompatTextView name;


    /**
     * Built from the decoded list in setupVideos; it stays null when the JSON extra is empty.
     */
    public ShopBannerAdapter adapter;

    /**
     * Set in setupVideos; playSnapVideo asks it which page is settled.
     */
    public PagerSnapHelper snapHelper;

    public LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.healthy_video_page;
    }


    /**
     * Finds the page the snap helper has settled on. A ConstraintLayout root marks a page with no
     * player, so every player is released. Any other root is expected to hold a JzvdStd with id
     * videoplayer, which is started.
     */
    public final void playSnapVideo(RecyclerView recyclerView) {
        // This is null when no child is laid out, and then nothing is started or released.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (null != snapView) {
            if (snapView instanceof ConstraintLayout) {
                Jzvd.releaseAllVideos();
            } else {
                BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(snapView);
                if (null != holder) {
                    JzvdStd jzvdStd = holder.getView(R.id.videoplayer);
                    jzvdStd.startVideo();
                }
            }
        }
    }

    /**
     * Must run after the views are bound, because it writes to name and videoRv.
     */
    public final void setupVideos() {
        Intent intent = getIntent();
        int index = intent.getIntExtra("position", 0);
        String json = intent.getStringExtra("json");
        // With no JSON, no layout manager, adapter or listener is installed, so the list stays
        // empty.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Gson parser = new Gson();
        List<VideoMultyItem> banners = parser.fromJson(json, new TypeToken<List<VideoMultyItem>>() {
        }.getType());
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoRv.setLayoutManager(layoutManager);
        adapter = new ShopBannerAdapter(banners);
        snapHelper = new PagerSnapHelper();
        // Clears any existing fling listener first, because PagerSnapHelper.attachToRecyclerView
        // throws IllegalStateException if the RecyclerView already has one.
        videoRv.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(videoRv);
        videoRv.setAdapter(adapter);
        // index comes from the "position" extra and defaults to 0, so the title starts on the item
        // the caller chose.
        name.setText(banners.get(index).getName());
        // Position 0 is already shown, so a scroll is only requested for later items.
        if (index > 0) {
            videoRv.scrollToPosition(index);
        }
        videoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title follows the leftmost visible page while a swipe is in progress, not
                // only after it snaps.
                LinearLayoutManager layoutManager = (LinearLayoutManager) videoRv.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                name.setText(banners.get(position).getName());
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        videoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Dragging is left alone, settling stops the outgoing video, and idle starts the
                // video on the page that snapped into place.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Jzvd.releaseAllVideos();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        playSnapVideo(recyclerView);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                if (banners.size() > i) {
                    VideoMultyItem item = banners.get(i);
                    int type = item.getFlag();
                    if (type != 1) {
                        List<String> bannerList = new ArrayList<>();
                        // position among the items with a flag other than 1
                        int position = i;
                        // Example: flags [2,1,2,1,2] and a tap on i=4 give bannerList [c0,c2,c4]
                        // and position 4-2=2, which opens c4.
                        for (int j = 0; j < banners.size(); j++) {
                            VideoMultyItem mu = banners.get(j);
                            if (mu.getFlag() != 1) {
                                bannerList.add(mu.getCoverUrl());
                            } else {
                                if (i > j) {
                                    position -= 1;
                                }
                            }
                        }
                        AppNav.openPhotoViewPager(HealthVideoActivity.this, bannerList, false, position);
                    }
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on videoRv and name already being bound when super.onCreate returns.
        setupVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback so a video does not keep playing after the screen is paused.
        Jzvd.releaseAllVideos();
    }
}
