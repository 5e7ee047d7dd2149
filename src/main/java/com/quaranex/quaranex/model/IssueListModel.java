/*
 * Read-side issue record covering customer, product, seller, creator and receiver, with serial
 * number, codes, dates, type and status. Every field is private behind a getter and setter that
 * store the value unchanged. Several values come in pairs, an int code and its display string, or
 * an int id and a name. These are set separately, so nothing here keeps the two halves consistent.
 */
package com.quaranex.quaranex.model;

public class IssueListModel extends BaseModel {

    private String Breakdown;
    private String CRCode;
    /**
     * CreateTime, LastModifyDate, ReceiveTime and SoldDate are plain strings that are never parsed
     * or validated here.
     */
    private String CreateTime;
    private int CreatorId;
    private String CreatorName;
    /**
     * Each party is held as an int id and a name string. The ids default to 0 when not set.
     */
    private int CustomerId;
    private String CustomerName;
    private int Id;
    private String LastModifyDate;
    /**
     * Number is a String, so any leading zeros or letters are kept as given.
     */
    private String Number;
    private int ProductId;
    private String ProductName;
    /**
     * The field is named RGA, but it is read and written through getRGACode and setRGACode, not
     * through getRGA and setRGA.
     */
    private String RGA;
    private String ReceiveTime;
    /**
     * Received is a primitive boolean, so it is false until setReceived is called, and it is read
     * through isReceived.
     */
    private boolean Received;
    private int ReceiverId;
    private String ReceiverName;
    private String Remark;
    /**
     * RequestType holds the int code, while RequestTypeStr holds a separate text form. ServiceType
     * and Status follow the same pattern.
     */
    private int RequestType;
    private String RequestTypeStr;
    private String SN;
    /**
     * SallerId and SallerName use this spelling in their field, getter and setter names, so code
     * that uses them must match it exactly.
     */
    private int SallerId;
    private String SallerName;
    private int ServiceType;
    private String ServiceTypeStr;
    private String SoldDate;
    private int Status;
    private String StatusStr;
    private String WoLot;

    public String getBreakdown() {
        return Breakdown;
    }

    public String getCRCode() {
        return CRCode;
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

    public int getCustomerId() {
        return CustomerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public int getId() {
        return Id;
    }

    public String getLastModifyDate() {
        return LastModifyDate;
    }

    public String getNumber() {
        return Number;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    /**
     * Returns the RGA field, despite the different getter name.
     */
    public String getRGACode() {
        return RGA;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public int getReceiverId() {
        return ReceiverId;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public String getRemark() {
        return Remark;
    }

    public int getRequestType() {
        return RequestType;
    }

    public String getRequestTypeStr() {
        return RequestTypeStr;
    }

    public String getSN() {
        return SN;
    }

    public int getSallerId() {
        return SallerId;
    }

    public String getSallerName() {
        return SallerName;
    }

    public int getServiceType() {
        return ServiceType;
    }

    public String getServiceTypeStr() {
        return ServiceTypeStr;
    }

    public String getSoldDate() {
        return SoldDate;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public String getWoLot() {
        return WoLot;
    }

    /**
     * Boolean getter uses the is prefix rather than get.
     */
    public boolean isReceived() {
        return Received;
    }

    public void setBreakdown(String Breakdown) {
        this.Breakdown = Breakdown;
    }

    public void setCRCode(String CRCode) {
        this.CRCode = CRCode;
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

    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setLastModifyDate(String LastModifyDate) {
        this.LastModifyDate = LastModifyDate;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    /**
     * Writes the RGA field. The parameter name matches the field, so this. is needed.
     */
    public void setRGACode(String RGA) {
        this.RGA = RGA;
    }

    public void setReceiveTime(String ReceiveTime) {
        this.ReceiveTime = ReceiveTime;
    }

    public void setReceived(boolean Received) {
        this.Received = Received;
    }

    public void setReceiverId(int ReceiverId) {
        this.ReceiverId = ReceiverId;
    }

    public void setReceiverName(String ReceiverName) {
        this.ReceiverName = ReceiverName;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setRequestType(int RequestType) {
        this.RequestType = RequestType;
    }

    public void setRequestTypeStr(String RequestTypeStr) {
        this.RequestTypeStr = RequestTypeStr;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setSallerId(int SallerId) {
        this.SallerId = SallerId;
    }

    public void setSallerName(String SallerName) {
        this.SallerName = SallerName;
    }

    public void setServiceType(int ServiceType) {
        this.ServiceType = ServiceType;
    }

    public void setServiceTypeStr(String ServiceTypeStr) {
        this.ServiceTypeStr = ServiceTypeStr;
    }

    public void setSoldDate(String SoldDate) {
        this.SoldDate = SoldDate;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setStatusStr(String StatusStr) {
        this.StatusStr = StatusStr;
    }

    public void setWoLot(String WoLot) {
        this.WoLot = WoLot;
    }
}
