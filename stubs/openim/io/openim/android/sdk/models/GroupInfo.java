/*
 * Unchecked getters and setters; memberCount is not kept up to date here, as ImServer sets it on
 * each copy it hands out, and nothing restricts status or groupType to the listed values.
 */
package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model GroupInfo (see ImServer): a group; status 0 normal, 2 dismissed, 3 muted (only admins and the owner speak); groupType 2 working group. */
public class GroupInfo {
    private String groupID;
    private String groupName;
    private String notification;
    private String introduction;
    private String faceURL;
    private String ownerUserID;
    private String creatorUserID;
    private String ex;
    private long createTime;
    private int memberCount;
    private int status;
    private int groupType;

    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getNotification() { return notification; }
    public void setNotification(String notification) { this.notification = notification; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }
    public String getOwnerUserID() { return ownerUserID; }
    public void setOwnerUserID(String ownerUserID) { this.ownerUserID = ownerUserID; }
    public String getCreatorUserID() { return creatorUserID; }
    public void setCreatorUserID(String creatorUserID) { this.creatorUserID = creatorUserID; }
    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public int getMemberCount() { return memberCount; }
    public void setMemberCount(int memberCount) { this.memberCount = memberCount; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
}
