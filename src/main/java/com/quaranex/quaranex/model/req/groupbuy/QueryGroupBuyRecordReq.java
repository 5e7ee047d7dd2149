package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyRecordReq extends BasePageReq {
    // 团团长 id
    @QueryParam(value = "param.groupbuyOwnerid")
    public Long groupbuyOwnerid;
    @QueryParam(value = "param.groupbuyType")
    public String groupbuyType;
    /**
     * endDate.groupbuyStartdate puts an upper bound on the start date; the next key puts a lower
     * bound on the end date.
     */
    @QueryParam(value = "param.endDate.groupbuyStartdate")
    public String groupbuyStartdate;
    // 结束日期
    @QueryParam(value = "param.startDate.groupbuyEnddate")
    public String groupbuyEnddate;
    @QueryParam(value = "param.groupbuyStatus")
    public String groupbuyStatus;
    @QueryParam(value = "param.keywords")
    public String keywords;
    //是否过滤时间
    @QueryParam(value = "param.filterDate")
    public Boolean filterDate;
    //是否过滤所有者
    @QueryParam(value = "param.filterOwner")
    public Boolean filterOwner;
    /**
     * lat and lng are sent as strings, not numbers.
     */
    @QueryParam(value = "param.lat")
    public String lat;
    @QueryParam(value = "param.lng")
    public String lng;
    /**
     * Upper and lower distance limits; both are nullable Integer and are used together with lat
     * and lng.
     */
    @QueryParam(value = "param.lessEqual.distance")
    public Integer lessEqualDistance;
    @QueryParam(value = "param.greateEqual.distance")
    public Integer greateEqualDistance;
    public String sidx;
    public String sord;
    //是否收藏
    @QueryParam(value = "param.favorited")
    public Boolean favorited;
}
