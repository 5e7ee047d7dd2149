package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import m3.c_2;

public class VipRichReq extends BaseModel{

    /**
     * These paging fields start null. Only vipId goes under param.
     */
    public Integer page;
    public Integer limit;
    public String sidx;
    public String sord;
    @c_2("param.vipId")
    public Long vipId;
}
