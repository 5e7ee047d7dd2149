/*
 * Holds a boxed like count, null until set, and a thumbup string.
 */
package com.quaranex.quaranex.model;

public class ThumbsUpModel extends BaseModel {

    public Integer thumbupQty;//点赞数量
    public String thumbup;
}
