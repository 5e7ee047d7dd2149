/*
 * Paged query that inherits page and limit, with their defaults, from BasePageReq and adds filters
 * that Gson names under param-prefixed keys.
 */
package com.quaranex.quaranex.model.req;

import com.google.gson.annotations.SerializedName;

public class QueryAfterOrdersReq extends BasePageReq {


    /**
     * param : {"groupbuyType":"SGB","timeFilter":"1","filterText":"wer","status":"PAY","startDate":{"requestTime":"2019-10-29 00:00:00"},"endDate":{"requestTime":"2019-10-28 00:00:00"},"filterOwner":true}
     */

    @SerializedName("param.groupbuyType")
    public String groupbuyType;
    @SerializedName("param.timeFilter")
    public String timeFilter;
    @SerializedName("param.filterText")
    public String filterText;
    @SerializedName("param.status")
    public String status;
    /**
     * The two order-time strings map to param.startDate.requestTime and param.endDate.requestTime,
     * which follow the nested shape in the sample above.
     */
    @SerializedName("param.startDate.requestTime")
    public String startOrderTime;
    @SerializedName("param.endDate.requestTime")
    public String endOrderTime;
    @SerializedName("param.filterOwner")
    public Boolean filterOwner;
}
