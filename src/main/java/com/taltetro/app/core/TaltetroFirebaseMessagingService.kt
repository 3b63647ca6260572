/*
 * Handles Firebase callbacks: new tokens go to FcmPush, and a message becomes a notification
 * through Notify.showMessage only while AppState reports no foreground activity.
 */
package com.taltetro.app.core

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * FCM 服务：
 *  - [onNewToken] 将新的 FCM token 交给 [FcmPush]。
 *  - [onMessageReceived] 在后台时自绘消息通知；前台时直接 return，不重复弹。
 */
class TaltetroFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        FcmPush.onNewToken(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // 前台：实时通道已在响，不重复弹。
        if (AppState.inForeground) return
        val data = message.data
        val notification = message.notification
        // Each text prefers the notification block, then data keys in order, then a fixed default,
        // so data-only messages still show text; the conversation ID falls back to "fcm".
        val title = notification?.title ?: data["title"] ?: data["senderNickname"] ?: "Messenger"
        val body = notification?.body ?: data["desc"] ?: data["content"]
            ?: data["body"] ?: L10n.tr("你有一条新消息", "You have a new message")
        val conversationID = data["conversationID"]
            ?: data["sendID"] ?: data["groupID"] ?: "fcm"
        Notify.showMessage(applicationContext, conversationID, title, body)
    }
}
