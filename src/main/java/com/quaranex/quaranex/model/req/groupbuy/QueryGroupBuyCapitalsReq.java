/*
 * Holds paged query filters: a time filter, a capitalTime range split across startDate and endDate
 * keys, and a capitalAmount range under greateEqual and lessEqual keys. sidx and sord carry no
 * @SerializedName.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryGroupBuyCapitalsReq extends BasePageReq {
    @SerializedName(value = "param.timeFilter")
    public String timeFilter;
    @SerializedName(value = "param.startDate.capitalTime")
    public String capitalStartTime;
    @SerializedName(value = "param.endDate.capitalTime")
    public String capitalEndTime;
    /**
     * Double bounds stay null when unused, so either end of the amount range can be left open.
     */
    @SerializedName(value = "param.greateEqual.capitalAmount")
    public Double greateEqualAmount;
    @SerializedName(value = "param.lessEqual.capitalAmount")
    public Double lessEqualAmount;
    public String sidx;
    public String sord;
}
