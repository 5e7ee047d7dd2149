/*
 * Refund application request with no checks; obdDetailid is a primitive long that defaults to 0,
 * while requestQty and groupbuyRecordid are boxed and stay null when unset.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class ApplyRefundReq extends BaseModel {
    public String remark;
    public Long groupbuyRecordid;
    public String itemStatus;
    public String requestType;
    public String requestDesc;
    public String itemSku;
    public long obdDetailid;
    public String tempAttachments;
    public Integer requestQty;
    public String obdNo;
}
