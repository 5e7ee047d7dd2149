/*
 * Paged, sortable query filtered by exchangeStatus, which Gson names param.exchangeStatus; no
 * paging defaults apply.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class RichExchangesReq extends BaseModel {

    public Integer page;
    public Integer limit;
    public String sord;
    public String sidx;
    @SerializedName("param.exchangeStatus")
    public String exchangeStatus;
}
