/*
 * Unchecked getters and setters; ImServer fills every field on revoke, with revokerNickname null
 * when the revoker is unknown.
 */
package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model RevokedInfo (see ImServer): the notice that a message was revoked. */
public class RevokedInfo {
    private String revokerID;
    private String revokerNickname;
    private String clientMsgID;
    private String conversationID;
    private long revokeTime;
    private String sourceMessageSendID;
    private int sessionType;

    public String getRevokerID() { return revokerID; }
    public void setRevokerID(String revokerID) { this.revokerID = revokerID; }
    public String getRevokerNickname() { return revokerNickname; }
    public void setRevokerNickname(String revokerNickname) { this.revokerNickname = revokerNickname; }
    public String getClientMsgID() { return clientMsgID; }
    public void setClientMsgID(String clientMsgID) { this.clientMsgID = clientMsgID; }
    public String getConversationID() { return conversationID; }
    public void setConversationID(String conversationID) { this.conversationID = conversationID; }
    public long getRevokeTime() { return revokeTime; }
    public void setRevokeTime(long revokeTime) { this.revokeTime = revokeTime; }
    public String getSourceMessageSendID() { return sourceMessageSendID; }
    public void setSourceMessageSendID(String sourceMessageSendID) { this.sourceMessageSendID = sourceMessageSendID; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int sessionType) { this.sessionType = sessionType; }
}
