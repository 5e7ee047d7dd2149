/*
 * Holds a paged query filtered by withdraw status, with sidx and sord carried without a renamed
 * key.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyWithdrawsReq extends BasePageReq {
    @SerializedName(value = "param.withdrawStatus")
    public String withdrawStatus;
    public String sidx;
    public String sord;
}
