/*
 * Customer record built for adding a customer, with private fields behind getters and setters.
 * Only the Address, Department and Email setters normalize their input. Every other setter stores
 * exactly what it is given.
 */
package com.quaranex.quaranex.model;

import android.text.TextUtils;

public class AddCustomerModel extends BaseModel {

    private String Address;
    private String Company;
    private String Contact;
    private String Department;
    private String Email;
    private int Id;
    private String Phone;
    private int SellerId;
    private String SellerName;

    public String getAddress() {
        return Address;
    }

    public String getCompany() {
        return Company;
    }

    public String getContact() {
        return Contact;
    }

    public String getDepartment() {
        return Department;
    }

    public String getEmail() {
        return Email;
    }

    public int getId() {
        return Id;
    }

    public String getPhone() {
        return Phone;
    }

    public int getSellerId() {
        return SellerId;
    }

    public String getSellerName() {
        return SellerName;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so passing null stores "". getAddress
     * can still return null if this setter was never called.
     */
    public void setAddress(String Address) {
        this.Address = TextUtils.isEmpty(Address)?"":Address;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    /**
     * Same rule as setAddress: null or "" becomes "", and any other text, whitespace included, is
     * kept unchanged.
     */
    public void setDepartment(String Department) {
        this.Department = TextUtils.isEmpty(Department)?"":Department;
    }

    /**
     * Email gets the same null-to-empty rule. setPhone, setContact and setCompany do not, so those
     * fields keep a null.
     */
    public void setEmail(String Email) {
        this.Email = TextUtils.isEmpty(Email)?"":Email;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setSellerId(int SellerId) {
        this.SellerId = SellerId;
    }

    public void setSellerName(String SellerName) {
        this.SellerName = SellerName;
    }
}
