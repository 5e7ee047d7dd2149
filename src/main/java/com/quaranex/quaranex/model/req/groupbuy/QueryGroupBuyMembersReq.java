package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyMembersReq extends BasePageReq {
    @QueryParam(value = "param.keywords")
    public String keyworks;
    @QueryParam(value = "param.timeFilter")
    public String timeFilter;
    @QueryParam(value = "param.richLevel")
    public String richLevel;
    /**
     * The startDate and endDate prefixes bound joinTime; the values are plain strings, so the
     * caller sets their format.
     */
    @QueryParam(value = "param.startDate.joinTime")
    public String startJoinTime;
    @QueryParam(value = "param.endDate.joinTime")
    public String endJoinTime;

    public String sidx;
    public String sord;
}
