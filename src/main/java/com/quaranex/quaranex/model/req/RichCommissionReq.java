/*
 * Paged commission query; page and limit are top-level fields, while the five filter and sort
 * fields take param-prefixed Gson names, with notStatus under param.notequal.status.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class RichCommissionReq extends BaseModel {


    public Integer page;
    public Integer limit;
    @SerializedName("param.notequal.status")
    public String notStatus;
    @SerializedName("param.status")
    public String status;
    @SerializedName("param.sort")
    public String sort;
    @SerializedName("param.orderBy")
    public String orderBy;
    @SerializedName("param.richTypeQry")
    public String richTypeQry;
}
