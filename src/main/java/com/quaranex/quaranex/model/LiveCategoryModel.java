/*
 * Holds a list of categories, each with a boxed seqId, a name and a displayPriority; nothing here
 * sorts by priority.
 */
package com.quaranex.quaranex.model;

import java.util.List;

@SuppressWarnings("all")
public class LiveCategoryModel extends BaseModel {

    public List<CategoiesDTO> categoies;

    public static class CategoiesDTO extends BaseModel {

        public Integer seqId;
        public String categoryName;
        public Integer displayPriority;
    }
}
