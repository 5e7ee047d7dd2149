/*
 * Holds one place's name, address, location and region codes, all as plain strings with no
 * parsing.
 */
package com.quaranex.quaranex.model.groupbuy;

import com.quaranex.quaranex.model.BaseModel;

public class PlaceAroundModel extends BaseModel {

    public String stationAddress;
    public String stationName;
    public String location;
    public String adcode;
    public String cityCode;
    public String provincialCode;

}
