/*
 * Holds one recycleUrl string, null until set.
 */
package com.quaranex.quaranex.model;

/**
 * 近期将失去共富币
 *
 */
public class RichRecycleModel extends BaseModel {

    public String recycleUrl;      //跳转URL

}
