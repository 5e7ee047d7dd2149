/*
 * Request carrying a bank name and a bank card number.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class RichCapitalModifyBankReq extends BaseModel {

    public String bankName;
    public String bankCardNo;
}
