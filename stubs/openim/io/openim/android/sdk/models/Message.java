/*
 * Unchecked getters and setters; nothing ties contentType to which element is set, so several
 * elements may be non-null at once. ImServer copies a Message by a Gson round trip over these
 * fields, and its revoke sets contentType 2101 and nulls all seven element fields.
 */
package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model Message (see ImServer): one chat message; contentType 101 text, 102 picture, 103 sound, 104 video, 105 file, 110 custom, 114 quote, 15xx group notices, 2101 revoked; status 1 sending, 2 sent, 3 failed; sessionType 1 single, 3 group. */
public class Message {
    private String clientMsgID;
    private String serverMsgID;
    private long createTime;
    private long sendTime;
    private int sessionType;
    private String sendID;
    private String recvID;
    private int contentType;
    private String senderNickname;
    private String senderFaceUrl;
    private String groupID;
    private long seq;
    private boolean isRead;
    private int status;
    private String ex;
    private TextElem textElem;
    private CustomElem customElem;
    private QuoteElem quoteElem;
    private PictureElem pictureElem;
    private SoundElem soundElem;
    private VideoElem videoElem;
    private FileElem fileElem;

    public String getClientMsgID() { return clientMsgID; }
    public void setClientMsgID(String clientMsgID) { this.clientMsgID = clientMsgID; }
    public String getServerMsgID() { return serverMsgID; }
    public void setServerMsgID(String serverMsgID) { this.serverMsgID = serverMsgID; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int sessionType) { this.sessionType = sessionType; }
    public String getSendID() { return sendID; }
    public void setSendID(String sendID) { this.sendID = sendID; }
    public String getRecvID() { return recvID; }
    public void setRecvID(String recvID) { this.recvID = recvID; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public String getSenderNickname() { return senderNickname; }
    public void setSenderNickname(String senderNickname) { this.senderNickname = senderNickname; }
    public String getSenderFaceUrl() { return senderFaceUrl; }
    public void setSenderFaceUrl(String senderFaceUrl) { this.senderFaceUrl = senderFaceUrl; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public long getSeq() { return seq; }
    public void setSeq(long seq) { this.seq = seq; }
    public boolean isRead() { return isRead; }
    public void setRead(boolean isRead) { this.isRead = isRead; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getEx() { return ex; }
    public void setEx(String ex) { this.ex = ex; }
    public TextElem getTextElem() { return textElem; }
    public void setTextElem(TextElem textElem) { this.textElem = textElem; }
    public CustomElem getCustomElem() { return customElem; }
    public void setCustomElem(CustomElem customElem) { this.customElem = customElem; }
    public QuoteElem getQuoteElem() { return quoteElem; }
    public void setQuoteElem(QuoteElem quoteElem) { this.quoteElem = quoteElem; }
    public PictureElem getPictureElem() { return pictureElem; }
    public void setPictureElem(PictureElem pictureElem) { this.pictureElem = pictureElem; }
    public SoundElem getSoundElem() { return soundElem; }
    public void setSoundElem(SoundElem soundElem) { this.soundElem = soundElem; }
    public VideoElem getVideoElem() { return videoElem; }
    public void setVideoElem(VideoElem videoElem) { this.videoElem = videoElem; }
    public FileElem getFileElem() { return fileElem; }
    public void setFileElem(FileElem fileElem) { this.fileElem = fileElem; }
}
