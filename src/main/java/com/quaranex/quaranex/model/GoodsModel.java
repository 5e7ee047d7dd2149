/*
 * Holds one product style with brand, category, store, price and stock data, plus nested lists for
 * its SKUs, materials and tags. Each Mas entry is one SKU with dimensions, a resource link and an
 * ItemPrice carrying that SKU's own prices, while the top-level price fields sit on the style
 * itself. itemmas, itemPropMap and itemStyleParam start as empty ArrayLists, but
 * itemstyleMaterial, itemstyleMaterials and styleTags start null. No member has logic, so values
 * stay as assigned.
 */
package com.quaranex.quaranex.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsModel extends BaseModel {

    public long itemtypeId;
    public String itemTypeName;
    public String styleCode;
    public long styleId;
    public String itemSku;
    public long seqId;
    public String brandName;
    public String brandNameCn;
    public String brandNameEn;
    public String brandCode;
    public String brandLogo;
    public long brandId;
    public int categoryId;
    public String categoryName;
    public String styleType;

    /**
     * The only amount on this class that is a BigDecimal and can be null; listPrice, salesPrice,
     * netPrice, groupHeadPrice and taxRate are primitive double.
     */
    public BigDecimal commissionAmount;

    public String salesUnit;

    public String styleLabel;
    public String artisanName;

    public String styleDesc;
    public String GS;

    public String avatar;

    public String hscode;

    public String categoryCode;
    public long hscodeId;
    public String warehouse;
    public String warehouseName;
    public String styleShortdesc;
    /**
     * recommendStyle and siteInventoryQty are strings here, while FavoriteModel's search DTO types
     * them as Boolean and Object.
     */
    public String recommendStyle;
    public String salesMode;
    public String siteInventoryQty;

    public List<Mas> itemmas = new ArrayList<>();

    public List<Object> itemPropMap = new ArrayList<>();


    public List<Long> itemStyleParam = new ArrayList<>();

    public boolean yopinFlag;


    public int commentQty;


    public Long artisanId;

    public String artisanLabel;

    public double listPrice;
    public double salesPrice;
    public double netPrice;

    public double groupHeadPrice;

    public double taxRate;

    public int salesQty;

    /**
     * A primitive long, while siteInventoryQty above holds stock as a string.
     */
    public long displayInventory;

    public long storeId;
    public String storeName;
    public String storeCode;
    public long supplierId;

    public List<Material> itemstyleMaterial;
    public List<Material> itemstyleMaterials;

    public ResourceUrlDTO resourceUrl;
    public StyleResourceUrlDTO styleResourceUrl;

    public List<StyleTagDto> styleTags;

    /**
     * ResourceUrlDTO and StyleResourceUrlDTO have the same three fields but are distinct types, so
     * one cannot be assigned to the other.
     */
    public static class ResourceUrlDTO extends BaseModel {

        public String resourceType;

        public String displayUrl;
        public String thumbnailUrl;

    }
    public static class StyleResourceUrlDTO extends BaseModel {

        public String resourceType;

        public String displayUrl;
        public String thumbnailUrl;

    }

    public static class Material extends BaseModel {


        public long seqId;
        public long itemstyleId;
        public int displayPriority;
        public String materialType;
        public String resourceId;
        public String temResId;

        /**
         * Uses its own nested ImageResource type with two link fields, not ResourceUrlDTO.
         */
        public ImageResource resourceUrl;


        public static class ImageResource extends BaseModel {

            public String displayUrl;
            public String thumbnailUrl;

        }

    }


    public static class Mas extends BaseModel {

        /**
         * Width, length, height and weight are primitive double and read 0.0 when unset.
         */
        public double width;



        public double length;
        public double height;

        public String specsDesc;

        public String styleCode;
        public Integer styleId;

        public Integer seqId;

        public String itemSkuDesc;

        public String itemCode;
        public String itemCusSku;
        public double weight;

        public String remark;
        /**
         * deleted and inventoryWarning are nullable Integer, so comparing them to a number needs a
         * null guard to avoid an unboxing NullPointerException.
         */
        public Integer deleted;
        public Integer inventoryWarning;
        public String resourceId;
        public ResourceUrlDTO resourceUrl;

        public List<Object> itemmasparam;
        public String itemSku;
        public String wmsSku;
        public String temResId;

        /**
         * Each SKU carries its own ItemPrice, which is null until set.
         */
        public ItemPrice itemprice;

        public static class ItemPrice extends BaseModel {
            public Integer seqId;
            public String itemSku;
            public Integer itemskuId;

            public long effectTime;
            public double salesPrice;
            public double listPrice;
            public double netPrice;
            public double groupHeadPrice;

            public double costPrice;

            /**
             * richPrice and taxPrice are nullable Double, while the other prices here are
             * primitive double that default to 0.0.
             */
            public Double richPrice;
            public Double taxPrice;

            /**
             * A nullable Boolean, so using it directly in a condition throws a
             * NullPointerException when it is null.
             */
            public Boolean currentEffect;

            public double itemTxPrice;
            public String styleCode;

        }
    }


    /**
     * Also used as the tag type of GiftListModel.styleTags.
     */
    public static class StyleTagDto extends BaseModel {


        public Long seqId;
        public Long styleId;

        public Long tagId;

        public String tagName;
        public String tagType;


    }
}
