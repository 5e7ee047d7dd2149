/*
 * Holds amounts as strings, with four tier fields plus a total and a balance.
 */
package com.quaranex.quaranex.model;

public class RichAmountModel extends BaseModel {
    public String amount10;
    public String amount20;
    public String amount40;
    public String amount50;
    public String amountAll;
    public String balance;

}
