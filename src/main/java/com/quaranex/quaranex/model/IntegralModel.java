/*
 * Name, amount and time are all Strings, and nothing here parses amount or time.
 */
package com.quaranex.quaranex.model;

/**
 * 账户积分
 */
public class IntegralModel extends BaseModel {
    public String name;
    public String amount;
    public String time;
}
