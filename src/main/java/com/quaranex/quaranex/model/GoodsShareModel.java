/*
 * Detailed goods record with public fields for ids, brand, category, warehouse, prices, sales
 * figures and creator and modifier data. It also holds lists of materials, SKU entries, properties
 * and parameters. The nested Mas, Material and Prop classes describe per-SKU data, images and
 * properties. However, the list fields and Mas.itemprice are typed with GoodsModel's nested
 * classes, not with the ones declared here.
 */
package com.quaranex.quaranex.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsShareModel extends BaseModel {

    public long hscodeId;
    public long storeId;
    public long supplierId;
    public long brandId;
    public long itemtypeId;
    public long styleId;
    public int categoryId;
    public long seqId;
    public String styleCode;
    public String creator;
    /**
     * createTime and modifyTime are long values here, while the nested ItemPrice keeps modifyTime
     * as a String.
     */
    public long createTime;
    public String modifier;
    public long modifyTime;
    public String styleDesc;
    public String itemSku;
    public String itemTypeName;
    public String salesUnit;
    public String styleType;
    /**
     * Prices are double, so they are subject to binary floating-point rounding, unlike the
     * BigDecimal prices in SimpleGoodsBean.
     */
    public double netPrice;
    public double salesPrice;
    public String creatorName;
    public String modifierName;
    public String brandCode;
    public String brandLogo;
    public String brandName;
    public String brandNameCn;
    public String brandNameEn;
    public double groupHeadPrice;
    public double listPrice;
    public String warehouse;
    public String warehouseName;
    public String recommendStyle;
    public String styleShortdesc;
    public String styleLabel;
    /**
     * siteInventoryQty is a String, while salesQty is an int.
     */
    public String siteInventoryQty;
    public int salesQty;
    public String hscode;
    /**
     * Both itemstyleMaterial and itemstyleMaterials hold GoodsModel.Material entries. Neither is
     * initialized, so both are null until assigned.
     */
    public List<GoodsModel.Material> itemstyleMaterial;
    /**
     * itemmas starts as an empty list, so reading it before assignment gives no entries and no
     * null.
     */
    public List<GoodsModel.Mas> itemmas = new ArrayList<>();
    public List<GoodsModel.Material> itemstyleMaterials;
    public String GS;
    /**
     * itemPropMap and itemStyleParam also start empty. itemPropMap holds untyped Object entries,
     * and itemStyleParam holds Long ids.
     */
    public List<Object> itemPropMap = new ArrayList<>();
    public List<Long> itemStyleParam = new ArrayList<>();
    public String categoryCode;
    public String categoryName;

    /**
     * Per-SKU data with dimensions, weight, codes and resource references. Its price field is
     * typed GoodsModel.Mas.ItemPrice, not the ItemPrice nested below.
     */
    public static class Mas extends BaseModel {
        public GoodsModel.Mas.ItemPrice itemprice;
        public double length;
        public double width;
        public double height;
        public double weight;
        public long createTime;
        public String modifier;
        public String modifierName;
        public String creator;
        public String creatorName;
        public long modifyTime;
        public String wmsSku;
        public String itemSku;
        public String styleCode;
        public List<Object> itemmasparam;
        public String itemCode;
        public String itemSkuDesc;
        public String itemCusSku;
        public String resourceUrl;
        public String temResId;
        public String resourceId;
        public String remark;
        /**
         * These Integer fields are boxed, so they can be null, and unboxing a null one into an int
         * throws NullPointerException.
         */
        public Integer inventoryWarning;
        public Integer seqId;
        public Integer styleId;
        public Integer deleted;

        /**
         * Price set for one SKU: cost, sales, list, group-head and net prices, plus an effect flag
         * and an effect time.
         */
        public static class ItemPrice extends BaseModel {
            public Integer itemskuId;
            public Integer seqId;
            public String creator;
            public long createTime;
            public String modifier;
            public String modifierName;
            public String creatorName;
            /**
             * modifyTime is a String, although createTime and effectTime are long.
             */
            public String modifyTime;
            public String itemSku;
            public String styleCode;
            public double costPrice;
            public double salesPrice;
            public double listPrice;
            public double groupHeadPrice;
            /**
             * currentEffect is a boxed Boolean, so it can be null, not only true or false.
             */
            public Boolean currentEffect;
            public long effectTime;
            public double netPrice;
            /**
             * taxPrice and richPrice are boxed Doubles and may be null, while the other prices
             * default to 0.0.
             */
            public Double taxPrice;
            public Double richPrice;
        }

        /**
         * Parameter link record with long ids, a paramCode and creator and modifier data.
         */
        public static class Param extends BaseModel {
            public long itemmasId;
            public long seqId;
            public long itemparamId;
            public String paramCode;
            public String creator;
            public long createTime;
            public String modifier;
            public String modifierName;
            public String creatorName;
            public long modifyTime;
        }
    }

    /**
     * Material entry with an item style id, a type, resource ids, a display priority and an image
     * resource.
     */
    public static class Material extends BaseModel {
        public int itemstyleId;
        public int seqId;
        public String materialType;
        public String resourceId;
        public String temResId;
        public int displayPriority;
        public String creator;
        public long createTime;
        public String modifier;
        public long modifyTime;
        public String creatorName;
        public String modifierName;
        /**
         * resourceUrl is an object typed GoodsModel.Material.ImageResource, not a URL string.
         */
        public GoodsModel.Material.ImageResource resourceUrl;

        /**
         * Two image URLs: a thumbnail and a display version.
         */
        public static class ImageResource extends BaseModel {
            public String thumbnailUrl;
            public String displayUrl;
        }
    }

    /**
     * Property record made of a long id and its data as a string.
     */
    public static class Prop extends BaseModel {
        public long propId;
        public String propertyData;
    }
}
