/*
 * Holds one entry of an after-sale list as public fields with no behaviour, covering the request,
 * order, item, group buy, store and review data.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

// 售后单列表
public class GroupBuyAfterOrderModel extends BaseModel {
    /**
     * Boxed ids and times such as seqId, vipId and requestTime are null when absent. Primitive
     * amounts such as requestAmt and itemPrice read 0.0 instead, so a zero amount can't be told
     * apart from a missing one.
     */
    public Long seqId;
    public String vipName;
    public Long vipId;
    public String requestNo;
    public String requestType;
    public double requestAmt;
    public String requestDesc;
    public Integer requestQty;
    public Long requestTime;
    public String orderNo;
    public Integer orderQty;
    public Long obdDetailid;
    public String obdNo;
    public String groupbuyRecordno;
    public Long groupbuyRecordid;
    public Long groupbuyOwnerid;
    public String groupbuyName;
    public String groupHeader;
    public String itemSku;
    public String itemSkuDesc;
    public String specsDesc;
    public String styleCode;
    public String styleDesc;
    public ResourceUrlModel itemRes;
    public Long orderTime;
    public double itemPrice;
    public double itemAmount;
    public String consignee;
    public String mobile;
    public String cellphone;
    public String address;
    public String itemStatus;
    public String status;
    public String approveBy;
    public Long approveTime;
    public String rejectReason;
    public String remark;


    /**
     * Image fields are ResourceUrlModel objects rather than plain strings, and they may be null.
     */
    public ResourceUrlModel avatarUrl;
    public ResourceUrlModel groupAvatarURL;

    public String followGroupno;
    public Boolean approved;
    public Long afterSaleId;

    public String storeName;
    public String storeCode;
    public String categoryCode;
    public String categoryDesc;
    public String brandName;
    public String brandCode;

    public String tradeNo;//支付编号
    public double taxAmount;// 支付金额
    public String provincials; //关联(拿礼品)

    public String groupbuyType;//代购类型

    public Long confirmTime;//物流完结时间

    /**
     * refundQty is boxed and may be null, unlike refundAmt below, which is a primitive and reads
     * 0.0 when unset.
     */
    public Integer refundQty;   // 退货数量

    public double refundAmt; // 退款金额
}
