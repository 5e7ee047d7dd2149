/*
 * Carries a total settle amount, a boolean overAmt flag and a message string.
 */
package com.quaranex.quaranex.model;

/**
 * 余额校验
 */
public class RichCapitalValidateModel extends BaseModel {
    public double totalSettle;  //结算总金额
    public boolean overAmt;     //是否超过/低于
    public String msg;          //消息
}
