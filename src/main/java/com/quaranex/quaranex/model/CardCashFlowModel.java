/*
 * Holds a list of card transactions, each with card and transaction numbers, a transaction time as
 * a primitive long, a transaction amount and a balance.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class CardCashFlowModel extends BaseModel {


    public List<CashFlowsDTO> cashFlows;

    public static class CashFlowsDTO extends BaseModel{

        public long seqId;

        public String cardNo;
        public String transNo;

        public long transTime;

        public double balanceAmount;
        public double transAmount;


    }
}
