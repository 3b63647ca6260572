package com.taltetro.app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录会话：[Credentials] 存在应用私有的 SharedPreferences（"taltetro_session"）里，
 * 进程重启后 [load] 取回，恢复已登录的用户；登出时 [clear] 清空。
 */
class Session(ctx: Context) {
    private val prefs = ctx.applicationContext.getSharedPreferences("taltetro_session", Context.MODE_PRIVATE)

    /** The stored credentials, or null when nobody is signed in. */
    suspend fun load(): Credentials? = withContext(Dispatchers.IO) {
        val userID = prefs.getString("userID", null)
        val imToken = prefs.getString("imToken", null)
        if (userID == null || imToken == null) null
        else Credentials(userID, imToken, prefs.getString("chatToken", "") ?: "", prefs.getString("nickname", "") ?: "")
    }

    /** Written with commit(), so a load() that follows always sees it. */
    suspend fun save(c: Credentials) {
        withContext(Dispatchers.IO) {
            prefs.edit().putString("userID", c.userID).putString("imToken", c.imToken)
                .putString("chatToken", c.chatToken).putString("nickname", c.nickname).commit()
        }
    }

    suspend fun clear() {
        withContext(Dispatchers.IO) { prefs.edit().clear().commit() }
    }
}
