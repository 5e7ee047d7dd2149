/*
 * Holds one card for a list with the same data as CardInfoModel.CardDTO, plus its own cardId and
 * primitive long validity dates. It implements MultiItemEntity so an adapter can pick a layout by
 * card type.
 */
package com.quaranex.quaranex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CardListModel extends BaseModel implements MultiItemEntity {
    public static final int CARD_GC_TYPE = 1;
    public static final int CARD_VC_TYPE = 2;


    public Long cardId;

    public Long vipId;

    public long bindingTime;
    public String cardType;

    /**
     * Primitive longs, so a missing date reads as 0 rather than null as in CardInfoModel.
     */
    public long validStartdate;
    public long validEnddate;
    public double normainalAmount;
    public double balanceAmount;

    public String cardImage;
    public String invalidImage;

    public String cardDesc;


    public String cardName;

    public String cardNo;

    public String cardStatus;
    public Long seqId;

    public String cardSubtitle;

    public String cardCover;

    public CardImageUrlDTO cardImageUrl;
    public CardImageUrlDTO invalidImageUrl;
    public CardImageUrlDTO cardCoverUrl;


    /**
     * Same rule as CardInfoModel: only the exact string GC maps to 1, and every other value, null
     * included, maps to 2.
     */
    @Override
    public int getItemType() {
        return "GC".equals(cardType) ? CARD_GC_TYPE :CARD_VC_TYPE;
    }

    public static class CardImageUrlDTO extends BaseModel{

        public String resourceType;
        public String resourceSize;

        public String displayUrl;
        public String thumbnailUrl;

    }
}
