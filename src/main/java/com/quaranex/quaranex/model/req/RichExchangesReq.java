package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import m3.c_2;

public class RichExchangesReq extends BaseModel {

    /**
     * These paging fields have no defaults and start null.
     */
    public Integer page;
    public Integer limit;
    public String sord;
    public String sidx;
    @c_2("param.exchangeStatus")
    public String exchangeStatus;
}
