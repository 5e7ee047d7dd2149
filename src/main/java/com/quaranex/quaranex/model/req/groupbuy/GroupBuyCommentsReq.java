package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class GroupBuyCommentsReq extends BasePageReq {
    /**
     * Primitive long, so an unset record id defaults to 0 rather than null.
     */
    @QueryParam(value = "param.recordId")
    public long groupbuyRecordid;
}
