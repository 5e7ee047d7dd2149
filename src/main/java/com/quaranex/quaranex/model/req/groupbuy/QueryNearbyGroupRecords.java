/*
 * Holds a paged nearby-record query: lat and lng strings, an Integer distance under the lessEqual
 * key, a date flag and a status filter.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryNearbyGroupRecords extends BasePageReq {
    @SerializedName(value = "param.lessEqual.distance")
    public Integer distance;
    @SerializedName(value = "param.lat")
    public String lat;
    @SerializedName(value = "param.lng")
    public String lng;
    /**
     * A primitive boolean, so it always holds a value and is false unless set, while the other
     * fields can be null.
     */
    @SerializedName(value = "param.filterDate")
    public boolean filterDate;
    @SerializedName(value = "param.groupbuyStatus")
    public String groupbuyStatus;
}
