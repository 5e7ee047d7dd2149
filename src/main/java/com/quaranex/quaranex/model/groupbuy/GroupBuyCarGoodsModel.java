/*
 * Describes a cart as three summary amounts plus a list of CartItemsDTO entries, one per cart
 * line. Each entry carries pricing, promotion, tax and store data.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

//  购物车商品
public class GroupBuyCarGoodsModel extends BaseModel {
    public double summaryCargoAmount;
    public double summaryTaxAmount;
    public double summaryAmount;
    /**
     * May be null or empty, and nothing here computes the summary amounts from these items.
     */
    public List<CartItemsDTO> cartItems;
    public static class CartItemsDTO extends BaseModel{
        public String itemSku;
        public String itemSkuDesc;
        public String specsDesc;
        public String styleType;
        public String styleCode;
        public String styleDesc;
        public String styleImage;
        /**
         * Boolean flags such as yopinFlag, crossBorder and expired are boxed and can be null, so a
         * test like if (expired) throws NullPointerException when the flag is unset.
         */
        public Boolean yopinFlag;
        public String storeCode;
        public long styleId;
        public String storeName;
        public String warehouse;
        public int itemQty;
        public double itemTxprice;
        public String itemPromcode;
        public double itemPromprice;
        public double itemDiscprice;
        public double itemOrgPrice;
        public double itemBoardTaxAmount;
        public double itemBoardtaxprice;
        public double groupbuyPrice;
        public Boolean crossBorder;
        public double taxRate;
        public String itemPromtype;
        public Boolean expired;
        public String status;
        public double netPrice;//选中支付金额
        public Boolean excludeVoucher;
        public Integer obdDetailid;
        public Long appendTime;
    }
}
