/*
 * Wraps the OpenIM client singleton so the rest of the app can call it with coroutines and observe
 * it through flows. init must run before anything else: it sets up the SDK with a per-app data
 * directory and registers connection, message, conversation, user and friendship listeners, and
 * each of them pushes into a private mutable flow that is exposed read-only. Most other methods
 * turn one callback-style SDK call into a suspend function with suspendCoroutine. They resume with
 * the data, with null lists turned into empty ones, or throw a RuntimeException that carries the
 * SDK code and error text. The login helpers coordinate which user is signed in, and outgoing
 * messages get an offline push payload built from their content.
 */
package com.taltetro.app.im

import android.app.Application

import com.taltetro.app.core.Config
import com.taltetro.app.core.L10n

import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.enums.ViewType
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConnListener
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.listener.OnPutFileListener
import io.openim.android.sdk.listener.OnUserListener
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.C2CReadReceiptInfo
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.ConversationReq
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.FriendInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.InitConfig
import io.openim.android.sdk.models.InputStatesChangedData
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.OfflinePushInfo
import io.openim.android.sdk.models.PublicUserInfo
import io.openim.android.sdk.models.PutArgs
import io.openim.android.sdk.models.RevokedInfo
import io.openim.android.sdk.models.SearchResult
import io.openim.android.sdk.models.SetGroupMemberInfo
import io.openim.android.sdk.models.UserInfo
import io.openim.android.sdk.models.UserInfoReq
import io.openim.android.sdk.models.UsersOnlineStatus

import java.io.File
import java.util.Calendar

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

/** Convenience facade over the OpenIM SDK singleton. Events from the SDK's
 *  listeners are re-emitted as flows. */
object IM {
    // Connection / business state.
    private val _connState = MutableStateFlow(ConnState.IDLE)
    /**
     * Starts at IDLE, and after init only the connection listener writes it. A StateFlow keeps
     * only the latest value, so a collector that starts late still sees the current state at once.
     * logout does not reset this value.
     */
    val connState: StateFlow<ConnState> = _connState
    /**
     * Replay is zero, so messages that arrive while nothing is collecting are not kept. The 128
     * extra slots let tryEmit succeed from SDK callback threads without suspending. Once those
     * slots are full behind a slow collector, tryEmit returns false and that message is not
     * delivered.
     */
    private val _newMessages = MutableSharedFlow<Message>(extraBufferCapacity = 128)
    val newMessages: SharedFlow<Message> = _newMessages
    /**
     * Changed conversations and newly created ones both arrive here as the same list type, so
     * collectors cannot tell the two cases apart.
     */
    private val _conversationChanges = MutableSharedFlow<List<ConversationInfo>>(extraBufferCapacity = 16)
    val conversationChanges: SharedFlow<List<ConversationInfo>> = _conversationChanges
    private val _revoked = MutableSharedFlow<RevokedInfo>(extraBufferCapacity = 32)
    val revoked: SharedFlow<RevokedInfo> = _revoked
    /**
     * Carries no payload. A collector must query friendList or friendApplications to learn what
     * actually changed.
     */
    private val _friendEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    val friendEvents: SharedFlow<Unit> = _friendEvents
    /**
     * Holds each read-receipt batch as one list. A null batch from the SDK arrives here as an
     * empty list, never as null.
     */
    private val _readReceipts = MutableSharedFlow<List<C2CReadReceiptInfo>>(extraBufferCapacity = 32)
    val readReceipts: SharedFlow<List<C2CReadReceiptInfo>> = _readReceipts
    /**
     * Each event is built in the conversation listener from the conversation ID, the user ID and a
     * typing flag derived from platformIDs.
     */
    private val _inputStates = MutableSharedFlow<InputStateEvent>(extraBufferCapacity = 32)
    val inputStates: SharedFlow<InputStateEvent> = _inputStates
    /**
     * Fed only by onUserStatusChanged, which is registered in init. It has the largest buffer
     * after newMessages.
     */
    private val _userStatus = MutableSharedFlow<UsersOnlineStatus>(extraBufferCapacity = 64)
    val userStatus: SharedFlow<UsersOnlineStatus> = _userStatus

    /**
     * This getter calls getInstance on every use instead of caching the result. init and every
     * wrapper therefore share whatever single instance the SDK hands back.
     */
    private val client: OpenIMClient get() = OpenIMClient.getInstance()

    // ---- init / identity ----------------------------------------------

