/*
 * Paged gift query that adds a card id, a keyword and a category id under the param-prefixed Gson
 * names shown in the sample.
 */
package com.quaranex.quaranex.model.req;

import com.google.gson.annotations.SerializedName;

public class QueryCardGiftCenterReq extends BasePageReq {


    /**
     * param : {"cardId":22,"like":{"keywords":"2600"},"categoryId":5}
     */

    @SerializedName("param.cardId")
    public Long cardId;
    @SerializedName("param.like.keywords")
    public String keywords;
    @SerializedName("param.categoryId")
    public Long categoryId;
}
