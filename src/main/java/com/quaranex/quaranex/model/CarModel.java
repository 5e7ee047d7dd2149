/*
 * Groups a mall name, two boolean flags and a list of ShoppingCarListModel.StoreInfo entries.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class CarModel extends BaseModel {
    public String mallName;
    public boolean isCheck;
    public boolean isCs;

    public List<ShoppingCarListModel.StoreInfo> goods;

 }
