/*
 * Request for adding a favorite whose private fields are exposed only through plain getters and
 * setters that store and return values unchanged.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class AddFavoriteReq extends BaseModel {

    private Integer vipId;
    private String vipCode;
    private String styleCode;
    /**
     * A primitive long, so an unset style id reads as 0, while vipId is an Integer and reads as
     * null.
     */
    private long styleId;

    public String getStyleCode() {
        return styleCode;
    }

    public long getStyleId() {
        return styleId;
    }

    public String getVipCode() {
        return vipCode;
    }

    public Integer getVipId() {
        return vipId;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public void setStyleId(long styleId) {
        this.styleId = styleId;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public void setVipId(Integer vipId) {
        this.vipId = vipId;
    }
}
