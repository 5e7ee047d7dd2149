package com.quaranex.quaranex.model.req.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

/**
 * This is not a BasePageReq; paging comes from its own offset and page fields.
 */
public class QueryPlaceAroundReq extends BaseModel {
    public String location;    //location : 位置坐标
    public String keywords;     //关键词
    public String city; //城市
    public Integer offset;//  每页的大小
    public Integer page;//  页的编号
    public Integer radius; //半径
}
