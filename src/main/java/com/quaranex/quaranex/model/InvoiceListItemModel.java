/*
 * A flat invoice record with the same fields as InvoiceDetailModel.VipInvoiceDTO except
 * createTime; the enabled and defaulted booleans are boxed and read null until assigned.
 */
package com.quaranex.quaranex.model;

@SuppressWarnings("all")
public class InvoiceListItemModel extends BaseModel {

    public Boolean enabled;
    public String district;
    public String provincialName;
    public Long seqId;
    public String vipCode;
    public String city;
    public String invoiceTitle;
    public String registeredAddress;
    public String address;
    public String invoiceReceiver;
    /**
     * vipId and seqId are boxed Long, so an unset value is null and unboxing it throws.
     */
    public Long vipId;
    public String invoiceType;
    public String cityName;
    public String bankNumber;
    public String zipCode;
    public String districtName;
    public String provincial;
    public String titleType;
    public String taxNumber;   //纳税人识别号
    public String remark;
    public String invoiceContent;
    public String receiverMobile;
    public String registeredTelephone;
    public String bankName;
    public Boolean defaulted;
    public String email;

}
