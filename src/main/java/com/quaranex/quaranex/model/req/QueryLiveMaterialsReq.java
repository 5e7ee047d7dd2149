/*
 * Query with sort fields, plus liveId and stepId under param-prefixed names; stepId does not
 * appear in the sample above.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class QueryLiveMaterialsReq extends BaseModel {


    /**
     * sidx :
     * sord :
     * param : {"liveId":3}
     */

    public String sidx;
    public String sord;
    @SerializedName("param.liveId")
    public Long liveId;
    @SerializedName("param.stepId")
    public Long stepId;
}
