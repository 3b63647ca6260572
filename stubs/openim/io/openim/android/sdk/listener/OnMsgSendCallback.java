package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

/** Stand-in for the OpenIM Android SDK's listener OnMsgSendCallback (see ImServer): upload progress (0..100), then the sent message or the error. */
public interface OnMsgSendCallback {
    default void onError(int code, String error) {}
    default void onProgress(long progress) {}
    default void onSuccess(Message message) {}
}
