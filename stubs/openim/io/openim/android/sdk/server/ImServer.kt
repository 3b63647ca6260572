/*
 * Stand-in for the OpenIM server that the OpenIM Android SDK (io.openim.android.sdk) talks to; no registry
 * here serves the SDK. It is in memory and in this process: users and tokens, friends, friend requests and
 * blacklists, groups with members, roles and mutes, each user's conversations (unread counts, pins, receive
 * option, drafts), messages with history, read receipts, revokes and deletes, search, online status with
 * subscriptions, typing states, and uploaded files (kept under the app's files dir; the backend stand-in
 * serves them at <origin>/files/<name>). OpenIMClient.getInstance() is the app's one client session;
 * clientFor(userID) gives the same managers acting as another user, for tests and the backend stand-in.
 * Everything the SDK answers runs on one SDK thread, never on the caller's.
 */
package io.openim.android.sdk.server

import com.google.gson.Gson
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.C2CReadReceiptInfo
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.ConversationReq
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.FriendInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.InputStatesChangedData
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.PictureInfo
import io.openim.android.sdk.models.PublicUserInfo
import io.openim.android.sdk.models.RevokedInfo
import io.openim.android.sdk.models.SearchByConversationResult
import io.openim.android.sdk.models.SearchResult
import io.openim.android.sdk.models.SetGroupMemberInfo
import io.openim.android.sdk.models.UserInfo
import io.openim.android.sdk.models.UserInfoReq
import io.openim.android.sdk.models.UsersOnlineStatus
import java.io.File
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.Executors

object ImServer {
    /** Group member role levels. */
    const val ROLE_OWNER = 100
    const val ROLE_ADMIN = 60
    const val ROLE_MEMBER = 20

    /** GroupInfo.status: normal, dismissed, muted (only admins and the owner speak). */
    const val GROUP_NORMAL = 0
    const val GROUP_DISMISSED = 2
    const val GROUP_MUTED = 3

    /** Message.contentType of a revoked message; group notices are 1501..1520 (see [notice]). */
    const val REVOKED = 2101

    /** Android's platform ID in online and typing states. */
    const val PLATFORM_ANDROID = 2

    /** Error codes, as the SDK's onError reports them. */
    const val ERR_INTERNAL = 500
    const val ERR_ARGS = 1001
    const val ERR_NO_PERMISSION = 1002
    const val ERR_NOT_FOUND = 1004
    const val ERR_USER_NOT_FOUND = 1101
    const val ERR_GROUP_NOT_FOUND = 1201
    const val ERR_NOT_IN_GROUP = 1203
    const val ERR_GROUP_DISMISSED = 1204
    const val ERR_ADD_SELF = 1301
    const val ERR_BLOCKED_BY_PEER = 1302
    const val ERR_NOT_FRIEND = 1303
    const val ERR_ALREADY_FRIEND = 1304
    const val ERR_MUTED_IN_GROUP = 1402
    const val ERR_GROUP_MUTED = 1403
    const val ERR_ALREADY_REVOKED = 1404
    const val ERR_TOKEN_INVALID = 1502
    const val ERR_NOT_LOGGED_IN = 10101
    const val ERR_LOGIN_REPEAT = 10102

    /** A refused call: [code] is what the SDK hands to onError. */
    class ImError(val code: Int, message: String) : Exception(message)

    private class User(val userID: String, var nickname: String, var faceURL: String, val createTime: Long)
    private class Group(val info: GroupInfo) { val members = LinkedHashMap<String, GroupMembersInfo>() }
    /** One conversation's messages, in seq order; [pair] holds the two users of a single chat. */
    private class Chat(val id: String, val type: Int, val groupID: String, val pair: List<String>) {
        val msgs = ArrayList<Message>()
    }
    /** One user's view of a chat: messages up to [clearedSeq] are deleted for them. */
    private class Conv(val chat: Chat) {
        var pinned = false; var recvMsgOpt = 0; var draft = ""; var draftTime = 0L
        var unread = 0; var clearedSeq = 0L; var announced = false
    }

    private val gson = Gson()
    private val sdkThread = Executors.newSingleThreadExecutor { r -> Thread(r, "openim-sdk").apply { isDaemon = true } }

    private val users = HashMap<String, User>()
    private val tokens = HashMap<String, String>()
    private val friends = HashMap<String, MutableSet<String>>()
    private val requests = ArrayList<FriendApplicationInfo>()
    private val blocked = HashMap<String, MutableSet<String>>()
    private val groups = LinkedHashMap<String, Group>()
    private val chats = HashMap<String, Chat>()
    private val convs = HashMap<String, MutableMap<String, Conv>>()
    private val deleted = HashMap<String, MutableSet<String>>()
    private val subscriptions = HashMap<String, MutableSet<String>>()
    private val pushTokens = HashMap<String, String>()
    private val files = HashMap<String, File>()
    private val sessions = ArrayList<OpenIMClient>()
    private val acting = HashMap<String, OpenIMClient>()
    private var storeDir: File? = null
    private var origin = ""

