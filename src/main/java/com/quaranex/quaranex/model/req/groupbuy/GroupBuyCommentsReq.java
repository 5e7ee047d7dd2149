/*
 * Extends the paged request with one record id, serialized under the param.recordId key.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import com.google.gson.annotations.SerializedName;

public class GroupBuyCommentsReq extends BasePageReq {
    /**
     * A primitive long, so it reads 0 rather than null when never assigned.
     */
    @SerializedName(value = "param.recordId")
    public long groupbuyRecordid;
}
