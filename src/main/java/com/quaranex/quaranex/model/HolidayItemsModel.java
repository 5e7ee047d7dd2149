/*
 * Groups a titled section, with colour, icon, banner and styleCodes strings, over a list of
 * ItemsDTO product entries. Each entry carries its own nested ResourceUrlDTO image record, and all
 * types are plain public-field holders.
 */
package com.quaranex.quaranex.model;

import java.util.List;

@SuppressWarnings("all")
public class HolidayItemsModel extends BaseModel {

    public String title;
    public String titleColor;
    public String icon;
    public String banner;
    /**
     * styleCodes is a single String, not a list, and nothing here splits or validates it.
     */
    public String styleCodes;
    public List<ItemsDTO> items;

    public static class ItemsDTO extends BaseModel {

        public ResourceUrlDTO resourceUrl;
        public double listPrice;
        public double costPrice;
        public double groupHeadPrice;
        public double salesPrice;
        public double boardTaxprice;
        public double netPrice;
        public Integer salesQty;
        public Integer siteInventoryQty;
        public String itemSku;
        public String styleType;
        public String salesUnit;
        public String brandNameCn;
        public String brandCode;
        public String brandNameEn;
        public String styleCode;
        public String itemTypeName;
        public Integer categoryId;
        public String styleShortdesc;
        public String styleResource;
        /**
         * commissionAmount is a primitive double here, so an unset value reads 0.0 rather than
         * null.
         */
        public double commissionAmount;
        public Boolean allowBonusRedeem;
        public Boolean recommendStyle;
        public Long styleId;
        /**
         * The element type is Object, so each entry needs a runtime type check before use.
         */
        public List<Object> itemstyleMaterials;
        public Integer redeemBonus;
        public String creator;
        public String creatorName;
        public String modifier;
        public String modifierName;
        public String modifyTime;
        public String createTime;

        /**
         * Has the same three fields as HomeBannerModel's BannerUrlDTO but is a distinct type, so
         * values cannot be assigned across the two without copying.
         */
        public static class ResourceUrlDTO extends BaseModel{

            public String resourceType;
            public String displayUrl;
            public String thumbnailUrl;
        }
    }
}
