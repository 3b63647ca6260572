package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model ConversationInfo (see ImServer): one row of a user's conversation list; conversationType 1 single, 3 group; recvMsgOpt 0 notify, 2 receive silently; latestMsg is the latest message as JSON. */
public class ConversationInfo {
    private String conversationID;
    private int conversationType;
    private String userID;
    private String groupID;
    private String showName;
    private String faceURL;
    private int recvMsgOpt;
    private int unreadCount;
    private String latestMsg;
    private long latestMsgSendTime;
    private String draftText;
    private long draftTextTime;
    private boolean isPinned;

    public String getConversationID() { return conversationID; }
    public void setConversationID(String conversationID) { this.conversationID = conversationID; }
    public int getConversationType() { return conversationType; }
    public void setConversationType(int conversationType) { this.conversationType = conversationType; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public String getShowName() { return showName; }
    public void setShowName(String showName) { this.showName = showName; }
    public String getFaceURL() { return faceURL; }
    public void setFaceURL(String faceURL) { this.faceURL = faceURL; }
    public int getRecvMsgOpt() { return recvMsgOpt; }
    public void setRecvMsgOpt(int recvMsgOpt) { this.recvMsgOpt = recvMsgOpt; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
    public String getLatestMsg() { return latestMsg; }
    public void setLatestMsg(String latestMsg) { this.latestMsg = latestMsg; }
    public long getLatestMsgSendTime() { return latestMsgSendTime; }
    public void setLatestMsgSendTime(long latestMsgSendTime) { this.latestMsgSendTime = latestMsgSendTime; }
    public String getDraftText() { return draftText; }
    public void setDraftText(String draftText) { this.draftText = draftText; }
    public long getDraftTextTime() { return draftTextTime; }
    public void setDraftTextTime(long draftTextTime) { this.draftTextTime = draftTextTime; }
    public boolean isPinned() { return isPinned; }
    public void setPinned(boolean isPinned) { this.isPinned = isPinned; }
}
