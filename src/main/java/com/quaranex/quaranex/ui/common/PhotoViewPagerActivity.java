/*
 * Full-screen swipeable viewer for image URLs passed in the intent, opened at a given index, with
 * an "n/total" counter and a save action. A page-change listener keeps currentImageUrl and the
 * counter in step with the visible page. Tapping the save frame checks the first base-class
 * permission and requests it when missing. Once the permission is held, a confirm dialog starts
 * SaveImageTask on a new thread, which reports back through showSaveResult so the result toast
 * appears on the UI thread. A quick tap above the save frame closes the screen.
 */
package com.quaranex.quaranex.ui.common;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.widget.viewpager.MultiTouchViewPager;

import java.util.ArrayList;

import app.common.StatusBarUtil;
import app.common.ToastUtils2;

import me.relex.photodraweeview.PhotoDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class PhotoViewPagerActivity extends BaseActivity {
    /**
     * Must be non-null and contain the index passed as "currentIndex", or the lookup in onCreate
     * throws.
     */
    public ArrayList<String> imageUrls;
    /**
     * URL of the page on screen; the save flow reads it when the save frame is tapped.
     */
    public String currentImageUrl;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.save)
    public FrameLayout save;

    /**
     * Time of the last ACTION_DOWN in milliseconds, compared on ACTION_UP.
     */
    public long touchDownTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.makeStatusBarTransparent(this);
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        MultiTouchViewPager mSlidingViewPager = findViewById(R.id.viewPager);
        mSlidingViewPager.setAdapter(new ImagePagerAdapter());
        int position = getIntent().getIntExtra("currentIndex", 0);
        mSlidingViewPager.setCurrentItem(position);
        currentImageUrl = imageUrls.get(position);
        // The counter is 1-based: index 2 of 5 images shows "3/5".
        tvCount.setText((position + 1) + "/" + imageUrls.size());
        mSlidingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentImageUrl = imageUrls.get(position);
                tvCount.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The save frame's click starts the permission check and save flow.
        save.setOnClickListener(this::onBackClicked);
    }


    @Override
    public void onPermissionsGranted() {
        showSaveConfirm(this.currentImageUrl);
    }

    /**
     * With the permission already held it goes straight to the confirm dialog. Otherwise it
     * requests the permission, and onPermissionsGranted continues the flow.
     */
    private void onBackClicked(View view) {
        if (hasPermissions(permissions[0])) {
            showSaveConfirm(this.currentImageUrl);
        } else {
            requestPermissions(permissions[0]);
        }
    }

    public final void showSaveConfirm(String currentImageUrl) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(PhotoViewPagerActivity.this);
        builder.setMessage("确认保存图片到本地吗？");
        builder.addAction("取消", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.addAction("确认", (dialog, which) -> {
            saveImage(currentImageUrl, dialog, which);
        });
        builder.create().show();
    }

    /**
     * The download cannot run on the UI thread, so the task gets its own thread. The dialog closes
     * at once without waiting for the result.
     */
    private void saveImage(String currentImageUrl, QMUIDialog dialog, int which) {
        new Thread(new SaveImageTask(this, currentImageUrl)).start();
        dialog.dismiss();
    }

    public static void showSaveResult(PhotoViewPagerActivity activity, boolean succeed) {
        activity.showSaveToast(succeed);
    }

    /**
     * Called from the download thread, so the toast is posted to the UI thread.
     */
    public final void showSaveToast(boolean succeed) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showToast(PhotoViewPagerActivity.this,
                        succeed ? "图片保存成功" : "图片保存失败");
            }
        });
    }

    // 保存按钮上方区域的短按(80ms内)关闭页面
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each down resets the timer. Events always go on to super, so the pager still gets the
        // touches that close the screen.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
        } else if (MotionEvent.ACTION_UP == ev.getAction()) {
            // Example: a down followed 50 ms later by an up above save's top closes the screen; an
            // up after 120 ms does not.
            if (System.currentTimeMillis() - touchDownTime < 80 && ev.getRawY() < save.getTop()) {
                finish();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.photo_view_layout;
    }

    /**
     * Builds each page's view on demand and removes it when the pager discards the page.
     * instantiateItem returns the view itself, which is why isViewFromObject compares identity.
     */
    public class ImagePagerAdapter extends PagerAdapter {


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(imageUrls.get(position)));
            controller.setOldController(photoView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(s, imageInfo, animatable);
                    if (imageInfo == null) {
                        return;
                    }
                    // Passes the decoded image size so the zoomable view can fit and scale it;
                    // when loading gives no info, the view is left unchanged.
                    photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            photoView.setController(controller.build());
            try {
                // A failure to attach is only printed; the view is still returned as the page key.
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
