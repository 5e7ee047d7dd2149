package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

/**
 * Seven public strings, from groupOpenid to groupIdNo, make up the payload, and each stays null
 * until assigned.
 */
public class GroupBuyRegisterReq extends BaseModel {
    public String groupOpenid;
    public String groupHeader;
    public String mobile;
    public String groupAvatar;
    public String groupBuyQrCode;
    public String groupName;
    public String groupIdNo;
}
