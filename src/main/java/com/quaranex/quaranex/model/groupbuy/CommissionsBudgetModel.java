/*
 * Carries two summary figures, a quantity and a commission amount, both primitives that read zero
 * when unset.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

// 提成预算
public class CommissionsBudgetModel extends BaseModel {
    public int summaryQty;
    public double summaryCommission;
}
