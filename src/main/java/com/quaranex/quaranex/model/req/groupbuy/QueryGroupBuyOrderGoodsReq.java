package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyOrderGoodsReq extends BasePageReq {
    /**
     * These keys carry o. and r. prefixes, unlike the other requests; keep them exactly as
     * written.
     */
    @QueryParam(value = "param.o.groupbuyRecordid")
    public Long groupbuyRecordid;
    @QueryParam(value = "param.r.groupbuyType")
    public String groupbuyType;
    @QueryParam(value = "param.r.groupbuyStatus")
    public String groupbuyStatus;
    @QueryParam(value = "param.filterOwner")
    public Boolean filterOwner;
}
