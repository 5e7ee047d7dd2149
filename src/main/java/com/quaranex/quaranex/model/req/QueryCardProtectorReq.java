package com.quaranex.quaranex.model.req;

import m3.c_2;

/**
 * In the sample, notCardStatus sits under notequal while cardStatus sits directly under param.
 */
public class QueryCardProtectorReq extends BasePageReq {

    /**
     * param : {"notequal":{"cardStatus":"CANCEL"},"cardStatus":"TXN","cardType":"SAV"}
     */

    @c_2("param.notequal.cardStatus")
    public String notCardStatus;
    @c_2("param.cardStatus")
    public String cardStatus;
    @c_2("param.cardType")
    public String cardType;
}
