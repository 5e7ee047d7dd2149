/*
 * Wraps overview totals for orders, order amounts, commission, refunds and members in a single
 * nested DTO reached through overview.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  数据总览
public class GroupBuyDataSurveyModel extends BaseModel {
    /**
     * Null when absent, so check it before reading any of the totals.
     */
    public GroupBuyDataSurveyDto overview;

    public static class GroupBuyDataSurveyDto extends BaseModel {
        public int totalOrderQty;//  0                订单数
        public double totalOrderAmount;//  0                订单金额
        public double totalCommissionAmount;//  0                提成金额
        public double totalRefundAmount;//  0                退款金额
        public int totalMemberQty;//  0                会员数
    }
}
