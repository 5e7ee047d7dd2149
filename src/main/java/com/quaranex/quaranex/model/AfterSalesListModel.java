/*
 * Holds one row of an after-sales list: the request, its status and refund, the item it concerns,
 * and a small nested DTO for the item's media link.
 */
package com.quaranex.quaranex.model;

public class AfterSalesListModel extends BaseModel {

    public long seqId;

    public String tradeNo;


    public String requestNo;

    public Long requestTime;

    public String requestType;

    public Integer requestQty;

    public double requestAmt;

    public String requestDesc;

    public String status;

    public double refundAmt;
    public Integer refundQty;

    public Long confirmTime;

    public Long obdDetailid;
    public String obdNo;

    public String itemSku;
    public String itemSkuDesc;

    public double itemPrice;
    public double taxAmount;

    public String itemStatus;
    public String rejectReason;

    public String remark;

    /**
     * Uses its own nested DTO rather than the ResourceUrlModel that AfterSalesDetailModel uses for
     * itemRes.
     */
    public ItemResDTO itemRes;
    public Integer vipId;
    public String vipName;
    public String storeName;
    public String specsDesc;


    /**
     * A single string, unlike the attachments list in AfterSalesDetailModel.
     */
    public String requestAttach;


    public static class ItemResDTO extends BaseModel{

        public String resourceType;

        public String displayUrl;
        public String thumbnailUrl;

    }
}
