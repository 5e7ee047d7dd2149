/*
 * Carries an old and a new password as private fields behind plain getters and setters that store
 * any value, null included, without checks.
 */
package com.quaranex.quaranex.model;

public class ChangePasswordModel extends BaseModel {
    private String NewPassword;

    private String OldPassword;

    public String getNewPassword() {
        return NewPassword;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }
}
