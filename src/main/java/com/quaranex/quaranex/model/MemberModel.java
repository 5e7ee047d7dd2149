/*
 * Wraps one Vip profile with identity, contact, level and points fields plus an ImageUrlModel
 * avatar.
 */
package com.quaranex.quaranex.model;

import java.util.Date;

@SuppressWarnings("all")
public class MemberModel extends BaseModel {

    public Vip vip;

    public static class Vip extends BaseModel {
        public Long seqId;
        public Long levelId;
        /**
         * actAdmin is primitive and reads false when unset, while realNamed is a Boolean and reads
         * null.
         */
        public boolean actAdmin;

        public String vipName;
        public String vipCode;
        public String inviter;
        public String mobile;
        public String idNumber;
        public String gender;
        public Integer age;
        public String nickName;
        /**
         * birthday is a mutable java.util.Date, so a change made through one reference shows up
         * for every holder of the same object.
         */
        public Date birthday;
        public String address;
        public String zipCode;
        public String email;
        public String status;
        public String registrationEntrance;
        public String liveAuth;
        public String levelCode;
        public String richLevel;
        public String remark;
        public ImageUrlModel headPortraitUrl;
        public long bonus;    // 积分

        public String thirdAccount;
        public String richLevelName;
        public Boolean realNamed;
    }
}
