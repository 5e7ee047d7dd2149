/*
 * Holds a paged order query with fourteen optional filters, each mapped to a param key. They cover
 * order status, both as an exact value and under a greateEqual prefix, an orderTime range, owner
 * and record ids, group type and status, community and rule ids, and three Boolean flags. Every
 * filter is a boxed type or a String, so any filter left unset reads null.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyRecordOrdersReq extends BasePageReq {
    /**
     * Keyed with the greateEqual prefix, while status below uses the bare param.orderStatus key,
     * and both can be set on the same request.
     */
    @SerializedName(value = "param.greateEqual.orderStatus")
    public String greateEqualOrderStatus;
    @SerializedName(value = "param.orderStatus")
    public String status;
    @SerializedName(value = "param.timeFilter")
    public String timeFilter;
    // 开始日期
    @SerializedName(value = "param.startDate.orderTime")
    public String startOrderTime;
    // 结束日期
    @SerializedName(value = "param.endDate.orderTime")
    public String endOrderTime;

    // 团团长 id
    @SerializedName(value = "param.groupbuyOwnerid")
    public Long groupbuyOwnerid;
    // 团记录 id
    @SerializedName(value = "param.groupbuyRecordid")
    public Long groupbuyRecordid;
    @SerializedName(value = "param.groupbuyType")
    public String groupbuyType;

    @SerializedName(value = "param.groupbuyStatus")
    public String groupbuyStatus;
    @SerializedName(value = "param.groupbuyCommunityid")
    public Long groupbuyCommunityid;
    /**
     * filterOwner and filterGroupOwner go under separate keys, so each can be null, true or false
     * independently of the other.
     */
    @SerializedName(value = "param.filterOwner")
    public Boolean filterOwner;
    @SerializedName(value = "param.filterGroupOwner")
    public Boolean filterGroupOwner;
    @SerializedName(value = "param.groupbuyRuleid")
    public Long groupbuyRuleid;
    @SerializedName(value = "param.clearMode")
    public Boolean clearMode;

    /**
     * The sort column and order are plain fields with no @SerializedName key.
     */
    public String sidx;
    public String sord;

}
