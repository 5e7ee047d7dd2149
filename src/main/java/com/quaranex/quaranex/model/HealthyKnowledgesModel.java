/*
 * Summary record for a knowledge entry with creator, title, subtitle, image and seqId, but no
 * content text or linked styles.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

@SuppressWarnings("all")
public class HealthyKnowledgesModel extends BaseModel {

    public String creator;
    public String creatorName;
    public ResourceUrlModel knowledgeImageUrl;
    public String knowledgeSubtitle;
    public String knowledgeTitle;
    public Long seqId;

}
