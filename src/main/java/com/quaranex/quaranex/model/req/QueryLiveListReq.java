/*
 * Live-list query with its own page, limit, sort and sidx; it does not inherit BasePageReq
 * defaults, so each is null until set.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class QueryLiveListReq extends BaseModel {


    /**
     * limit : 10
     * page : 1
     * sort : desc
     * sidx : liveGmtStart
     * param : {"vipId":456789,"categoryId":2,"liveIndex":""}
     */

    public Integer limit;
    public Integer page;
    public String sort;
    public String sidx;
    /**
     * vipId, categoryId and liveIndex take param-prefixed Gson names that match the sample's param
     * object.
     */
    @SerializedName("param.vipId")
    public Long vipId;
    @SerializedName("param.categoryId")
    public Long categoryId;
    @SerializedName("param.liveIndex")
    public String liveIndex;
}
