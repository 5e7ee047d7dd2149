/*
 * Pairs a sequence id, 0 by default, with tender detail lines for a payment.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.req.SummaryCartReq;

import java.util.List;

public class PayInfoBody extends BaseModel{

    public long seqId=0;
    public List<SummaryCartReq.TenderItem> tenderDetails;
}
