/*
 * Wraps one card in the card field. CardDTO holds the card's dates, amounts, images and status,
 * and implements MultiItemEntity so a list adapter can pick a layout from getItemType. The three
 * image links share the nested CardImageUrlDTO.
 */
package com.quaranex.quaranex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CardInfoModel extends BaseModel {


    public CardDTO card;

    public static class CardDTO extends BaseModel implements MultiItemEntity {
        public static final int CARD_GC_TYPE = 1;
        public static final int CARD_VC_TYPE = 2;
        public static final int CARD_HC_TYPE = 3;


        public Long vipId;

        public long bindingTime;

        public Long validStartdate;
        public Long validEnddate;
        public double normainalAmount;
        public double balanceAmount;

        public String cardImage;
        public String invalidImage;

        public String cardDesc;


        public String cardName;

        public String cardNo;
        public String cardType;
        public String cardSubtitle;

        public String cardStatus;
        public Long seqId;

        public String cardCover;

        public CardImageUrlDTO cardImageUrl;
        public CardImageUrlDTO invalidImageUrl;
        public CardImageUrlDTO cardCoverUrl;


        public static class CardImageUrlDTO extends BaseModel{

            public String resourceType;
            public String resourceSize;

            public String displayUrl;
            public String thumbnailUrl;

        }


        /**
         * The constant comes first in the equals call, so a null cardType returns CARD_VC_TYPE
         * instead of throwing. For example, GC returns 1, while gc or VC return 2.
         */
        @Override
        public int getItemType() {
            return "GC".equals(cardType) ? CARD_GC_TYPE :CARD_VC_TYPE;
        }
    }

}
