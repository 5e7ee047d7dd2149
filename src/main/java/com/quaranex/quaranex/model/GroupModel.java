/*
 * Holds one member's team record: the member and a child's names and ids, binding and join times
 * as primitive longs, team size and amount, a mobile number, a level string, and a nested avatar
 * DTO.
 */
package com.quaranex.quaranex.model;

public class GroupModel extends BaseModel {


    public Long vipId;

    public String vipName;

    public String childName;
    public Long childId;

    public long bindingTime;
    public long joinTime;

    public int teamMembers;
    public double teamAmount;

    public String mobile;

    public String vipAvatar;

    public String richLevel;

    public AvatarUrlDTO avatarUrl;

    public static class AvatarUrlDTO extends BaseModel{

        public String resourceType;
        public String resourceSize;

        public String displayUrl;
        public String thumbnailUrl;

    }
}
