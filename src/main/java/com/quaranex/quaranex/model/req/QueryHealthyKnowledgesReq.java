/*
 * Paged query that adds a recommend filter named param.recommend.
 */
package com.quaranex.quaranex.model.req;

import com.google.gson.annotations.SerializedName;

public class QueryHealthyKnowledgesReq extends BasePageReq {


    /**
     * param : {"recommend":0}
     * sidx : createTime
     * sord : desc
     */

    @SerializedName("param.recommend")
    public Integer recommend;
    /**
     * The sort field and direction default to createTime and desc, matching the sample above.
     */
    public String sidx = "createTime";
    public String sord = "desc";
}
