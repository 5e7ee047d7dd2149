/*
 * Holds one boxed style id that may be null.
 */
package com.quaranex.quaranex.model;

public class SingleStyle extends BaseModel{

    public Long styleId;
}
