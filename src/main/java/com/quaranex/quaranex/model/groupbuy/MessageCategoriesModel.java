/*
 * Holds an overall unread count together with per-category unread entries; totalUnRead is its own
 * int and is not summed from the list here.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

import java.util.List;

public class MessageCategoriesModel extends BaseModel {

    public int totalUnRead;
    public List<UnreadsDTO> unreads;

    public static class UnreadsDTO extends BaseModel{
        public Integer vipId;
        public String actionBiztype;
        public int unreadQty;
        public String actionBiztypeDesc;
    }

}
