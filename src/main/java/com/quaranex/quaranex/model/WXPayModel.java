/*
 * Carries prepay parameters for an order, all as strings including the timestamp, plus a nested
 * SandPayReq.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.req.SandPayReq;

public class WXPayModel extends BaseModel {
    public String noncestr;
    public String orderNo;
    public String orderType;
    public String packag;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;

    public SandPayReq sandReq;
}