    // ---- accounts: called by the backend stand-in and tests ----------------

    /** Forgets every user, message, group and file; connected clients are logged out without a word. */
    @Synchronized fun reset() {
        sessions.forEach { it.drop() }
        listOf(sessions, requests).forEach { it.clear() }
        listOf(users, tokens, friends, blocked, groups, chats, convs, deleted, subscriptions, pushTokens, files, acting).forEach { it.clear() }
    }

    /** Adds a user, or changes the nickname and face of one that exists. */
    @Synchronized fun register(userID: String, nickname: String, faceURL: String = "") {
        users[userID]?.let { it.nickname = nickname; it.faceURL = faceURL; return }
        users[userID] = User(userID, nickname, faceURL, now())
    }

    /** A new IM token for [userID], valid until [revokeTokens]. */
    @Synchronized fun issueToken(userID: String): String {
        user(userID)
        return newID().also { tokens[it] = userID }
    }

    /** The user a token belongs to; null when it is unknown or revoked. */
    @Synchronized fun tokenUser(token: String): String? = tokens[token]

    /** Revokes the user's tokens; their connected client hears that its token is invalid and goes offline. */
    @Synchronized fun revokeTokens(userID: String) {
        tokens.values.removeAll { it == userID }
        disconnectAll(userID) { it.connListener?.onUserTokenInvalid("token revoked") }
    }

    /** Forces the user's connected client offline, as a login elsewhere does. */
    @Synchronized fun kick(userID: String) = disconnectAll(userID) { it.connListener?.onKickedOffline() }

    /** Removes a user: tokens, friendships, requests, blacklists and group memberships go with it. */
    @Synchronized fun deleteUser(userID: String) {
        revokeTokens(userID)
        acting.remove(userID)?.let { disconnect(it) }
        users.remove(userID); friends.remove(userID); blocked.remove(userID); subscriptions.remove(userID); convs.remove(userID)
        friends.values.forEach { it.remove(userID) }
        blocked.values.forEach { it.remove(userID) }
        requests.removeAll { it.fromUserID == userID || it.toUserID == userID }
        groups.values.filter { userID in it.members }.forEach { g ->
            g.members.remove(userID)
            if (g.info.ownerUserID == userID) {
                val heir = g.members.values.maxByOrNull { it.roleLevel }
                if (heir == null) g.info.status = GROUP_DISMISSED
                else { heir.roleLevel = ROLE_OWNER; g.info.ownerUserID = heir.userID }
            }
        }
    }

    /** An uploaded file by the name in its URL; null when there is none. */
    @Synchronized fun file(name: String): File? = files[name]?.takeIf { it.isFile }

    /** The push token the user's client registered last. */
    @Synchronized fun pushToken(userID: String): String? = pushTokens[userID]

    /** A client connected as [userID], with the managers the app uses: acting as that user. */
    @Synchronized fun clientFor(userID: String): OpenIMClient =
        acting[userID]?.takeIf { it.loginStatus == 3 }
            ?: OpenIMClient(acting = true).also { connect(it, userID, null); acting[userID] = it }

    // ---- sessions ------------------------------------------------------------

    /** Runs [task] on the SDK thread, where every callback and listener is called. */
    fun post(task: () -> Unit) = sdkThread.execute(task)

    fun codeOf(e: Exception) = (e as? ImError)?.code ?: ERR_INTERNAL

    /** An SDK init: uploads go to [dir] and their URLs start with [apiOrigin]; a process start logs out. */
    @Synchronized fun attach(client: OpenIMClient, dir: File, apiOrigin: String) {
        storeDir = dir; origin = apiOrigin
        disconnect(client)
    }

    /** Logs [client] in; [token] null is the server acting for the user. */
    @Synchronized fun connect(client: OpenIMClient, userID: String, token: String?) {
        if (token != null && tokens[token] != userID) throw ImError(ERR_TOKEN_INVALID, "token invalid")
        user(userID)
        client.loginUserID = userID; client.loginStatus = 3
        sessions += client
        statusChanged(userID)
    }

    @Synchronized fun disconnect(client: OpenIMClient) {
        val userID = client.loginUserID
        client.drop()
        if (sessions.remove(client)) statusChanged(userID)
    }

    private fun disconnectAll(userID: String, notice: (OpenIMClient) -> Unit) =
        sessions.filter { it.loginUserID == userID && !it.acting }.forEach { c -> disconnect(c); post { notice(c) } }

    /** Calls [event] on the SDK thread for each connected client of [to] but [except]. */
    private fun emit(to: Collection<String>, except: OpenIMClient? = null, event: (OpenIMClient) -> Unit) =
        sessions.filter { it.loginUserID in to && it !== except }.forEach { c -> post { event(c) } }

    // ---- users ---------------------------------------------------------------

    @Synchronized fun selfInfo(me: String): UserInfo = userInfo(me)

