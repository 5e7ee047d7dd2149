package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

/**
 * Filters for listing orders; every wrapper-typed field here may be left null.
 */
public class QueryGroupBuyRecordOrdersReq extends BasePageReq {
    /**
     * Lower bound on orderStatus, kept separate from the exact-match status below.
     */
    @QueryParam(value = "param.greateEqual.orderStatus")
    public String greateEqualOrderStatus;
    @QueryParam(value = "param.orderStatus")
    public String status;
    @QueryParam(value = "param.timeFilter")
    public String timeFilter;
    // 开始日期
    @QueryParam(value = "param.startDate.orderTime")
    public String startOrderTime;
    // 结束日期
    @QueryParam(value = "param.endDate.orderTime")
    public String endOrderTime;

    // 团团长 id
    @QueryParam(value = "param.groupbuyOwnerid")
    public Long groupbuyOwnerid;
    // 团记录 id
    @QueryParam(value = "param.groupbuyRecordid")
    public Long groupbuyRecordid;
    @QueryParam(value = "param.groupbuyType")
    public String groupbuyType;

    @QueryParam(value = "param.groupbuyStatus")
    public String groupbuyStatus;
    @QueryParam(value = "param.groupbuyCommunityid")
    public Long groupbuyCommunityid;
    /**
     * Boolean wrappers, so each of these flags can be null as well as true or false.
     */
    @QueryParam(value = "param.filterOwner")
    public Boolean filterOwner;
    @QueryParam(value = "param.filterGroupOwner")
    public Boolean filterGroupOwner;
    @QueryParam(value = "param.groupbuyRuleid")
    public Long groupbuyRuleid;
    @QueryParam(value = "param.clearMode")
    public Boolean clearMode;

    /**
     * The sort column and order are plain fields with no QueryParam key.
     */
    public String sidx;
    public String sord;

}
