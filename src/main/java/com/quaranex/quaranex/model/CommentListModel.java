/*
 * Holds one item comment with its star rating, text, reply, author and order link, plus a list of
 * attached resources. Each resource entry points back to a comment by commentId and carries a
 * ResourceUrlModel.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

public class CommentListModel extends BaseModel {

    public Integer seqId;
    public String creator;
    public Long createTime;
    public String modifier;
    /**
     * modifyTime and lastReplyTime are strings, while createTime and commentTime are Long, so the
     * two kinds of time need different parsing.
     */
    public String modifyTime;
    public String itemSku;
    public String styleCode;
    public String resourceIds;
    public Integer commentStar;
    public String commentType;
    public String commentContent;
    public String replyComment;
    public Integer vipId;
    public String vipName;
    public String avator;
    public Long commentTime;
    public String lastReplyTime;
    public String commentBy;
    public String replyBy;
    public String orderNumber;
    public Integer orderItemid;
    public String status;
    public String modifierName;
    public String creatorName;
    public String mobile;
    public List<Object> itemcommentStarModels;
    public List<ItemcommentResourceModelsDto> itemcommentResourceModels;


    public static class ItemcommentResourceModelsDto extends BaseModel {

        /**
         * Ids here are primitive long, so a missing id reads as 0.
         */
        public long seqId;
        public String resourceId;
        public long vipId;

        public String resourceType;

        public long commentId;

        public ResourceUrlModel resourceUrl;
    }
}
