/*
 * Holds one brand with its code, names, type, title and subtitle, and logo and image links as
 * ResourceUrlModel.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

public class HealthyBrandModel extends BaseModel {

    public Long seqId;

    public String brandCode;
    public String brandNameCn;
    public String brandNameEn;
    public String brandType;
    public String brandTitle;

    public String brandSubtitle;

    public ResourceUrlModel brandLogoUrl;

    public ResourceUrlModel brandImageUrl;

}
