/*
 * Holds a status code, which defaults to 0, and an error message string.
 */
package com.quaranex.quaranex.model;

public class CommonModel extends BaseModel {


    public int statusCode;

    public String errMsg;
}
