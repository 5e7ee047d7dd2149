/*
 * Three double totals: amount, freight fee and board tax.
 */
package com.quaranex.quaranex.model;

public class BuyNowModel extends BaseModel {

    public double totalAmount;
    public double totalFreightFee;
    public double boardTaxAmount;
}
