/*
 * Review request with the text, the reviewed SKU and order item, resource ids packed into one
 * string, and a list of star ratings, each tied to a comment type.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class CommentReq extends BaseModel {


    public String commentContent;
    public String itemSku;
    public long orderItemid;
    public String resouceIds;
    public List<ItemcommentStarDTO> itemcommentStarModels;

    public static class ItemcommentStarDTO extends BaseModel {
        public Integer commentStar;
        public String commentType;
    }
}
