/*
 * Request carrying one cardKeys string; no parsing happens here.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class BindCardKeysReq extends BaseModel {

    public String cardKeys;
}
