/*
 * Plain goods entry with a title, both an int image resource and an image URL, and the price and
 * market price as BigDecimal.
 */
package com.quaranex.quaranex.data.remote;

import com.quaranex.quaranex.model.BaseModel;

import java.math.BigDecimal;

public class SimpleGoodsBean extends BaseModel{

    public String title;
    public int imgRes;
    public String imgUrl;
    public BigDecimal price;
    public BigDecimal marketPrice;

    public SimpleGoodsBean(){}

    /**
     * Stores all five arguments as given, with no checks, so a caller can pass null for the URL or
     * prices and 0 for the resource.
     */
    public SimpleGoodsBean(String title,int imgRes,String imgUrl,BigDecimal price,BigDecimal marketPrice){
        this.title = title;
        this.imgRes = imgRes;
        this.imgUrl = imgUrl;
        this.price = price;
        this.marketPrice = marketPrice;
    }


}
