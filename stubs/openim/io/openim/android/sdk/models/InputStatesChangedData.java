package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model InputStatesChangedData (see ImServer): a user's typing state in a conversation; platformIDs lists the platforms typing, empty when stopped. */
public class InputStatesChangedData {
    private String conversationID;
    private String userID;
    private java.util.List<Integer> platformIDs;

    public String getConversationID() { return conversationID; }
    public void setConversationID(String conversationID) { this.conversationID = conversationID; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public java.util.List<Integer> getPlatformIDs() { return platformIDs; }
    public void setPlatformIDs(java.util.List<Integer> platformIDs) { this.platformIDs = platformIDs; }
}
