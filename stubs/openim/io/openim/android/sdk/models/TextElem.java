package io.openim.android.sdk.models;

/** Stand-in for the OpenIM Android SDK's model TextElem (see ImServer): the text of a 101 message. */
public class TextElem {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
