package com.quaranex.quaranex.model.req;

import m3.c_2;

/**
 * Inherits page 1 and limit 10 from BasePageReq.
 */
public class QueryCardGiftCenterReq extends BasePageReq {


    /**
     * param : {"cardId":22,"like":{"keywords":"2600"},"categoryId":5}
     */

    @c_2("param.cardId")
    public Long cardId;
    @c_2("param.like.keywords")
    public String keywords;
    @c_2("param.categoryId")
    public Long categoryId;
}
