/*
 * Holds a paged query whose keys mix prefixes: the record id goes under param.o, type and status
 * under param.r, and filterOwner directly under param.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyOrderGoodsReq extends BasePageReq {
    @SerializedName(value = "param.o.groupbuyRecordid")
    public Long groupbuyRecordid;
    @SerializedName(value = "param.r.groupbuyType")
    public String groupbuyType;
    @SerializedName(value = "param.r.groupbuyStatus")
    public String groupbuyStatus;
    /**
     * A Boolean, so null, true and false are three distinct states.
     */
    @SerializedName(value = "param.filterOwner")
    public Boolean filterOwner;
}
