package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model UsersOnlineStatus (see ImServer): a user's online state; status 1 online, 0 offline. */
public class UsersOnlineStatus {
    private String userID;
    private int status;
    private java.util.List<Integer> platformIDs;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public java.util.List<Integer> getPlatformIDs() { return platformIDs; }
    public void setPlatformIDs(java.util.List<Integer> platformIDs) { this.platformIDs = platformIDs; }
}
