package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.req.BasePageReq;

import annotation.QueryParam;

public class QueryGroupBuyStationsReq extends BasePageReq {
    /**
     * Keywords are matched against dvlLabel through the like key prefix.
     */
    @QueryParam(value = "param.like.dvlLabel")
    public String keywords;
}
