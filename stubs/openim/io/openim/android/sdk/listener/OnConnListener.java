package io.openim.android.sdk.listener;

/** Stand-in for the OpenIM Android SDK's listener OnConnListener (see ImServer): the connection of the logged-in client. */
public interface OnConnListener {
    default void onConnecting() {}
    default void onConnectSuccess() {}
    default void onConnectFailed(long code, String error) {}
    default void onKickedOffline() {}
    default void onUserTokenExpired() {}
    default void onUserTokenInvalid(String reason) {}
}
