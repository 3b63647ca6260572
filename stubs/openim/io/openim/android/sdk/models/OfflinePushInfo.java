package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model OfflinePushInfo (see ImServer): the push shown to an offline recipient. */
public class OfflinePushInfo {
    private String title;
    private String desc;
    private String iOSPushSound;
    private boolean iOSBadgeCount;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getiOSPushSound() { return iOSPushSound; }
    public void setiOSPushSound(String iOSPushSound) { this.iOSPushSound = iOSPushSound; }
    public boolean isiOSBadgeCount() { return iOSBadgeCount; }
    public void setiOSBadgeCount(boolean iOSBadgeCount) { this.iOSBadgeCount = iOSBadgeCount; }
}
