/*
 * Wraps one VipInvoiceDTO holding invoice title, tax and bank details, receiver contact and region
 * fields. It has the same fields as InvoiceListItemModel plus createTime, but the two types are
 * separate and no conversion between them is shown.
 */
package com.quaranex.quaranex.model;

@SuppressWarnings("all")
public class InvoiceDetailModel extends BaseModel {

    public VipInvoiceDTO vipInvoice;

    public static class VipInvoiceDTO extends BaseModel {

        public String address;
        public String bankName;
        public String bankNumber;
        public String city;
        public String cityName;
        public Long createTime;
        public Boolean defaulted;
        public String district;
        public String districtName;
        public String email;
        public Boolean enabled;
        public String invoiceContent;
        public String invoiceReceiver;
        public String invoiceTitle;
        public String invoiceType;
        /**
         * Each region appears as a bare field and a matching ...Name field, and nothing here keeps
         * the pair consistent.
         */
        public String provincial;
        public String provincialName;
        public String receiverMobile;
        public String registeredAddress;
        public String registeredTelephone;
        public String remark;
        public Long seqId;
        public String taxNumber;
        public String titleType;
        public String vipCode;
        public Long vipId;
        public String zipCode;

    }
}
