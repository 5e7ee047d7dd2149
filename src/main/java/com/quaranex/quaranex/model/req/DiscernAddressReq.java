/*
 * Request carrying one text field, which Gson names param.text in line with the sample above.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class DiscernAddressReq extends BaseModel {


    /**
     * param : {"text":""}
     */

    @SerializedName("param.text")
    public String text;
}
