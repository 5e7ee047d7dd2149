/*
 * Holds paged member query filters: keywords, time filter, richLevel and a joinTime range split
 * across startDate and endDate keys. sidx and sord have no renamed key.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyMembersReq extends BasePageReq {
    /**
     * The field is spelled keyworks while its key is param.keywords, so code must use the field
     * name exactly as written.
     */
    @SerializedName(value = "param.keywords")
    public String keyworks;
    @SerializedName(value = "param.timeFilter")
    public String timeFilter;
    @SerializedName(value = "param.richLevel")
    public String richLevel;
    @SerializedName(value = "param.startDate.joinTime")
    public String startJoinTime;
    @SerializedName(value = "param.endDate.joinTime")
    public String endJoinTime;

    public String sidx;
    public String sord;
}
