/*
 * Request pairing a style code with a parent link id, both strings.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class ShareLinkReq extends BaseModel {

    public String styleCode;
    public String parentLinkId;
}
