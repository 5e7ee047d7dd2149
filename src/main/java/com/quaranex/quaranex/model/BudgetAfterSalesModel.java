/*
 * Holds one item's refund total and quantity with brand, category, style and SKU labels; both
 * totals are primitives that default to zero.
 */
package com.quaranex.quaranex.model;

public class BudgetAfterSalesModel extends BaseModel {


    public String brandCode;
    public String brandName;

    public String categoryCode;
    public String categoryDesc;

    public String itemSku;

    public String styleCode;
    public String itemSkuDesc;
    public String specsDesc;

    public double refundAmount;
    public int refundQty;


}
