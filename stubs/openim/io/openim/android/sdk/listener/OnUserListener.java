package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.UsersOnlineStatus;

/** Stand-in for the OpenIM Android SDK's listener OnUserListener (see ImServer): online state changes of the users subscribed to. */
public interface OnUserListener {
    default void onUserStatusChanged(UsersOnlineStatus status) {}
}
