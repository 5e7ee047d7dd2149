/*
 * Holds a paged query filtered by actionBiztype, with preset sidx and sord values.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class QueryMessagesReq extends BasePageReq {
    @SerializedName(value = "param.actionBiztype")
    public String actionBiztype;
    /**
     * Defaults to sendTime and desc unless the caller overrides them.
     */
    public String sidx = "sendTime";
    public String sord = "desc";
}
