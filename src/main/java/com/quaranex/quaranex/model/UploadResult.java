/*
 * Upload outcome made of a success flag, a name and a message string.
 */
package com.quaranex.quaranex.model;

public class UploadResult extends BaseModel {

    public boolean success;
    public String name;
    public String message;

}
