/*
 * Cart summary request holding cart items and tender entries; PaymentDeductReq reuses its two
 * nested item types.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class SummaryCartReq extends BaseModel {

    /**
     * Defaults to APP, so a request built without setting a source still sends one.
     */
    public String orderFrom = "APP";
    public String orderType;
    public boolean crossBorder;
    public List<CartItem> cartItems;
    /**
     * tenderCode :
     * tradeNo :
     */
    public List<TenderItem> tenderDetails;

    public static class TenderItem extends BaseModel {
        public String tenderCode;
        public String tradeNo;
    }

    /**
     * itemSku :
     * itemQty :
     */
    public static class CartItem extends BaseModel {
        public String itemSku;
        /**
         * A primitive int, so an unset quantity is 0.
         */
        public int itemQty;
    }

}
