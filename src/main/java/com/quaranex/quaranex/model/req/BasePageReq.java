/*
 * Paging base class; page defaults to 1 and limit to 10, and both can still be set to null.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class BasePageReq extends BaseModel {

    public Integer page = 1;
    public Integer limit = 10;
}
