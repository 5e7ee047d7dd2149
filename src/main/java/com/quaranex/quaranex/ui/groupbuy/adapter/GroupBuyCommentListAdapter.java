/*
 * Binds group-buy reviews into rows with avatar, star rating, name, time and text, plus a nested
 * list of review images when there are any. Tapping a nested image opens the photo pager over that
 * review's image URLs. The start index is remapped so it skips entries that have no URL.
 */
package com.quaranex.quaranex.ui.groupbuy.adapter;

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
import com.quaranex.quaranex.model.groupbuy.GroupBuyDetailEvaluateModel;
import com.quaranex.quaranex.ui.order.adapter.CommentImgAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.AppNav;
import app.common.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import per.wsj.library.AndRatingBar;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBuyCommentListAdapter extends BaseQuickAdapter<GroupBuyDetailEvaluateModel, BaseViewHolder> {

    public GroupBuyCommentListAdapter(int layoutResId, @Nullable List<GroupBuyDetailEvaluateModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GroupBuyDetailEvaluateModel model) {
        ImageView ivAvatar=holder.itemView.findViewById(R.id.ivAvatar);
        AndRatingBar arb= holder.itemView.findViewById(R.id.rbEvaluation);
        // commentStar is passed straight to the rating bar.
        arb.setRating(model.commentStar);
        Glide.with(Application.getInstance()).load(model.avator).placeholder(R.drawable.icon_default).into(ivAvatar);
        holder.setText(R.id.ivName,model.vipName);
        holder.setText(R.id.ivTime, DateUtils.format(new Date(model.commentTime)));
        holder.setText(R.id.ivTextComment,model.commentContent);
        RecyclerView rcImage= holder.itemView.findViewById(R.id.rcImageComment);
        List<CommentListModel.ItemcommentResourceModelsDto> commentImage=model.itemcommentResourceModels;
        // A null or empty image list hides the nested list, so a recycled row does not show the
        // previous review's images.
        if(commentImage==null||commentImage.isEmpty()){
            rcImage.setVisibility(View.GONE);
        }else {
            rcImage.setVisibility(View.VISIBLE);
            // A fresh CommentImgAdapter and click listener are created on each bind. The listener
            // captures this row's model, so a tap always reads the images of the review that was
            // bound.
            BaseQuickAdapter<CommentListModel.ItemcommentResourceModelsDto, BaseViewHolder> imageCommentAdapter = new CommentImgAdapter(R.layout.item_image_comment, model.itemcommentResourceModels);
            rcImage.setAdapter(imageCommentAdapter);
            imageCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Collect the display urls of all comment images for the preview
                    List<String> images=new ArrayList<>();
                    // The tapped index counts every entry, but the pager only receives entries
                    // with a resourceUrl. Each URL-less entry before the tap therefore lowers the
                    // index by one. For example, with entries [none, a, b], tapping position 2
                    // gives images [a, b] and index 1, which still points at b.
                    int index=i;
                    for(int j=0;j<model.itemcommentResourceModels.size();j++){
                        if(model.itemcommentResourceModels.get(j).resourceUrl!=null){
                            images.add(model.itemcommentResourceModels.get(j).resourceUrl.displayUrl);
                        }else if(j<i){
                            index--;
                        }
                    }
                    // getContext() resolves to the outer adapter's method, because the anonymous
                    // listener has none of its own.
                    AppNav.openPhotoViewPager(getContext(), images, false, index);
                }

            });
        }
    }
}
