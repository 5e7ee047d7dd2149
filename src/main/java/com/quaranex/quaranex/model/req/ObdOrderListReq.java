package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import m3.c_2;

/**
 * Both booleans default to false and status starts null. The sample above nests all three under
 * param.
 */
public class ObdOrderListReq extends BaseModel {


    /**
     * param : {"status":"","afterSales":false,"groupFilter":false}
     */

    @c_2("param.afterSales")
    public boolean afterSales;
    @c_2("param.groupFilter")
    public boolean groupFilter;
    @c_2("param.status")
    public String status;
}
