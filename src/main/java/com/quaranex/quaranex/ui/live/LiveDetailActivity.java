/*
 * Shows one live photo album, identified by the seqId extra of the launching Intent, and lets the
 * user select photos and save them to the device. onCreate seeds the SettingsManager singleton
 * with the sort order, first tab key and select mode; onStart fetches the detail through ShopApi,
 * rebuilds the three tab pages, fills the header, and reports a browse. Sort, tab and select-mode
 * changes are pushed to SettingsManager, while the page fragments report selections back through
 * updateSelectionCount or selectAllMaterials. Saving runs on a worker thread over
 * selectedMaterials and hands its result back to the UI thread.
 */
package com.quaranex.quaranex.ui.live;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.BaseFragment;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveDetailModel;
import com.quaranex.quaranex.model.LiveMaterialModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.live.fragment.LivePhotoFragment;
import com.quaranex.quaranex.ui.live.fragment.LivePhotoTimeFragment;

import app.api.ShopApi;

import callback.ResultCallback;
import callback.SingleDataCallback;

import api.response.ApiResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.DateUtils;
import app.common.ImageSaver;
import app.common.ToastUtils2;

import settings.SettingsManager;

import okhttp3.Call;

public class LiveDetailActivity extends BaseActivity {

    @BindView(R.id.ich_cover)
    public ImageView ichCover;
    @BindView(R.id.live_name)
    public TextView liveName;
    @BindView(R.id.live_title)
    public TextView liveTitle;
    @BindView(R.id.live_addr)
    public TextView liveAddr;
    @BindView(R.id.live_time)
    public TextView liveTime;
    @BindView(R.id.live_view)
    public TextView liveView;
    @BindView(R.id.live_count)
    public TextView liveCount;
    @BindView(R.id.live_sort)
    public ImageView liveSort;
    @BindView(R.id.download_linear)
    public RelativeLayout downloadLinear;
    @BindView(R.id.live_download)
    public ImageView liveDownload;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;
    @BindView(R.id.tv_check)
    public TextView tvCheck;

    //seqId
    public Long seqId;

    /**
     * Titles, keys and the three pages added in updateViewPager line up by position, so all three
     * must stay in the same order.
     */
    public String[] tabTitles = new String[]{"照片直播", "热门", "时间轴"};
    public String[] tabKeys = new String[]{"livePhoto", "Hot", "time"};
    public String sortDesc = "desc";
    public String sortAsc = "asc";
    /**
     * Starts ascending; onLiveClick flips it between sortDesc and sortAsc.
     */
    public String sortOrder = "asc";
    public boolean selectMode;
    public TabLayoutMediator tabMediator;
    public List<BaseFragment> fragments;

    public ShopApi liveApi;

    /**
     * Filled on the UI thread by updateSelectionCount or selectAllMaterials and iterated by the
     * worker thread in downloadImages.
     */
    public volatile List<LiveMaterialModel.MaterialsDTO> selectedMaterials = new ArrayList<>();

    /**
     * True when the selection came from selectAllMaterials; the download result handlers then
     * leave select mode as it is.
     */
    public boolean allSelected;

    @Override
    public int getLayoutId() {
        return R.layout.live_detail_activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if(intent != null){
            // getLongExtra returns -1 when the extra is absent, and loadLiveDetail skips the
            // request for -1.
            seqId = intent.getLongExtra("seqId", -1);
        }
        // Seeds the shared settings so they match this activity's starting fields before any page
        // reads them.
        SettingsManager.getInstance().setSortOrder(sortOrder);
        SettingsManager.getInstance().setCurrentTab(tabKeys[0]);
        SettingsManager.getInstance().setSelectMode(selectMode);

        liveApi = new ShopApi(this);
    }

