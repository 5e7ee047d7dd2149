/*
 * Describes one live session with topic, host, timing, status and images. It declares the same
 * field names as LiveDetailModel.LivebrdDTO, but vipId is Long here and liveSteps is a wildcard
 * list.
 */
package com.quaranex.quaranex.model;

import java.util.List;

@SuppressWarnings("all")
public class LiveActivityModel extends BaseModel {

    public Long vipId;
    public String vipName;
    public BannerUrlDTO bannerUrl;
    public Long seqId;
    public Long categoryId;
    public String liveCode;
    public String liveBanner;
    public String playbillResid;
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
     * As a wildcard list, its steps can only be read as Object, whereas LiveDetailModel types them
     * as LiveStepsDTO.
     */
    public List<?> liveSteps;

    public static class BannerUrlDTO extends BaseModel{

        public String resourceType;
        public String displayUrl;
        public String thumbnailUrl;
    }
}
