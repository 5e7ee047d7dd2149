package com.quaranex.quaranex.model;

/**
 * 兑换结算单
 */
public class RichExchangesModel extends BaseModel {

    public Long seqId;      //序号
    public Long vipId;      //vip_id
    public String vipName;  //客户名称
    public String vipCode;  //手机号
    public String exchangeDocno;  //兑换结算单号
    public double exchangeAmt;    //兑换金额
    public String exchangeStatus; //兑换状态
    public String exchangeFaild; //失败原因
    /**
     * Boxed times stay null when missing, unlike exchangeAmt, which defaults to 0.
     */
    public Long exchangeTime;     //兑换时间

    public String recycleStatus;   //是否需要回收
    public Long recycleTime;  //回收时间

}
