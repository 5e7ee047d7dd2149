/*
 * A paging pair with no defaults, unlike BasePageReq, so both start as null.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class QueryFavoriteReq extends BaseModel {

    public Integer page;
    public Integer limit;
}
