/*
 * Holds one address as public fields for contact, region codes, room, coordinates and delivery
 * choice, plus four private region and street names. Their getters turn null into an empty string.
 * getFullAddress joins those four getters, so an unset name shows as blank instead of the text
 * null.
 */
package com.quaranex.quaranex.model;

import com.quaranex.quaranex.model.groupbuy.ResourceUrlModel;

public class AddressModel extends BaseModel {

    public Long seqId;

    public String buildingno;

    public String contacts;
    public String mobile;
    public String provincial;
    public String city;
    public String district;
    public String zipCode;
    public String roomno;
    public Boolean defaulted;

    public Double lng;
    public Double lat;


    private String provincialName;
    private String cityName;
    private String districtName;
    private String address;


    /**
     * Primitive, so it starts false on every new instance, unlike the nullable Boolean defaulted.
     */
    public boolean isCheck =false;

    public String dvlType;

    public String dvlLabel;

    public String dlvyResource;

    public ResourceUrlModel dvlyUrl;

    public String getAddress() {
        return address == null ?"" :address;
    }

    public String getCityName() {
        return cityName == null ?"" :cityName;
    }

    public String getDistrictName() {
        return districtName ==null ?"" :districtName;
    }

    public String getFullAddress() {

        // Each part is followed by two spaces except the last, and empty parts keep their
        // separators: with only the city set to X the result is two spaces, X, then four spaces.
        return (getProvincialName() + "  "+ getCityName() + "  " + getDistrictName() + "  "+ getAddress());
    }

    public String getProvincialName() {
        return provincialName ==null ?"" :provincialName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setProvincialName(String provincialName) {
        this.provincialName = provincialName;
    }
}
