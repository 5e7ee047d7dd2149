/*
 * Shows thumbnails of uploaded feedback images, one per UploadFileModel, loaded with Glide into
 * each row's image view.
 */
package com.quaranex.quaranex.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.UploadFileModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedbackImgAdapter extends BaseQuickAdapter<UploadFileModel, BaseViewHolder> {

    public FeedbackImgAdapter(int layoutResId, @Nullable List<UploadFileModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UploadFileModel item) {
        AppCompatImageView img = holder.itemView.findViewById(R.id.img);
        // Loading through the application context ties the request to the app's lifecycle, not the
        // screen's.
        Glide.with(Application.getInstance()).load(item.thumbnailUrl).into(img);
    }
}
