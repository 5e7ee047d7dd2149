/*
 * Holds one order number as a string, null until set.
 */
package com.quaranex.quaranex.model;

public class OrderNoModel extends BaseModel {
    public String orderNo;
}
