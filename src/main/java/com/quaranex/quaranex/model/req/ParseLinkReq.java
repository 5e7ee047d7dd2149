/*
 * Request carrying a single secret string for link parsing.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class ParseLinkReq extends BaseModel {

    public String secret;
}
