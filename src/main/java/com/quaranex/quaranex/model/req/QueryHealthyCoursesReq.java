package com.quaranex.quaranex.model.req;

import m3.c_2;

/**
 * Inherits page 1 and limit 10 from BasePageReq. recommendStyle may be null.
 */
public class QueryHealthyCoursesReq extends BasePageReq {


    /**
     * param : {"recommendStyle":0}
     */

    @c_2("param.recommendStyle")
    public Integer recommendStyle;
}
