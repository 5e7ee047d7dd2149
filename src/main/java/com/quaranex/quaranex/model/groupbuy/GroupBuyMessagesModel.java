/*
 * Holds one pushed message for a member: its ids, title, content, alert and extra text, the push
 * platform, a read flag and a send time.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  消息列表
public class GroupBuyMessagesModel extends BaseModel {
    public Long seqId;
    public Long vipId;
    public Long msgId;
    public String msgExtra;
    public String msgTitle;
    public String msgContent;
    public String msgAlert;
    public String platformId;// string           推送平台ID
    public String platformType;
    public boolean readed;// boolean          是否读取
    public long sendTime;// 推送时间
}
