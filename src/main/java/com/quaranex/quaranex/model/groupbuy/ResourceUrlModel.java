/*
 * Describes one resource with its type, a display URL, a thumbnail URL and a size kept as a
 * string.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class ResourceUrlModel extends BaseModel {

    /**
     * resourceType : Picture
     * resourceSize : 1
     */

    public String resourceType;
    public String displayUrl;
    public String thumbnailUrl;
    public String resourceSize;
}
