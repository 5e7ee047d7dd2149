package com.quaranex.quaranex.model;

public class WealthIncomeModel extends BaseModel {

    public String desc;//描述
    /**
     * Amount and colour are held as strings. type is a primitive int that defaults to 0.
     */
    public String account;//金额
    public String textColor;//金额颜色
    public int type;//类型

}
