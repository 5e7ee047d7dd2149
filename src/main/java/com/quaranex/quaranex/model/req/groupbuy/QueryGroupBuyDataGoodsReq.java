/*
 * Holds paged query filters for a time filter and an item index, each under its own param key.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyDataGoodsReq extends BasePageReq {
    @SerializedName(value = "param.timeFilter")
    public String timeFilter;
    @SerializedName(value = "param.itemIndex")
    public String itemIndex;
    /**
     * Preset to itemQty and desc, so a request built without touching these still carries both
     * values.
     */
    public String sidx = "itemQty";
    public String sord = "desc";
}
