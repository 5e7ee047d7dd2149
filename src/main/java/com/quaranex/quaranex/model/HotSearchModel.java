/*
 * Holds one keyword entry with counters and flags; isYouPin is primitive and reads false unless
 * set.
 */
package com.quaranex.quaranex.model;

/**
 * 热搜关键字
 */
@SuppressWarnings("all")
public class HotSearchModel extends BaseModel {

    public String keywords;
    public Integer searchTimes;
    public Integer displayPriority;
    public Boolean enabled;
    public Boolean deleted;
    public Integer seqId;

    public boolean isYouPin;
}
