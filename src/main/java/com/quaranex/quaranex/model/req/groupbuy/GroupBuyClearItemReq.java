/*
 * Pairs a list of Long values with two string selectors, clearType and groupbuyType.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class GroupBuyClearItemReq extends BaseModel {
    public List<Long> clearValues;
    public String clearType;
    public String groupbuyType;
}
