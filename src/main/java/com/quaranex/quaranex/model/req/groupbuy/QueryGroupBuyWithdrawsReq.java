package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyWithdrawsReq extends BasePageReq {
    @QueryParam(value = "param.withdrawStatus")
    public String withdrawStatus;
    /**
     * The sort fields have no defaults here, unlike QueryMessagesReq.
     */
    public String sidx;
    public String sord;
}
