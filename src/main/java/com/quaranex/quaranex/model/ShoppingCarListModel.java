/*
 * Models a shopping cart split into two lists of stores, CS and GS, with each store holding its
 * cart items. ShoppingCarGoods is the per-item record that order lists and order submission also
 * use, and its getTax derives a rounded tax only for items whose styleType is CS.
 */
package com.quaranex.quaranex.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.common.DateUtils;

public class ShoppingCarListModel extends BaseModel {
    public ShoppingCarModel cart;

    /***
     * 购物车商品item
     */
    public static class ShoppingCarGoods extends BaseModel {
        public long styleId;
        public String styleCode;
        public String itemSku;
        public String styleType;
        public String styleDesc;
        public String itemSkuDesc;
        public String styleImage;
        public double itemOrgPrice;
        public double taxRate;
        public int tax;
        public double netPrice;
        public double itemDiscprice;
        public double itemPromprice;
        public double itemTxprice;
        public double itemBoardtaxprice;
        public double itemBoardTaxAmount;
        public int itemQty;
        public String warehouse;
        public String storeName;
        public String storeCode;
        public String status;
        public String commentStatus;
        public String specsDesc;
        public String linkUid;
        public String itemPromcode;
        public String itemPromtype;
        public int returned;
        public long appendTime;
        public long returnOrdid;
        public long orderItemid;
        public long obdDetailid;

        public boolean isMallChecked;//tag量贩是否勾选
        public boolean yopinFlag;
        public boolean returnFlag;//下单人是否可以退款
        public boolean isChecked;//编辑模式下为选中true，反之为false
        public boolean clearItem;//是否是清仓品类

        /**
         * Computes netPrice times taxRate, rounded half up to two decimals, so 100 × 0.091 gives
         * 9.10. Any styleType other than CS, null included, returns 0, as does the case where
         * DateUtils.isEmpty reports either value's string form empty. The product is formed as a
         * double first, so the BigDecimal holds its exact binary value, and a result lying on a
         * half cent can round either way. The int field tax is separate and is not read here.
         */
        public double getTax(){
            if("CS".equals(styleType)){
                if(DateUtils.isEmpty(String.valueOf(netPrice))||DateUtils.isEmpty(String.valueOf(taxRate))){
                    return 0;
                }
                BigDecimal taxprice=new BigDecimal(netPrice*(taxRate));
                taxprice=taxprice.setScale(2, BigDecimal.ROUND_HALF_UP);//四舍五入保留两位小数
                return taxprice.doubleValue();
            }
            return 0;
        }

        public ShoppingCarGoods() {
        }

        /**
         * Sets twenty-two fields, while tax, itemBoardTaxAmount, status, returnFlag, isChecked,
         * clearItem and the other unlisted fields keep their defaults. storeCode comes before
         * storeName here, the reverse of their declaration order, and both are Strings, so swapped
         * arguments still compile.
         */
        public ShoppingCarGoods(long styleId, String styleCode, String itemSku, String styleType, String styleDesc
                , String itemSkuDesc, String styleImage, double itemOrgPrice
                , double taxRate, double netPrice, double itemDiscprice
                , double itemPromprice, double itemBoardtaxprice, int itemQty
                , String warehouse, String storeCode, String storeName, boolean isMallChecked
                , String linkUid, double itemTxprice, String specsDesc, boolean yopinFlag) {
            this.styleId = styleId;
            this.styleCode = styleCode;
            this.itemSku = itemSku;
            this.styleType = styleType;
            this.styleDesc = styleDesc;
            this.itemSkuDesc = itemSkuDesc;
            this.styleImage = styleImage;
            this.itemOrgPrice = itemOrgPrice;
            this.taxRate = taxRate;
            this.netPrice = netPrice;
            this.itemDiscprice = itemDiscprice;
            this.itemPromprice = itemPromprice;
            this.itemBoardtaxprice = itemBoardtaxprice;
            this.itemQty = itemQty;
            this.warehouse = warehouse;
            this.storeCode = storeCode;
            this.storeName = storeName;
            this.isMallChecked = isMallChecked;
            this.linkUid = linkUid;
            this.itemTxprice = itemTxprice;
            this.specsDesc = specsDesc;
            this.yopinFlag = yopinFlag;
        }

    }


    /***
     *  购物车商铺 item
     */
    public static class StoreInfo extends BaseModel {
        public List<ShoppingCarGoods> cartItems;
        public boolean isCheck;//归属商铺是否被选中
        public String storeName;
        public String storeCode;
        public Long orderWeight;
    }


    /***
     *  购物车商品类型 item
     */
    public static class ShoppingCarModel extends BaseModel {
        /**
         * Both lists start empty, so a cart with no stores of a kind iterates zero times. CS is
         * the same literal that getTax tests in styleType.
         */
        public List<StoreInfo> CS = new ArrayList<>(); //门店
        public List<StoreInfo> GS = new ArrayList<>(); //团

    }
}
