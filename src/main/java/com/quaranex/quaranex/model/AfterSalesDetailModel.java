/*
 * Wraps one after-sales request in afterSales, which stays null until set. The nested DTO carries
 * the request, its approval and refund outcome, the order line it refers to, group-buy data and
 * media links. Every member is a public field with no logic, so values stay exactly as whatever
 * fills them assigns them.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

public class AfterSalesDetailModel extends BaseModel {


    public AfterSalesDTO afterSales;

    public static class AfterSalesDTO extends BaseModel{

        public Long seqId;
        public Long vipId;
        public String vipName;
        public String orderNo;
        public Integer afterSaleId;
        public String tradeNo;
        public Integer groupbuyOwnerid;
        public String requestType;
        public String requestNo;
        /**
         * Time fields such as requestTime are nullable Long, while amounts such as requestAmt are
         * primitive double. The amounts start at 0.0, so a missing amount cannot be told apart
         * from zero.
         */
        public Long requestTime;
        public Boolean approved;
        public Long approveTime;
        public String approveBy;
        public String rejectReason;
        public int requestQty;
        public double requestAmt;
        public String requestDesc;
        public String status;
        public Long confirmTime;
        public String storeCode;
        public String storeName;
        public String obdNo;
        public Long obdDetailid;
        public String itemSku;
        public String itemSkuDesc;
        public String brandCode;
        public String brandName;
        public String categoryCode;
        public String categoryDesc;
        public String itemStatus;
        public double itemPrice;
        public double itemAmount;
        public String remark;
        public String followGroupno;
        public String groupbuyType;
        public String groupbuyRecordno;
        public Integer groupbuyRecordid;
        public String groupbuyName;
        public double taxAmount;
        public double refundAmt;

        /**
         * refundQty is a nullable Integer, while requestQty and orderQty are primitive int that
         * default to 0, so only refundQty can hold a missing value.
         */
        public Integer refundQty;

        public String consignee;
        public String mobile;
        public String cellphone;

        public Long orderTime;
        public int orderQty;
        public String address;
        public String specsDesc;
        public String groupHeader;
        public String provincials;
        public ResourceUrlModel groupAvatarURL;
        public ResourceUrlModel avatarUrl;
        public ResourceUrlModel itemRes;

        public String styleCode;
        public String styleDesc;

        /**
         * Can be null or empty; each entry is the same ResourceUrlModel type as the single link
         * fields above.
         */
        public List<ResourceUrlModel> attachments;
    }
}
