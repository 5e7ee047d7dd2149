/*
 * Groups four string fields: a message id, an action code and value, and a target id.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class MessageExtraModel extends BaseModel {

    public String messageId;
    public String actionCode;
    public String actionValue;
    public String targetId;

}
