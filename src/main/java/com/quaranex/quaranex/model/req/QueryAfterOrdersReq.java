package com.quaranex.quaranex.model.req;

import m3.c_2;

/**
 * Inherits page 1 and limit 10 from BasePageReq.
 */
public class QueryAfterOrdersReq extends BasePageReq {


    /**
     * param : {"groupbuyType":"SGB","timeFilter":"1","filterText":"wer","status":"PAY","startDate":{"requestTime":"2019-10-29 00:00:00"},"endDate":{"requestTime":"2019-10-28 00:00:00"},"filterOwner":true}
     */

    @c_2("param.groupbuyType")
    public String groupbuyType;
    @c_2("param.timeFilter")
    public String timeFilter;
    @c_2("param.filterText")
    public String filterText;
    @c_2("param.status")
    public String status;
    /**
     * Per the sample, the start and end times are strings in yyyy-MM-dd HH:mm:ss form, not
     * numbers.
     */
    @c_2("param.startDate.requestTime")
    public String startOrderTime;
    @c_2("param.endDate.requestTime")
    public String endOrderTime;
    /**
     * filterOwner is a boxed Boolean and may be null.
     */
    @c_2("param.filterOwner")
    public Boolean filterOwner;
}
