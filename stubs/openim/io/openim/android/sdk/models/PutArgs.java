package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model PutArgs (see ImServer): a file to upload and the name to store it under. */
public class PutArgs {
    private String filePath;
    private String name;

    public PutArgs(String filePath) { this.filePath = filePath; }

    public String getFilePath() { return filePath; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
