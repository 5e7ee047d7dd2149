/*
 * Holds one exchangeUrl string, null until set.
 */
package com.quaranex.quaranex.model;

/**
 * 预失去共富币
 *
 */
public class RichPreExchangeModel extends BaseModel {

    public String exchangeUrl;      //跳转URL

}