    @Synchronized fun setSelfInfo(me: String, req: UserInfoReq) {
        val u = user(me)
        req.nickname?.let { u.nickname = it }
        req.faceURL?.let { u.faceURL = it }
    }

    @Synchronized fun publicInfo(userIDs: List<String>): List<PublicUserInfo> = userIDs.mapNotNull { users[it] }.map { u ->
        PublicUserInfo().apply { userID = u.userID; nickname = u.nickname; faceURL = u.faceURL }
    }

    @Synchronized fun onlineStatus(userIDs: List<String>): List<UsersOnlineStatus> = userIDs.map { statusOf(it) }

    @Synchronized fun subscribe(me: String, userIDs: List<String>): List<UsersOnlineStatus> {
        subscriptions.getOrPut(me) { HashSet() } += userIDs
        return onlineStatus(userIDs)
    }

    @Synchronized fun unsubscribe(me: String, userIDs: List<String>) { subscriptions[me]?.removeAll(userIDs.toSet()) }

    @Synchronized fun setPushToken(me: String, token: String) { pushTokens[me] = token }

    private fun statusOf(userID: String) = UsersOnlineStatus().apply {
        this.userID = userID
        status = if (sessions.any { it.loginUserID == userID }) 1 else 0
        platformIDs = if (status == 1) listOf(PLATFORM_ANDROID) else emptyList()
    }

    private fun statusChanged(userID: String) {
        val s = statusOf(userID)
        emit(subscriptions.filterValues { userID in it }.keys) { it.userListener?.onUserStatusChanged(s.copy()) }
    }

    private fun user(userID: String) = users[userID] ?: throw ImError(ERR_USER_NOT_FOUND, "user $userID not found")

    private fun userInfo(userID: String) = user(userID).let { u ->
        UserInfo().apply { this.userID = u.userID; nickname = u.nickname; faceURL = u.faceURL; remark = ""; createTime = u.createTime }
    }

    // ---- friends and blacklist -----------------------------------------------

    @Synchronized fun friendList(me: String): List<UserInfo> = friends[me].orEmpty().map { userInfo(it) }

    /** Friend requests to [me] that wait for an answer. */
    @Synchronized fun friendRequests(me: String): List<FriendApplicationInfo> =
        requests.filter { it.toUserID == me && it.handleResult == 0 }.map { it.copy() }

    @Synchronized fun addFriend(me: String, userID: String, reqMsg: String) {
        val to = user(userID); val from = user(me)
        if (userID == me) throw ImError(ERR_ADD_SELF, "cannot add yourself")
        if (userID in friends[me].orEmpty()) throw ImError(ERR_ALREADY_FRIEND, "already friends")
        if (me in blocked[userID].orEmpty()) throw ImError(ERR_BLOCKED_BY_PEER, "blocked by $userID")
        requests.removeAll { it.fromUserID == me && it.toUserID == userID && it.handleResult == 0 }
        val a = FriendApplicationInfo().apply {
            fromUserID = me; fromNickname = from.nickname; fromFaceURL = from.faceURL
            toUserID = userID; toNickname = to.nickname; toFaceURL = to.faceURL
            this.reqMsg = reqMsg; createTime = now()
        }
        requests += a
        val snap = a.copy()
        emit(listOf(me, userID)) { it.friendListener?.onFriendApplicationAdded(snap.copy()) }
    }

    /** Accepts or refuses the waiting request of [from] to [me]. */
    @Synchronized fun answerFriend(me: String, from: String, accept: Boolean, handleMsg: String) {
        val a = requests.lastOrNull { it.fromUserID == from && it.toUserID == me && it.handleResult == 0 }
            ?: throw ImError(ERR_NOT_FOUND, "no friend request from $from")
        a.handleResult = if (accept) 1 else -1; a.handleMsg = handleMsg; a.handleTime = now()
        val snap = a.copy()
        emit(listOf(me, from)) { c ->
            c.friendListener?.let { if (accept) it.onFriendApplicationAccepted(snap.copy()) else it.onFriendApplicationRejected(snap.copy()) }
        }
        if (!accept) return
        for ((owner, friend) in listOf(me to from, from to me)) {
            friends.getOrPut(owner) { LinkedHashSet() } += friend
            val f = friendInfo(owner, friend)
            emit(listOf(owner)) { it.friendListener?.onFriendAdded(f.copy()) }
        }
    }

    /** Ends [me]'s side of a friendship; the other keeps theirs. */
    @Synchronized fun deleteFriend(me: String, userID: String) {
        if (friends[me]?.remove(userID) != true) throw ImError(ERR_NOT_FRIEND, "$userID is not a friend")
        val f = friendInfo(me, userID)
        emit(listOf(me)) { it.friendListener?.onFriendDeleted(f.copy()) }
    }

