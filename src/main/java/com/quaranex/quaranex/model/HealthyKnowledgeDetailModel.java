/*
 * Wraps one knowledge entry, KnowledgeDTO, which carries title, subtitle, content and image
 * together with a list of ItemstylesDTO entries for the styles shown with it. Every type is a
 * plain public-field holder without methods, so the only structure is the nesting: outer model,
 * then knowledge, then its itemstyles list.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

@SuppressWarnings("all")
public class HealthyKnowledgeDetailModel extends BaseModel {

    /**
     * Null until assigned, so callers must check it before reading knowledge.itemstyles.
     */
    public KnowledgeDTO knowledge;

    public static class KnowledgeDTO extends BaseModel {

        public String knowledgeContent;
        public String knowledgeSubtitle;
        public String knowledgeTitle;
        public Long seqId;
        /**
         * May be null or empty; the two are distinct states and nothing here turns one into the
         * other.
         */
        public List<ItemstylesDTO> itemstyles;
        public ResourceUrlModel knowledgeImageUrl;

        public static class ItemstylesDTO extends BaseModel {
            public Boolean virsual;
            public Boolean virtual;
            public String brandCode;
            public String styleCode;
            public String styleType;
            public String categoryCode;
            /**
             * taxRate, lowestPrice and highestPrice are primitive doubles that default to 0.0, and
             * no code here checks that lowestPrice stays at or below highestPrice.
             */
            public double taxRate;
            public double lowestPrice;
            public String salesMode;
            public Integer purchseMoq;
            public Long seqId;
            public String status;
            public Long brandId;
            public Long supplierId;
            public double highestPrice;
            public String warehouse;
            public Boolean preSales;
            public int skuQty;
            public String styleShortdesc;
            public Long storeId;
            public String storeCode;
            public ResourceUrlModel styleResourceUrl;
            public Integer salesQty;
            public Boolean recommendStyle;
            public String deliveryType;
            public Boolean displayInventory;
            public Integer purchaseIncrease;
            public String styleDesc;
            public String styleLabel;
            public double customsDeductRate;
            public String inventoryUnit;
            /**
             * introduction, nationalFlag and remark are typed Object, so readers have to check the
             * runtime type before casting.
             */
            public Object introduction;
            public Object nationalFlag;
            public Boolean newFlag;
            public Long categoryId;
            public Boolean ichFlag;
            public String salesUnit;
            public Integer commentQty;
            public String foreignDesc;
            public Long hscodeId;
            public String brandName;
            public String categoryName;
            public Object remark;
            public String storeName;
            public Boolean record;
            public Integer freight;
            public Integer artisanId;
            public Boolean allowRichsales;
            /**
             * The shelf times are boxed Long and stay null unless assigned.
             */
            public Long putOnShelvesTime;
            public Boolean allowBonusRedeem;
            public Long pullOffShelvesTime;
            public Long itemtypeId;
            public Integer wxStatus;
        }
    }
}
