/*
 * Invoice details request with buyer, tax, bank, address and receiver fields, all public and set
 * directly.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class InvoiceAddReq extends BaseModel {

    public Long seqId;
    public String receiverMobile;
    public String taxNumber;
    public Long vipId;
    public String address;
    public String email;
    /**
     * Starts as NML, so a request built without choosing a type still carries one; callers may
     * overwrite it.
     */
    public String invoiceType = "NML";
    public String registeredAddress;
    public String districtName;
    public String invoiceTitle;
    public String bankNumber;
    public String cityName;
    public String remark;
    public String vipCode;
    public String district;
    public String registeredTelephone;
    public String city;
    public String bankName;
    public String provincial;
    /**
     * A primitive that is false when unset, while enabled below is a Boolean and stays null.
     */
    public boolean defaulted;
    public String titleType;
    public String provincialName;
    public String zipCode;
    public String invoiceReceiver;
    public Boolean enabled;
    public String invoiceContent;
}
