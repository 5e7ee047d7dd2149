/*
 * Holds a paged query over group-buy records with owner, type, status and keyword filters, a date
 * window, and Boolean flags for date filtering, owner filtering and favorites. A location given as
 * lat and lng strings is paired with an Integer distance range. All filters are boxed or String,
 * so any left unset read null.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyRecordReq extends BasePageReq {
    // 团团长 id
    @SerializedName(value = "param.groupbuyOwnerid")
    public Long groupbuyOwnerid;
    @SerializedName(value = "param.groupbuyType")
    public String groupbuyType;
    /**
     * The start-date field is keyed under an endDate prefix and the end-date field under a
     * startDate prefix.
     */
    @SerializedName(value = "param.endDate.groupbuyStartdate")
    public String groupbuyStartdate;
    // 结束日期
    @SerializedName(value = "param.startDate.groupbuyEnddate")
    public String groupbuyEnddate;
    @SerializedName(value = "param.groupbuyStatus")
    public String groupbuyStatus;
    @SerializedName(value = "param.keywords")
    public String keywords;
    //是否过滤时间
    @SerializedName(value = "param.filterDate")
    public Boolean filterDate;
    //是否过滤所有者
    @SerializedName(value = "param.filterOwner")
    public Boolean filterOwner;
    /**
     * Coordinates are held as strings, not numbers, the same as in QueryNearbyGroupRecords.
     */
    @SerializedName(value = "param.lat")
    public String lat;
    @SerializedName(value = "param.lng")
    public String lng;
    /**
     * The two Integer bounds are independent, so either one can be null to leave that side of the
     * distance range open.
     */
    @SerializedName(value = "param.lessEqual.distance")
    public Integer lessEqualDistance;
    @SerializedName(value = "param.greateEqual.distance")
    public Integer greateEqualDistance;
    public String sidx;
    public String sord;
    //是否收藏
    @SerializedName(value = "param.favorited")
    public Boolean favorited;
}
