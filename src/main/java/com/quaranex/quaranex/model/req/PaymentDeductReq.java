/*
 * Reuses the cart item and tender item types from SummaryCartReq and holds one list of each.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class PaymentDeductReq extends BaseModel {
    public List<SummaryCartReq.CartItem> cartItems;
    public List<SummaryCartReq.TenderItem> tenderDetails;
}