    /**
     * Reports that the album was viewed; both callbacks only call super, so the outcome does not
     * change this screen.
     */
    public final void recordBrowse(Long seqId){

        liveApi.browseLiveBroadcast(seqId, new ResultCallback(){

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
            }


        });

    }

    /**
     * The sort icon flips the order, animates the icon over 100 ms and asks SettingsManager to
     * refresh; the check text toggles select mode, its label and the download bar.
     */
    @OnClick({R.id.live_sort, R.id.tv_check})
    public void onLiveClick(View view){
        if(view.getId() == R.id.live_sort){
            if(sortOrder.equals(sortDesc)){
                sortOrder = sortAsc;
                ObjectAnimator animator = ObjectAnimator.ofFloat(liveSort, "rotationX", 180, 0);
                animator.setDuration(100);
                animator.start();
            }else {
                sortOrder = sortDesc;
                ObjectAnimator animator = ObjectAnimator.ofFloat(liveSort, "rotationX", 0, 180);
                animator.setDuration(100);
                animator.start();
            }
            SettingsManager.getInstance().setSortOrder(sortOrder);
            SettingsManager.getInstance().refresh();
        }else {
            //选择模式
            selectMode = !selectMode;
            // The download bar is visible only in select mode, so the manual download path always
            // starts with select mode on.
            SettingsManager.getInstance().setSelectMode(selectMode);
            tvCheck.setText(selectMode ? "取消" : "选择");
            downloadLinear.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.live_download)
    public void onLiveDownload(View view){

        //保存选中的图片到本地
        if(selectedMaterials == null || selectedMaterials.isEmpty()){
            ToastUtils2.show(Application.getInstance(), "请选择需要下载的图片");
        }else {
            //二次确认
            allSelected = false;
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("确认保存图片到本地吗？");
            builder.addAction("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.addAction("确认", (dialog, which) -> {
                dialog.dismiss();
                checkAndDownload();
            });
            builder.create().show();
        }
    }

    //权限判断
    public final void checkAndDownload(){
        // permissions comes from BaseActivity; if it is not granted, onPermissionsGranted
        // continues with downloadImages once the user allows it.
        if (hasPermissions(permissions[0])) {
            downloadImages();
        } else {
            requestPermissions(permissions[0]);
        }
    }

    //已获取权限
    @Override
    public void onPermissionsGranted() {
        downloadImages();
    }

    /**
     * Replaces the selection and starts saving at once, skipping the confirm dialog, and keeps
     * select mode unchanged afterwards.
     */
    public void selectAllMaterials(List<LiveMaterialModel.MaterialsDTO> materials){
        selectedMaterials.clear();
        selectedMaterials.addAll(materials);
        allSelected = true;
        checkAndDownload();
    }

    /**
     * Runs on every onStart, so coming back to this screen fetches the detail again and rebuilds
     * the pages.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadLiveDetail();
    }

    public void loadLiveDetail(){

        // -1 is the value used when no seqId extra was given.
        if(seqId > -1){
            liveApi.getLiveDetail(seqId, new SingleDataCallback<LiveDetailModel>(LiveDetailModel.class){

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
                }

                @Override
                public void onResponse(SingleDataResult<LiveDetailModel> result, int id) {
                    super.onResponse(result, id);
                    // A successful reply with null data changes nothing on screen.
                    if(result.isSuccess()){
                        LiveDetailModel liveDetail = result.getData();
                        if(liveDetail != null){
                            updateViewPager(liveDetail.livebrd);
                            updateLiveInfo(liveDetail.livebrd);
                        }
                    }else {
                        ToastUtils2.show(Application.getInstance(), result.getMessage());
                    }

                }
            });
        }

    }

    public final void updateLiveInfo(LiveDetailModel.LivebrdDTO live){

        if(live == null){
            return;
        }

        // End index of the count within the browse message: for browserQty 356 the formatted text
        // is 356, length 3, so the end is 5 and the span covers indexes 2 to 4, right after the
        // two-character prefix. Both strings go through MessageFormat, so any grouping separators
        // are counted the same way.
        int browserQty = MessageFormat.format("{0}", live.browserQty).length() + 2;
        liveTitle.setText(live.liveTopic);
        liveName.setText(live.liveSubtopic);
        liveAddr.setText(live.livePosition);
        liveTime.setText(DateUtils.format(new Date(live.liveStarttime), "yyyy-MM-dd") + "至" +
                DateUtils.format(new Date(live.liveEndtime), "yyyy-MM-dd"));

        String browser = MessageFormat.format("已有{0}人浏览了此相册", live.browserQty);
        SpannableString string = new SpannableString(browser);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9B6EC8"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
        string.setSpan(sizeSpan, 2, browserQty, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(colorSpan, 2, browserQty, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        liveView.setText(string);

        // A null banner loads an empty string rather than dereferencing null.
        Glide.with(Application.getInstance())
                .load(live.bannerUrl == null ? "" : live.bannerUrl.displayUrl).into(ichCover);

        // The browse is recorded only after a detail with a non-null livebrd has loaded.
        recordBrowse(live.seqId);
    }

    /**
     * Copies the caller's list into this activity's own list, so later changes to the caller's
     * list don't change the selection.
     */
    public void updateSelectionCount(List<LiveMaterialModel.MaterialsDTO> materials) {
        selectedMaterials.clear();
        selectedMaterials.addAll(materials);
        liveCount.setText(MessageFormat.format("已选择{0}张照片", selectedMaterials.size()));
    }

    //更新fragment
    public final void updateViewPager(LiveDetailModel.LivebrdDTO liveDetail){

        // Rebuilds all three pages from one steps list, which stays null if no detail was given.
        List<LiveDetailModel.LivebrdDTO.LiveStepsDTO> steps = null;

        if(liveDetail != null){
            steps = liveDetail.liveSteps;
        }

        // The list is kept and cleared rather than replaced; the adapter below reads from it.
        if(fragments == null){
            fragments = new ArrayList<>();
        }else {
            fragments.clear();
        }

        fragments.add(LivePhotoFragment.newInstance(steps));
        fragments.add(LivePhotoFragment.newInstance(steps));
        fragments.add(LivePhotoTimeFragment.newInstance(steps));

        // Swiping is turned off, so pages change only through the tabs.
        viewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        // The old mediator is detached and old listeners are cleared before the new mediator
        // attaches, since attach adds its own tab-selected listener that a later clear would
        // remove; each reload therefore leaves exactly one mediator and one listener below.
        if(tabMediator != null){
            tabMediator.detach();
        }
        tabLayout.clearOnTabSelectedListeners();
        tabMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
            tab.setText(tabTitles[position]);
        });

        tabMediator.attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes tabKeys, so each page's key reaches SettingsManager.
                SettingsManager.getInstance().setCurrentTab(tabKeys[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Called from the worker thread, so the UI work is posted with runOnUiThread; the dialog is
     * dismissed only while the activity is alive and the dialog is still showing.
     */
    public final void showDownloadSuccess(int downloadCount, QMUITipDialog tipDialog){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!LiveDetailActivity.this.isFinishing() && tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
                ToastUtils2.show(Application.getInstance(), "成功保存" + downloadCount + "张图片");
                // For a manual download this click turns select mode off, resetting the label and
                // hiding the download bar.
                if(!allSelected){
                    tvCheck.performClick();
                }
            }
        });
    }

    /**
     * Same UI-thread handling as showDownloadSuccess, used for an empty selection or any
     * exception.
     */
    public final void showDownloadFailure(QMUITipDialog tipDialog){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!LiveDetailActivity.this.isFinishing() && tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
                ToastUtils2.show(Application.getInstance(), "下载失败");
                // For a manual download this click turns select mode off, as on success.
                if(!allSelected){
                    tvCheck.performClick();
                }
            }
        });
    }

    /**
     * Shows a loading dialog, then on a new thread fetches each selected image with GET and a 6
     * second connect timeout, decodes it and saves it as JPEG at quality 100.
     */
    public final void downloadImages() {

        // 后台线程下载图片
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在下载")
                .create();
        tipDialog.show();

        new Thread(new Runnable() {

            @Override
            public void run() {

                int downloadCount = 0;

                try {
                    // An empty selection reports failure rather than a zero-image success.
                    if(selectedMaterials != null && !selectedMaterials.isEmpty()){

                        for(LiveMaterialModel.MaterialsDTO material : selectedMaterials){

                            URL imageUrl = new URL(material.resourceUrl.displayUrl);

                            HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
                            try {
                                conn.setRequestMethod("GET");
                                conn.setConnectTimeout(6000);

                                // Non-200 replies are skipped and not counted.
                                if (conn.getResponseCode() == 200) {
                                    //成功连接
                                    try (InputStream inStream = conn.getInputStream()) {
                                        Bitmap bitmap = BitmapFactory.decodeStream(inStream);
                                        // Only a non-null result from saveBitmap counts as saved.
                                        if(ImageSaver.saveBitmap(Application.getInstance(),
                                                bitmap, Bitmap.CompressFormat.JPEG, 100, true) != null){
                                            downloadCount++;
                                        }
                                    }
                                }
                            } finally {
                                // The finally releases each connection even when reading or saving
                                // throws.
                                conn.disconnect();
                            }
                        }
                        // The count can be lower than the selection size: with 3 selected and one
                        // reply not 200, it reports 2.
                        showDownloadSuccess(downloadCount, tipDialog);
                    }else {
                        showDownloadFailure(tipDialog);
                    }
                } catch (Exception e) {
                    // Any exception stops the loop and reports failure, even if earlier images
                    // were already saved.
                    showDownloadFailure(tipDialog);
                }
            }

        }).start();

    }

}
