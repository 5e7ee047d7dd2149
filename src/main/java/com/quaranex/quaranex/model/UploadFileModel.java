/*
 * Holds the display URL, thumbnail URL and resource id of an uploaded file.
 */
package com.quaranex.quaranex.model;

public class UploadFileModel extends BaseModel {
    public String displayUrl;
    public String thumbnailUrl;
    public String resourceId;
}
