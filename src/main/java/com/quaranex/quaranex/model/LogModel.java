/*
 * Log entry read back for a work ticket, with content text, creation time, creator id and name,
 * and one file URL. Setters store values unchanged.
 */
package com.quaranex.quaranex.model;

public class LogModel extends BaseModel {

    private String Content;
    private String CreateTime;
    private int CreatorId;
    private String CreatorName;
    /**
     * FileUrl is a single string, so it holds at most one file reference as far as this class is
     * concerned.
     */
    private String FileUrl;
    private int Id;
    /**
     * WorkTicketId is the int id of the ticket this entry belongs to, and 0 means it was never
     * set.
     */
    private int WorkTicketId;

    public String getContent() {
        return Content;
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

    public String getFileUrl() {
        return FileUrl;
    }

    public int getId() {
        return Id;
    }

    public int getWorkTicketId() {
        return WorkTicketId;
    }

    public void setContent(String Content) {
        this.Content = Content;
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

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setWorkTicketId(int WorkTicketId) {
        this.WorkTicketId = WorkTicketId;
    }
}
