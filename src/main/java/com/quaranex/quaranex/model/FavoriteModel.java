/*
 * Holds one favorited style for a member, with a collection time and a favorite count. A nested
 * DTO gives the style's prices and brand, plus a list of material entries that each carry their
 * own resource URL DTO.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class FavoriteModel extends BaseModel {


    public Long seqId;

    public String styleCode;

    public Long vipId;
    public String vipCode;

    public Long styleId;

    public Long collectionTime;

    public Integer favoriteCount;

    public AppItemSearchModelDTO appItemSearchModel;

    public static class AppItemSearchModelDTO extends BaseModel{


        /**
         * itemSku, itemTypeName and siteInventoryQty are typed Object, so readers must check and
         * cast the runtime type before using them.
         */
        public Object itemSku;
        public Integer categoryId;

        public Long styleId;
        public String styleCode;
        public String styleType;
        public String styleShortdesc;

        /**
         * All prices in this DTO are primitive double and read 0.0 when unset.
         */
        public double listPrice;
        public double salesPrice;

        public String brandCode;
        public Object itemTypeName;
        public String salesUnit;
        public Object siteInventoryQty;
        public String brandNameCn;

        public String brandNameEn;

        public double costPrice;
        public double netPrice;
        public double groupHeadPrice;

        public double boardTaxprice;

        public Boolean recommendStyle;
        public List<ItemstyleMaterialsDTO> itemstyleMaterials;

        public static class ItemstyleMaterialsDTO extends BaseModel{


            public Integer seqId;

            public Integer itemstyleId;

            public String materialType;
            public String resourceId;
            public ResourceUrlDTO resourceUrl;
            /**
             * temResId is also typed Object and needs a runtime type check before use.
             */
            public Object temResId;

            /**
             * A nullable Integer, so sorting these entries by it needs a null check to avoid a
             * NullPointerException on unboxing.
             */
            public Integer displayPriority;

            public static class ResourceUrlDTO extends BaseModel{

                public String displayUrl;
                public String thumbnailUrl;

            }
        }
    }

}
