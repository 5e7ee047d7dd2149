/*
 * sysOper defaults to ARD, while the two platform fields start as null.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class VipPlatformRegReq extends BaseModel {

    public String sysOper = "ARD";
    public String platformRefid;
    public String platformType;
}
