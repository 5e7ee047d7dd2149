/*
 * Holds a list of banners plus a single activity with a name and cover URL; each banner nests its
 * own BannerUrlDTO image record.
 */
package com.quaranex.quaranex.model;

import java.util.List;

@SuppressWarnings("all")
public class HomeBannerModel extends BaseModel {

    public List<BannersDTO> banners;
    public ActivityDTO activity;

    public static class ActivityDTO extends BaseModel {
        public String activityName;
        public String activityCoverUrl;
    }

    public static class BannersDTO extends BaseModel {
        /**
         * forwardActionId, seqId and contentDetailId are boxed Long and stay null unless assigned,
         * so unboxing an unset one throws.
         */
        public Long forwardActionId;
        public Long seqId;
        public String bannerType;
        public Long contentDetailId;
        public String bannerResource;
        public String bannerName;
        public String forwardType;
        public BannerUrlDTO bannerUrl;

        public static class BannerUrlDTO extends BaseModel {
            public String resourceType;
            public String displayUrl;
            public String thumbnailUrl;
        }
    }
}