    private fun friendInfo(owner: String, friend: String) = FriendInfo().apply {
        ownerUserID = owner; friendUserID = friend; remark = ""
        users[friend]?.let { nickname = it.nickname; faceURL = it.faceURL }
    }

    @Synchronized fun block(me: String, userID: String) { user(userID); blocked.getOrPut(me) { LinkedHashSet() } += userID }

    @Synchronized fun unblock(me: String, userID: String) {
        if (blocked[me]?.remove(userID) != true) throw ImError(ERR_NOT_FOUND, "$userID is not blocked")
    }

    @Synchronized fun blockList(me: String): List<UserInfo> = blocked[me].orEmpty().map { userInfo(it) }

    // ---- conversations -------------------------------------------------------

    /** [me]'s conversations with messages or a draft: pinned first, then the latest first. */
    @Synchronized fun conversations(me: String): List<ConversationInfo> =
        convs[me].orEmpty().values.filter { visible(me, it).isNotEmpty() || it.draft.isNotEmpty() }.map { convInfo(me, it) }
            .sortedWith(compareByDescending<ConversationInfo> { it.isPinned }.thenByDescending { maxOf(it.latestMsgSendTime, it.draftTextTime) })

    /** The conversation with a user (sessionType 1) or a group (3), made when there is none yet. */
    @Synchronized fun conversation(me: String, sourceID: String, sessionType: Int): ConversationInfo {
        when (sessionType) {
            1 -> user(sourceID)
            3 -> group(sourceID)
            else -> throw ImError(ERR_ARGS, "sessionType $sessionType")
        }
        return convInfo(me, conv(me, chat(me, sessionType, sourceID)))
    }

    @Synchronized fun totalUnread(me: String): Int = convs[me].orEmpty().values.sumOf { it.unread }

    @Synchronized fun setConversation(me: String, conversationID: String, req: ConversationReq) {
        val cv = myConv(me, conversationID)
        req.isPinned()?.let { cv.pinned = it }
        req.recvMsgOpt?.let { cv.recvMsgOpt = it }
        convChanged(me, cv)
    }

    @Synchronized fun setDraft(me: String, conversationID: String, draft: String) {
        val cv = myConv(me, conversationID)
        cv.draft = draft; cv.draftTime = if (draft.isEmpty()) 0 else now()
        convChanged(me, cv)
    }

    /** Deletes the conversation and its messages for [me]; a later message brings it back. */
    @Synchronized fun deleteConversation(me: String, conversationID: String) {
        val cv = myConv(me, conversationID)
        cv.clearedSeq = cv.chat.msgs.size.toLong(); cv.draft = ""; cv.draftTime = 0; cv.unread = 0; cv.announced = false
    }

    @Synchronized fun typing(me: String, conversationID: String, focus: Boolean) {
        val chat = myConv(me, conversationID).chat
        val data = InputStatesChangedData().apply {
            this.conversationID = conversationID; userID = me
            platformIDs = if (focus) listOf(PLATFORM_ANDROID) else emptyList()
        }
        emit(members(chat) - me) { it.convListener?.onInputStatusChanged(data.copy()) }
    }

    /** Marks the conversation read for [me]; in a single chat the sender hears which messages. */
    @Synchronized fun markRead(me: String, conversationID: String) {
        val cv = myConv(me, conversationID)
        cv.unread = 0
        val peer = cv.chat.pair.firstOrNull { it != me }
        val ids = cv.chat.msgs.filter { peer != null && it.sendID == peer && !it.isRead }.onEach { it.isRead = true }.map { it.clientMsgID }
        if (peer != null && ids.isNotEmpty()) {
            val r = C2CReadReceiptInfo().apply { userID = me; msgIDList = ids; readTime = now() }
            emit(listOf(peer)) { it.msgListener?.onRecvC2CReadReceipt(listOf(r.copy())) }
        }
        convChanged(me, cv)
    }

    private fun chat(me: String, sessionType: Int, sourceID: String): Chat {
        val id = if (sessionType == 3) "sg_$sourceID" else "si_" + listOf(me, sourceID).sorted().joinToString("_")
        return chats.getOrPut(id) {
            if (sessionType == 3) Chat(id, 3, sourceID, emptyList()) else Chat(id, 1, "", listOf(me, sourceID).distinct())
        }
    }

    private fun conv(userID: String, chat: Chat): Conv = convs.getOrPut(userID) { LinkedHashMap() }.getOrPut(chat.id) { Conv(chat) }

    private fun myConv(me: String, conversationID: String): Conv = convs[me]?.get(conversationID)
        ?: chats[conversationID]?.takeIf { me in members(it) }?.let { conv(me, it) }
        ?: throw ImError(ERR_NOT_FOUND, "conversation $conversationID not found")

    private fun members(chat: Chat): List<String> =
        if (chat.type == 3) groups[chat.groupID]?.members?.keys?.toList().orEmpty() else chat.pair

    private fun visible(userID: String, cv: Conv): List<Message> {
        val gone = deleted[userID].orEmpty()
        return cv.chat.msgs.filter { it.seq > cv.clearedSeq && it.clientMsgID !in gone }
    }

