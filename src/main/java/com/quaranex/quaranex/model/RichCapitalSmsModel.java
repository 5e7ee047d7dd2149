/*
 * Holds one smsSerialNo string, null until set.
 */
package com.quaranex.quaranex.model;

/**
 * 短信验证
 */
public class RichCapitalSmsModel extends BaseModel {
    public String smsSerialNo;
}
