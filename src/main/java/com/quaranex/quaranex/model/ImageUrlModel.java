/*
 * Pairs a thumbnail URL and a display URL as two independent strings, either of which can be null.
 */
package com.quaranex.quaranex.model;

@SuppressWarnings("all")
public class ImageUrlModel extends BaseModel {

    public String thumbnailUrl;
    public String displayUrl;

}
