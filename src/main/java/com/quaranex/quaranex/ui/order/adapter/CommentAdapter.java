/*
 * Fills one comment row with a star rating, avatar, user name, time and text, and a nested image
 * strip. The strip gets a new CommentImgAdapter on each bind, or is hidden when the comment has no
 * images. Tapping an image builds the list of full-size URLs and opens a photo pager at the tapped
 * image.
 */
package com.quaranex.quaranex.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.CommentListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.AppNav;
import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import per.wsj.library.AndRatingBar;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CommentAdapter extends BaseQuickAdapter<CommentListModel, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<CommentListModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, CommentListModel item) {
        ImageView imgAvatar = baseViewHolder.itemView.findViewById(R.id.comment_avatar);

        AndRatingBar ratingBar = baseViewHolder.itemView.findViewById(R.id.comment_bar);
        ratingBar.setRating(item.commentStar);

        Glide.with(Application.getInstance()).load(item.avator).placeholder(R.drawable.ic_star_on).into(imgAvatar);
        baseViewHolder.setText(R.id.comment_usr_name, item.vipName);
        baseViewHolder.setText(R.id.comment_time, DateUtils.formatDate(new Date(item.commentTime)));
        baseViewHolder.setText(R.id.comment_content, item.commentContent);

        RecyclerView recyclerView = baseViewHolder.itemView.findViewById(R.id.comment_img_list);

        // Visibility is set in both branches so a recycled row does not keep the previous
        // comment's strip state.
        if (item.itemcommentResourceModels == null || item.itemcommentResourceModels.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter and listener capture this item, so a tap reads the item's resource list
            // as it is at click time.
            CommentImgAdapter commentImgAdapter = new CommentImgAdapter(R.layout.rv_item_comment_img, item.itemcommentResourceModels);
            recyclerView.setAdapter(commentImgAdapter);
            commentImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Entries with a null resourceUrl are skipped, so the URL list can be shorter
                    // than the adapter's list.
                    List<String> imageUrls = new ArrayList<>();
                    int startIndex = 0;
                    for (int i = 0; i < item.itemcommentResourceModels.size(); i++) {
                        CommentListModel.ItemcommentResourceModelsDto itemcommentResourceModelsDto = item.itemcommentResourceModels.get(i);
                        if (itemcommentResourceModelsDto.resourceUrl != null) {
                            // startIndex counts kept entries before the tapped position. With
                            // entries A, null, C, D and a tap on C (position 2), only A is
                            // counted, so startIndex is 1, which is C in the list A, C, D. If the
                            // tapped entry itself has no URL, the index lands on the next kept
                            // image.
                            if (i < position) {
                                startIndex++;
                            }
                            imageUrls.add(itemcommentResourceModelsDto.resourceUrl.displayUrl);
                        }
                    }

                    // The tapped position, mapped into the filtered list, is passed as the index
                    // where the preview starts.
                    AppNav.openPhotoViewPager(getContext(), imageUrls, Boolean.FALSE, startIndex);
                }
            });
        }
    }
}
