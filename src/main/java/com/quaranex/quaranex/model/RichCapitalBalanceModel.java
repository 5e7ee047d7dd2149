/*
 * Holds three balances, and only balance is boxed, so it alone may be null.
 */
package com.quaranex.quaranex.model;

public class RichCapitalBalanceModel extends BaseModel {

    public double recycle;  //可回收
    public double redeem;   //可兑换
    public Double balance;  //余额

}
