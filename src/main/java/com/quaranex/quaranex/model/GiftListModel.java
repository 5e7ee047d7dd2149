/*
 * Holds one gift style with its list price and net price, a nested image DTO, and tags that reuse
 * GoodsModel.StyleTagDto.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class GiftListModel extends BaseModel {


    public Long styleId;

    public String styleCode;
    public String styleShortdesc;

    public double listPrice;
    public double netPrice;

    /**
     * Its own nested DTO type, distinct from the image DTOs in GoodsModel even though the fields
     * match.
     */
    public ResourceUrlDTO resourceUrl;

    public List<GoodsModel.StyleTagDto> styleTags;

    public static class ResourceUrlDTO extends BaseModel{

        public String resourceType;
        public String resourceSize;

        public String displayUrl;
        public String thumbnailUrl;

    }
}
