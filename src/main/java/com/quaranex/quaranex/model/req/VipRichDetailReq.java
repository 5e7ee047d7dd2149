/*
 * Paged query whose vipId, orderBy and sort take param-prefixed Gson names, while page and limit
 * stay top-level with no defaults.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class VipRichDetailReq extends BaseModel {

    public Integer page;
    public Integer limit;
    @SerializedName("param.vipId")
    public Long vipId;
    @SerializedName("param.orderBy")
    public String orderBy;
    @SerializedName("param.sort")
    public String sort;
}
