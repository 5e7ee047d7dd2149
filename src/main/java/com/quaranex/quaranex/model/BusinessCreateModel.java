/*
 * Input for creating a business entry. It holds six strings and an int seller id behind plain
 * getters and setters. Each setter stores its argument unchanged, so a null string stays null.
 */
package com.quaranex.quaranex.model;

public class BusinessCreateModel extends BaseModel {

    private String Contact;
    private String Customer;
    private String Email;
    private String Phone;
    private String Remark;
    /**
     * SellerId is a primitive int, so it reads 0 until setSellerId is called. No separate "unset"
     * state exists.
     */
    private int SellerId;
    private String Source;

    public String getContact() {
        return Contact;
    }

    public String getCustomer() {
        return Customer;
    }

    public String getEmail() {
        return Email;
    }

    public String getPhone() {
        return Phone;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSellerId() {
        return SellerId;
    }

    public String getSource() {
        return Source;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public void setCustomer(String Customer) {
        this.Customer = Customer;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setSellerId(int SellerId) {
        this.SellerId = SellerId;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }
}
