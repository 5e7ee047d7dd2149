/*
 * Wraps one entry typed as OrderListModel.OrderListItem, reusing that item shape here.
 */
package com.quaranex.quaranex.model;

@SuppressWarnings("all")
public class OrderDetailModel extends BaseModel {

    public OrderListModel.OrderListItem orders;

}
