package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model UserInfoReq (see ImServer): the fields of a self-info change; null fields stay. */
public class UserInfoReq {
    private String nickname;
    private String faceURL;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }
}
