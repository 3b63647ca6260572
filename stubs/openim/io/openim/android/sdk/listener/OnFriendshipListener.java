package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.FriendInfo;

/** Stand-in for the OpenIM Android SDK's listener OnFriendshipListener (see ImServer): friend requests and friendships of the user. */
public interface OnFriendshipListener {
    default void onFriendApplicationAdded(FriendApplicationInfo info) {}
    default void onFriendApplicationAccepted(FriendApplicationInfo info) {}
    default void onFriendApplicationRejected(FriendApplicationInfo info) {}
    default void onFriendAdded(FriendInfo info) {}
    default void onFriendDeleted(FriendInfo info) {}
}
