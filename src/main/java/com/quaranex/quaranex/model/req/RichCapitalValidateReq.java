/*
 * Carries a single settleAmount double, which is zero when unset.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class RichCapitalValidateReq extends BaseModel {
    public double settleAmount;
}
