/*
 * Holds a single capitalNo string, null until set.
 */
package com.quaranex.quaranex.model;

public class RichCapitalRegisterModel extends BaseModel {
    public String capitalNo;
}
