/*
 * Pairs a list of described cash values with one capital account record of bank card, bank name,
 * id number, mobile and name.
 */
package com.quaranex.quaranex.model;

import java.util.List;

public class RichCapitalModel extends BaseModel {

    public List<CapitalValuesDto> cashValues;

    public CapitalDto capital;

    public static class CapitalValuesDto extends BaseModel {
        public String cashDesc;
        public double cashValue;

    }

    public static class CapitalDto extends BaseModel {
        public String bankCardNo;
        public String bankName;
        public String idNo;
        public String mobile;
        public String vipName;

    }
}
