/*
 * Holds one nullable Integer named bonus and nothing else.
 */
package com.quaranex.quaranex.model;

public class DeliveryModel extends BaseModel {


    public Integer bonus;
}
