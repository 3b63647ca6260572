package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.InputStatesChangedData;

import java.util.List;

/** Stand-in for the OpenIM Android SDK's listener OnConversationListener (see ImServer): changes to the user's conversations and typing states. */
public interface OnConversationListener {
    default void onConversationChanged(List<ConversationInfo> list) {}
    default void onNewConversation(List<ConversationInfo> list) {}
    default void onInputStatusChanged(InputStatesChangedData data) {}
}
