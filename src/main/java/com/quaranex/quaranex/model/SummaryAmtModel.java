/*
 * Holds order totals as doubles for summary, total, cargo, tax, card, cash and freight, each 0
 * until set.
 */
package com.quaranex.quaranex.model;

public class SummaryAmtModel extends BaseModel {

    public double summaryAmt;
    public double totalAmt;
    public double totalCargoAmount;
    public double totalTaxAmount;
    public double totalCardAmount;
    public double totalCashAmount;
    public double freightAmt;
}
