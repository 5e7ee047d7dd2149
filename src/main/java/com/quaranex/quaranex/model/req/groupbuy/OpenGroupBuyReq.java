/*
 * Describes one group-buy setup as plain fields: a date range, status, rule number and id,
 * temporary QR code and theme, pickup station ids and a list of items. Each item is a nested model
 * holding a SKU and an Integer display priority.
 */
package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class OpenGroupBuyReq extends BaseModel {
    public Long seqId;
    public String groupbuyRuleno;
    public String groupbuyStartdate;
    public String groupbuyEnddate;
    public String groupbuyStatus;
    public String tempGroupBuyQrCode;
    public String tempGroupBuyTheme;
    public Long groupbuyRuleid;
    /**
     * A primitive int, so it reads 0 when never set, while the boxed ids and lists read null.
     */
    public int groupbuyDays;
    public List<Long> pickupStations;
    public List<GroupBuyItemDto> groupbuyItems;

    public static class GroupBuyItemDto extends BaseModel {
        public String itemSku;
        public Integer displayPriority;
    }
}
