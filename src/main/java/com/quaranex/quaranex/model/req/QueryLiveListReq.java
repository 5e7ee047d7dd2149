package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import m3.c_2;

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
    /**
     * Order direction goes in sort here, where other requests use sord. The sample value is desc.
     */
    public String sort;
    public String sidx;
    @c_2("param.vipId")
    public Long vipId;
    @c_2("param.categoryId")
    public Long categoryId;
    @c_2("param.liveIndex")
    public String liveIndex;
}
