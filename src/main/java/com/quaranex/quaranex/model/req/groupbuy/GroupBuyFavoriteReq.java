package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

/**
 * Pairs a Long favoriteId with a string favoriteCode, and either may be left null.
 */
public class GroupBuyFavoriteReq extends BaseModel {
    public Long favoriteId;
    public String favoriteCode;
}
