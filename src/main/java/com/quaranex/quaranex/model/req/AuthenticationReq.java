/*
 * Request holding a record id, a name and an id number in private fields, each read and written
 * only through a matching getter and setter that pass the value through unchanged.
 */
package com.quaranex.quaranex.model.req;

import com.quaranex.quaranex.model.BaseModel;

public class AuthenticationReq extends BaseModel {
    private Long seqId;
    private String vipName;
    private String idNumber;

    public String getIdNumber() {
        return idNumber;
    }

    public Long getSeqId() {
        return seqId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setSeqId(Long seqId) {
        this.seqId = seqId;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
