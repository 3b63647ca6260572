package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model PictureElem (see ImServer): a 102 message: the local path until sent, then the uploaded URLs. */
public class PictureElem {
    private String sourcePath;
    private PictureInfo sourcePicture;
    private PictureInfo snapshotPicture;

    public String getSourcePath() { return sourcePath; }
    public void setSourcePath(String sourcePath) { this.sourcePath = sourcePath; }
    public PictureInfo getSourcePicture() { return sourcePicture; }
    public void setSourcePicture(PictureInfo sourcePicture) { this.sourcePicture = sourcePicture; }
    public PictureInfo getSnapshotPicture() { return snapshotPicture; }
    public void setSnapshotPicture(PictureInfo snapshotPicture) { this.snapshotPicture = snapshotPicture; }
}
