/*
 * Wraps a nested data object holding a name and an id number. data is null until assigned.
 */
package com.quaranex.quaranex.model;

public class RealNameModel extends BaseModel {

    public RealNameDataModel data;

    public static class RealNameDataModel extends BaseModel{
        public String vipName;
        public String idNumber;
    }


}
