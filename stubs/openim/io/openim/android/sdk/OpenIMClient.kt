/*
 * Stand-in for the OpenIM Android SDK's client (io.openim.android.sdk.OpenIMClient), which no registry here
 * serves: one client session on the in-memory server io.openim.android.sdk.server.ImServer. Every call
 * answers on the SDK thread, exactly once.
 */
package io.openim.android.sdk

import android.app.Application
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConnListener
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.listener.OnPutFileListener
import io.openim.android.sdk.listener.OnUserListener
import io.openim.android.sdk.manager.ConversationManager
import io.openim.android.sdk.manager.FriendshipManager
import io.openim.android.sdk.manager.GroupManager
import io.openim.android.sdk.manager.MessageManager
import io.openim.android.sdk.manager.UserInfoManager
import io.openim.android.sdk.models.InitConfig
import io.openim.android.sdk.models.PutArgs
import io.openim.android.sdk.server.ImServer
import java.io.File
import java.net.URI

/** A client session; [acting] when the server made it to act for a user (ImServer.clientFor). */
class OpenIMClient internal constructor(internal val acting: Boolean = false) {
    val messageManager = MessageManager(this)
    val conversationManager = ConversationManager(this)
    val userInfoManager = UserInfoManager(this)
    val friendshipManager = FriendshipManager(this)
    val groupManager = GroupManager(this)

    @Volatile var loginUserID: String = ""
        internal set
    /** 1 logged out, 3 logged in. */
    @Volatile var loginStatus: Int = 1
        internal set

    @Volatile internal var connListener: OnConnListener? = null
    @Volatile internal var msgListener: OnAdvanceMsgListener? = null
    @Volatile internal var convListener: OnConversationListener? = null
    @Volatile internal var userListener: OnUserListener? = null
    @Volatile internal var friendListener: OnFriendshipListener? = null

    /** Uploads are kept under the app's files dir; their URLs start with the origin of [config]'s apiAddr. */
    fun initSDK(app: Application, config: InitConfig, listener: OnConnListener): Boolean {
        connListener = listener
        val api = URI(config.apiAddr)
        ImServer.attach(this, File(app.filesDir, "openim_files"), "${api.scheme}://${api.rawAuthority}")
        return true
    }

    /** Fails with ERR_LOGIN_REPEAT (10102) while logged in; a token the server rejects is also reported to the listener. */
    fun login(callback: OnBase<String>, userID: String, token: String) = ImServer.post {
        if (loginStatus == 3) return@post callback.onError(ImServer.ERR_LOGIN_REPEAT, "already logged in as $loginUserID")
        connListener?.onConnecting()
        try {
            ImServer.connect(this, userID, token)
        } catch (e: ImServer.ImError) {
            connListener?.onUserTokenInvalid(e.message)
            return@post callback.onError(e.code, e.message)
        }
        connListener?.onConnectSuccess()
        callback.onSuccess("")
    }

    fun logout(callback: OnBase<String>) = ImServer.post {
        ImServer.disconnect(this)
        callback.onSuccess("")
    }

    fun updateFcmToken(callback: OnBase<String>, fcmToken: String, expireTime: Long) =
        call(callback) { ImServer.setPushToken(it, fcmToken); "" }

    /** Answers with the file's URL. */
    fun uploadFile(callback: OnBase<String>, listener: OnPutFileListener, args: PutArgs) = call(callback) {
        val file = File(args.filePath)
        listener.open(if (file.isFile) file.length() else -1)
        ImServer.store(file, args.name ?: file.name)
    }

    /** Runs [op] for the logged-in user on the SDK thread and answers [callback] once. */
    internal fun <T> call(callback: OnBase<T>, op: (String) -> T) = ImServer.post {
        val result = try {
            op(loginUserID.takeIf { loginStatus == 3 } ?: throw ImServer.ImError(ImServer.ERR_NOT_LOGGED_IN, "not logged in"))
        } catch (e: Exception) {
            return@post callback.onError(ImServer.codeOf(e), e.message)
        }
        callback.onSuccess(result)
    }

    /** The server let the session go (ImServer.reset): logged out, and the connection is reported lost. */
    internal fun drop() {
        loginStatus = 1; loginUserID = ""
        connListener?.onConnectFailed(ImServer.ERR_NOT_LOGGED_IN.toLong(), "the server dropped the session")
    }

    companion object {
        private val instance = OpenIMClient()

        @JvmStatic fun getInstance(): OpenIMClient = instance
    }
}
