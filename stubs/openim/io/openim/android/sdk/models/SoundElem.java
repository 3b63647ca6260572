package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model SoundElem (see ImServer): a 103 message; duration in seconds. */
public class SoundElem {
    private String soundPath;
    private String sourceUrl;
    private long dataSize;
    private long duration;

    public String getSoundPath() { return soundPath; }
    public void setSoundPath(String soundPath) { this.soundPath = soundPath; }
    public String getSourceUrl() { return sourceUrl; }
    public void setSourceUrl(String sourceUrl) { this.sourceUrl = sourceUrl; }
    public long getDataSize() { return dataSize; }
    public void setDataSize(long dataSize) { this.dataSize = dataSize; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
