package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model UserInfo (see ImServer): a user (self, friend or blocked user). */
public class UserInfo {
    private String userID;
    private String nickname;
    private String faceURL;
    private String remark;
    private long createTime;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
