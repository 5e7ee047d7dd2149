/*
 * Holds a list of introduction entries and one richIntrod string. introds starts as an empty
 * ArrayList, so it is non-null on construction unless replaced. Each entry's create and modify
 * times are strings.
 */
package com.quaranex.quaranex.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsIntroductionModel extends BaseModel {
    public List<Introduction> introds = new ArrayList<>();
    public String richIntrod;

    public static class Introduction extends BaseModel {
        public int styleId;
        public int seqId;
        public String introduction;
        public String creator;
        public String creatorName;
        public String modifier;
        public String modifierName;
        public String createTime;
        public String modifyTime;
    }

}
