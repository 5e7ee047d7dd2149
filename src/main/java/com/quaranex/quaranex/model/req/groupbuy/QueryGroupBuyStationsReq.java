/*
 * Holds a paged query with one keyword, serialized under the param.like.dvlLabel key rather than a
 * keywords key.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyStationsReq extends BasePageReq {
    @SerializedName(value = "param.like.dvlLabel")
    public String keywords;
}
