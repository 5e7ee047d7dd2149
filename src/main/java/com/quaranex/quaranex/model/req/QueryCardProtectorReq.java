/*
 * Paged card query with a card type and two card-status values; one is named under param.notequal
 * and the other directly under param, as in the sample above.
 */
package com.quaranex.quaranex.model.req;

import com.google.gson.annotations.SerializedName;

public class QueryCardProtectorReq extends BasePageReq {

    /**
     * param : {"notequal":{"cardStatus":"CANCEL"},"cardStatus":"TXN","cardType":"SAV"}
     */

    @SerializedName("param.notequal.cardStatus")
    public String notCardStatus;
    @SerializedName("param.cardStatus")
    public String cardStatus;
    @SerializedName("param.cardType")
    public String cardType;
}
