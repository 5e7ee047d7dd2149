/*
 * Four strings, Id, Key, Token and UploadUrl, with plain getters and setters that pass values
 * through unchanged.
 */
package com.quaranex.quaranex.model;

public class CreateKey extends BaseModel {

    /**
     * Id is a String here, unlike the int Id used by the other models.
     */
    private String Id;
    private String Key;
    private String Token;
    private String UploadUrl;

    public String getId() {
        return Id;
    }

    public String getKey() {
        return Key;
    }

    public String getToken() {
        return Token;
    }

    public String getUploadUrl() {
        return UploadUrl;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setUploadUrl(String UploadUrl) {
        this.UploadUrl = UploadUrl;
    }
}