    private fun convInfo(userID: String, cv: Conv): ConversationInfo {
        val last = visible(userID, cv).lastOrNull()
        return ConversationInfo().apply {
            conversationID = cv.chat.id; conversationType = cv.chat.type
            if (cv.chat.type == 3) {
                groupID = cv.chat.groupID
                groups[groupID]?.info?.let { showName = it.groupName; faceURL = it.faceURL }
            } else {
                this.userID = cv.chat.pair.firstOrNull { it != userID } ?: userID
                users[this.userID]?.let { showName = it.nickname; faceURL = it.faceURL }
            }
            recvMsgOpt = cv.recvMsgOpt; unreadCount = cv.unread; isPinned = cv.pinned
            draftText = cv.draft; draftTextTime = cv.draftTime
            latestMsg = last?.let { gson.toJson(it) } ?: ""; latestMsgSendTime = last?.sendTime ?: 0
        }
    }

    private fun convChanged(userID: String, cv: Conv) {
        val info = convInfo(userID, cv)
        val fresh = !cv.announced
        cv.announced = true
        emit(listOf(userID)) { c ->
            c.convListener?.let { if (fresh) it.onNewConversation(listOf(info.copy())) else it.onConversationChanged(listOf(info.copy())) }
        }
    }

    // ---- messages ------------------------------------------------------------

    /** A message [me] is about to send: status 1 (sending) until the server takes it. */
    @Synchronized fun newMessage(me: String, contentType: Int) = Message().apply {
        clientMsgID = newID(); createTime = now(); sendTime = createTime; sendID = me; this.contentType = contentType; status = 1
        users[me]?.let { senderNickname = it.nickname; senderFaceUrl = it.faceURL }
    }

    /**
     * Sends a copy of [message] from [client]'s user to [recvID] or into [groupID]: its local files are
     * uploaded first (progress 100 when done). Everyone in the chat receives it but the sending client.
     */
    @Synchronized fun send(client: OpenIMClient, message: Message, recvID: String?, groupID: String?, progress: (Long) -> Unit): Message {
        val me = client.loginUserID
        val chat = when {
            !groupID.isNullOrEmpty() -> {
                val g = liveGroup(groupID); val self = member(g, me)
                if (self.muteEndTime > now()) throw ImError(ERR_MUTED_IN_GROUP, "muted in this group")
                if (g.info.status == GROUP_MUTED && self.roleLevel < ROLE_ADMIN) throw ImError(ERR_GROUP_MUTED, "the group is muted")
                chat(me, 3, groupID)
            }
            !recvID.isNullOrEmpty() -> {
                user(recvID)
                if (me in blocked[recvID].orEmpty()) throw ImError(ERR_BLOCKED_BY_PEER, "blocked by $recvID")
                chat(me, 1, recvID)
            }
            else -> throw ImError(ERR_ARGS, "recvID and groupID are both empty")
        }
        val m = message.copy().apply { sendID = me }
        if (upload(m)) progress(100)
        return deliver(chat, m, client)
    }

    /** Stores [m] in [chat] and hands it to everyone in it (and [extra]) but [except]. */
    private fun deliver(chat: Chat, m: Message, except: OpenIMClient?, extra: Collection<String> = emptyList()): Message {
        m.apply {
            seq = chat.msgs.size + 1L; sendTime = now(); serverMsgID = newID(); status = 2; isRead = false; sessionType = chat.type
            if (clientMsgID.isNullOrEmpty()) clientMsgID = newID()
            users[sendID]?.let { senderNickname = it.nickname; senderFaceUrl = it.faceURL }
            groupID = chat.groupID
            this.recvID = chat.pair.firstOrNull { it != sendID } ?: chat.pair.firstOrNull().orEmpty()
        }
        chat.msgs += m
        val to = (members(chat) + extra).distinct()
        val snap = m.copy()
        emit(to, except) { it.msgListener?.onRecvNewMessage(snap.copy()) }
        to.forEach { u -> conv(u, chat).let { cv -> if (u != m.sendID && m.contentType < 1000) cv.unread++; convChanged(u, cv) } }
        return snap.copy()
    }

    /** Uploads the local files a media message names; true when there were any. */
    private fun upload(m: Message): Boolean {
        fun put(path: String?, url: String?) = if (url.isNullOrEmpty() && !path.isNullOrEmpty()) store(File(path), File(path).name) else url
        m.pictureElem?.apply {
            val url = put(sourcePath, sourcePicture?.url)
            sourcePicture = (sourcePicture ?: PictureInfo()).also { it.url = url }
            snapshotPicture = (snapshotPicture ?: PictureInfo()).also { it.url = it.url ?: url }
        }
        m.soundElem?.apply { sourceUrl = put(soundPath, sourceUrl) }
        m.videoElem?.apply { videoUrl = put(videoPath, videoUrl); snapshotUrl = put(snapshotPath, snapshotUrl) }
        m.fileElem?.apply { sourceUrl = put(filePath, sourceUrl) }
        return listOf(m.pictureElem, m.soundElem, m.videoElem, m.fileElem).any { it != null }
    }

