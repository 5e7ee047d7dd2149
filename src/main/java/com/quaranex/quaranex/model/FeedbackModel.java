/*
 * Holds a feedback name and type as private strings behind plain getters and setters that store
 * values unchanged, null included.
 */
package com.quaranex.quaranex.model;

public class FeedbackModel extends BaseModel {


    private String feedbackName;
    private String feedbackType;

    public String getFeedbackName() {
        return feedbackName;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackName(String feedbackName) {
        this.feedbackName = feedbackName;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }
}
