package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

//  查看反馈
public class GroupBuyFeedbackModel extends BaseModel {
}
