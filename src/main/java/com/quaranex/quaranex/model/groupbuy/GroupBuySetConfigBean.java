/*
 * Pairs a display name and an optional resource id with a Class and an int type.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class GroupBuySetConfigBean extends BaseModel {
    public String name;
    public Integer resId;
    public Class<?> aClass;
    public int type;
    public static int HEAD = 1;
    public static int MEMBER = 2;
    public static int ALL = 0;

    /**
     * Stores the four arguments without checks, so type may be any int, not only HEAD, MEMBER or
     * ALL.
     */
    public GroupBuySetConfigBean(String name, Integer resId, Class<?> aClass, int type) {
        this.name = name;
        this.resId = resId;
        this.aClass = aClass;
        this.type = type;
    }
}
