/*
 * Pairs a refund reason's text and code, and the no-argument constructor leaves both null.
 */
package com.quaranex.quaranex.model;

public class RefundReasonModel extends BaseModel {

    public String desc;//类型描述
    public String type;//类型编码

    public RefundReasonModel() {
    }

    public RefundReasonModel(String desc, String type) {
        this.desc = desc;
        this.type = type;
    }
}
