/*
 * Lets the user edit a group head's introduction text and its list of introduction images, then
 * hands the edited object back to the caller. onCreate reads the GroupHeadInfoDto passed under
 * "groupBuyInfo" and copies its text into the editor and its images into introduceList, which
 * backs the adapter. Picking an image uploads it and appends it both to introduceList and to
 * groupHeadInfo.groupIntroduceImg. Tapping an image asks for confirmation, then removes it locally
 * or through the server depending on whether it has a seqId. Confirm writes the text back into the
 * same object and puts it in the result intent.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quaranex.quaranex.ui.order.GlideEngine;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.UploadFileModel;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel.GroupBuyIntroducesDto;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel.GroupHeadInfoDto;
import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;
import com.quaranex.quaranex.server.results.SingleDataResult;
import com.quaranex.quaranex.ui.groupbuy.adapter.IntroduceImgAdapter;
import com.quaranex.quaranex.widget.LastInputEditText;

import app.api.ApiClient;

import callback.ResultCallback;
import callback.SingleDataCallback;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;


import okhttp3.Call;


import api.response.ApiResponse;


import app.common.ToastUtils2;

public class GroupBuyEditIntroduceActivity extends BaseActivity {
    @BindView(R.id.group_buy_heard_ed)
    public LastInputEditText editText;
    @BindView(R.id.rv_group_buy_introduce_img)
    public RecyclerView introduceImgRv;
    /**
     * Displays introduceList directly, so every change to that list needs a notifyDataSetChanged
     * call on this adapter before it shows.
     */
    public IntroduceImgAdapter introduceAdapter;
    /**
     * Null when the caller passed no "groupBuyInfo". In that case uploads are refused, no images
     * are listed, and confirm finishes without setting a result.
     */
    public GroupHeadInfoDto groupHeadInfo;
    public List<GroupBuyIntroducesDto> introduceList;
    /**
     * Created on the first delete or image pick, then reused for both deleting and uploading.
     */
    public ApiClient deleteRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_edit_introduce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list and adapter are built before the extra is read, so the adapter already holds
        // the same list instance that gets filled below.
        introduceList = new ArrayList<>();
        introduceAdapter = new IntroduceImgAdapter(R.layout.item_group_img, introduceList);
        introduceImgRv.setAdapter(introduceAdapter);


        groupHeadInfo = (GroupHeadInfoDto) getIntent().getSerializableExtra("groupBuyInfo");
        if (groupHeadInfo != null) {
            editText.setText(groupHeadInfo.groupIntroduce);
            if (groupHeadInfo.groupbuyIntroduces != null) {
                // Entries are copied into this list instead of sharing the dto's own list, so
                // removals here leave groupbuyIntroduces in the returned object as it came in.
                introduceList.clear();
                introduceList.addAll(groupHeadInfo.groupbuyIntroduces);
            }

        }

        introduceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Click positions at or beyond the list size are ignored.
                if (position < introduceList.size()) {
                    GroupBuyIntroducesDto dto = introduceList.get(position);

                    showDeleteDialog(dto, position);
                }

            }
        });

    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        if (groupHeadInfo != null) {
            // The edited text goes into the object received in onCreate, which is then sent back;
            // image additions and local removals are already reflected in that object's
            // groupIntroduceImg.
            groupHeadInfo.groupIntroduce = editText.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("groupBuyInfo", groupHeadInfo);
            setResult(RESULT_OK, intent);
        }
        // Runs even when no info was received, in which case no result is set here.
        finish();
    }

    @OnClick(R.id.upload_img)
    public void onClickUploadImg() {
        if (groupHeadInfo == null) {
            return;
        }
        // Only the first entry of the base activity's permissions array is checked and requested.
        // Once it is granted, onPermissionsGranted below opens the picker.
        if (hasPermissions(permissions[0])) {
            openImagePicker();
        } else {
            requestPermissions(permissions[0]);
        }
    }

    @Override
    public void onPermissionsGranted() {
        openImagePicker();
    }

    /**
     * Builds the confirmation dialog: the cancel action only dismisses it, and the confirm action
     * passes the entry and its position to deleteIntroduce.
     */
    public final void showDeleteDialog(GroupBuyIntroducesDto dto, int location) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("确认删除图片吗？");

        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });

        builder.addAction("确认", (dialog, index) -> {
            deleteIntroduce(dto, location, dialog, index);
        });

        builder.create().show();
    }

    /**
     * Entries without a seqId are removed from the list at once, and their resourceId is dropped
     * from groupIntroduceImg. Entries with a seqId go to the server first and leave the list only
     * when that call succeeds.
     */
    private void deleteIntroduce(GroupBuyIntroducesDto dto, int location, QMUIDialog dialog, int index) {
        dialog.dismiss();
        if (dto.seqId == null) {
            introduceList.remove(dto);
            introduceAdapter.notifyDataSetChanged();

            if (groupHeadInfo.groupIntroduceImg != null) {
                // Drops this entry's resourceId from the image id list that confirm returns to the
                // caller.
                groupHeadInfo.groupIntroduceImg.remove(dto.resourceId);

            }

        } else {
            if (deleteRequest == null) {
                deleteRequest = new ApiClient(this);
            }
            // The dto is also handed to the callback, so the reply removes that exact entry; the
            // position is used only when no dto is set.
            DeleteImgCallback callback = new DeleteImgCallback(this, location);
            callback.dto = dto;
            deleteRequest.removeGroupMaterial(dto.seqId, callback);
        }
    }

    /**
     * Opens a single-image picker with a camera option and previews, GIFs excluded. The chosen
     * file is uploaded and, on success, added both to the image id list and to introduceList.
     */
    public final void openImagePicker() {
        if (deleteRequest == null) {
            deleteRequest = new ApiClient(this);
        }

        // Pick an image and upload the first selected file
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isGif(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (!result.isEmpty()) {
                            LocalMedia media = result.get(0);
                            // Uses the compressed file when there is one and falls back to the
                            // real path otherwise.
                            String path = media.getCompressPath();
                            if (TextUtils.isEmpty(path)) {
                                path = media.getRealPath();
                            }
                            File file = new File(path);
                            deleteRequest.uploadVipFile(media.getMimeType(), file, new SingleDataCallback<UploadFileModel>(UploadFileModel.class) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                }

                                @Override
                                public void onResponse(SingleDataResult<UploadFileModel> result, int id) {
                                    super.onResponse(result, id);
                                    UploadFileModel data = result.getData();
                                    // A failed upload or empty data changes nothing and shows no
                                    // message here.
                                    if (result.isSuccess() && data != null) {


                                        // The received object may lack the id list, so it is
                                        // created on the first successful upload.
                                        if (groupHeadInfo.groupIntroduceImg == null) {
                                            groupHeadInfo.groupIntroduceImg = new ArrayList<>();
                                        }

                                        groupHeadInfo.groupIntroduceImg.add(data.resourceId);

                                        // The new entry has no seqId, so deleting it later takes
                                        // the local path in deleteIntroduce.
                                        GroupBuyIntroducesDto dto = new GroupBuyIntroducesDto();

                                        ResourceUrlModel urlModel = new ResourceUrlModel();
                                        urlModel.displayUrl = data.displayUrl;
                                        urlModel.thumbnailUrl = data.thumbnailUrl;

                                        dto.resourceId = data.resourceId;

                                        dto.materialUrl = urlModel;

                                        introduceList.add(dto);
                                        introduceAdapter.notifyDataSetChanged();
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

    //删除介绍图片回调
    public static class DeleteImgCallback extends ResultCallback {
        /**
         * The activity is held directly so the server reply can edit its list and adapter;
         * position is the index captured when the dialog was opened.
         */
        public final GroupBuyEditIntroduceActivity activity;
        public final int position;
        /**
         * Removing by object stays correct if the list shifted while the request was in flight,
         * when the stored position could point at another entry.
         */
        private GroupBuyIntroducesDto dto;

        public DeleteImgCallback(GroupBuyEditIntroduceActivity activity, int position) {
            super();
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);

            // The toast uses the application context and the exception's localized message, so it
            // does not depend on the activity.
            ToastUtils2.show(Application.getInstance(), e.getLocalizedMessage());
        }

        @Override
        public void onResponse(ApiResponse apiResponse, int id) {
            super.onResponse(apiResponse, id);

            // Removal is by the stored entry when one is set, otherwise by the stored position.
            if (apiResponse.isSuccess()) {
                if (dto != null) {
                    activity.introduceList.remove(dto);
                } else {
                    activity.introduceList.remove(position);
                }
                activity.introduceAdapter.notifyDataSetChanged();
            } else {
                ToastUtils2.show(Application.getInstance(), "图片删除失败");
            }
        }
    }

}
