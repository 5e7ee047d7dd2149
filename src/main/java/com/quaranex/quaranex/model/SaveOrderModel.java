/*
 * Order submission body with the defaults orderFrom APP, orderType SO and deliveryMethod P already
 * set, so callers change only what differs.
 */
package com.quaranex.quaranex.model;

import java.util.ArrayList;
import java.util.List;

public class SaveOrderModel extends BaseModel {
    public String orderFrom = "APP";
    public String orderType = "SO";

    public long communityId;
    /**
     * Boxed, so it can be null, unlike communityId, which defaults to 0.
     */
    public Long receiverId;
    public String deliveryMethod = "P";
    public String groupbuyRecordNo;
    public String    transUid;
    public boolean crossBorder;
    public boolean exchanged;
    public String  remark;
    public List<ShoppingCarListModel.ShoppingCarGoods> cartItems = new ArrayList<>();
}
