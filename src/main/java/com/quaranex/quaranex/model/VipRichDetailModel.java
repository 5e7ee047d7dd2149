/*
 * Flat record of one rich detail entry for a VIP, with commission, item and image fields, rich
 * level, status and type strings, and VIP ids. Boxed fields may be null, while itemstyleId and
 * vipId default to 0.
 */
package com.quaranex.quaranex.model;

public class VipRichDetailModel extends BaseModel {
    public Double commissionAmount;
    public String createTime;
    public Integer deleted;
    public String displayUrl;
    public String headPortrait;
    public Integer itemQty;
    public String itemSku;
    public String itemSkuDesc;
    public long itemstyleId;
    public String resourceType;
    public String richColor;
    public String richLevel;
    public String richLevelStr;
    public String richStatus;
    public String richTypeStr;
    public String richTypeQry;
    public Integer rowId;
    public Integer shareVipid;
    public String thumbnailUrl;
    public long vipId;
    public String vipName;
}
