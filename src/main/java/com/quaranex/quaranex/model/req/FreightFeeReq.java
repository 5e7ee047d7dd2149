/*
 * Holds a freight fee as an int and a total payment amount as a double.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class FreightFeeReq extends BaseModel {

    public int freightFee;
    public double totalPaymentamt;
}
