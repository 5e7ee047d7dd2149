/*
 * Token values plus error and error_description strings, all in one public-field holder.
 */
package com.quaranex.quaranex.model;

public class AccessToken extends BaseModel {
    public String access_token;
    public long expires_in;
    public String token_type;
    public String refresh_token;
    public String error;
    public String error_description;
}
