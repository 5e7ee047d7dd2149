package com.quaranex.quaranex.model.req;

import m3.c_2;

public class QueryHealthyKnowledgesReq extends BasePageReq {


    /**
     * param : {"recommend":0}
     * sidx : createTime
     * sord : desc
     */

    @c_2("param.recommend")
    public Integer recommend;
    /**
     * Results sort by createTime, descending, unless changed.
     */
    public String sidx = "createTime";
    public String sord = "desc";
}
