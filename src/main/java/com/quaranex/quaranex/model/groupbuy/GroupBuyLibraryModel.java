/*
 * Holds one entry of a group-buy library list: rule number, title, dates, status, price range,
 * counts, delivery type, an image list and three optional flags.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

//  代购团库列表
public class GroupBuyLibraryModel extends BaseModel {

    public Long seqId;//   0
    public String publishTimeDesc;//    string
    public String groupbuyName;//    string
    public String groupbuyType;//    string
    /**
     * Counts mix primitive ints such as grouperQty, which read 0 when unset, with boxed Integers
     * such as groupbuyDays, which read null.
     */
    public int grouperQty;//   0
    public String groupbuyStartdate;//    string
    public String groupbuyEnddate;//   string
    public String groupbuyStatus;//    string
    public double maxGroupPrice;//    0
    public double minGroupPrice;//    0
    public String groupbuyRuleno;//    string
    public String groupbuyTitle;//    string
    public String remark;//    string
    public String groupbuyDesc;
    public Integer groupbuySettledays;//    0
    public Integer groupbuyDays;//    0
    public Integer groupbuyItemqty;//    0
    public String deliveryType;//    string
    public Integer groupbuyOrderqty;//    0
    public int groupbuyerQty;
    public List<ResourceUrlsDTO> resourceUrls;
    public String styleResources;

    /**
     * All three flags are boxed Boolean and may be null, so unboxing one in a condition without a
     * check throws NullPointerException.
     */
    public Boolean allowSettleapprove;//  代购是否需要审批
    public Boolean allowManual;// 哪款结哪款
    public Boolean allowRemoveitem;// 允许删除


    public static class ResourceUrlsDTO  extends BaseModel {
        public String resourceSize;//    string
        public String resourceType;//    string
        public String displayUrl;//    string
        public String thumbnailUrl;//    string
    }
    public int browserQty;
}
