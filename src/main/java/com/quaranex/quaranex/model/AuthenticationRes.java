/*
 * Holds a verification result: a message and a flag, behind plain getters and setters that store
 * values unchanged.
 */
package com.quaranex.quaranex.model;

public class AuthenticationRes extends BaseModel {


    private String message;
    /**
     * Primitive, so a result whose flag was never set reads as false.
     */
    private boolean verificationResults;

    public String getMessage() {
        return message;
    }

    public boolean isVerificationResults() {
        return verificationResults;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVerificationResults(boolean verificationResults) {
        this.verificationResults = verificationResults;
    }
}
