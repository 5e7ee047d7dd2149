package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  资金流水
public class GroupBuyCapitalsModel extends BaseModel {
    /**
     * vipId is Integer here, while most other models in this package carry it as Long.
     */
    public Integer vipId;
    public String capitalDocno;//  "string"       单号（同订单号）
    public double capitalAmount;//  0                金额
    public String capitalStatus;//  "string"       状态 0未完成 1完成
    public long capitalTime;//  0                时间
}
