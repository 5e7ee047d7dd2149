/*
 * Registration request made of seven strings, including an SMS code and its serial number, sent
 * exactly as set.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class RichCapitalRegisterReq extends BaseModel {

    public String idNo;
    public String vipName;
    public String mobile;
    public String smsCode;
    public String bankCardNo;
    public String bankName;
    public String smsSerialNo;
}
