/*
 * Keeps the process in the foreground with a minimal, ongoing notification and, on each start
 * command, restores the IM session unless it is already connected or connecting. onCreate
 * registers the notification channel, onStartCommand promotes the service to foreground before
 * launching the restore job, and onDestroy cancels that job's scope. The companion start and stop
 * helpers swallow any exception from the system calls.
 */
package com.taltetro.app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.taltetro.app.R
import com.taltetro.app.call.CallManager
import com.taltetro.app.im.ConnState
import com.taltetro.app.im.IM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 前台保活服务。
 * 启动时若 IM 未连接，用已保存的会话重新登录并绑定通话与 FCM 推送。
 */
class KeepAliveService : Service() {
    /**
     * Owned by this service instance; cancelling it in onDestroy abandons a restore that is still
     * running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26; older releases ignore the channel id given
        // to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            val nm = getSystemService(NotificationManager::class.java)
            nm?.createNotificationChannel(NotificationChannel(
                CHANNEL,
                L10n.tr("连接保持", "Keep-alive"),
                NotificationManager.IMPORTANCE_MIN
            ).apply {
                description = L10n.tr("保持消息实时送达（可在系统设置里隐藏此通知）", "Keeps messages delivered in real time (you can hide this notification in system settings)")
                setShowBadge(false)
            })
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Must run promptly after startForegroundService, so it comes before any asynchronous
        // work.
        startForeground(NOTIFY_ID, buildNotification())
        scope.launch {
            try {
                val state = IM.connState.value
                // Skipping CONNECTING avoids a second login racing one already in progress; any
                // other state falls through to restore.
                if (state == ConnState.CONNECTED || state == ConnState.CONNECTING) return@launch
                // Without a saved session there is nothing to restore, and the job ends quietly.
                val session = Session(applicationContext).load() ?: return@launch
                // Login comes before binding calls and registering FCM, because both of those use
                // the same session credentials; a login exception skips them, and the catch
                // logs it.
                IM.login(session.userID, session.imToken)
                // Set only once login has returned without throwing.
                AppState.myUserID = session.userID
                CallManager.bind(applicationContext, session.userID, session.imToken)
                FcmPush.register(applicationContext, session.userID, session.imToken)
            } catch (e: Throwable) {
                Log.w("KeepAliveService", "Session restore failed", e)
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // this restore.
        return START_STICKY
    }

    override fun onDestroy() { scope.cancel(); super.onDestroy() }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun buildNotification(): Notification {
        // If the package has no launch intent, pi is null and tapping the notification does
        // nothing; FLAG_IMMUTABLE is required for PendingIntents from API 31.
        val pi = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        return NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_stat_taltetro)
            .setContentTitle("Vutalk")
            .setContentText(L10n.tr("消息服务运行中", "Message service running"))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setOngoing(true)
            .setContentIntent(pi)
            .build()
    }

    companion object {
        private const val CHANNEL = "keepalive"
        /**
         * A fixed id means repeated start commands replace the same notification instead of adding
         * new ones.
         */
        private const val NOTIFY_ID = 9100
        fun start(ctx: Context) {
            runCatching {
                // ContextCompat uses startForegroundService on API 26 and later and plain
                // startService below; runCatching drops failures such as background start
                // restrictions.
                ContextCompat.startForegroundService(ctx, Intent(ctx, KeepAliveService::class.java))
            }
        }
        fun stop(ctx: Context) {
            runCatching { ctx.stopService(Intent(ctx, KeepAliveService::class.java)) }
        }
    }
}
