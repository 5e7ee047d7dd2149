/*
 * Holds one member row with identity, avatar, counts, transaction amount and join time.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  会员
public class GroupBuyMemberModel extends BaseModel {
    public Long seqId;
    public String vipCode;// 会员ID
    public String vipName;
    public int groupbuyQty;//开团数
    public int grouporderQty;// 订单数量
    public Long groupbuyOwnerid;
    public double transAmount;// 订单金额
    /**
     * joinTime is a primitive long and reads 0 when unset.
     */
    public long joinTime;// 加入时间

    public ResourceUrlModel avatarUrl;
    public String richLevel;

}
