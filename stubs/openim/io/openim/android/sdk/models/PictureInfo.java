package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model PictureInfo (see ImServer): one stored picture. */
public class PictureInfo {
    private String url;
    private long size;
    private String type;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