    /** Keeps a copy of [file] under the app's files dir; returns its URL. */
    @Synchronized fun store(file: File, name: String): String {
        if (!file.isFile) throw ImError(ERR_ARGS, "no file at ${file.path}")
        val dir = storeDir ?: Files.createTempDirectory("openim-files").toFile().also { storeDir = it }
        val stored = newID().take(12) + "_" + name.replace(Regex("[^A-Za-z0-9._-]"), "_")
        files[stored] = file.copyTo(File(dir, stored))
        return "$origin/files/$stored"
    }

    /** One page of [me]'s history: up to [count] messages before [start] (the newest when null), oldest first. */
    @Synchronized fun history(me: String, conversationID: String, start: Message?, count: Int): AdvancedMessage {
        val all = convs[me]?.get(conversationID)?.let { visible(me, it) }.orEmpty()
        val end = if (start == null) all.size else all.indexOfFirst { it.clientMsgID == start.clientMsgID }
            .let { if (it >= 0) it else if (start.seq > 0) all.count { m -> m.seq < start.seq } else all.size }
        val from = maxOf(0, end - count)
        return AdvancedMessage().apply { messageList = all.subList(from, end).map { it.copy() }; setEnd(from == 0) }
    }

    /** Revokes a message: its sender may, and in a group an admin over a lower member. */
    @Synchronized fun revoke(me: String, conversationID: String, clientMsgID: String) {
        val chat = myConv(me, conversationID).chat
        val m = chat.msgs.firstOrNull { it.clientMsgID == clientMsgID } ?: throw ImError(ERR_NOT_FOUND, "message not found")
        if (m.contentType == REVOKED) throw ImError(ERR_ALREADY_REVOKED, "already revoked")
        if (m.sendID != me) {
            val g = groups[chat.groupID]
            val mine = g?.members?.get(me)?.roleLevel ?: 0
            if (chat.type != 3 || mine < ROLE_ADMIN || (g?.members?.get(m.sendID)?.roleLevel ?: 0) >= mine)
                throw ImError(ERR_NO_PERMISSION, "only the sender or a group admin may revoke")
        }
        m.apply {
            contentType = REVOKED
            textElem = null; customElem = null; quoteElem = null; pictureElem = null; soundElem = null; videoElem = null; fileElem = null
        }
        val info = RevokedInfo().apply {
            revokerID = me; revokerNickname = users[me]?.nickname; this.clientMsgID = clientMsgID; this.conversationID = conversationID
            revokeTime = now(); sourceMessageSendID = m.sendID; sessionType = chat.type
        }
        val to = members(chat)
        emit(to) { it.msgListener?.onNewRecvMessageRevoked(info.copy()) }
        to.forEach { convChanged(it, conv(it, chat)) }
    }

    /** Deletes a message for [me] alone. */
    @Synchronized fun deleteMessage(me: String, conversationID: String, clientMsgID: String) {
        val cv = myConv(me, conversationID)
        if (visible(me, cv).none { it.clientMsgID == clientMsgID }) throw ImError(ERR_NOT_FOUND, "message not found")
        deleted.getOrPut(me) { HashSet() } += clientMsgID
        convChanged(me, cv)
    }

    /**
     * [me]'s messages in one conversation ("" for all) that hold a keyword (in text, quote or file name;
     * [matchAll] for every keyword), come from one of [senders] and are of one of [types] (empty: any),
     * sent within [periodSec] seconds before [positionSec] (0: now; period 0: ever). Newest first, paged
     * from 1 in each conversation.
     */
    @Synchronized fun search(
        me: String, conversationID: String, keywords: List<String>, matchAll: Boolean, senders: List<String>,
        types: List<Int>, positionSec: Int, periodSec: Int, page: Int, count: Int,
    ): SearchResult {
        val endMs = if (positionSec > 0) positionSec * 1000L else Long.MAX_VALUE
        val startMs = if (periodSec > 0 && positionSec > 0) endMs - periodSec * 1000L else if (periodSec > 0) now() - periodSec * 1000L else 0
        fun hit(m: Message): Boolean {
            val text = listOfNotNull(m.textElem?.content, m.quoteElem?.text, m.fileElem?.fileName).joinToString("\n")
            val found = { k: String -> text.contains(k, ignoreCase = true) }
            return (types.isEmpty() || m.contentType in types) && (senders.isEmpty() || m.sendID in senders) &&
                m.sendTime in startMs..endMs && (keywords.isEmpty() || if (matchAll) keywords.all(found) else keywords.any(found))
        }
        val scope = convs[me].orEmpty().values.filter { conversationID.isEmpty() || it.chat.id == conversationID }
        val items = scope.mapNotNull { cv ->
            val hits = visible(me, cv).filter(::hit).reversed()
            if (hits.isEmpty()) return@mapNotNull null
            val info = convInfo(me, cv)
            SearchByConversationResult().apply {
                this.conversationID = cv.chat.id; messageCount = hits.size; showName = info.showName; faceURL = info.faceURL
                messageList = hits.drop(maxOf(0, (page - 1) * count)).take(count).map { it.copy() }
            }
        }
        return SearchResult().apply { totalCount = items.sumOf { it.messageCount }; searchResultItems = items }
    }

