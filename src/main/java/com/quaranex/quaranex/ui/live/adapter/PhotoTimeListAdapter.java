/*
 * Lists photo groups, one row per time heading, each with a nested 4-column PhotoListAdapter grid.
 * A group with more than four materials starts collapsed to its first four, and tapping the count
 * toggles between four and all through toggleExpand. The list it mutates is the one backing that
 * row's inner adapter. Taps on a thumbnail are passed to the OnPhotoClickListener as a (row, cell)
 * pair.
 */
package com.quaranex.quaranex.ui.live.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.LiveMaterialModel;
import com.quaranex.quaranex.model.PhotoListTimeDto;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PhotoTimeListAdapter extends BaseQuickAdapter<PhotoListTimeDto, BaseViewHolder> {

    /**
     * Optional. A null listener leaves thumbnail clicks with no effect.
     */
    public OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        /**
         * groupPosition is the row in this adapter. childPosition is the index within that row's
         * materialsList.
         */
        void onChildClick(int groupPosition, int childPosition);
    }

    public PhotoTimeListAdapter(int layoutResId, @Nullable List<PhotoListTimeDto> data, OnPhotoClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    /**
     * pictureUrls must be the very list the given adapter displays, and size the full
     * materialsList size. For example, with 7 materials, a list holding 7 is cut back to the first
     * 4 and a list holding 4 is refilled to 7. Groups of 4 or fewer are left untouched.
     */
    public static void toggleExpand(int size, List<LiveMaterialModel.MaterialsDTO> pictureUrls, PhotoListAdapter adapter, PhotoListTimeDto item, View view) {
        // 切换当前数据源
        if (size > 4) {
            // The list being at full size means the group is expanded, so it is collapsed again.
            if (pictureUrls.size() == size) {
                pictureUrls.clear();
                adapter.notifyDataSetChanged();
                for (int i = 0; i < 4; i++) {
                    pictureUrls.add(item.materialsList.get(i));
                }
            } else {
                pictureUrls.clear();
                adapter.notifyDataSetChanged();
                pictureUrls.addAll(item.materialsList);
            }
            // The inner grid is redrawn from the refilled list.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PhotoListTimeDto photoTimeModel) {
        holder.setText(R.id.tv_photo_time, photoTimeModel.time);

        TextView tvMore = holder.itemView.findViewById(R.id.tv_more);
        // A null materialsList counts as 0, so the row shows "0" and an empty grid.
        int size = photoTimeModel.materialsList == null ? 0 : photoTimeModel.materialsList.size();
        // The label shows the total count even while only four are displayed.
        tvMore.setText("" + size);
        if (size > 4) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_dropdown);
            drawable.setBounds(0, 0, 30, 30);//第一0是距左边距离，第二0是距上边距离，30分别是长宽
            tvMore.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvMore.setCompoundDrawables(null, null, null, null);
        }

        // A new list is built on every bind, so a row that is rebound starts collapsed again.
        List<LiveMaterialModel.MaterialsDTO> pictureUrls = new ArrayList<>();
        // The preview takes the first four materials, so inner positions still match materialsList
        // indexes.
        if (size > 4) {
            for (int i = 0; i < 4; i++) {
                pictureUrls.add(photoTimeModel.materialsList.get(i));
            }
        } else if (photoTimeModel.materialsList != null) {
            pictureUrls.addAll(photoTimeModel.materialsList);
        }
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
        // 创建一个 GridLayoutManager 实例，指定每行显示的项数
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each bind creates a fresh inner adapter that owns pictureUrls, and toggleExpand later
        // edits that same list.
        PhotoListAdapter adapter = new PhotoListAdapter(R.layout.item_photo_category, pictureUrls);
        recyclerView.setAdapter(adapter);

        int finalSize = size;
        tvMore.setOnClickListener(view -> toggleExpand(finalSize, pictureUrls, adapter, photoTimeModel, view));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    // The row position is read when the click happens rather than at bind time, so
                    // it stays correct if rows have shifted since the bind.
                    listener.onChildClick(holder.getLayoutPosition(), position);
                }
            }
        });
    }
}
