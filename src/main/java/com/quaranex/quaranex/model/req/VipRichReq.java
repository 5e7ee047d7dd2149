/*
 * Paged, sortable query with vipId named param.vipId for Gson; no paging defaults apply.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class VipRichReq extends BaseModel{

    public Integer page;
    public Integer limit;
    public String sidx;
    public String sord;
    @SerializedName("param.vipId")
    public Long vipId;
}
