/*
 * Loads each comment image's thumbnail into its row; CommentAdapter attaches this adapter to its
 * nested image strip and handles the taps.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CommentListModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentImgAdapter extends BaseQuickAdapter<CommentListModel.ItemcommentResourceModelsDto, BaseViewHolder> {

    public CommentImgAdapter(int layoutResId, @Nullable List<CommentListModel.ItemcommentResourceModelsDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CommentListModel.ItemcommentResourceModelsDto item) {
        ImageView imageView = baseViewHolder.itemView.findViewById(R.id.comment_img);

        // A null resourceUrl loads an empty string. The strip shows thumbnailUrl, while the photo
        // pager opened on tap uses displayUrl.
        Glide.with(Application.getInstance()).load(item.resourceUrl == null ? "" : item.resourceUrl.thumbnailUrl).into(imageView);
    }
}
