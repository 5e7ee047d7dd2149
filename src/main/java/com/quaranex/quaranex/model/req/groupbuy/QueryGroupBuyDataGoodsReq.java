package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyDataGoodsReq extends BasePageReq {
    @QueryParam(value = "param.timeFilter")
    public String timeFilter;
    @QueryParam(value = "param.itemIndex")
    public String itemIndex;
    /**
     * By default rows are sorted by itemQty, highest first, unless the caller overrides either
     * field.
     */
    public String sidx = "itemQty";
    public String sord = "desc";
}
