/*
 * Holds a list of media materials, each with ids, an upload time, flags and a ResourceUrlDTO that
 * also carries resourceSize as a String.
 */
package com.quaranex.quaranex.model;

import java.util.List;

@SuppressWarnings("all")
public class LiveMaterialModel extends BaseModel {

    public List<MaterialsDTO> materials;

    public static class MaterialsDTO extends BaseModel {

        public Long seqId;
        public Long stepId;
        public Long liveId;
        public Integer displayPriority;
        public String resourceId;
        public ResourceUrlDTO resourceUrl;
        public Long uploadTime;
        /**
         * thumbsup and thumbsupQty are primitives that default to false and 0, and nothing here
         * keeps the flag and the count in step.
         */
        public boolean thumbsup;
        public boolean isCheck;
        public boolean isOriginal;
        public int thumbsupQty;
    }

    public static class ResourceUrlDTO extends BaseModel {

        public String displayUrl;
        public String thumbnailUrl;
        public String resourceType;
        public String resourceSize;
    }
}
