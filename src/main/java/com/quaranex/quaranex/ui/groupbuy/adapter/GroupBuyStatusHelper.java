package com.quaranex.quaranex.ui.groupbuy.adapter;

import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;

/**
 * Labels for group-buy record statuses and commission statuses, shared by the group-buy list
 * adapters. The record labels are the ones GroupBuyOrderManageActivity.getStatusText shows; the
 * commission labels are the ones GroupBuyProfitAdapter shows.
 */
public class GroupBuyStatusHelper {

    private static final GroupBuyStatusHelper instance = new GroupBuyStatusHelper();

    public static GroupBuyStatusHelper getInstance() {
        return instance;
    }

    /**
     * Record status code to label. Codes not listed (100 and anything unknown) read "已结团", as in
     * GroupBuyOrderManageActivity.
     */
    public String getStatusText(String status) {
        if ("0".equals(status)) {
            return "关团";
        } else if ("2".equals(status)) {
            return "关团中";
        } else if ("5".equals(status)) {
            return "暂存团购";
        } else if ("10".equals(status)) {
            return "已开团,待成团";
        } else if ("11".equals(status)) {
            return "退款中";
        } else if ("12".equals(status)) {
            return "已退款";
        } else if ("40".equals(status)) {
            return "已成团,待发货";
        } else if ("45".equals(status)) {
            return "已发货,待收货";
        } else if ("50".equals(status)) {
            return "已收货,待核销";
        } else if ("60".equals(status)) {
            return "待核销,待结团";
        }
        return "已结团";
    }

    /**
     * Commission status code to label: "40" earned, "10" not yet received, anything else empty.
     */
    public String getCommissionStatusText(String status) {
        if ("40".equals(status)) {
            return Application.getInstance().getString(R.string.profit_already_earned);
        } else if ("10".equals(status)) {
            return Application.getInstance().getString(R.string.profit_unreceived);
        }
        return "";
    }
}
