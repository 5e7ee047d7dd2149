/*
 * Wraps member and browse counts in one nested DTO under overview; each int count reads 0 when
 * unset.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class GroupBuyDataUserModel extends BaseModel {

    public GroupBuyDataUserDTO overview;

    public static class GroupBuyDataUserDTO extends BaseModel {
        public int totalMemberQty;
        public int totalBrowserQty;
        public int totalMemberBrowserQty;
    }
}
