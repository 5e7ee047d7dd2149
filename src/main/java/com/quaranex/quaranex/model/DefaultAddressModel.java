/*
 * Wraps a single AddressModel in addr, which stays null until set.
 */
package com.quaranex.quaranex.model;

public class DefaultAddressModel extends BaseModel {


    public AddressModel addr;
}
