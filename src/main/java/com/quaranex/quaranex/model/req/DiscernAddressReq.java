package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import m3.c_2;

/**
 * The sample above nests the text under param.
 */
public class DiscernAddressReq extends BaseModel {


    /**
     * param : {"text":""}
     */

    @c_2("param.text")
    public String text;
}
