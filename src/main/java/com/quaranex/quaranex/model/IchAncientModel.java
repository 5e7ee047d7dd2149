/*
 * Aggregates four lists (banners, channels, categories and artisans), each element a nested
 * public-field holder whose images use ResourceUrlModel. Channels nest a further list of
 * IchChannelItemDTO product entries, so the deepest path runs outer model, ichChannel, items.
 * ArtisanDTO is also the field type in IchAncientDetailModel, so changing its fields changes both
 * models.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

import java.util.List;

@SuppressWarnings("all")
public class IchAncientModel extends BaseModel {
    /**
     * No list is pre-initialised, so each is null until assigned and callers must null-check
     * before iterating.
     */
    public List<BannersDTO> banners;
    public List<IchChannelDTO> ichChannel;
    public List<IchCatesDTO> ichCates;
    public List<ArtisanDTO> artisan;

    public static class BannersDTO extends BaseModel {
        public Long forwardActionId;
        public Long seqId;
        /**
         * tempResKey is typed Object, so its contents need a runtime type check before any cast.
         */
        public Object tempResKey;
        public Long contentDetailId;
        public String bannerType;
        public String bannerResource;
        public String bannerName;
        public String forwardType;
        public ResourceUrlModel bannerUrl;
    }

    public static class IchCatesDTO extends BaseModel {
        public Long parentId;
        public Long seqId;
        public Long hscodeId;
        public String categoryCode;
        public String categoryDesc;
        public Integer categoryLevel;
        public Integer displayPriority;
        /**
         * photoUrl and resourceUrl are both ResourceUrlModel; nothing here chooses between them or
         * keeps them in step.
         */
        public ResourceUrlModel photoUrl;
        public Boolean enabled;
        public Boolean hotCategory;
        public ResourceUrlModel resourceUrl;
    }


    public static class IchChannelDTO extends BaseModel {
        /**
         * The nested product list for this channel, null unless assigned.
         */
        public List<IchChannelItemDTO> items;
        public ResourceUrlModel backgroundUrl;
        public Long parentId;
        public Long seqId;
        public Long  hscodeId;
        public String categoryCode;
        public String categoryDesc;
        public String categoryLabel;
        public Integer categoryLevel;
        public Integer displayPriority;
        public String categoryBackground;
        public Boolean enabled;
        public Boolean hotCategory;

        public static class IchChannelItemDTO extends BaseModel {
            public Boolean allowBonusRedeem;

            public double commissionAmount;
            public double listPrice;
            public double groupHeadPrice;
            public Integer siteInventoryQty;
            public String styleType;
            /**
             * The image record is named resourceMap here but typed ResourceUrlModel, like the
             * resourceUrl fields elsewhere.
             */
            public ResourceUrlModel resourceMap;
            public String brandNameCn;
            /**
             * minPrice and maxPrice are primitive doubles that read 0.0 when unset, and no check
             * here keeps minPrice at or below maxPrice.
             */
            public double minPrice;
            public String storeCode;
            public String brandCode;
            public double salesPrice;
            public Long brandId;
            public Long categoryId;
            public Long styleId;
            public String styleCode;
            public Boolean yopinFlag;
            public String styleResource;
            public double costPrice;
            public Boolean ichFlag;
            public double netPrice;
            public Integer salesQty;
            public String salesUnit;
            public Boolean recommendStyle;
            public String styleShortdesc;
            public Boolean bomFlag;
            public double maxPrice;
        }
    }

    /**
     * Shared with IchAncientDetailModel.artisan; four separate ResourceUrlModel fields hold the
     * pictures, and each can be null on its own.
     */
    public static class ArtisanDTO extends BaseModel {
        public Long seqId;
        public String artisanName;
        public String artisanIntroduce;
        public String artisanLabel;
        public ResourceUrlModel detailPictureUrl;
        public ResourceUrlModel homePictureUrl;
        public ResourceUrlModel listPictureUrl;
        public ResourceUrlModel avatarUrl;
    }
}
