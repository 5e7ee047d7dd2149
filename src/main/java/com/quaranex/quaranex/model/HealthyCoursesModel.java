/*
 * Holds one sellable style's brand, SKU, price, stock and tag data as public fields with no logic
 * of its own, so every value is whatever was last assigned.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

@SuppressWarnings("all")
public class HealthyCoursesModel extends BaseModel {

    public Boolean allowBonusRedeem;
    public String brandCode;
    public String brandNameCn;
    public String brandNameEn;
    public Long categoryId;
    public String itemSku;
    public String itemTypeName;
    /**
     * Prices are primitive doubles that read 0.0 until set, whereas boxed fields like salesQty or
     * commissionAmount read null and throw if unboxed while unset.
     */
    public double listPrice;
    public double netPrice;
    public ResourceUrlModel resourceUrl;
    public double salesPrice;
    public Integer salesQty;
    public String salesUnit;
    public Integer siteInventoryQty;
    public String storeCode;
    public String styleCode;
    public Long styleId;
    public String styleLabel;
    public Boolean recommendStyle;
    public String styleShortdesc;
    public String styleType;
    public double boardTaxprice;
    public double costPrice;
    public Double commissionAmount;
    public Boolean yopinFlag;
    public double groupHeadPrice;
    public List<GoodsModel.StyleTagDto> styleTags;

}
