/*
 * Request pairing a receiveId with a remark1 string for an order update.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class OrderUpdateOrderReq extends BaseModel {

    public Long receiveId;
    public String remark1;
}
