/*
 * Holds a list of cards. Each CardsDTO carries the same card data as CardListModel apart from
 * cardId, with its own nested image DTO.
 */
package com.quaranex.quaranex.model;

import java.util.List;

/**
 * cards may be null. CardsDTO doesn't implement MultiItemEntity, unlike the card types in
 * CardInfoModel and CardListModel.
 */
public class CardPaymentModel extends BaseModel {

    public List<CardsDTO> cards;

    public static class CardsDTO extends BaseModel{
        public Long vipId;

        /**
         * bindingTime and both validity dates are primitive longs, so unset values are 0, while
         * seqId and vipId are nullable Long.
         */
        public long bindingTime;
        public long validStartdate;
        public long validEnddate;

        public double normainalAmount;
        public double balanceAmount;

        public String cardImage;
        public String invalidImage;

        public String cardDesc;


        public String cardName;
        public String cardType;

        public String cardNo;

        public String cardStatus;

        public Long seqId;
        public String cardSubtitle;

        public String cardCover;

        public CardImageUrlDTO cardImageUrl;
        public CardImageUrlDTO invalidImageUrl;
        public CardImageUrlDTO cardCoverUrl;


        /**
         * A separate copy of the image DTO with the same four fields as those in CardInfoModel and
         * CardListModel, so instances of one cannot be assigned to another.
         */
        public static class CardImageUrlDTO extends BaseModel{

            public String resourceType;
            public String resourceSize;

            public String displayUrl;
            public String thumbnailUrl;

        }

    }
}
