/*
 * Lists nearby group-buy records. Each NearbyItemsDTO holds a key, a record number and one
 * StyleResourceDTO image with size, type, display and thumbnail values.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

//  附近代购
public class GroupBuyNearbyRecordsModel extends BaseModel {
    /**
     * May be null or empty, so check it before iterating.
     */
    public List<NearbyItemsDTO> nearbyItems;

    public static class NearbyItemsDTO  extends BaseModel{
        public Long seqId;//  0                key
        public String groupbuyRecordno;//   string             开团编号
        public StyleResourceDTO styleResource;

        public static class StyleResourceDTO  extends BaseModel{
            public String resourceSize;// string             资源尺寸
            public String resourceType;// string             资源类型
            public String displayUrl;// string             资源地址
            public String thumbnailUrl;// string             图标
        }
    }
}
