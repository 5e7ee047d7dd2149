/*
 * Order-list filter whose three fields Gson names under param-prefixed keys that match the sample
 * above.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ObdOrderListReq extends BaseModel {


    /**
     * param : {"status":"","afterSales":false,"groupFilter":false}
     */

    @SerializedName("param.afterSales")
    public boolean afterSales;
    /**
     * Both booleans are primitives, so they always hold a value and are false when never set.
     */
    @SerializedName("param.groupFilter")
    public boolean groupFilter;
    @SerializedName("param.status")
    public String status;
}
