/*
 * Compact goods summary with style, brand, category, prices, short description, sales unit and an
 * image resource. Its prices are double.
 */
package com.quaranex.quaranex.model;

public class SimpleGoodsModel extends BaseModel {

    public String styleCode;
    public String brandCode;
    public String brandNameEn;
    public String brandNameCn;
    public int categoryId;
    public double groupHeadPrice;
    public double listPrice;
    public double salesPrice;
    public String styleShortdesc;
    public String itemTypeName;
    /**
     * resourceUrl reuses GoodsModel.Material.ImageResource, which holds a thumbnail URL and a
     * display URL, not a single URL string.
     */
    public GoodsModel.Material.ImageResource resourceUrl;
    public String salesUnit;
    public String recommendStyle;
    public double costPrice;
    public long styleId;
}
