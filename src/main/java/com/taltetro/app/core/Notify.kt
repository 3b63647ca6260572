package com.taltetro.app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.taltetro.app.R

/**
 * 本地通知：
 *  - 消息通道 "messages"（「我」页的通知设置直接打开它），每个会话一条，新消息替换同会话的旧通知；
 *  - 来电通道 "calls"，同一时间只有一条来电横幅，[cancelIncomingCall] 收起。
 * 点按任何一条都打开 MainActivity（应用的启动 Activity）。
 */
object Notify {
    const val CHANNEL_MESSAGES = "messages"
    const val CHANNEL_CALLS = "calls"
    private const val MESSAGE_ID = 1
    // KeepAliveService's own notification uses 9100.
    private const val CALL_ID = 9200

    fun init(ctx: Context) {
        if (Build.VERSION.SDK_INT < 26) return
        nm(ctx).createNotificationChannel(NotificationChannel(
            CHANNEL_MESSAGES, L10n.tr("消息", "Messages", "訊息"), NotificationManager.IMPORTANCE_HIGH))
        nm(ctx).createNotificationChannel(NotificationChannel(
            CHANNEL_CALLS, L10n.tr("来电", "Incoming calls", "來電"), NotificationManager.IMPORTANCE_HIGH))
    }

    /** Tagged with [conversationId], so each conversation keeps one notification. */
    fun showMessage(ctx: Context, conversationId: String, title: String, text: String) {
        val n = builder(ctx, CHANNEL_MESSAGES, title, text)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .build()
        nm(ctx).notify(conversationId, MESSAGE_ID, n)
    }

    /** Ongoing until [cancelIncomingCall]; MainActivity calls it when the person opens the app. */
    fun showIncomingCall(ctx: Context, callerName: String, isVideo: Boolean) {
        val text = if (isVideo) L10n.tr("邀请你视频通话", "Incoming video call", "邀請你視像通話")
        else L10n.tr("邀请你语音通话", "Incoming voice call", "邀請你語音通話")
        val n = builder(ctx, CHANNEL_CALLS, callerName, text)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .build()
        nm(ctx).notify(CALL_ID, n)
    }

    fun cancelIncomingCall(ctx: Context) {
        nm(ctx).cancel(CALL_ID)
    }

    private fun nm(ctx: Context) = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun builder(ctx: Context, channel: String, title: String, text: String): NotificationCompat.Builder {
        // If there is no launch intent, pi is null and tapping the notification does nothing.
        val pi = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.let {
            PendingIntent.getActivity(ctx, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        return NotificationCompat.Builder(ctx, channel)
            .setSmallIcon(R.drawable.ic_stat_taltetro)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pi)
    }
}
