package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  开团状态
public class GroupBuyRecordStatusModel extends BaseModel {
    /**
     * The same letter codes appear on groupbuyStatus in GroupBuyKaiTuanDetailModel.
     */
    public String groupbuyStatus;//   string                    p排期 g开团 c结团 v失效
}
