/*
 * Holds an admin flag, a live auth string, and a rich level code and name.
 */
package com.quaranex.quaranex.model;

public class VipAuthModel extends BaseModel {
    public boolean actAdmin;
    public String liveAuth;
    public String richLevel;
    public String richLevelName;
}
