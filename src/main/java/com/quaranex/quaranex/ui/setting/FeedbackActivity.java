/*
 * Collects a feedback submission and posts it through ApiClient.addFeedback: a category picked
 * from a list read out of a bundled JSON asset, free text, and up to three uploaded images.
 * onCreate builds the ApiClient before initAdapters sets up both lists. A tap on a category row
 * stores that model in selectedFeedback, and submit requires it. Images chosen through
 * PictureSelector are uploaded one at a time. Only the server's UploadFileModel results are kept,
 * in uploadFiles, which also backs the image adapter. submit joins their resource ids and closes
 * the screen on a successful response.
 */
package com.quaranex.quaranex.ui.setting;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.FeedbackAdapter;
import com.quaranex.quaranex.adapter.FeedbackImgAdapter;
import com.quaranex.quaranex.model.FeedbackModel;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ApiClient;

import callback.ResultCallback;
import callback.SingleDataCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import api.response.ApiResponse;

import com.google.gson.Gson;

import app.common.AppNav;
import app.common.ToastUtils2;

import okhttp3.Call;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.quaranex.quaranex.ui.order.GlideEngine;

import com.google.gson.reflect.TypeToken;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.feedback_img_rv)
    public RecyclerView feedbackImgRv;
    @BindView(R.id.et_feedback)
    public EditText etFeedback;
    /**
     * On Android File.separator is '/', so this resolves to json/feedback.json; readAssetText
     * reads it inside initAdapters.
     */
    public String feedbackJsonPath = "json" + File.separator + "feedback.json";
    public FeedbackAdapter feedbackAdapter;
    public FeedbackImgAdapter feedbackImgAdapter;
    /**
     * Stays null until a category row is tapped, and submit sends nothing while it is null;
     * tapping another row replaces the earlier choice.
     */
    public FeedbackModel selectedFeedback;
    /**
     * The image adapter is given this list, so every add or remove here is followed by
     * notifyDataSetChanged. Entries are added only when it holds fewer than three, so it never
     * exceeds three.
     */
    public List<UploadFileModel> uploadFiles;
    public ApiClient feedbackApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before any click reaches submit or imgUpload, since both call it.
        feedbackApi = new ApiClient(this);
        initFeedbackInput();
        initAdapters();
    }

    public final void initFeedbackInput() {
        AppNav.setSizedHint(etFeedback, getString(R.string.feedback_input_hint), 14);
    }

    public final void initAdapters() {
        // readAssetText returns null when opening or reading the asset throws IOException.
        String string = readAssetText(feedbackJsonPath);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<FeedbackModel> type at
        // runtime. A plain class literal would lose it.
        List<FeedbackModel> feedbackList = gson.fromJson(string, new TypeToken<List<FeedbackModel>>() {
        }.getType());
        feedbackAdapter = new FeedbackAdapter(R.layout.item_feedback, feedbackList);
        rv.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // feedbackList is the same list handed to the adapter, so position indexes the
                // tapped row.
                selectedFeedback = feedbackList.get(position);
                feedbackAdapter.setSelectedPosition(position);
            }
        });

        uploadFiles = new ArrayList<>();
        feedbackImgAdapter = new FeedbackImgAdapter(R.layout.item_feedback_img, uploadFiles);
        feedbackImgRv.setAdapter(feedbackImgAdapter);
        feedbackImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 删除图片
                if (uploadFiles.size() > position) {
                    uploadFiles.remove(position);
                    feedbackImgAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Reads the asset as UTF-8 line by line and joins the lines with no line breaks, which leaves
     * JSON valid because newlines between tokens are only whitespace. It returns null if opening
     * or reading throws IOException.
     */
    public final String readAssetText(String filePath) {
        try {
            AssetManager assetManager = getAssets();
            InputStreamReader inputReader = new InputStreamReader(
                    assetManager.open(filePath), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            bufReader.close();
            inputReader.close();
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    @OnClick(R.id.submit)
    public void submit() {
        // Checks run in order, category first and then text; each failure shows a toast and sends
        // nothing.
        if (selectedFeedback == null) {
            ToastUtils2.showToast(this, "请选择所属分类");
            return;
        }

        String feedbackInfo = etFeedback.getText().toString();

        // TextUtils.isEmpty counts only a zero-length string as empty, so text made only of spaces
        // still passes.
        if (TextUtils.isEmpty(feedbackInfo)) {
            ToastUtils2.showToast(this, "请输入你反馈建议");
            return;
        }

        // Builds a comma-separated id list. isFirst puts a comma before every id except the first,
        // so ids 11, 12 and 13 become "11,12,13", and no images give an empty string.
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        if (!uploadFiles.isEmpty()) {
            for (UploadFileModel file : uploadFiles) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append(",");
                }
                sb.append(file.resourceId);
            }
        }

        // Sends the category's feedback type, the raw text and the id string. On any failure the
        // screen stays open with the inputs kept, so the user can retry.
        feedbackApi.addFeedback(selectedFeedback.getFeedbackType(), feedbackInfo, sb.toString(), new ResultCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils2.showToast(FeedbackActivity.this, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse apiResponse, int id) {
                super.onResponse(apiResponse, id);
                // Only a successful response closes the screen; otherwise the server's message is
                // shown.
                if (apiResponse.isSuccess()) {
                    ToastUtils2.showToast(FeedbackActivity.this, "反馈建议提交成功");
                    finish();
                } else {
                    ToastUtils2.showToast(FeedbackActivity.this, apiResponse.message);
                }
            }
        });
    }


    @OnClick(R.id.img_upload)
    public void imgUpload() {
        // uploadFiles is set in initAdapters during onCreate; this guard covers a click that
        // arrives before then.
        if (uploadFiles == null) {
            return;
        }

        // Counts only finished uploads, so a pick made while an upload is pending is not blocked
        // here; the check in onResponse keeps the cap of three.
        if (uploadFiles.size() >= 3) {
            ToastUtils2.showToast(this, "最多上传三张凭证");
            return;
        }


        // Opens the gallery for a single image (max selection 1) with the camera tile shown; only
        // the first returned item is used.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(1)
                .setRequestedOrientation(-1)
                .isPageStrategy(false)
                .isDirectReturnSingle(true)
                .isPreviewImage(true)
                .setMaxSelectNum(1)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)
                .setCameraImageFormat(".png")
                .setCameraVideoFormat(".mp4")
                .isGif(false)
                .isOpenClickSound(true)
                .setVideoQuality(0)
                .isPreviewVideo(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> medias) {
                        if (!medias.isEmpty()) {
                            LocalMedia localMedia = medias.get(0);
                            // Falls back to getPath when the real path is empty, so the File is
                            // built from whichever path is available.
                            String realPath = localMedia.getRealPath();
                            if (TextUtils.isEmpty(realPath)) {
                                realPath = localMedia.getPath();
                            }

                            File file = new File(realPath);

                            // An image is added only after the server confirms the upload and
                            // returns its UploadFileModel. A failed upload leaves the list
                            // unchanged; only a request error is shown.
                            feedbackApi.uploadVipFile(localMedia.getMimeType(), file, new SingleDataCallback<UploadFileModel>(UploadFileModel.class) {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                    ToastUtils2.showToast(FeedbackActivity.this, e.getLocalizedMessage());
                                }

                                @Override
                                public void onResponse(SingleDataResult<UploadFileModel> response, int id) {
                                    super.onResponse(response, id);
                                    // Checks the cap again because several uploads can finish
                                    // after imgUpload's check. With two images held and two
                                    // uploads in flight, the list would otherwise reach four.
                                    if (response.isSuccess() && uploadFiles.size() < 3) {
                                        uploadFiles.add(response.getData());
                                        feedbackImgAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }


}
