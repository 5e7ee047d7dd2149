/*
 * Feedback request made of four strings: a type, the content, an attached value and a status.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class AddFeedBackReq extends BaseModel {

    public String feedbackType;
    public String feedbackContent;
    public String attached;
    public String status;

}
