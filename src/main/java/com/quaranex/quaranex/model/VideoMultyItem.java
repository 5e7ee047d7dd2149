package com.quaranex.quaranex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One banner entry: a video (flag 1) with its cover, or an image (flag 2) whose cover is the image;
 * name is the caption some screens show with it.
 */
public class VideoMultyItem implements MultiItemEntity {

    private String url;

    private int flag;

    private String coverUrl;

    private String name;

    public VideoMultyItem(String url, int flag, String coverUrl) {
        this.url = url;
        this.flag = flag;
        this.coverUrl = coverUrl;
    }

    public VideoMultyItem(String url, int flag, String coverUrl, String name) {
        this(url, flag, coverUrl);
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return flag;
    }
}
