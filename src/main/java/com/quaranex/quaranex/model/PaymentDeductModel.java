/*
 * Splits a payment into a deducted amount and a cash amount, with a per-tender breakdown of code,
 * rate, fee and paid amount.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class PaymentDeductModel extends BaseModel {

    public double deductAmount;
    public double cashAmount;
    public List<TendersDTO> tenders;

    public static class TendersDTO extends BaseModel{
        public String tenderCode;
        public double tenderRate;
        public double tenderFee;
        public double paymentAmt;
        public List<Object> cards;
    }

}
