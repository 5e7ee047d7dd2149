/*
 * Holds a settle amount and a total settle amount as doubles, plus an overAmt flag.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class RichCapitalSettleReq extends BaseModel {

    public double settleAmount;
    public double totalSettleAmount;
    public boolean overAmt;
}
