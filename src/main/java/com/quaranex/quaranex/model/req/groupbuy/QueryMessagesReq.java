package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryMessagesReq extends BasePageReq {
    @QueryParam(value = "param.actionBiztype")
    public String actionBiztype;
    /**
     * Newest messages come first by default; callers may override either field.
     */
    public String sidx = "sendTime";
    public String sord = "desc";
}
