/*
 * Holds a sort field plus page and limit, all null until set.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class QueryInvoicesReq extends BaseModel {

    public String sidx;
    public Integer page;
    public Integer limit;
}
