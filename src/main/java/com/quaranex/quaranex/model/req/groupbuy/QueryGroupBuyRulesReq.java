/*
 * Holds a paged rule query with a type, a time filter, a like-prefixed keyword key and a date
 * range. The startdate and endDate fields both key on groupbuyStartdate, one under the startDate
 * prefix and one under the endDate prefix.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyRulesReq extends BasePageReq {
    @SerializedName(value = "param.groupbuyType")
    public String groupbuyType;
    // 开始日期
    @SerializedName(value = "param.startDate.groupbuyStartdate")
    public String startdate;
    // 结束日期
    @SerializedName(value = "param.endDate.groupbuyStartdate")
    public String endDate;
    @SerializedName(value = "param.timeFilter")
    public String timeFilter;
    // 【Like】关键词
    @SerializedName(value = "param.like.keywords")
    public String keywords;
    public String sidx;
    public String sord;
}
