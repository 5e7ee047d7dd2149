package com.quaranex.quaranex.model;

/**
 * 为null 的情况
 */
public class NullModel extends BaseModel{

}
