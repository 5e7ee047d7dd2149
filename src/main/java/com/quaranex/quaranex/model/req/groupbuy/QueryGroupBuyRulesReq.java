package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyRulesReq extends BasePageReq {
    /**
     * Both date keys below bound groupbuyStartdate, so this request filters on the rule's start
     * date only.
     */
    @QueryParam(value = "param.groupbuyType")
    public String groupbuyType;
    // 开始日期
    @QueryParam(value = "param.startDate.groupbuyStartdate")
    public String startdate;
    // 结束日期
    @QueryParam(value = "param.endDate.groupbuyStartdate")
    public String endDate;
    @QueryParam(value = "param.timeFilter")
    public String timeFilter;
    // 【Like】关键词
    @QueryParam(value = "param.like.keywords")
    public String keywords;
    public String sidx;
    public String sord;
}
