package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyCapitalsReq extends BasePageReq {
    @QueryParam(value = "param.timeFilter")
    public String timeFilter;
    /**
     * The startDate and endDate prefixes bound capitalTime as a range, and either end can be left
     * null.
     */
    @QueryParam(value = "param.startDate.capitalTime")
    public String capitalStartTime;
    @QueryParam(value = "param.endDate.capitalTime")
    public String capitalEndTime;
    /**
     * Bounds on capitalAmount, held as nullable Double so one side can stay open.
     */
    @QueryParam(value = "param.greateEqual.capitalAmount")
    public Double greateEqualAmount;
    @QueryParam(value = "param.lessEqual.capitalAmount")
    public Double lessEqualAmount;
    public String sidx;
    public String sord;
}
