package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyCommissionsReq extends BasePageReq {
    @QueryParam(value = "param.groupbuyType")
    public String groupbuyType;
    @QueryParam(value = "param.commissionStatus")
    public String commissionStatus;
    /**
     * The sort column and order carry no QueryParam key, unlike the filters above.
     */
    public String sidx;
    public String sord;
}
