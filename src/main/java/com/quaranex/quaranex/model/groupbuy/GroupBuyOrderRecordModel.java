/*
 * Holds one order record within a group buy: ids for the record, community, owner, order and
 * suborder, plus delivery and contact fields, payment and commission amounts, refund references,
 * and a list of OrderItemsDTO lines.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

//  订单记录
public class GroupBuyOrderRecordModel extends BaseModel {
    public Long seqId;
    public Long groupbuyRecordid;
    public Long groupbuyCommunityid;
    public Long groupbuyOwnerid;
    public Integer groupId;// 团序号
    public long obdOrderid;
    public String groupbuyName;// 团名
    public String groupName;// 团名
    public String groupOrderStatus;// 团订单状态
    public String orderStatus;
    public String groupbuyStatus;// 团状态
    public String orderNo;
    public Long vipId;
    public String vipName;
    /**
     * Stored as a free string, and nothing here limits it to the values named beside it.
     */
    public String groupbuyType;// presell:预售  inventory：库存
    /**
     * orderTime is a primitive long that reads 0 when unset, and orderTimeDesc is a separate
     * ready-made string.
     */
    public long orderTime;// 下单时间
    public String orderTimeDesc;// 下单时间
    public String address;// 地址
    public String roomno;// 室号
    public String buildingno;// 栋号
    public String consignee;// 收件人
    public String mobile;
    public String remark;
    public String communityName;
    public String communityAddress;
    public Long suborderId;
    public String obdNo;
    public String subOrderno;
    public double paymentAmount;//  0
    public double commissionAmount;//     提成金额
    public String expressNo;//物流号
    public Long refundTime;//     退款时间
    public int suborderQty;//    子单数
    public String logsttsCompany;//    物流公司
    public String followGroupno;//    是否关联团 string返回空为否，有值为是
    public ResourceUrlModel avatarUrl;
    public ResourceUrlModel groupAvatarUrl;
    /**
     * May be null, and no code here totals these lines into paymentAmount or commissionAmount.
     */
    public List<OrderItemsDTO> orderItems;
    public String refundTradno;// 关联退款订单号
    public String refundNo;// 退款订单号
    public boolean crossBorder;
    public boolean budget;
    /**
     * retuned and clearQty are plain ints that read 0 when unset.
     */
    public int retuned;
    public int clearQty;

    public static class OrderItemsDTO extends BaseModel {
        public Long seqId;
        public Long suborderId; // 子订单ID
        public String itemSku;// "string                SKU",
        public String itemskuDesc;// "string               SKU描述",
        public String specsDesc;// "string                描述",
        public int itemQty;// 数量
        public double itemTxamt;// "0                 含税金额",
        public double commissionAmt;// 提成
        public ResourceUrlModel resourceUrl;
        public String suborderNo;
        public Long groupbuyOrderid;
        public Long vipId;
        /**
         * isCheck and clearItem are primitive booleans, so false by default, and as public fields
         * any caller can change them.
         */
        public boolean isCheck;
        public boolean clearItem;
        public int retuned;

    }
}
