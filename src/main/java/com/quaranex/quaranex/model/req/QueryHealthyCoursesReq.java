/*
 * Paged query that adds one recommendStyle integer, which Gson names param.recommendStyle.
 */
package com.quaranex.quaranex.model.req;

import com.google.gson.annotations.SerializedName;

public class QueryHealthyCoursesReq extends BasePageReq {


    /**
     * param : {"recommendStyle":0}
     */

    @SerializedName("param.recommendStyle")
    public Integer recommendStyle;
}
