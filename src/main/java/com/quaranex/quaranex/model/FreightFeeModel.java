/*
 * Wraps a freight fee and a total payment amount, both nullable Double, in a nested DTO that stays
 * null until set.
 */
package com.quaranex.quaranex.model;

public class FreightFeeModel extends BaseModel {

    public FreightFeeModelDTO freightFeeModel;

    public static class FreightFeeModelDTO extends BaseModel {

        public Double freightFee;
        public Double totalPaymentamt;

    }
}
