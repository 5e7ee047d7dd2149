/*
 * Holds one item comment: its star rating, text, time and author details, plus attached resources
 * typed as CommentListModel.ItemcommentResourceModelsDto.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;
import com.quaranex.quaranex.model.CommentListModel;

import java.util.List;

public class GroupBuyDetailEvaluateModel extends BaseModel {

    public Integer seqId;
    public String styleCode;
    public Integer vipId;
    public String itemSku;
    public Integer orderItemid;
    public String commentContent;
    public int commentStar;
    /**
     * The time is given twice: as commentTime, a long that reads 0 when unset, and as the
     * ready-made commentTimeDesc string.
     */
    public String commentTimeDesc;
    public long commentTime;

    public List<CommentListModel.ItemcommentResourceModelsDto> itemcommentResourceModels;

    public String orderNumber;
    public String avator;
    public String vipName;
    public String commentBy;
    public String richLevel;

}
