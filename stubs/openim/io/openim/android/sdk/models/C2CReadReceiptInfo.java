package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model C2CReadReceiptInfo (see ImServer): the peer of a single chat read these of my messages. */
public class C2CReadReceiptInfo {
    private String userID;
    private java.util.List<String> msgIDList;
    private long readTime;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public java.util.List<String> getMsgIDList() { return msgIDList; }
    public void setMsgIDList(java.util.List<String> msgIDList) { this.msgIDList = msgIDList; }
    public long getReadTime() { return readTime; }
    public void setReadTime(long readTime) { this.readTime = readTime; }
}