    // ---- groups --------------------------------------------------------------

    @Synchronized fun createGroup(me: String, memberIDs: List<String>, adminIDs: List<String>, info: GroupInfo, ownerID: String): GroupInfo {
        val owner = ownerID.ifEmpty { me }
        (listOf(owner) + memberIDs + adminIDs).forEach { user(it) }
        var gid = info.groupID.orEmpty()
        while (gid.isEmpty() || gid in groups) gid = (1_000_000_000L + (Math.random() * 8_999_999_999L).toLong()).toString()
        val g = Group(GroupInfo().apply {
            groupID = gid; groupName = info.groupName.orEmpty(); notification = info.notification.orEmpty()
            introduction = info.introduction.orEmpty(); faceURL = info.faceURL.orEmpty(); ex = info.ex.orEmpty()
            ownerUserID = owner; creatorUserID = me; createTime = now(); groupType = info.groupType; status = GROUP_NORMAL
        })
        groups[gid] = g
        join(g, owner, ROLE_OWNER)
        adminIDs.forEach { if (it !in g.members) join(g, it, ROLE_ADMIN) }
        memberIDs.forEach { if (it !in g.members) join(g, it, ROLE_MEMBER) }
        notice(g, 1501, me)
        return groupInfo(g)
    }

    @Synchronized fun groupsInfo(groupIDs: List<String>): List<GroupInfo> = groupIDs.mapNotNull { groups[it] }.map { groupInfo(it) }

    @Synchronized fun joinedGroups(me: String): List<GroupInfo> = groups.values.filter { me in it.members }.map { groupInfo(it) }

    /** Members by role, then by join time; filter 0 all, 1 the owner, 2 admins, 3 ordinary members. */
    @Synchronized fun groupMembers(groupID: String, filter: Int, offset: Int, count: Int): List<GroupMembersInfo> {
        val wanted = when (filter) { 1 -> listOf(ROLE_OWNER); 2 -> listOf(ROLE_ADMIN); 3 -> listOf(ROLE_MEMBER); else -> null }
        return group(groupID).members.values.filter { wanted == null || it.roleLevel in wanted }
            .sortedWith(compareByDescending<GroupMembersInfo> { it.roleLevel }.thenBy { it.joinTime })
            .drop(offset).take(count).map { memberInfo(it) }
    }

    @Synchronized fun groupMembersInfo(groupID: String, userIDs: List<String>): List<GroupMembersInfo> =
        group(groupID).members.let { ms -> userIDs.mapNotNull { ms[it] }.map { memberInfo(it) } }

    @Synchronized fun usersInGroup(groupID: String, userIDs: List<String>): List<String> = group(groupID).members.let { ms -> userIDs.filter { it in ms } }

    /** Applies the fields of [info] that are set; admins and the owner only. */
    @Synchronized fun setGroupInfo(me: String, info: GroupInfo) {
        val g = liveGroup(info.groupID.orEmpty()); role(g, me, ROLE_ADMIN)
        g.info.apply {
            info.groupName?.let { groupName = it }; info.notification?.let { notification = it }
            info.introduction?.let { introduction = it }; info.faceURL?.let { faceURL = it }; info.ex?.let { ex = it }
        }
        notice(g, if (info.notification != null) 1519 else if (info.groupName != null) 1520 else 1502, me)
    }

    @Synchronized fun invite(me: String, groupID: String, userIDs: List<String>) {
        val g = liveGroup(groupID); member(g, me)
        userIDs.forEach { user(it) }
        val fresh = userIDs.filter { it !in g.members }.distinct()
        fresh.forEach { join(g, it, ROLE_MEMBER) }
        if (fresh.isNotEmpty()) notice(g, 1509, me)
    }

    /** Removes members ranked below [me], who must be an admin or the owner. */
    @Synchronized fun kickMembers(me: String, groupID: String, userIDs: List<String>) {
        val g = liveGroup(groupID); val mine = role(g, me, ROLE_ADMIN).roleLevel
        if (userIDs.any { member(g, it).roleLevel >= mine }) throw ImError(ERR_NO_PERMISSION, "cannot remove a member of equal or higher role")
        userIDs.forEach { g.members.remove(it) }
        notice(g, 1508, me, extra = userIDs)
    }

