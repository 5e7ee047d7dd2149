/*
 * The whole payload is one public string field, removeItems.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class GroupBuyCarRemoveItemsReq extends BaseModel{
    // 货品sku一维数组字符串
    public String removeItems;
}
