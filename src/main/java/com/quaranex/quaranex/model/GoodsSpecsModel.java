/*
 * Holds a style's specs list. Each GoodsSpec carries a SKU, a stock count, a description, two
 * prices, image links and a status. specs starts as an empty ArrayList.
 */
package com.quaranex.quaranex.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecsModel extends BaseModel {


    public List<GoodsSpec> specs = new ArrayList<>();

    public static class GoodsSpec extends BaseModel{
        public String ITEM_SKU;
        /**
         * Primitive fields here, so an unset stock count or price reads as 0.
         */
        public long SITE_INVENTORY_QTY;
        public String SPECS_DESC;
        public double NET_PRICE;
        public double ITEM_TXPRICE;
        public String displayUrl;
        public String thumbnailUrl;
        public String itemStatus;

    }
}
