/*
 * Log entry data for saving against a work ticket. It holds content, attachments to add and to
 * remove as two strings, the entry id and the ticket id.
 */
package com.quaranex.quaranex.model;

public class LogSaveModel extends BaseModel {

    /**
     * Additions and deletions are separate strings, so a save can both add and remove attachments
     * in one object.
     */
    private String AddAttachments;
    private String Content;
    private String DeleteAttachments;
    /**
     * Id and WorkTicketId are primitive ints that read 0 until set.
     */
    private int Id;
    private int WorkTicketId;

    public String getAddAttachments() {
        return AddAttachments;
    }

    public String getContent() {
        return Content;
    }

    public String getDeleteAttachments() {
        return DeleteAttachments;
    }

    public int getId() {
        return Id;
    }

    public int getWorkTicketId() {
        return WorkTicketId;
    }

    public void setAddAttachments(String AddAttachments) {
        this.AddAttachments = AddAttachments;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setDeleteAttachments(String DeleteAttachments) {
        this.DeleteAttachments = DeleteAttachments;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setWorkTicketId(int WorkTicketId) {
        this.WorkTicketId = WorkTicketId;
    }
}
