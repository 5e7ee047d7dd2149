/*
 * Business entry as listed, with customer and contact details, a source and a remark. It also
 * holds the creator, handler and seller, two timestamps and a status. Every field is private
 * behind a plain getter and setter that stores the value unchanged.
 */
package com.quaranex.quaranex.model;

public class BusinessListModel extends BaseModel {

    private String Contact;
    /**
     * CreateTime and HandleTime are plain strings. Nothing here parses them or checks their
     * format.
     */
    private String CreateTime;
    /**
     * Creator, handler and seller each come as an int id plus a separate name string. The two are
     * set independently, so nothing keeps an id and its name in step.
     */
    private int CreatorId;
    private String CreatorName;
    private String Customer;
    private String Email;
    private String HandleTime;
    private int HandlerId;
    private String HandlerName;
    /**
     * Id and the other int fields default to 0 when no value is set.
     */
    private int Id;
    private String Phone;
    private String Remark;
    private int SellerId;
    private String SellerName;
    private String Source;
    /**
     * Status is a raw int with no mapping in this class. Code that reads it must know the meaning
     * of each value.
     */
    private int Status;

    public String getContact() {
        return Contact;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getCreatorId() {
        return CreatorId;
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public String getCustomer() {
        return Customer;
    }

    public String getEmail() {
        return Email;
    }

    public String getHandleTime() {
        return HandleTime;
    }

    public int getHandlerId() {
        return HandlerId;
    }

    public String getHandlerName() {
        return HandlerName;
    }

    public int getId() {
        return Id;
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

    public String getSellerName() {
        return SellerName;
    }

    public String getSource() {
        return Source;
    }

    public int getStatus() {
        return Status;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCreatorId(int CreatorId) {
        this.CreatorId = CreatorId;
    }

    public void setCreatorName(String CreatorName) {
        this.CreatorName = CreatorName;
    }

    public void setCustomer(String Customer) {
        this.Customer = Customer;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setHandleTime(String HandleTime) {
        this.HandleTime = HandleTime;
    }

    public void setHandlerId(int HandlerId) {
        this.HandlerId = HandlerId;
    }

    public void setHandlerName(String HandlerName) {
        this.HandlerName = HandlerName;
    }

    public void setId(int Id) {
        this.Id = Id;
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

    public void setSellerName(String SellerName) {
        this.SellerName = SellerName;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
