/*
 * Carries only an after-sales seqId, as a primitive long that defaults to 0.
 */
package com.quaranex.quaranex.model;

public class AfterSalesModel  extends BaseModel {

    public long seqId;

}
