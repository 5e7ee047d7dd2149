package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryNearbyGroupRecords extends BasePageReq {
    @QueryParam(value = "param.lessEqual.distance")
    public Integer distance;
    @QueryParam(value = "param.lat")
    public String lat;
    @QueryParam(value = "param.lng")
    public String lng;
    /**
     * Primitive boolean, so it defaults to false and cannot be null, unlike
     * QueryGroupBuyRecordReq.
     */
    @QueryParam(value = "param.filterDate")
    public boolean filterDate;
    @QueryParam(value = "param.groupbuyStatus")
    public String groupbuyStatus;
}
