/*
 * Fetches this device's Firebase messaging token and uploads it with a sixty-day expiry, first to
 * the IM server and then to the bridge API. register receives credentials from its caller, while
 * onNewToken reads them from the saved Session and gives up if none is stored; both end in the
 * shared upload step. All work runs on one object-wide IO scope, so callers return at once and
 * never see upload errors.
 */
package com.taltetro.app.core

import android.content.Context
import android.util.Log
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * FCM 推送注册。逻辑：
 *   1) 拿 FCM token（无 Google 服务时可能为空，跳过）
 *   2) 通过 IM 把 token 写服务器（validTime=60 天）
 *   3) 同步给 BridgeApi
 */
object FcmPush {
    private const val TAG = "FcmPush"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun register(ctx: Context, userID: String, imToken: String) {
        scope.launch {
            try {
                // await suspends on the Firebase task, and a task failure is thrown here and only
                // logged by the catch below.
                val token = FirebaseMessaging.getInstance().token.await()
                if (token.isNullOrBlank()) {
                    Log.w(TAG, "FCM token empty（可能无 Google 服务）")
                    return@launch
                }
                upload(userID, imToken, token)
            } catch (e: Throwable) {
                Log.w(TAG, "FCM register failed: ${e.message}")
            }
        }
    }

    fun onNewToken(ctx: Context, token: String) {
        if (token.isBlank()) return
        scope.launch {
            val s = Session(ctx).load() ?: return@launch
            runCatching { upload(s.userID, s.imToken, token) }
                .onFailure { Log.w(TAG, "FCM onNewToken upload failed: ${it.message}") }
        }
    }

    private suspend fun upload(userID: String, imToken: String, token: String) {
        // Sixty days is 60*24*3600*1000 = 5,184,000,000 ms, which is past Int range, hence the
        // Long literal.
        val exp = System.currentTimeMillis() + 60L * 24 * 3600 * 1000
        // If this throws, the bridge sync and success log are skipped and the caller's catch
        // handles it.
        IM.updateFcmToken(token, exp)
        // Bridge sync failure is ignored
        runCatching { BridgeApi().pushRegister(imToken, userID, token, "android") }
        // Only the first 12 token characters are logged.
        Log.i(TAG, "FCM token uploaded for $userID (${token.take(12)}…)")
    }
}
