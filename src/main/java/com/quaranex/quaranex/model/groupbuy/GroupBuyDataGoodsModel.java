/*
 * Holds one goods line, tying an item SKU to its record, owner, member, order and suborder ids
 * along with quantities and an amount.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class GroupBuyDataGoodsModel extends BaseModel {

    public Long seqId;
    public Long groupbuyRecordid;
    public Long groupbuyOwnerid;
    public Long vipId;
    public Long groupbuyOrderid;
    public Long suborderId;
    public String itemSku;
    public String itemskuDesc;
    public String specsDesc;
    public int itemQty;
    public int salesQty;
    public String salesUnit;
    public double itemTxamt;
    /**
     * There are two image fields, this ResourceUrlModel and the itemResource string, and nothing
     * here keeps them in step.
     */
    public ResourceUrlModel resourceUrl;
    public String itemResource;

}
