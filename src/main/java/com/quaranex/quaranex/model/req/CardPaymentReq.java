/*
 * Card payment request that pairs a card type with a list of cart items, each naming a style code,
 * an item SKU and a quantity.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class CardPaymentReq extends BaseModel {


    /**
     * cardType : SAV
     * cartItems : [{"styleCode":"SF6400312030A","itemSku":"2572"}]
     */


    public String cardType;
    public List<CartItemDto> cartItems;

    public static class CartItemDto extends BaseModel {
        /**
         * styleCode : SF6400312030A
         * itemSku : 2572
         */


        public String styleCode;
        public String itemSku;
        /**
         * Boxed, so it is null when unset; the sample above leaves it out.
         */
        public Integer itemQty;
    }
}
