/*
 * Shows a group leader's introduction from a GroupHeadInfoDto passed as the "groupBuyInfo" extra.
 * onCreate finds the views, fills introduceList from the extra's groupbuyIntroduces and hands that
 * same list to the adapter. Because of this, the click handler reads the very rows the adapter
 * shows. An image tap maps every row to a display URL and passes the tapped position to the photo
 * pager.
 */
package com.quaranex.quaranex.ui.groupbuy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel.GroupBuyIntroducesDto;
import com.quaranex.quaranex.model.groupbuy.GroupBuyInfoModel.GroupHeadInfoDto;
import com.quaranex.quaranex.ui.groupbuy.adapter.IntroduceImgAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.AppNav;

/**
 * Read-only introduction of a group leader, opened from the leader's page avatar: the avatar,
 * name, introduction text and images from the "groupBuyInfo" extra. Tapping an image opens the
 * images full screen.
 */
public class GroupBuyIntroduceActivity extends BaseActivity {

    public ShapeableImageView groupBuyIcon;
    public AppCompatTextView groupBuyName;
    public AppCompatTextView introduceText;
    public RecyclerView introduceImgRv;

    public IntroduceImgAdapter introduceAdapter;
    /**
     * This list is shared with introduceAdapter: rows are added to it in place and the adapter is
     * notified, so no new list is handed over.
     */
    public List<GroupBuyIntroducesDto> introduceList;
    public GroupHeadInfoDto groupHeadInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy_introduce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupBuyIcon = findViewById(R.id.group_buy_icon);
        groupBuyName = findViewById(R.id.group_buy_name);
        introduceText = findViewById(R.id.group_buy_introduce_text);
        introduceImgRv = findViewById(R.id.rv_group_buy_introduce_img);

        introduceList = new ArrayList<>();
        // No delete badge: this screen only shows the images.
        introduceAdapter = new IntroduceImgAdapter(R.layout.item_group_img, introduceList, true);
        introduceImgRv.setAdapter(introduceAdapter);

        // Without the extra (the leader's page had not loaded yet) the screen stays empty.
        groupHeadInfo = (GroupHeadInfoDto) getIntent().getSerializableExtra("groupBuyInfo");
        if (groupHeadInfo != null) {
            groupBuyName.setText(groupHeadInfo.groupHeader);
            // TextUtils.isEmpty is true for both null and "", so either case shows the
            // introduce_empty string instead of a blank field.
            if (TextUtils.isEmpty(groupHeadInfo.groupIntroduce)) {
                introduceText.setText(R.string.introduce_empty);
            } else {
                introduceText.setText(groupHeadInfo.groupIntroduce);
            }
            // The null check keeps a missing groupAvatarUrl from throwing; Glide then gets an
            // empty string, and ic_head_def is the placeholder.
            Glide.with(Application.getInstance()).load(groupHeadInfo.groupAvatarUrl == null ? "" : groupHeadInfo.groupAvatarUrl.displayUrl).placeholder(R.drawable.ic_head_def).into(groupBuyIcon);
            // A null image list leaves the grid empty, but notifyDataSetChanged still runs after
            // the name and text are set.
            if (groupHeadInfo.groupbuyIntroduces != null) {
                introduceList.addAll(groupHeadInfo.groupbuyIntroduces);
            }
            introduceAdapter.notifyDataSetChanged();
        }

        introduceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions at or past the list size are ignored.
                if (position < introduceList.size()) {
                    // Every row is mapped, so URL index i matches row i and the pager opens at the
                    // tapped position. A row without materialUrl gives an empty string instead of
                    // being skipped, which keeps the indices aligned; e.g. tapping row 2 opens URL
                    // 2 even if row 1 had no image.
                    List<String> urls = new ArrayList<>();
                    for (GroupBuyIntroducesDto dto : introduceList) {
                        urls.add(dto.materialUrl == null ? "" : dto.materialUrl.displayUrl);
                    }
                    AppNav.openPhotoViewPager(GroupBuyIntroduceActivity.this, urls, false, position);
                }
            }
        });
    }
}
