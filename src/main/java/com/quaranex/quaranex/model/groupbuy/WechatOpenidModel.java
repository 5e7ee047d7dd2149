/*
 * Wraps a single openId string, with no other state or behavior.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class WechatOpenidModel extends BaseModel{

    public String openId;
}
