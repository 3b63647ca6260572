package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model ConversationReq (see ImServer): the settings a setConversation call changes; null fields stay. */
public class ConversationReq {
    private Boolean isPinned;
    private Integer recvMsgOpt;

    public Boolean isPinned() { return isPinned; }
    public void setPinned(Boolean isPinned) { this.isPinned = isPinned; }
    public Integer getRecvMsgOpt() { return recvMsgOpt; }
    public void setRecvMsgOpt(Integer recvMsgOpt) { this.recvMsgOpt = recvMsgOpt; }
}
