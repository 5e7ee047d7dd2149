package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyCommissionsReq extends BasePageReq {
    @SerializedName(value = "param.groupbuyType")
    public String groupbuyType;
    @SerializedName(value = "param.commissionStatus")
    public String commissionStatus;
    /**
     * The sort column and order carry no @SerializedName key, unlike the filters above.
     */
    public String sidx;
    public String sord;
}
