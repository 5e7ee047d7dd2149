/*
 * Request body of six free-form strings for adding a business entry; nothing here validates them.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class AddBusinessReq extends BaseModel {

    public String phoneNo;
    public String remark;
    public String userName;
    public String idCard;
    public String addr;
    public String companyName;
}
