package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.C2CReadReceiptInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.RevokedInfo;

import java.util.List;

/** Stand-in for the OpenIM Android SDK's listener OnAdvanceMsgListener (see ImServer): messages, read receipts and revokes other users cause. */
public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {}
    default void onRecvC2CReadReceipt(List<C2CReadReceiptInfo> list) {}
    default void onNewRecvMessageRevoked(RevokedInfo info) {}
}
