/*
 * Holds an address split into parts: coordinates, person and phone number, and province, city,
 * county and town each with its code, plus text and detail strings.
 */
package com.quaranex.quaranex.model;

public class DiscernAddressModel extends BaseModel {


    public Double lat;
    public Double lng;
    public String logId;
    public String person;
    public String phonenum;
    public String province;
    public String city;
    public String cityCode;
    public String provinceCode;
    public String county;
    public String countyCode;
    public String town;
    public String townCode;
    public String text;
    public String detail;
}
