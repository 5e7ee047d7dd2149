/*
 * Carries an item SKU, an Integer quantity and a Boolean append flag as plain public fields.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class GroupBuyAppendCartReq extends BaseModel {
    public String itemSku;
    public Integer itemQty;
    public Boolean appendItem;
}
