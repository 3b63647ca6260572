package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model CustomElem (see ImServer): the payload of a 110 message. */
public class CustomElem {
    private String data;
    private String extension;
    private String description;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getExtension() { return extension; }
    public void setExtension(String extension) { this.extension = extension; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
