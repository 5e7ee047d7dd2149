/*
 * Describes a list of orders, each OrderListItem gathering one order's buyer, amounts, store,
 * delivery, group-buy and VIP data, along with its cart lines and resources. The lists in both the
 * outer and inner class start empty, so code reading them needs no null check unless one is set to
 * null.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.ArrayList;
import java.util.List;

public class OrderListModel extends BaseModel {

    /**
     * Starts as an empty list, so a model built with no orders iterates zero times instead of
     * throwing.
     */
    public List<OrderListItem> orders = new ArrayList<>();

    public static class OrderListItem extends BaseModel {

        public String consignee;
        public String address;
        public ResourceUrlModel avatarUrl;
        public String mobile;

        public long orderTime;

        public boolean returned;
        public double suborderDisamt;
        public double suborderOrgamt;
        public double suborderPaymentamt;
        public double suborderPromamt;
        public double suborderTxamt;
        public long partnerId;
        public String partnerCode;
        public String partnerName;
        public String orderNo;              //orderNo
        public long orderId;                //orderId

        public long obdId;
        public String obdNo;
        public String expressNo;
        public String transUid;
        public String status;
        public String groupbuyType;
        public String groupHeader;
        public ResourceUrlModel groupAvatar;
        public boolean crossBorder;
        public String followGroupno;
        public String remark;
        public String cussrcReamrk;

        public AddressModel receiveAddress;

        public String storeCode;
        public long storeId;
        public String storeName;
        public long groupId;
        public String groupName;
        public String communityName;
        public String communityAddress;
        public String buildingno;
        public String roomno;
        public long seqId;

        public long freightTempid;
        public String carrierCode;
        public String carrierName;
        public String logstsId;
        public int refundStatus;
        public int suborderQty;
        /**
         * Boxed Long, unlike the primitive id fields, so an order with no group-buy record can
         * hold null rather than 0.
         */
        public Long groupbuyRecordid;
        public String groupbuyStatus;
        public String groupbuyName;

        public double suborderBoardtax;
        public String subOrderno;

        /**
         * Reuses the cart item type, so each order line carries the same price fields and getTax
         * calculation as a cart entry.
         */
        public List<ShoppingCarListModel.ShoppingCarGoods> orderCarts = new ArrayList<>();
        public List<ResourceUrlModel> resourceMaps = new ArrayList<>();

        public Long vipId;
        public String vipName;
    }

}
