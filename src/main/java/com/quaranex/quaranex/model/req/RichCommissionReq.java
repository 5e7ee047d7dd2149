package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import m3.c_2;

public class RichCommissionReq extends BaseModel {


    public Integer page;
    public Integer limit;
    /**
     * Unlike VipRichReq, sort and orderBy are nested under param along with both status fields.
     */
    @c_2("param.notequal.status")
    public String notStatus;
    @c_2("param.status")
    public String status;
    @c_2("param.sort")
    public String sort;
    @c_2("param.orderBy")
    public String orderBy;
    @c_2("param.richTypeQry")
    public String richTypeQry;
}
