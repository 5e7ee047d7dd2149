/*
 * Holds a list of gift categories, each with a name and a nullable Long seqId.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class CardGiftCategoryModel extends BaseModel {

    public List<GiftCategoryDTO> giftCategory;

    public static class GiftCategoryDTO extends BaseModel{

        public String categoryName;


        public Long seqId;

    }
}