    fun init(app: Application) {
        // The data path keeps a trailing slash, e.g. <filesDir>/openim/. mkdirs simply returns
        // false when the folder already exists, so calling init again does not throw here.
        val dataDir = File(app.filesDir, "openim").apply { mkdirs() }.absolutePath + "/"
        // The API and WebSocket addresses come from Config, and SDK logging to standard output is
        // turned off.
        val cfg = InitConfig(Config.IM_API, Config.IM_WS, dataDir)
            .apply { isLogStandardOutput = false }
        // Each connection callback only records a ConnState, so the UI reacts by collecting
        // connState. Token expiry and token invalidity both collapse into TOKEN_EXPIRED, and the
        // failure code and reason text are discarded.
        client.initSDK(app, cfg, object : OnConnListener {
            override fun onConnecting() { _connState.value = ConnState.CONNECTING }
            override fun onConnectSuccess() { _connState.value = ConnState.CONNECTED }
            override fun onConnectFailed(code: Long, error: String?) { _connState.value = ConnState.FAILED }
            override fun onKickedOffline() { _connState.value = ConnState.KICKED }
            override fun onUserTokenExpired() { _connState.value = ConnState.TOKEN_EXPIRED }
            override fun onUserTokenInvalid(reason: String?) { _connState.value = ConnState.TOKEN_EXPIRED }
        })
        // onRecvNewMessage feeds the same flow that emitLocal writes to. Collectors therefore see
        // SDK messages and locally injected ones interleaved in a single stream.
        client.messageManager.setAdvancedMsgListener(object : OnAdvanceMsgListener {
            override fun onRecvNewMessage(msg: Message) { _newMessages.tryEmit(msg) }
            override fun onRecvC2CReadReceipt(list: List<C2CReadReceiptInfo>?) {
                _readReceipts.tryEmit(list.orEmpty())
            }
            override fun onNewRecvMessageRevoked(info: RevokedInfo) { _revoked.tryEmit(info) }
        })
        // Both conversation callbacks pass a null list on as an empty list before emitting it.
        client.conversationManager.setOnConversationListener(object : OnConversationListener {
            override fun onConversationChanged(list: List<ConversationInfo>?) {
                _conversationChanges.tryEmit(list.orEmpty())
            }
            override fun onNewConversation(list: List<ConversationInfo>?) {
                _conversationChanges.tryEmit(list.orEmpty())
            }
            override fun onInputStatusChanged(data: InputStatesChangedData) {
                // The user is typing while some platform is listed; a null platformIDs counts as none.
                _inputStates.tryEmit(InputStateEvent(data.conversationID, data.userID, data.platformIDs.orEmpty().isNotEmpty()))
            }
        })
        // Only the status-change callback is overridden here. Its status object is forwarded
        // unchanged to userStatus.
        client.userInfoManager.setOnUserListener(object : OnUserListener {
            override fun onUserStatusChanged(status: UsersOnlineStatus) { _userStatus.tryEmit(status) }
        })
        // All five friendship callbacks emit the same Unit and ignore the application or friend
        // they receive.
        client.friendshipManager.setOnFriendshipListener(object : OnFriendshipListener {
            override fun onFriendApplicationAdded(u: FriendApplicationInfo?) { _friendEvents.tryEmit(Unit) }
            override fun onFriendApplicationAccepted(u: FriendApplicationInfo?) { _friendEvents.tryEmit(Unit) }
            override fun onFriendApplicationRejected(u: FriendApplicationInfo?) { _friendEvents.tryEmit(Unit) }
            override fun onFriendAdded(u: FriendInfo?) { _friendEvents.tryEmit(Unit) }
            override fun onFriendDeleted(u: FriendInfo?) { _friendEvents.tryEmit(Unit) }
        })
    }

