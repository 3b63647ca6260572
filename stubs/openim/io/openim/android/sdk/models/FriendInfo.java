/*
 * Unchecked getters and setters; ImServer fills one per owner, so an accepted request yields two.
 */
package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model FriendInfo (see ImServer): one side of a friendship. */
public class FriendInfo {
    private String ownerUserID;
    private String friendUserID;
    private String nickname;
    private String faceURL;
    private String remark;

    public String getOwnerUserID() { return ownerUserID; }
    public void setOwnerUserID(String ownerUserID) { this.ownerUserID = ownerUserID; }
    public String getFriendUserID() { return friendUserID; }
    public void setFriendUserID(String friendUserID) { this.friendUserID = friendUserID; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
