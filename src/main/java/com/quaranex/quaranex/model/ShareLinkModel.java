/*
 * Holds one secret string, null until set.
 */
package com.quaranex.quaranex.model;

public class ShareLinkModel extends BaseModel {
    public String secret;
}