    /**
     * Suspends until the SDK answers. On failure the exception text has the form "login failed:
     * <code> <error>", and loginIfNeeded searches that text for 10102.
     */
    suspend fun login(userID: String, imToken: String) = suspendCoroutine<Unit> { c ->
        client.login(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {
                c.resumeWithException(RuntimeException("login failed: $code $error"))
            }
            override fun onSuccess(data: String?) { c.resume(Unit) }
        }, userID, imToken)
    }

    /** True only when the SDK reports the logged-in status (`3`) AND is
     *  authenticated as [userID]. Any failure reading the SDK state counts as
     *  "not logged in". */
    fun isLoggedIn(userID: String): Boolean = runCatching {
        client.loginStatus == 3 && client.loginUserID == userID
    }.getOrDefault(false)

    /** Login only if needed. Returns immediately when the SDK is already
     *  authenticated as [userID]. If a different user is cached, logs out
     *  first (otherwise SDK rejects the new login with 10102). Throws —
     *  callers handle retry / error UI. */
    suspend fun loginIfNeeded(userID: String, imToken: String) {
        // Fast path that skips the SDK call when the SDK is already signed in as this user.
        if (isLoggedIn(userID)) return
        try {
            // This is the first attempt, and a success returns at once.
            login(userID, imToken)
            return
        } catch (e: Exception) {
            val msg = e.message ?: ""
            // The check relies on the code appearing inside the text that login builds. For
            // example, "login failed: 10102 …" falls through to the recovery below, while a
            // message with any other code is rethrown unchanged.
            if (!msg.contains("10102")) throw e  // not the "already logged in" case
        }
        // Reading loginUserID can throw, and runCatching turns that into null. Null never equals
        // userID, so that case takes the logout branch.
        val cachedUser = runCatching { client.loginUserID }.getOrNull()
        if (cachedUser != userID) {
            // Don't let a logout error prevent the follow-up login attempt —
            // it will surface its own error if anything is actually wrong.
            runCatching { logout() }
        } else {
            // SDK says the same user is already logged in despite the
            // isLoggedIn=false check. Trust it.
            return
        }
        // Second and final attempt, made after any logout above. Its failure propagates to the
        // caller as is.
        login(userID, imToken)
    }

    /** Locally inject a message into [newMessages] so the open chat appends
     *  it immediately, without waiting for the SDK. */
    fun emitLocal(msg: Message) {
        // tryEmit never suspends, so this can be called from any thread. The message reaches
        // newMessages collectors exactly as an SDK-delivered one would, with the same buffer
        // limit.
        _newMessages.tryEmit(msg)
    }

    /**
     * Failures arrive as "logout failed: <code> <error>". loginIfNeeded wraps this call in
     * runCatching, so there a logout failure is swallowed.
     */
    suspend fun logout() = suspendCoroutine<Unit> { c ->
        client.logout(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {
                c.resumeWithException(RuntimeException("logout failed: $code $error"))
            }
            override fun onSuccess(data: String?) { c.resume(Unit) }
        })
    }

    // ---- conversations --------------------------------------------------

    suspend fun conversations(offset: Long = 0, count: Long = 100): List<ConversationInfo> =
        suspendCoroutine { c ->
            client.conversationManager.getConversationListSplit(object : OnBase<List<ConversationInfo>> {
                // Pages through offset and count. The defaults ask for the first 100
                // conversations, and a second page would pass offset 100. A null result becomes an
                // empty list.
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("conversations failed: $code $error"))
                }
                override fun onSuccess(data: List<ConversationInfo>?) { c.resume(data.orEmpty()) }
            }, offset, count)
        }

    /** Total unread messages over all conversations. */
    suspend fun unreadCount(): Int =
        suspendCoroutine { c ->
            client.conversationManager.getTotalUnreadMsgCount(object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("unreadCount failed: $code $error"))
                }
                // The SDK reports the total as a string. A null or non-numeric value becomes 0
                // instead of failing, while "12" becomes 12.
                override fun onSuccess(data: String?) { c.resume(data?.toIntOrNull() ?: 0) }
            })
        }

    // ---- messages -------------------------------------------------------

    suspend fun history(conversationID: String, startMsg: Message? = null, count: Int = 50): AdvancedMessage =
        suspendCoroutine { c ->
            client.messageManager.getAdvancedHistoryMessageList(
                object : OnBase<AdvancedMessage> {
                    // conversationID, startMsg and count go straight through with
                    // ViewType.History, and the whole AdvancedMessage is returned.
                    override fun onError(code: Int, error: String?) {
                        c.resumeWithException(RuntimeException("history failed: $code $error"))
                    }
                    override fun onSuccess(data: AdvancedMessage) { c.resume(data) }
                },
                conversationID, startMsg, count, ViewType.History,
            )
        }

    /**
     * The message builders are synchronous and only create a Message; nothing goes out until send
     * or sendSilent is called.
     */
    fun createText(text: String): Message = client.messageManager.createTextMessage(text)

    fun createCustom(data: String, extension: String = "", description: String = ""): Message =
        client.messageManager.createCustomMessage(data, extension, description)

    /**
     * recvID and groupID are forwarded exactly as given. offlinePushFor builds the push text from
     * the message before sendMessage is called.
     */
    suspend fun send(message: Message, recvID: String?, groupID: String?, onProgress: ((Long) -> Unit)? = null): Message =
        suspendCoroutine { c ->
            client.messageManager.sendMessage(object : OnMsgSendCallback {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("send failed: $code $error"))
                }
                // Progress values go to the optional callback on whatever thread the SDK uses.
                // When onProgress is null they are dropped.
                override fun onProgress(progress: Long) { onProgress?.invoke(progress) }
                // If the SDK hands back null, the original message object is returned instead, so
                // callers always receive a Message.
                override fun onSuccess(sent: Message?) { c.resume(sent ?: message) }
            }, message, recvID, groupID, offlinePushFor(message))
        }

    /**
     * The token and its millisecond expiry are passed straight to the SDK, and nothing is cached
     * here.
     */
    suspend fun updateFcmToken(token: String, expireTimeMs: Long) =
        suspendCoroutine<Unit> { c ->
            client.updateFcmToken(object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("updateFcmToken failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            }, token, expireTimeMs)
        }

    /** Build the offline push payload: the title is fixed, desc carries a
     *  short preview of the message. */
    private fun offlinePushFor(message: Message): OfflinePushInfo {
        // The preview is chosen by contentType. Text and quote messages use their own text cut to
        // 80 characters, so a 200-character text yields its first 80. Codes 102 to 105 get fixed
        // bracketed labels, and any other code falls back to the generic label.
        val desc = when (message.contentType) {
            // If the text element or its content is null, the generic label is used instead.
            101 -> message.textElem?.content?.take(80) ?: L10n.tr("新消息", "New message")
            102 -> L10n.tr("[图片]", "[Photo]")
            103 -> L10n.tr("[语音]", "[Voice]")
            104 -> L10n.tr("[视频]", "[Video]")
            105 -> L10n.tr("[文件]", "[File]")
            114 -> message.quoteElem?.text?.take(80) ?: L10n.tr("[引用]", "[Quote]")
            110 -> {
                // Custom data is parsed as JSON. Missing or unparsable data gives an empty type
                // through runCatching. Only a taltetroType of "secret" gets the secret label, and
                // in no case is a custom message's content put into the preview.
                val type = runCatching { JSONObject(message.customElem?.data ?: "").optString("taltetroType") }.getOrDefault("")
                if (type == "secret") L10n.tr("[密聊消息]", "[Secret message]") else L10n.tr("新消息", "New message")
            }
            else -> L10n.tr("新消息", "New message")
        }
        // Every message sent through send gets this same fixed title. The iOS sound and badge
        // settings are applied to every such payload.
        return OfflinePushInfo().apply {
            title = "Chatly"
            this.desc = desc
            setiOSPushSound("default")
            setiOSBadgeCount(true)
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so callers get no signal of failure. The method
     * returns before the SDK has finished.
     */
    fun markRead(conversationID: String) {
        client.messageManager.markConversationMessageAsRead(conversationID, object : OnBase<String> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: String?) {}
        })
    }

    /**
     * Each builder takes a full local file path. The sound and video builders also take a duration
     * in seconds, passed through unchanged.
     */
    fun createImage(path: String): Message = client.messageManager.createImageMessageFromFullPath(path)
    fun createSound(path: String, durationSec: Long): Message =
        client.messageManager.createSoundMessageFromFullPath(path, durationSec)
    fun createVideo(path: String, type: String, durationSec: Long, snapshotPath: String): Message =
        client.messageManager.createVideoMessageFromFullPath(path, type, durationSec, snapshotPath)
    fun createFile(path: String, fileName: String): Message =
        client.messageManager.createFileMessageFromFullPath(path, fileName)

    /**
     * The message is identified by its conversation ID and client message ID. Failures are
     * reported as "revoke failed: <code> <error>".
     */
    suspend fun revoke(conversationID: String, clientMsgID: String) =
        suspendCoroutine<Unit> { c ->
            client.messageManager.revokeMessageV2(object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("revoke failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            }, conversationID, clientMsgID)
        }

    /**
     * The callback comes last in this SDK call, unlike revoke, where it comes first.
     */
    suspend fun deleteMessage(conversationID: String, clientMsgID: String) =
        suspendCoroutine<Unit> { c ->
            client.messageManager.deleteMessageFromLocalAndSvr(conversationID, clientMsgID, object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("deleteMessage failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            })
        }

    // ---- friends --------------------------------------------------------

    suspend fun friendList(): List<UserInfo> =
        suspendCoroutine { c ->
            client.friendshipManager.getFriendList(object : OnBase<List<UserInfo>> {
                // A null friend list from the SDK is returned as an empty list.
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("friendList failed: $code $error"))
                }
                override fun onSuccess(data: List<UserInfo>?) { c.resume(data.orEmpty()) }
            })
        }

    suspend fun friendApplications(): List<FriendApplicationInfo> =
        suspendCoroutine { c ->
            client.friendshipManager.getRecvFriendApplicationList(object : OnBase<List<FriendApplicationInfo>> {
                // Returns the received applications as the SDK lists them. A null result is
                // returned as an empty list.
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("friendApplications failed: $code $error"))
                }
                override fun onSuccess(data: List<FriendApplicationInfo>?) { c.resume(data.orEmpty()) }
            })
        }

    /**
     * reqMessage is forwarded unchanged with the target user ID.
     */
    suspend fun addFriend(userID: String, reqMessage: String) =
        suspendCoroutine<Unit> { c ->
            client.friendshipManager.addFriend(object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("addFriend failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            }, userID, reqMessage)
        }

    /**
     * acceptFriend and refuseFriend both send an empty string as the final argument.
     */
    suspend fun acceptFriend(userID: String) =
        suspendCoroutine<Unit> { c ->
            client.friendshipManager.acceptFriendApplication(object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("acceptFriend failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            }, userID, "")
        }

    suspend fun refuseFriend(userID: String) =
        suspendCoroutine<Unit> { c ->
            client.friendshipManager.refuseFriendApplication(object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("refuseFriend failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            }, userID, "")
        }

    // ---- self -----------------------------------------------------------

    suspend fun selfInfo(): UserInfo =
        suspendCoroutine { c ->
            client.userInfoManager.getSelfUserInfo(object : OnBase<UserInfo> {
                // data is declared non-null here, so it is resumed as is, with no fallback value.
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("selfInfo failed: $code $error"))
                }
                override fun onSuccess(data: UserInfo) { c.resume(data) }
            })
        }

    suspend fun setSelfInfo(nickname: String? = null, faceURL: String? = null) =
        suspendCoroutine<Unit> { c ->
            val req = UserInfoReq()
            // Only non-null arguments are assigned. For example, setSelfInfo(nickname = "A")
            // leaves faceURL unset on the request.
            if (nickname != null) req.nickname = nickname
            if (faceURL != null) req.faceURL = faceURL
            client.userInfoManager.setSelfInfo(object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("setSelfInfo failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            }, req)
        }

    // ---- conversation helpers ------------------------------------------

    suspend fun oneConversation(sourceID: String, sessionType: Int): ConversationInfo =
        suspendCoroutine { c ->
            client.conversationManager.getOneConversation(object : OnBase<ConversationInfo> {
                // sourceID and sessionType are passed through unchanged, and the single
                // ConversationInfo is returned.
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("oneConversation failed: $code $error"))
                }
                override fun onSuccess(data: ConversationInfo) { c.resume(data) }
            }, sourceID, sessionType)
        }

    /**
     * Fetches several groups in one call. A null result is returned as an empty list.
     */
    suspend fun groupsInfo(groupIDs: List<String>): List<GroupInfo> =
        suspendCoroutine { c ->
            client.groupManager.getGroupsInfo(object : OnBase<List<GroupInfo>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("groupsInfo failed: $code $error"))
                }
                override fun onSuccess(data: List<GroupInfo>?) { c.resume(data.orEmpty()) }
            }, groupIDs)
        }

    /**
     * The literal 0 before offset is always sent as is. By default this asks for up to 500 members
     * starting at offset 0.
     */
    suspend fun groupMembers(groupID: String, offset: Int = 0, count: Int = 500): List<GroupMembersInfo> =
        suspendCoroutine { c ->
            client.groupManager.getGroupMemberList(object : OnBase<List<GroupMembersInfo>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("groupMembers failed: $code $error"))
                }
                override fun onSuccess(data: List<GroupMembersInfo>?) { c.resume(data.orEmpty()) }
            }, groupID, 0, offset, count)
        }

    /** The logged-in user's membership of [groupID] (its roleLevel and muteEndTime); null when not a member. */
    suspend fun groupMyMember(groupID: String): GroupMembersInfo? =
        suspendCoroutine { c ->
            client.groupManager.getSpecifiedGroupMembersInfo(object : OnBase<List<GroupMembersInfo>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("groupMyMember failed: $code $error"))
                }
                // The request holds exactly one ID, so only the first returned entry is used. An
                // empty or null result gives null.
                override fun onSuccess(data: List<GroupMembersInfo>?) { c.resume(data.orEmpty().firstOrNull()) }
            }, groupID, listOf(client.loginUserID))
        }

    suspend fun setGroupNotification(groupID: String, text: String) =
        suspendCoroutine<Unit> { c ->
            val info = GroupInfo().apply {
                this.groupID = groupID
                this.notification = text
            }
            // A fresh GroupInfo carrying only groupID and notification is sent to setGroupInfo.
            client.groupManager.setGroupInfo(info, object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("setGroupNotification failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            })
        }

    /**
     * The group is given the name and the fixed groupType set on info. memberIDs go in as the
     * first list and an empty list as the second. ownerID is passed separately.
     */
    suspend fun createGroup(name: String, ownerID: String, memberIDs: List<String>): GroupInfo =
        suspendCoroutine { c ->
            val info = GroupInfo().apply { this.groupName = name; this.groupType = 2 }
            client.groupManager.createGroup(memberIDs, emptyList(), info, ownerID, object : OnBase<GroupInfo> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("createGroup failed: $code $error"))
                }
                override fun onSuccess(data: GroupInfo) { c.resume(data) }
            })
        }

    /** setConversation takes a ConversationReq rather than positional args;
     *  [fill] sets the fields to change. */
    private suspend fun setConversationReq(conversationID: String, fill: ConversationReq.() -> Unit) =
        suspendCoroutine<Unit> { c ->
            val req = ConversationReq().apply(fill)
            // Every conversation setting goes through this one call, so pin and mute both fail
            // with the "setConversation failed" prefix.
            client.conversationManager.setConversation(object : OnBase<String> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("setConversation failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            }, conversationID, req)
        }

    /**
     * Only isPinned is set on the request.
     */
    suspend fun pinConversation(conversationID: String, pinned: Boolean) =
        setConversationReq(conversationID) { this.isPinned = pinned }

    /**
     * muted maps to recvMsgOpt 2 and unmuted maps to 0. No other value is sent from this method.
     */
    suspend fun muteConversation(conversationID: String, muted: Boolean) =
        setConversationReq(conversationID) { this.recvMsgOpt = if (muted) 2 else 0 }

    /** Delete both the conversation row AND all of its messages. */
    suspend fun deleteConversation(conversationID: String) =
        suspendCoroutine<Unit> { c ->
            client.conversationManager.deleteConversationAndDeleteAllMsg(object : OnBase<String> {
                // Takes only the conversation ID. Failures read "deleteConversation failed: <code>
                // <error>".
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("deleteConversation failed: $code $error"))
                }
                override fun onSuccess(data: String?) { c.resume(Unit) }
            }, conversationID)
        }

    /** Callback that resumes [cont] on success and fails it with [what] in the message on error. */
    private fun strBase(cont: Continuation<Unit>, what: String) = object : OnBase<String> {
        // what comes from L10n.tr, so the exception text is whichever of the two given strings
        // L10n picks, followed by the SDK code and error.
        override fun onError(code: Int, error: String?) {
            cont.resumeWithException(RuntimeException("$what: $code $error"))
        }
        override fun onSuccess(data: String?) { cont.resume(Unit) }
    }

    // ---- group management ----------------------------------------------

    suspend fun inviteToGroup(groupID: String, userIDs: List<String>) =
        suspendCoroutine<Unit> { c ->
            client.groupManager.inviteUserToGroup(strBase(c, L10n.tr("邀请", "Invite")), groupID, userIDs, "")
        }

    /**
     * The single userID is wrapped in a one-element list, and the reason argument is always an
     * empty string.
     */
    suspend fun kickMember(groupID: String, userID: String) =
        suspendCoroutine<Unit> { c ->
            client.groupManager.kickGroupMember(strBase(c, L10n.tr("移出", "Remove")), groupID, listOf(userID), "")
        }

    /**
     * seconds is passed to the SDK unchanged.
     */
    suspend fun muteMember(groupID: String, userID: String, seconds: Long) =
        suspendCoroutine<Unit> { c ->
            client.groupManager.changeGroupMemberMute(strBase(c, L10n.tr("禁言", "Mute")), groupID, userID, seconds)
        }

    suspend fun setMemberRole(groupID: String, userID: String, roleLevel: Int) =
        suspendCoroutine<Unit> { c ->
            val info = SetGroupMemberInfo().apply {
                this.groupID = groupID
                this.userID = userID
                this.roleLevel = roleLevel
            }
            // The request sets only groupID, userID and roleLevel.
            client.groupManager.setGroupMemberInfo(info, strBase(c, L10n.tr("设置角色", "Set role")))
        }

    /**
     * The group ID and the new owner's user ID go to the SDK through strBase.
     */
    suspend fun transferOwner(groupID: String, newOwnerID: String) =
        suspendCoroutine<Unit> { c ->
            client.groupManager.transferGroupOwner(strBase(c, L10n.tr("转让群主", "Transfer ownership")), groupID, newOwnerID)
        }

    suspend fun dismissGroup(groupID: String) =
        suspendCoroutine<Unit> { c -> client.groupManager.dismissGroup(strBase(c, L10n.tr("解散群", "Dismiss group")), groupID) }

    /**
     * quitGroup and dismissGroup both take only the group ID and report through strBase.
     */
    suspend fun quitGroup(groupID: String) =
        suspendCoroutine<Unit> { c -> client.groupManager.quitGroup(strBase(c, L10n.tr("退群", "Quit group")), groupID) }

    /**
     * reqMsg defaults to empty, and the trailing 3 is always passed to the SDK as given.
     */
    suspend fun joinGroup(groupID: String, reqMsg: String = "") =
        suspendCoroutine<Unit> { c -> client.groupManager.joinGroup(strBase(c, L10n.tr("加入群", "Join group")), groupID, reqMsg, 3) }

    /**
     * Synchronous builders. createQuote takes the new text together with the quoted message
     * object.
     */
    fun createForward(msg: Message): Message = client.messageManager.createForwardMessage(msg)

    fun createQuote(text: String, quoted: Message): Message =
        client.messageManager.createQuoteMessage(text, quoted)

    /**
     * Fire-and-forget like markRead: the focus flag goes to the SDK and both outcomes are ignored.
     */
    fun changeInputStates(conversationID: String, focus: Boolean) {
        client.conversationManager.changeInputStates(object : OnBase<String> {
            override fun onError(code: Int, error: String?) {}
            override fun onSuccess(data: String?) {}
        }, conversationID, focus)
    }

    /**
     * blackAdd, blackRemove and deleteFriend each take a single user ID and report through
     * strBase.
     */
    suspend fun blackAdd(userID: String) =
        suspendCoroutine<Unit> { c -> client.friendshipManager.addBlacklist(strBase(c, L10n.tr("拉黑", "Block")), userID) }

    suspend fun blackRemove(userID: String) =
        suspendCoroutine<Unit> { c -> client.friendshipManager.removeBlacklist(strBase(c, L10n.tr("解除拉黑", "Unblock")), userID) }

    suspend fun deleteFriend(userID: String) =
        suspendCoroutine<Unit> { c -> client.friendshipManager.deleteFriend(strBase(c, L10n.tr("删除好友", "Delete friend")), userID) }

    /**
     * A null blacklist is returned as an empty list.
     */
    suspend fun blackList(): List<UserInfo> =
        suspendCoroutine { c ->
            client.friendshipManager.getBlacklist(object : OnBase<List<UserInfo>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("blackList failed: $code $error"))
                }
                override fun onSuccess(data: List<UserInfo>?) { c.resume(data.orEmpty()) }
            })
        }

    /**
     * Returns the statuses the SDK reports when subscribing. Later changes reach the app through
     * the status listener registered in init, which feeds userStatus.
     */
    suspend fun onlineSubscribe(userIDs: List<String>): List<UsersOnlineStatus> =
        suspendCoroutine { c ->
            client.userInfoManager.subscribeUsersOnlineStatus(object : OnBase<List<UsersOnlineStatus>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("onlineSubscribe failed: $code $error"))
                }
                override fun onSuccess(data: List<UsersOnlineStatus>?) { c.resume(data.orEmpty()) }
            }, userIDs)
        }

    /**
     * Pairs with onlineSubscribe. It takes the same kind of ID list and resolves to Unit.
     */
    suspend fun onlineUnsubscribe(userIDs: List<String>) =
        suspendCoroutine<Unit> { c ->
            client.userInfoManager.unsubscribeOnlineUsersStatus(strBase(c, L10n.tr("退订在线状态", "Unsubscribe online status")), userIDs)
        }

    /**
     * A one-off query that does not touch userStatus.
     */
    suspend fun onlineQuery(userIDs: List<String>): List<UsersOnlineStatus> =
        suspendCoroutine { c ->
            client.userInfoManager.getUserStatus(object : OnBase<List<UsersOnlineStatus>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("onlineQuery failed: $code $error"))
                }
                override fun onSuccess(data: List<UsersOnlineStatus>?) { c.resume(data.orEmpty()) }
            }, userIDs)
        }

    /**
     * The draft text is passed as given, and failures carry the localized "Save draft" prefix.
     */
    suspend fun setDraft(conversationID: String, draftText: String) =
        suspendCoroutine<Unit> { c ->
            client.conversationManager.setConversationDraft(strBase(c, L10n.tr("保存草稿", "Save draft")), conversationID, draftText)
        }

    /**
     * A non-empty keyword is sent as a one-element keyword list, and an empty keyword as an empty
     * list. The remaining filters, time window and paging values are passed through unchanged.
     */
    suspend fun searchMessages(
        conversationID: String = "", keyword: String = "",
        types: List<Int> = emptyList(),
        timePositionSec: Int = 0, timePeriodSec: Int = 0,
        page: Int = 1, count: Int = 50,
    ): SearchResult =
        suspendCoroutine { c ->
            client.messageManager.searchLocalMessages(
                object : OnBase<SearchResult> {
                    override fun onError(code: Int, error: String?) {
                        c.resumeWithException(RuntimeException("searchMessages failed: $code $error"))
                    }
                    override fun onSuccess(data: SearchResult) { c.resume(data) }
                },
                conversationID, if (keyword.isEmpty()) emptyList() else listOf(keyword),
                0,           // searchKeywordListType
                emptyList(),
                types,
                timePositionSec, timePeriodSec, page, count,
            )
        }

    /** Jump-to-date goes through searchLocalMessages with a 1-day window
     *  ending at the end of `dateMs`'s day. */
    suspend fun jumpToDate(conversationID: String, dateMs: Long, count: Int = 50): List<Message> {
        // Uses the device's default time zone, so the day boundary is local midnight.
        val c = Calendar.getInstance().apply { timeInMillis = dateMs }
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        // This is the start of the next local day, in seconds. For example, a dateMs at 15:30 is
        // truncated to 00:00 of that day, 86,400,000 ms are added, and dividing by 1000 gives the
        // position. timePeriodSec of 86400 spans that whole day.
        val endSec = ((c.timeInMillis + 24 * 60 * 60 * 1000) / 1000).toInt()
        // No keyword or type filter is applied, and page 0 is passed.
        val res = searchMessages(
            conversationID = conversationID,
            timePositionSec = endSec, timePeriodSec = 86400,
            page = 0, count = count,
        )
        // Results are grouped per conversation. They are flattened into one list with null lists
        // treated as empty, then sorted oldest first by sendTime, so times 300, 100, 200 become
        // 100, 200, 300.
        return res.searchResultItems.orEmpty()
            .flatMap { it.messageList.orEmpty() }
            .sortedBy { it.sendTime }
    }

    /**
     * Only groupID and ex are set, so the given string is sent whole. Nothing here merges it with
     * the group's current ex value.
     */
    suspend fun setGroupEx(groupID: String, ex: String) =
        suspendCoroutine<Unit> { c ->
            val info = GroupInfo().apply { this.groupID = groupID; this.ex = ex }
            client.groupManager.setGroupInfo(info, strBase(c, L10n.tr("修改群配置", "Update group config")))
        }

    /**
     * Only groupID and groupName are set on the request.
     */
    suspend fun setGroupName(groupID: String, name: String) =
        suspendCoroutine<Unit> { c ->
            val info = GroupInfo().apply { this.groupID = groupID; this.groupName = name }
            client.groupManager.setGroupInfo(info, strBase(c, L10n.tr("修改群名", "Rename group")))
        }

    /**
     * The mute flag applies to the whole group and is passed unchanged.
     */
    suspend fun changeGroupMute(groupID: String, mute: Boolean) =
        suspendCoroutine<Unit> { c ->
            client.groupManager.changeGroupMute(strBase(c, L10n.tr("全员禁言", "Mute all")), groupID, mute)
        }

    /** Send a message with ex marked silent and an empty offline push
     *  payload. */
    suspend fun sendSilent(message: Message, recvID: String?, groupID: String?): Message =
        suspendCoroutine { c ->
            message.ex = "{\"silent\":true}"
            // A blank title and desc take the place of the preview that offlinePushFor would
            // build. No iOS sound or badge settings are set on this payload.
            val emptyPush = OfflinePushInfo().apply {
                this.title = ""; this.desc = ""
            }
            // message.ex was overwritten just above, replacing any earlier value, and the caller's
            // object keeps that change after the call.
            client.messageManager.sendMessage(
                object : OnMsgSendCallback {
                    override fun onError(code: Int, error: String?) {
                        c.resumeWithException(RuntimeException("sendSilent failed: $code $error"))
                    }
                    // Progress is ignored here, and callers get no progress callback.
                    override fun onProgress(progress: Long) {}
                    override fun onSuccess(sent: Message?) { c.resume(sent ?: message) }
                },
                message, recvID, groupID, emptyPush,
            )
        }

    /**
     * Returns PublicUserInfo, not UserInfo, for the given IDs. A null result becomes an empty
     * list.
     */
    suspend fun publicUsersInfo(userIDs: List<String>): List<PublicUserInfo> =
        suspendCoroutine { c ->
            client.userInfoManager.getUsersInfo(object : OnBase<List<PublicUserInfo>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("publicUsersInfo failed: $code $error"))
                }
                override fun onSuccess(data: List<PublicUserInfo>?) { c.resume(data.orEmpty()) }
            }, userIDs)
        }

    /**
     * Takes no arguments, and a null list is returned as empty.
     */
    suspend fun joinedGroups(): List<GroupInfo> =
        suspendCoroutine { c ->
            client.groupManager.getJoinedGroupList(object : OnBase<List<GroupInfo>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("joinedGroups failed: $code $error"))
                }
                override fun onSuccess(data: List<GroupInfo>?) { c.resume(data.orEmpty()) }
            })
        }

    /**
     * Returns whatever ID list the SDK reports for the given group and IDs. A null result becomes
     * an empty list.
     */
    suspend fun usersInGroup(groupID: String, userIDs: List<String>): List<String> =
        suspendCoroutine { c ->
            client.groupManager.getUsersInGroup(object : OnBase<List<String>> {
                override fun onError(code: Int, error: String?) {
                    c.resumeWithException(RuntimeException("usersInGroup failed: $code $error"))
                }
                override fun onSuccess(data: List<String>?) { c.resume(data.orEmpty()) }
            }, groupID, userIDs)
        }

    suspend fun uploadFile(path: String, name: String): String = suspendCoroutine { c ->
        // Set once a terminal callback fires so the continuation is resumed
        // only once.
        var done = false
        // open receives a size. A negative size is treated as failure and ends the call with
        // "upload failed: <size>". Other sizes are ignored.
        val listener = object : OnPutFileListener {
            override fun open(size: Long) {
                if (size < 0 && !done) {
                    done = true
                    c.resumeWithException(RuntimeException("upload failed: $size"))
                }
            }
        }
        val base = object : OnBase<String> {
            override fun onError(code: Int, error: String?) {
                // A callback that arrives after a terminal one returns early, because resuming a
                // continuation a second time throws IllegalStateException.
                if (done) return
                done = true
                c.resumeWithException(RuntimeException("upload failed: $code $error"))
            }
            override fun onSuccess(data: String?) {
                if (done) return
                done = true
                // Resumes with the returned string, or with an empty string when the SDK passes
                // null.
                c.resume(data ?: "")
            }
        }
        // PutArgs gets the local path, and the name is set on it separately before the upload
        // starts.
        val args = PutArgs(path).apply { this.name = name }
        client.uploadFile(base, listener, args)
    }
}
