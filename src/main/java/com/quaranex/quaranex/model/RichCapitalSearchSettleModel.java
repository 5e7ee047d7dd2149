package com.quaranex.quaranex.model;

/**
 * 查询提现结算单
 */
public class RichCapitalSearchSettleModel extends BaseModel {

    public Long seqId;      //序号
    public Long vipId;      //vip_id
    public String vipName;  //客户名称
    public String vipCode;  //手机号
    public String settleDocno;  //提现结算单号
    public double settleAmt;    //提现金额
    /**
     * Primitive, so a missing time reads as 0, while seqId and vipId stay null.
     */
    public long settleTime;     //提现时间
    public String settleStatus; //提现状态
    public String rejectReason; //失败原因

}
