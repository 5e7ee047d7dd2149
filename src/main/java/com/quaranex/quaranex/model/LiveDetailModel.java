/*
 * Wraps one LivebrdDTO describing a live session, with its own BannerUrlDTO image records and a
 * typed list of LiveStepsDTO steps.
 */
package com.quaranex.quaranex.model;

import java.util.List;

@SuppressWarnings("all")
public class LiveDetailModel extends BaseModel {

    public LivebrdDTO livebrd;

    public static class LivebrdDTO extends BaseModel {

        /**
         * vipId is a boxed Integer here, while LiveActivityModel declares it as Long, so values do
         * not move between the two without conversion.
         */
        public Integer vipId;
        public String vipName;
        public BannerUrlDTO bannerUrl;
        public Long seqId;
        public Long categoryId;
        public String liveCode;
        public String liveBanner;
        public String playbillResid;
        /**
         * liveStarttime and liveEndtime are boxed Long and null until assigned, and no check here
         * orders the start before the end.
         */
        public Long liveEndtime;
        public String liveHost;
        public String playBillBackground;
        public BannerUrlDTO backgroundUrl;
        public String livePosition;
        public String liveStatus;
        public String liveSubtopic;
        public String liveSponsor;
        public String liveDesc;
        public String liveTopic;
        public String liveSecret;
        public Integer browserQty;
        public Long liveStarttime;
        public Integer materialQty;
        public Boolean published;
        /**
         * The list is not sorted here; each step's displayPriority is a plain value that callers
         * must apply themselves.
         */
        public List<LiveStepsDTO> liveSteps;

        public static class BannerUrlDTO extends BaseModel {

            public String resourceType;
            public String displayUrl;
            public String thumbnailUrl;
        }

        public static class LiveStepsDTO extends BaseModel{

            public Long seqId;
            public Long liveId;
            public Long stepStarttime;
            public Long stepEndtime;
            public String stepName;
            public Integer displayPriority;
        }
    }
}
