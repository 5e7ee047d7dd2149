/*
 * Holds one withdrawal record: the group details, amount, document and platform serial numbers,
 * status, two times and the platform response text.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  提现记录
public class GroupBuyWithdrawsModel extends BaseModel {
    public Integer seqId;
    public Integer vipId;
    public String groupNo;
    public String groupName;
    public ResourceUrlModel groupAvatarUrl;
    public String mobile;
    public double withdrawAmt;// 提现金额
    public String withdrawDocno;// 提现编号
    public String platformSerialno;// 平台流水号
    public String withdrawStatus;// 0未完成 1完成
    /**
     * Both times are primitive longs and read 0 when unset.
     */
    public long withdrawTime;// 时间
    public long confirmTime;// 时间
    public String platformResponse;
}
