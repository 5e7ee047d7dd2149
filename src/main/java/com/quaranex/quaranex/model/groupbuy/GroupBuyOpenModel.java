/*
 * Carries a single primitive recordId, which reads 0 when unset.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  开启代购团
public class GroupBuyOpenModel extends BaseModel {
    public long recordId;//  代购团信息
}
