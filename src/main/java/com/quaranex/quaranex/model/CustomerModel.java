/*
 * Customer record with address, company, contact, email, phone and an int id. Unlike
 * AddCustomerModel, every setter stores its argument unchanged, so a null string stays null.
 */
package com.quaranex.quaranex.model;

public class CustomerModel extends BaseModel {

    private String Address;
    private String Company;
    private String Contact;
    private String Email;
    /**
     * Id is a primitive int and reads 0 until setId is called.
     */
    private int Id;
    private String Phone;

    public String getAddress() {
        return Address;
    }

    public String getCompany() {
        return Company;
    }

    public String getContact() {
        return Contact;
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

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
