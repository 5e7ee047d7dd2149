/*
 * Flat record of a withdrawal-list entry with commission, item, image, rich and order status
 * fields, and a VIP code and name. Boxed fields may be null, while itemstyleId and returned
 * default to 0.
 */
package com.quaranex.quaranex.model;

public class WithdrawalModel extends BaseModel {

    public Double commissionAmount;
    public String createTime;
    public Integer deleted;
    public String displayUrl;
    public Integer itemQty;
    public String itemSku;
    public String itemSkuDesc;
    public long itemstyleId;
    public int returned;
    public String headPortrait;
    public String richColor;
    public String richStatus;
    public String richType;
    public String richTypeQry;
    public Integer rowId;
    public String status;
    public String subOrderStatus;
    public String thumbnailUrl;
    public String vipCode;
    public String vipName;
    public String resourceType;//	资源文件类型
}
