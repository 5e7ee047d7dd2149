/*
 * Holds one commission record linking an owner and a group-buy record to a commission document,
 * with its amount, status and review data.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  提成记录
public class GroupBuyCommissionsModel extends BaseModel {
    public Integer seqId;
    public Integer groupbuyOwnerid;//代购员ID
    public String groupbuyName;//代购员
    public Integer groupbuyRecordid;//开团ID
    public ResourceUrlModel groupAvatarUrl;
    public String groupbuyRecordno;// 开团编号
    public String commissionDocno;// 提成编号
    public String commissionStatus;//0未完成 1完成
    public double commissionAmount;//金额
    /**
     * commissionTime is a primitive long that reads 0 when unset, while approveTime is boxed and
     * stays null until set.
     */
    public long commissionTime;
    public String approveBy;
    public Long approveTime;

    public String rejectReason;
}
