/*
 * Issue data for saving, referencing customer, product and two sellers by int id, plus serial
 * number, codes, sold date, type and remark. Attachment changes are carried as two strings, one
 * for additions and one for deletions. Setters store values unchanged.
 */
package com.quaranex.quaranex.model;

public class IssueModel extends BaseModel {

    /**
     * AddAttachments and DeleteAttachments are single strings. How multiple attachments are packed
     * into each is not defined in this class.
     */
    private String AddAttachments;
    private String CRCode;
    private int CustomerId;
    private String DeleteAttachments;
    /**
     * Id is a primitive int and defaults to 0 when not set.
     */
    private int Id;
    private int ProductId;
    private String Remark;
    private int RequestType;
    private String SN;
    private int SallerId;
    /**
     * SallerTwoId is a second seller id, kept separate from SallerId. Both default to 0.
     */
    private int SallerTwoId;
    private int ServiceType;
    /**
     * SoldDate is a string and is not checked for format here.
     */
    private String SoldDate;
    private String WoLot;

    public String getAddAttachments() {
        return AddAttachments;
    }

    public String getCRCode() {
        return CRCode;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public String getDeleteAttachments() {
        return DeleteAttachments;
    }

    public int getId() {
        return Id;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getRemark() {
        return Remark;
    }

    public int getRequestType() {
        return RequestType;
    }

    public String getSN() {
        return SN;
    }

    public int getSallerId() {
        return SallerId;
    }

    public int getSallerTwoId() {
        return SallerTwoId;
    }

    public int getServiceType() {
        return ServiceType;
    }

    public String getSoldDate() {
        return SoldDate;
    }

    public String getWoLot() {
        return WoLot;
    }

    public void setAddAttachments(String AddAttachments) {
        this.AddAttachments = AddAttachments;
    }

    public void setCRCode(String CRCode) {
        this.CRCode = CRCode;
    }

    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
    }

    public void setDeleteAttachments(String DeleteAttachments) {
        this.DeleteAttachments = DeleteAttachments;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setRequestType(int RequestType) {
        this.RequestType = RequestType;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setSallerId(int SallerId) {
        this.SallerId = SallerId;
    }

    public void setSallerTwoId(int SallerTwoId) {
        this.SallerTwoId = SallerTwoId;
    }

    public void setServiceType(int ServiceType) {
        this.ServiceType = ServiceType;
    }

    public void setSoldDate(String SoldDate) {
        this.SoldDate = SoldDate;
    }

    public void setWoLot(String WoLot) {
        this.WoLot = WoLot;
    }
}
