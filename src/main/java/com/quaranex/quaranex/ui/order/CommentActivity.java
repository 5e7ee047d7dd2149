/*
 * Lets the user comment on one purchased order item: it shows the item from intent extras,
 * collects up to three uploaded photos, a text comment and three star ratings, and posts them as
 * one comment request. setupViews fills the header from the intent and shares the images list with
 * the thumbnail adapter, where tapping a thumbnail removes it. commentPhotograph picks one image
 * at a time and uploads it at once, counting in-flight uploads in pendingUploads so the
 * three-photo cap includes them. submit uses only photos whose upload has succeeded, joins their
 * resource ids into the request, and closes the screen when the server accepts it.
 */
package com.quaranex.quaranex.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.adapter.FeedbackImgAdapter;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.model.req.CommentReq;
import com.quaranex.quaranex.server.results.SingleDataResult;

import app.api.ApiClient;

import api.response.ApiResponse;

import app.common.AppNav;
import app.common.KeyboardUtils;
import app.common.ToastUtils2;

import callback.ResultCallback;
import callback.SingleDataCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import per.wsj.library.AndRatingBar;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.comment_order_type)
    public AppCompatImageView commentOrderType;
    @BindView(R.id.goods_img)
    public ShapeableImageView goodsImg;
    @BindView(R.id.goods_desc)
    public AppCompatTextView goodsDesc;
    @BindView(R.id.goods_specs)
    public AppCompatTextView goodsSpecs;
    @BindView(R.id.rating_desc)
    public AndRatingBar ratingDesc;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.img_rv)
    public RecyclerView imgRv;
    @BindView(R.id.rating_express)
    public AndRatingBar ratingExpress;
    @BindView(R.id.rating_service)
    public AndRatingBar ratingService;

    public ApiClient commentApi;
    public List<UploadFileModel> images;
    public FeedbackImgAdapter imgAdapter;
    /**
     * Taken from the "suborderId" extra; 0 when the extra is missing.
     */
    public long orderItemId;
    public String itemSku;
    public String specsDesc;
    /**
     * Uploads started but not yet answered; raised before each upload and lowered in both the
     * error and the response callbacks.
     */
    private int pendingUploads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentApi = new ApiClient(this);
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    public final void setupViews(){
        Intent intent = getIntent();
        if (intent != null){
            String groupbuyType = intent.getStringExtra("groupbuyType");
            // The order-type tag stays hidden unless a type is passed; "SLP" selects one tag icon
            // and any other non-empty value selects the other.
            if (!TextUtils.isEmpty(groupbuyType)){
                if ("SLP".equals(groupbuyType)){
                    commentOrderType.setImageResource(R.drawable.icon_group_tag);
                }else {
                    commentOrderType.setImageResource(R.drawable.icon_group_item_tag);
                }
                commentOrderType.setVisibility(View.VISIBLE);
            }
            orderItemId = intent.getLongExtra("suborderId",0L);
            String imgUrl = intent.getStringExtra("imgUrl");
            String desc = intent.getStringExtra("desc");
            itemSku = intent.getStringExtra("itemSku");
            specsDesc = intent.getStringExtra("specsDesc");
            goodsDesc.setText(desc);
            goodsSpecs.setText(specsDesc);
            // Loaded through the application instance rather than the activity, with a placeholder
            // until the image arrives.
            Glide.with(Application.getInstance())
                    .load(imgUrl)
                    .placeholder(R.drawable.timg).into(goodsImg);
        }
        AppNav.setSizedHint(etContent,"从多个角度评论商品，可以帮助更多想买的人",14);
        images = new ArrayList<>();
        // The adapter displays the images list itself, so every add or removal here is followed by
        // notifyDataSetChanged.
        imgAdapter = new FeedbackImgAdapter(R.layout.item_small_feedback_img,images);
        imgRv.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Tapping a thumbnail drops that photo from the submission; the index check skips
                // positions beyond the list.
                if (images.size() > i){
                    images.remove(i);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.comment_photograph)
    public void commentPhotograph(){
        if (images == null) return;
        // The count includes images already uploaded and uploads still in progress.
        if (images.size() + pendingUploads >= 3){
            // E.g. two photos uploaded and one still uploading gives 2 + 1 = 3, so a fourth pick
            // is refused.
            ToastUtils2.show(this,"最多上传三张凭证");
            return;
        }
        // Opens a single-select image gallery with a camera entry that returns as soon as one
        // image is chosen and does not return empty results.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setLanguage(-1)
                .isPageStrategy(true)
                .setMaxSelectNum(1)
                .isEmptyResultReturn(false)
                .setRequestedOrientation(-1)
                .isOriginalControl(false)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .isPreviewImage(true)
                .isPreviewAudio(false)
                .isDisplayCamera(true)
                .setCameraImageFormat(".png")
                .setCameraVideoFormat(".mp4")
                .isGif(false)
                .isOpenClickSound(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        if (list.isEmpty())
                            return;
                        LocalMedia localMedia = list.get(0);
                        String realPath = localMedia.getRealPath();
                        // Falls back to getPath when the picker reports no real file path.
                        if (TextUtils.isEmpty(realPath))
                            realPath = localMedia.getPath();
                        File file = new File(realPath);
                        // Counted before the request starts, so a tap during the upload already
                        // sees it toward the cap.
                        pendingUploads++;
                        commentApi.uploadVipFile(localMedia.getMimeType(), file, new SingleDataCallback<UploadFileModel>(UploadFileModel.class) {
                            @Override
                            public void onError(okhttp3.Call call, Exception e, int id) {
                                // Released before passing the error to the base callback, so a
                                // failed upload frees its slot.
                                pendingUploads--;
                                super.onError(call, e, id);
                            }

                            @Override
                            public void onResponse(SingleDataResult<UploadFileModel> response, int id) {
                                pendingUploads--;
                                super.onResponse(response, id);
                                // Only a successful upload adds a photo; a rejected one has
                                // already released its pending slot above.
                                if (response.isSuccess()){
                                    images.add(response.getData());
                                    imgAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @OnClick(R.id.submit)
    public void submit(){
        String comments = etContent.getText().toString();
        // Empty comment text blocks submission with a toast; ratings and photos are not checked
        // here.
        if (TextUtils.isEmpty(comments)){
            ToastUtils2.show(this,"请输入评论内容");
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        CommentReq commentReq = new CommentReq();
        commentReq.commentContent = comments;
        commentReq.itemSku = itemSku;
        commentReq.orderItemid = orderItemId;
        // Joins uploaded resource ids with commas in list order, e.g. ids 11 and 12 give "11,12",
        // and no photos give an empty string; first is false until one id is written, then each
        // later id gets a leading comma.
        StringBuilder stringBuilder = new StringBuilder();
        if (!images.isEmpty()){
            boolean first = false;
            for (UploadFileModel uploadFileModel : images) {
                if (first) {
                    stringBuilder.append(",");
                } else {
                    first = true;
                }
                stringBuilder.append(uploadFileModel.resourceId);
            }
        }
        commentReq.resouceIds = stringBuilder.toString();
        CommentReq.ItemcommentStarDTO descriptionComment = new CommentReq.ItemcommentStarDTO();
        CommentReq.ItemcommentStarDTO expressComment = new CommentReq.ItemcommentStarDTO();
        CommentReq.ItemcommentStarDTO serviceComment = new CommentReq.ItemcommentStarDTO();
        // Each rating is truncated to a whole number, e.g. 3.5 stars becomes 3, and paired with
        // its type code.
        descriptionComment.commentStar = (int) ratingDesc.getRating();
        descriptionComment.commentType = "DESC";

        expressComment.commentStar = (int) ratingExpress.getRating();
        expressComment.commentType = "EXPC";

        serviceComment.commentStar = (int) ratingService.getRating();
        serviceComment.commentType = "SERV";

        // The three star entries are sent in a fixed order: description, express, service.
        commentReq.itemcommentStarModels = Arrays.asList(descriptionComment,expressComment,serviceComment);
        commentApi.createComment(commentReq, new ResultCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Transport failures show the exception's localized message and keep the screen
                // open.
                ToastUtils2.show(CommentActivity.this,e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ApiResponse response, int id) {
                super.onResponse(response, id);
                // On success the screen closes; otherwise the server's message is shown and the
                // entered data stays for another attempt.
                if (response.isSuccess()){
                    ToastUtils2.show(CommentActivity.this,"评论成功");
                    finish();
                }else {
                    ToastUtils2.show(CommentActivity.this,response.message);
                }
            }
        });
    }
}
