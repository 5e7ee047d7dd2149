/*
 * Holds a list of category entries, each a code, a name and a boxed seqId that stays null unless
 * assigned.
 */
package com.quaranex.quaranex.model;

import java.util.List;

@SuppressWarnings("all")
public class HealthyModel extends BaseModel {

    public List<HealthyCategorysDTO> healthyCategorys;

    public static class HealthyCategorysDTO extends BaseModel{

        public String categoryCode;
        public Long seqId;
        public String categoryName;
    }
}
