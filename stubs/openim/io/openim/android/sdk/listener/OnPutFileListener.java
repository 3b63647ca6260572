package io.openim.android.sdk.listener;

/** Stand-in for the OpenIM Android SDK's listener OnPutFileListener (see ImServer): an upload opened its file of this size (negative: it could not). */
public interface OnPutFileListener {
    default void open(long size) {}
}
