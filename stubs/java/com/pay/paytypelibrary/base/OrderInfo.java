// Stand-in for the Sand pay SDK (com.pay.paytypelibrary, not served by Maven Central): what the
// Sand cashier returns under the "orderInfo" extra once the user picked a way to pay. For WeChat
// pay it carries the mini-program to open (app id, original id, path, type) and the token id.
package com.pay.paytypelibrary.base;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tokenId;
    private String wxAppId;
    private String ghOriId;
    private String pathUrl;
    private String miniProgramType;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public void setGhOriId(String ghOriId) {
        this.ghOriId = ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(String miniProgramType) {
        this.miniProgramType = miniProgramType;
    }
}
