/*
 * Bundles banners, categories, commended items and channels as four lists of nested holders, with
 * image data in the nested BannerUrlDTO rather than ResourceUrlModel. Id fields here are primitive
 * long, so an unset id reads 0 instead of null, and a 0 cannot be told apart from a missing value.
 */
package com.quaranex.quaranex.model;

import java.util.List;

/**
 * 非遗
 */
public class IchModel extends BaseModel{
    public List<IchBannerDTO> banners;
    public List<IchCatesDTO> ichCates;
    public List<IchCommendDTO> commendItems;
    public List<IchChannelDTO> ichChannel;

    public static class IchBannerDTO extends BaseModel{
        public long forwardActionId;
        public String forwardType;
        public long seqId;
        public long contentDetailId;
        /**
         * tempResKey is typed Object and needs a runtime type check before use.
         */
        public Object tempResKey;
        public String bannerType;
        public String bannerResource;
        public String bannerName;
        public BannerUrlDTO bannerUrl;
    }

    public static class IchCatesDTO extends BaseModel{
        public long parentId;
        public long seqId;
        public long hscodeId;
        public String categoryCode;
        public String categoryDesc;
        public Integer categoryLevel;
        public Integer displayPriority;
        public String resourceId;
        public Boolean enabled;
        public Boolean hotCategory;
        public Integer taxRate;
        public String remark;
        public String tempResId;
        public BannerUrlDTO resourceUrl;
        /**
         * children is a wildcard list, so elements can only be read as Object and nothing except
         * null can be added through this reference.
         */
        public List<?> children;
    }

    public static class IchCommendDTO extends BaseModel{
        public long parentId;
        public long hscodeId;
        public String categoryCode;
        public String categoryDesc;
        public Integer categoryLevel;
        public Integer displayPriority;
        public String resourceId;
        public Boolean enabled;
        public Boolean hotCategory;
        public Integer taxRate;
        public String remark;
        public double netPrice;
        public long styleId;
        public String tempResId;
        /**
         * The image record is held in resourceMap here, not resourceUrl as in IchCatesDTO, though
         * both use BannerUrlDTO.
         */
        public BannerUrlDTO resourceMap;
        public List<?> children;
    }

    public static class IchChannelDTO extends BaseModel{
        public long parentId;
        public long seqId;
        public long hscodeId;
        public String categoryCode;
        public String categoryDesc;
        public Integer categoryLevel;
        public Integer displayPriority;
        public String resourceId;
        public Boolean enabled;
        public Boolean hotCategory;
        public Integer taxRate;
        /**
         * remark, tempResId and resourceUrl are Object here, while IchCatesDTO types them as
         * String, String and BannerUrlDTO, so code that handles both must cast.
         */
        public Object remark;
        public Object tempResId;
        public Object resourceUrl;
        public List<?> children;
    }

    public static class BannerUrlDTO extends BaseModel{
        public String resourceType;
        public String displayUrl;
        public String thumbnailUrl;
    }
}
