package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import m3.c_2;

public class VipRichDetailReq extends BaseModel {

    /**
     * These paging fields start null. vipId, orderBy and sort go under param.
     */
    public Integer page;
    public Integer limit;
    @c_2("param.vipId")
    public Long vipId;
    @c_2("param.orderBy")
    public String orderBy;
    @c_2("param.sort")
    public String sort;
}
