/*
 * Carries one group-buy record with its nested orders, and each order holds its own line items,
 * with media links reused through ResourceUrlModel. Every member is public and mutable and there
 * is no logic, so whatever fills the object sets every value. Unset object fields stay null, while
 * primitive fields default to zero or false. The comment block below lists sample key-value pairs
 * that match several field names.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class HomeGroupBuyModel extends BaseModel{


    /**
     * groupbuyRuleid : 1
     * groupbuyRecordno : SHTG20190923171205719
     * groupbuyLogstsid : 10
     * groupbuyStatus : Processing
     * groupbuyerQty : 0
     * publishTime : 1569230336000
     * shutTime : 1569487199000
     * groupbuyOwnerid : 456789
     * groupNickname :
     * grouperQty : 1
     * groupHeader : S
     * owner : false
     */

    public Long seqId;
    /**
     * Both times are boxed Long, so they are null when absent rather than zero; publishTimeDesc is
     * a separate string and nothing here computes it from them.
     */
    public Long publishTime;
    public Long shutTime;
    public String publishTimeDesc;
    /**
     * Declared as int, unlike the Integer counts that follow, so a missing value reads as 0
     * instead of null.
     */
    public int groupbuyBrowserqty;
    public Integer groupbuyItemqty;
    public Integer groupbuyOrderqty;
    public Long groupbuyOwnerid;
    public Long groupbuyRuleid;
    public String groupbuyRecordno;
    public Long groupbuyLogstsid;
    public String groupbuyStatus;
    public int groupbuyerQty;
    public String groupName;
    public String groupbuyName;
    public boolean crossBorder;
    public String groupNickname;
    public String commissionStatus;
    public int grouperQty;
    public Integer groupbuyDays;
    public String groupHeader;
    public boolean owner;
    public double totalOrderAmount;
    public double commissionAmount;

    public List<ResourceUrlModel> resourceUrls;
    public List<GroupBuyOrderDto> groupbuyOrders;


    public String groupbuyType;
    public String groupbuyTitle;
    public String groupbuyDesc;

    public String groupbuyStartdate;
    public String groupbuyEnddate;

    public double minGroupPrice;
    public double maxGroupPrice;

    public ResourceUrlModel groupbuyQrcodeUrl;
    public ResourceUrlModel groupbuyThemeUrl;
    public ResourceUrlModel groupbuyAvatarUrl;

    /**
     * A primitive long kept beside the string groupbuyEnddate; nothing here derives one from the
     * other, so each must be set on its own.
     */
    public long groupbuyEnddateTime;

    public static class GroupBuyOrderDto extends BaseModel {
        public Long seqId;
        public String orderNo;
        public Long orderId;
        public long orderTime;
        public String vipName;
        public Long groupbuyRecordid;
        public Long groupbuyCommunityid;

        public String orderTimeDesc;

        public String followGroupno;
        public List<OrderItemDto> orderItems;

        public ResourceUrlModel avatarUrl;
    }

    public static class OrderItemDto extends BaseModel{
        public Long seqId;
        public String itemSku;
        public Long suborderId;
        public int itemQty;
        public String suborderNo;
        public Long groupbuyOrderid;
        public Long vipId;
        public String itemskuDesc;
    }
}
