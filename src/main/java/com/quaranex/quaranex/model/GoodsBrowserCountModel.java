/*
 * Holds a single browse count as a primitive int that defaults to 0.
 */
package com.quaranex.quaranex.model;

public class GoodsBrowserCountModel extends BaseModel {
    public int browserCount;
}
