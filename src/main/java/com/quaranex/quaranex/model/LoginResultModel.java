/*
 * Wraps one VipLoginToken holding token, refreshToken, platform, vipCode and a boxed mobileStatus
 * that reads null unless set.
 */
package com.quaranex.quaranex.model;

@SuppressWarnings("all")
public class LoginResultModel extends BaseModel {

    public VipLoginToken vipLoginToken;

    public static class VipLoginToken extends  BaseModel {

        public String token;
        public String platform;
        public String refreshToken;
        public String vipCode;
        public Integer mobileStatus;
    }
}
