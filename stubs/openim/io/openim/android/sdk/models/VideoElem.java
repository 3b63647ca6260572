/*
 * Unchecked getters and setters; ImServer's upload fills videoUrl and snapshotUrl from the local
 * paths only when each URL is empty.
 */
package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model VideoElem (see ImServer): a 104 message; duration in seconds. */
public class VideoElem {
    private String videoPath;
    private String videoUrl;
    private String videoType;
    private long videoSize;
    private long duration;
    private String snapshotPath;
    private String snapshotUrl;

    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getVideoType() { return videoType; }
    public void setVideoType(String videoType) { this.videoType = videoType; }
    public long getVideoSize() { return videoSize; }
    public void setVideoSize(long videoSize) { this.videoSize = videoSize; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public String getSnapshotPath() { return snapshotPath; }
    public void setSnapshotPath(String snapshotPath) { this.snapshotPath = snapshotPath; }
    public String getSnapshotUrl() { return snapshotUrl; }
    public void setSnapshotUrl(String snapshotUrl) { this.snapshotUrl = snapshotUrl; }
}
