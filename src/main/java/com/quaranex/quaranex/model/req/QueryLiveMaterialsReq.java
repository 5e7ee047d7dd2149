package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import m3.c_2;

public class QueryLiveMaterialsReq extends BaseModel {


    /**
     * sidx :
     * sord :
     * param : {"liveId":3}
     */

    public String sidx;
    public String sord;
    @c_2("param.liveId")
    public Long liveId;
    /**
     * stepId does not appear in the sample above, so it may be null.
     */
    @c_2("param.stepId")
    public Long stepId;
}