    @Synchronized fun transferOwner(me: String, groupID: String, newOwnerID: String) {
        val g = liveGroup(groupID); val old = role(g, me, ROLE_OWNER); val heir = member(g, newOwnerID)
        old.roleLevel = ROLE_MEMBER; heir.roleLevel = ROLE_OWNER; g.info.ownerUserID = newOwnerID
        notice(g, 1507, me)
    }

    @Synchronized fun dismiss(me: String, groupID: String) {
        val g = liveGroup(groupID); role(g, me, ROLE_OWNER)
        notice(g, 1511, me)
        g.members.clear(); g.info.status = GROUP_DISMISSED
    }

    /** Leaves a group; the owner must transfer it or dismiss it instead. */
    @Synchronized fun quit(me: String, groupID: String) {
        val g = liveGroup(groupID)
        if (member(g, me).roleLevel == ROLE_OWNER) throw ImError(ERR_NO_PERMISSION, "the owner cannot quit")
        g.members.remove(me)
        notice(g, 1504, me, extra = listOf(me))
    }

    @Synchronized fun joinGroup(me: String, groupID: String) {
        val g = liveGroup(groupID)
        if (me in g.members) return
        join(g, me, ROLE_MEMBER)
        notice(g, 1510, me)
    }

    /** Mutes a member ranked below [me] for [seconds] (0 lifts it). */
    @Synchronized fun muteMember(me: String, groupID: String, userID: String, seconds: Long) {
        val g = liveGroup(groupID); val mine = role(g, me, ROLE_ADMIN).roleLevel; val m = member(g, userID)
        if (m.roleLevel >= mine) throw ImError(ERR_NO_PERMISSION, "cannot mute a member of equal or higher role")
        m.muteEndTime = if (seconds > 0) now() + seconds * 1000 else 0
        notice(g, if (seconds > 0) 1512 else 1513, me)
    }

    /** The owner makes a member an admin (60) or an ordinary member (20) again. */
    @Synchronized fun setMemberInfo(me: String, info: SetGroupMemberInfo) {
        val g = liveGroup(info.groupID.orEmpty()); role(g, me, ROLE_OWNER); val m = member(g, info.userID.orEmpty())
        val level = info.roleLevel ?: return
        if (level != ROLE_ADMIN && level != ROLE_MEMBER || m.roleLevel == ROLE_OWNER) throw ImError(ERR_ARGS, "role $level")
        m.roleLevel = level
        notice(g, if (level == ROLE_ADMIN) 1517 else 1518, me)
    }

    @Synchronized fun muteGroup(me: String, groupID: String, mute: Boolean) {
        val g = liveGroup(groupID); role(g, me, ROLE_ADMIN)
        g.info.status = if (mute) GROUP_MUTED else GROUP_NORMAL
        notice(g, if (mute) 1514 else 1515, me)
    }

    private fun group(groupID: String) = groups[groupID] ?: throw ImError(ERR_GROUP_NOT_FOUND, "group $groupID not found")

    private fun liveGroup(groupID: String) = group(groupID).also {
        if (it.info.status == GROUP_DISMISSED) throw ImError(ERR_GROUP_DISMISSED, "group $groupID was dismissed")
    }

    private fun member(g: Group, userID: String) = g.members[userID] ?: throw ImError(ERR_NOT_IN_GROUP, "$userID is not in the group")

    private fun role(g: Group, userID: String, least: Int) = member(g, userID).also {
        if (it.roleLevel < least) throw ImError(ERR_NO_PERMISSION, "needs role $least")
    }

    /** Adds a member, who sees the group's messages from now on. */
    private fun join(g: Group, userID: String, roleLevel: Int) {
        g.members[userID] = GroupMembersInfo().apply {
            groupID = g.info.groupID; this.userID = userID; this.roleLevel = roleLevel; joinTime = now()
        }
        conv(userID, chat(userID, 3, g.info.groupID)).let { it.clearedSeq = it.chat.msgs.size.toLong(); it.announced = false }
    }

    private fun groupInfo(g: Group) = g.info.copy().apply { memberCount = g.members.size }

    private fun memberInfo(m: GroupMembersInfo) = m.copy().apply { users[userID]?.let { nickname = it.nickname; faceURL = it.faceURL } }

    /**
     * A group notice from [op]: 1501 created, 1502 info set, 1504 quit, 1507 owner transferred, 1508 kicked,
     * 1509 invited, 1510 joined, 1511 dismissed, 1512/1513 member muted/unmuted, 1514/1515 group
     * muted/unmuted, 1517/1518 admin set/unset, 1519 announcement, 1520 name.
     */
    private fun notice(g: Group, contentType: Int, op: String, extra: Collection<String> = emptyList()) {
        deliver(chat(op, 3, g.info.groupID), newMessage(op, contentType), null, extra)
    }

    private fun now() = System.currentTimeMillis()

    private fun newID() = UUID.randomUUID().toString().replace("-", "")

    private inline fun <reified T> T.copy(): T = gson.fromJson(gson.toJson(this), T::class.java)
}
