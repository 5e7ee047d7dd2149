/*
 * Holds a list of regions with coordinates, codes, level and name, each usable as an entry in a
 * wheel picker.
 */
package com.quaranex.quaranex.model;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.List;

public class ProvModel extends BaseModel {

    public List<Prov> provs;

    public static class Prov extends BaseModel implements TextProvider {
        public Double lat;
        public Double lng;
        public String parentCode;
        public String provCode;
        public String provLevel;
        public String provName;

        /**
         * The picker shows provName, and a null name gives null text.
         */
        @Override
        public String provideText() {
            return provName;
        }
    }
}
