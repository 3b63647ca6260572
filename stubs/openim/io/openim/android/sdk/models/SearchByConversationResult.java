/*
 * Unchecked getters and setters; in ImServer messageCount counts all hits while messageList holds
 * only the requested page.
 */
package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model SearchByConversationResult (see ImServer): the hits of a search in one conversation, newest first. */
public class SearchByConversationResult {
    private String conversationID;
    private int messageCount;
    private String showName;
    private String faceURL;
    private java.util.List<Message> messageList;

    public String getConversationID() { return conversationID; }
    public void setConversationID(String conversationID) { this.conversationID = conversationID; }
    public int getMessageCount() { return messageCount; }
    public void setMessageCount(int messageCount) { this.messageCount = messageCount; }
    public String getShowName() { return showName; }
    public void setShowName(String showName) { this.showName = showName; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }
    public java.util.List<Message> getMessageList() { return messageList; }
    public void setMessageList(java.util.List<Message> messageList) { this.messageList = messageList; }
}
