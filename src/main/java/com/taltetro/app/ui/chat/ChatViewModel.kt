/*
 * Backs one chat screen. It keeps a conversation's messages as StateFlows for the UI, together
 * with local overlays for edits, reactions, revocations, deletions, read receipts and decrypted
 * secret payloads. Incoming data comes from the IM flows collected in init and from history or
 * date-jump pages. Both paths fold edit and reaction signals into maps instead of listing them,
 * then pass secret envelopes to ingestSecret. Outgoing actions build a Message, which is plain,
 * custom, or a sealed E2E envelope when secret mode is on in a one-to-one chat with a keyed peer.
 * The message is appended to messages and handed to dispatch, which swaps in the SDK's returned
 * message and tracks progress and failures. Most failures are caught and written to error instead
 * of being thrown to the caller.
 */
package com.taltetro.app.ui.chat

import android.app.Application
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Media
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.E2E
import com.taltetro.app.im.IM
import com.taltetro.app.im.Protocol
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

/**
 * One instance serves one conversation. conversationID keys IM calls and the stored secret-mode
 * preference, while peerUserID and groupID decide routing. A non-empty groupID makes the chat a
 * group chat whatever peerUserID holds. myUserID and imToken are passed along to every E2E call.
 */
class ChatViewModel(
    app: Application,
    private val conversationID: String,
    private val peerUserID: String?,
    private val groupID: String?,
    private val myUserID: String,
    private val imToken: String,
) : AndroidViewModel(app) {

    /**
     * A getter over the Application, so preferences, cache files and E2E calls all use the
     * app-wide context instead of holding a screen's context.
     */
    private val ctx: Context get() = getApplication()
    /**
     * A single BridgeApi instance, handed to every E2E call made from this ViewModel.
     */
    private val bridge = BridgeApi()

    /**
     * Guards loadHistory against overlapping requests. It is set before the coroutine launches and
     * cleared when the request ends, whether it succeeded or failed.
     */
    private var loadingMore = false
    /**
     * Set once a history page comes back empty. After that, loadHistory returns immediately for
     * the rest of this ViewModel's life.
     */
    private var noMoreHistory = false
    /**
     * The delayed job that clears peerTyping. It is kept so the next input event can cancel it
     * before starting a new one.
     */
    private var typingResetJob: Job? = null

    /**
     * History pages are prepended, while live and sent messages are appended. A date jump re-sorts
     * the whole list by sendTime. Entries are matched everywhere by clientMsgID.
     */
    private val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = _messages
    /**
     * Holds the last failure text from any operation and stays set until clearError is called.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error
    /** 发送进行中 */
    private val _sending = MutableStateFlow(false)
    /**
     * Set by sendMessage, sendViewOnce and the secret branch of sendText. The other send paths
     * leave it untouched.
     */
    val sending: StateFlow<Boolean> = _sending
    /**
     * Driven by the inputStates collector in init and cleared automatically by typingResetJob.
     */
    private val _peerTyping = MutableStateFlow(false)
    val peerTyping: StateFlow<Boolean> = _peerTyping
    /** 已读回执：对方已读的消息 clientMsgID 集合 */
    private val _readIDs = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Only grows. Receipts from the peer are merged in, and no code path removes an ID.
     */
    val readIDs: StateFlow<Set<String>> = _readIDs

    /** 当前引用的消息（null 表示无引用） */
    private val _quoting = MutableStateFlow<Message?>(null)
    /**
     * quote with a message clears editing, and startEdit clears quoting, so those two calls never
     * leave both set.
     */
    val quoting: StateFlow<Message?> = _quoting

    /** 发送失败的消息 clientMsgID 集合 */
    private val _failedIDs = MutableStateFlow<Set<String>>(emptySet())
    /**
     * An ID is added when dispatch fails. It is removed when retry starts or when a later dispatch
     * of the same message succeeds.
     */
    val failedIDs: StateFlow<Set<String>> = _failedIDs

    /** 群信息 / 成员（仅 groupID 非空时有意义） */
    private val _groupInfo = MutableStateFlow<GroupInfo?>(null)
    /**
     * Filled by loadGroup. isChannel reads its ex field, and toggleMuteAll reads its status.
     */
    val groupInfo: StateFlow<GroupInfo?> = _groupInfo
    private val _members = MutableStateFlow<List<GroupMembersInfo>>(emptyList())
    /**
     * Replaced as a whole on each successful loadGroup; it stays empty in one-to-one chats because
     * loadGroup returns early without a groupID.
     */
    val members: StateFlow<List<GroupMembersInfo>> = _members
    private val _myRole = MutableStateFlow(20)
    /**
     * Starts at role level 20 and takes the current user's roleLevel once loadGroup finds them
     * among the members. readOnly compares it against 60, so a role of 60 or more keeps a channel
     * writable.
     */
    val myRole: StateFlow<Int> = _myRole

    /** 撤回的消息 clientMsgID → 标记 */
    private val _revokedIDs = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    /**
     * The Boolean is true when the current user did the revoking. Incoming revokes compare
     * revokerID with myUserID, and a successful local revoke stores true.
     */
    val revokedIDs: StateFlow<Map<String, Boolean>> = _revokedIDs

    /** 本地删除的消息 clientMsgID 集合 */
    private val _deletedIDs = MutableStateFlow<Set<String>>(emptySet())
    /**
     * An ID is added only after IM.deleteMessage succeeds. The messages list itself is not changed
     * by deletion.
     */
    val deletedIDs: StateFlow<Set<String>> = _deletedIDs

    /** 编辑中的消息（非空时发送即编辑该条） */
    private val _editing = MutableStateFlow<Message?>(null)
    /**
     * Set by startEdit. It is cleared by cancelEdit, by quote with a non-null message, and by
     * sendText as soon as it begins sending the edit.
     */
    val editing: StateFlow<Message?> = _editing

    /** 已编辑消息：targetClientMsgID → 新正文 */
    private val _edits = MutableStateFlow<Map<String, String>>(emptyMap())
    /**
     * An entry is added only when the editor is the target's sender; see applyEdit and
     * resolvePendingEdits.
     */
    val edits: StateFlow<Map<String, String>> = _edits

    /** 消息反应：targetClientMsgID → (emoji → 点过的 userID 集合) */
    private val _reactions = MutableStateFlow<Map<String, Map<String, Set<String>>>>(emptyMap())
    /**
     * Rebuilt by applyReactionCore on every change, so empty emoji sets and targets with no
     * reactions left are removed rather than kept.
     */
    val reactions: StateFlow<Map<String, Map<String, Set<String>>>> = _reactions

    /** 加密模式（仅单聊）。保存：SharedPreferences("taltetro_e2e") on:<convID> → "1"/"0"；默认开。 */
    private val _secretMode = MutableStateFlow(false)
    /**
     * Starts false. init loads the stored value only for one-to-one chats whose peer is neither
     * bot_ai nor bot_manager, so those chats and group chats start with it off.
     */
    val secretMode: StateFlow<Boolean> = _secretMode
    /** 密封消息 clientMsgID → 解密后的 JSON 原文 */
    private val _secretTexts = MutableStateFlow<Map<String, String>>(emptyMap())
    /**
     * Written both when incoming envelopes are decrypted and when this client seals its own
     * payloads. Because ingestSecret skips IDs already present, a payload this client sent is
     * never decrypted again.
     */
    val secretTexts: StateFlow<Map<String, String>> = _secretTexts

    /** 待核对的编辑：targetClientMsgID → (编辑者 userID, 新正文)；目标消息载入后再核对作者。
     *  Declared before init, which may already resolve edits when the first history page answers at once. */
    private val pendingEdits = mutableMapOf<String, Pair<String, String>>()

    /**
     * Restores secret mode first, then requests the first history page and marks the conversation
     * read, then starts the collectors. Each collector runs in viewModelScope, so it stops when
     * the ViewModel is cleared.
     */
    init {
        // Example: in a one-to-one chat with no stored value, getString returns null, which is not
        // "0", so secret mode starts on. A stored "0" keeps it off.
        if (groupID.isNullOrEmpty() && peerUserID != null && peerUserID != "bot_ai" && peerUserID != "bot_manager") {
            _secretMode.value = ctx.getSharedPreferences("taltetro_e2e", Context.MODE_PRIVATE)
                .getString("on:$conversationID", null) != "0"
        }
        loadHistory()
        IM.markRead(conversationID)
        viewModelScope.launch {
            // Each incoming message is first checked against this conversation, then routed by
            // custom type. Edit and reaction signals only update the maps, and everything else is
            // listed.
            IM.newMessages.collect { m ->
                if (!belongsHere(m)) return@collect
                when (Protocol.parseCustom(m)?.type) {
                    "edit" -> {
                        val e = Protocol.parseCustom(m)!!
                        val tgt = e.json.optString("targetClientMsgID")
                        // A blank target is ignored. An edit whose target is not loaded yet is
                        // parked in pendingEdits by applyEdit.
                        if (tgt.isNotBlank()) applyEdit(m.sendID, tgt, e.json.optString("newText"))
                    }
                    "reaction" -> applyReactionMsg(m)
                    else -> {
                        if (hiddenCustom(m)) return@collect
                        // Deduplicated by clientMsgID, so a message that is already listed is not
                        // added a second time.
                        if (_messages.value.none { it.clientMsgID == m.clientMsgID }) _messages.value = _messages.value + m
                        // Runs after the append, because the new message may be the target of an
                        // edit parked earlier.
                        resolvePendingEdits()
                        // The envelope is decrypted after it has been listed. For edit or reaction
                        // payloads, ingestSecret then removes it from the list again.
                        if (Protocol.parseCustom(m)?.type == "secret") ingestSecret(m)
                        // Marks read again, so messages that arrive while this chat is being
                        // collected are also reported as read.
                        IM.markRead(conversationID)
                    }
                }
            }
        }
        viewModelScope.launch {
            // Entries are added without a conversation check and are keyed only by clientMsgID.
            IM.revoked.collect { info ->
                _revokedIDs.value = _revokedIDs.value + (info.clientMsgID to (info.revokerID == myUserID))
            }
        }
        viewModelScope.launch {
            IM.readReceipts.collect { list ->
                val ids = list.filter { it.userID == peerUserID }.flatMap { it.msgIDList.orEmpty() }
                if (ids.isNotEmpty()) _readIDs.value = _readIDs.value + ids
            }
        }
        viewModelScope.launch {
            // Events for other conversations are dropped, and so are this user's own typing
            // events.
            IM.inputStates.collect { ev ->
                if (ev.conversationID != conversationID) return@collect
                if (ev.userID == myUserID) return@collect
                // Every input event cancels the pending reset. While typing events keep arriving,
                // the indicator stays on, and it clears 2.5 s after the last one; a stop event
                // clears it at once.
                typingResetJob?.cancel()
                _peerTyping.value = ev.typing
                // 对方停止发信号后自动复位
                if (ev.typing) typingResetJob = launch { delay(2500); _peerTyping.value = false }
            }
        }
    }

    /** 频道：群 ex 为 "taltetro:channel" 或 "klyro:channel"，或设了置顶/慢速模式后 JSON 里带频道标记 */
    fun isChannel(): Boolean = Protocol.parseGroupEx(_groupInfo.value?.ex).channel

    /** 输入栏只读：频道中角色低于管理员（60）。 */
    val readOnly: Boolean get() = isChannel() && _myRole.value < 60
    /**
     * Group mode depends on a non-empty groupID alone, whatever peerUserID holds.
     */
    fun isGroup(): Boolean = !groupID.isNullOrEmpty()
    /** 离开聊天时的输入：重开时优先用它，会话列表里的草稿可能还没刷新到。 */
    var draft: String? = null
    /**
     * Ignored in group chats. Every change is written to preferences at once, so the next
     * ViewModel for this conversation starts in the same mode.
     */
    fun toggleSecretMode() { if (isGroup()) return; _secretMode.value = !_secretMode.value; persistSecretMode() }
    fun setSecretMode(on: Boolean) { if (isGroup()) return; _secretMode.value = on; persistSecretMode() }
    /**
     * apply() writes asynchronously. Only "1" or "0" is stored, and init only checks whether the
     * value equals "0".
     */
    private fun persistSecretMode() { ctx.getSharedPreferences("taltetro_e2e", Context.MODE_PRIVATE).edit().putString("on:$conversationID", if (_secretMode.value) "1" else "0").apply() }
    /**
     * Returns null when there is no peer. Otherwise E2E computes the code for this user and the
     * peer.
     */
    suspend fun safetyCode(): String? { val p = peerUserID ?: return null; return E2E.safetyCode(ctx, bridge, imToken, myUserID, p) }

    /** 对方公钥变更标记 */
    private val _peerKeyChanged = MutableStateFlow(false)
    /**
     * Recomputed on every positive key-change tick and reset by acceptNewKeys.
     */
    val peerKeyChanged: StateFlow<Boolean> = _peerKeyChanged

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block sits
     * after _peerKeyChanged, so the field is already initialized when the collector writes to it.
     */
    init {
        viewModelScope.launch {
            E2E.keyChangeTick.collect { tick ->
                // The tick is shared by every peer and also moves when keys are accepted, so each
                // emission only triggers a fresh check of this chat's peer.
                if (tick > 0L && !isGroup() && peerUserID != null) _peerKeyChanged.value = E2E.keyChanged(ctx, peerUserID)
            }
        }
    }

    /**
     * Errors from accepting the keys are discarded by runCatching, and the flag is cleared in
     * either case.
     */
    fun acceptNewKeys() { val p = peerUserID ?: return; viewModelScope.launch { runCatching { E2E.acceptNewKeys(ctx, bridge, imToken, myUserID, p) }; _peerKeyChanged.value = false } }

    /** 解密一条密封消息，正文进 [secretTexts]；kind=edit/reaction 是操作信令（只改本地聚合，并从消息列表移除）。 */
    private suspend fun ingestSecret(msg: Message) {
        // Envelopes are decrypted only against the one-to-one peer, so nothing is done without
        // one.
        val p = peerUserID ?: return
        val cid = msg.clientMsgID ?: return
        // An ID that is already cached is skipped. This covers messages this client sealed itself
        // and envelopes seen again on a later history page or date jump.
        if (_secretTexts.value.containsKey(cid)) return
        val payload = E2E.decryptEnvelope(ctx, bridge, imToken, myUserID, p, msg)
        // A failed decrypt still stores a placeholder, so the UI has text to show and the envelope
        // is not retried.
        val raw = payload?.toString() ?: "[无法解密]"
        _secretTexts.value = _secretTexts.value + (cid to raw)
        // Only control payloads go on from here; content kinds stay in the list as normal
        // messages.
        val pl = payload ?: return
        when (pl.optString("kind")) {
            "edit" -> {
                val tgt = pl.optString("targetClientMsgID")
                if (tgt.isNotBlank()) {
                    applyEdit(msg.sendID, tgt, pl.optString("text"))
                    // The signal envelope is removed by its own clientMsgID, so it is not shown as
                    // a message.
                    _messages.value = _messages.value.filter { it.clientMsgID != cid }
                }
            }
            "reaction" -> {
                val tgt = pl.optString("targetClientMsgID")
                val emoji = pl.optString("emoji")
                if (tgt.isNotBlank() && emoji.isNotBlank()) {
                    // 发件人取自信封的 sendID
                    val sender = msg.sendID ?: ""
                    applyReactionCore(sender, tgt, emoji, pl.optString("op", "add"))
                    // As with edits, the reaction envelope is taken out of the list once the
                    // reaction has been applied.
                    _messages.value = _messages.value.filter { it.clientMsgID != cid }
                }
            }
        }
    }

    /** 密封媒体资格：单聊 + 加密模式 + 对方有公钥。 */
    private suspend fun secretMediaEligible(): Boolean {
        // The cheap local checks run first: a peer exists, the chat is not a group, and secret
        // mode is on. Only then does it ask E2E whether the peer has published keys.
        val p = peerUserID ?: return false
        if (isGroup() || !_secretMode.value) return false
        return E2E.peerHasKeys(ctx, bridge, imToken, myUserID, p)
    }

    /** 密封媒体：字节加密→上传密文→(kind+url+key+iv+mime+extra) 装入密封信封。
     *  extra 带各类 meta（viewonce: mediaType/ttlSec/expireAt，voice: duration）。 */
    private suspend fun buildSecretMediaMessage(bytes: ByteArray, kind: String, mime: String, uploadName: String, extra: JSONObject = JSONObject()): Message {
        // Throws instead of returning null, so the caller's runCatching reports the problem
        // through error.
        val p = peerUserID ?: throw RuntimeException(L10n.tr("没有对话对象", "No conversation target"))
        val (enc, key, iv) = E2E.encryptBlob(bytes)
        // The ciphertext lives in a timestamp-named cache file only for the upload. finally
        // deletes it whether or not the upload succeeded.
        val encFile = File(ctx.cacheDir, "senc_${System.currentTimeMillis()}.bin")
        val url = try { encFile.writeBytes(enc); IM.uploadFile(encFile.absolutePath, uploadName) } finally { encFile.delete() }
        // JSONObject.put returns the same object, so the caller's extra meta and these fields end
        // up in one payload.
        val payload = extra.put("kind", kind).put("url", url).put("key", key).put("iv", iv).put("mime", mime)
        val env = E2E.buildSecretEnvelope(ctx, bridge, imToken, myUserID, p, payload)
            ?: throw RuntimeException(L10n.tr("对方还未开通密聊（未发布公钥）", "They haven't enabled secret chat (no public key)"))
        // The plaintext payload is cached under the envelope's ID, so the sender's own view can
        // render the media without decrypting it.
        _secretTexts.value = _secretTexts.value + ((env.clientMsgID ?: "") to payload.toString())
        return env
    }

    fun loadGroup() {
        val gid = groupID ?: return
        // Group info and members are fetched one after the other. A failure in the first does not
        // stop the second, and each failure sets error.
        viewModelScope.launch {
            runCatching { IM.groupsInfo(listOf(gid)).firstOrNull()?.let { _groupInfo.value = it } }
                .onFailure { _error.value = it.message }
            runCatching { IM.groupMembers(gid) }
                .onSuccess { list ->
                    _members.value = list
                    // The current user's entry is found by userID.
                    val me = list.firstOrNull { it.userID == myUserID }
                    // Falls back to role level 20 when the current user is not among the members.
                    _myRole.value = me?.roleLevel ?: 20
                }
                .onFailure { _error.value = it.message }
        }
    }

    /** 历史与实时消息共用：无法解析且不是可见通话信令的自定义消息（110）不显示。 */
    private fun hiddenCustom(m: Message): Boolean =
        m.contentType == 110 && Protocol.parseCustom(m) == null && Protocol.visibleCallSignal(m) == null

    /**
     * For a fetched page (history or a jump to a date): edit and reaction signals are folded into
     * the local maps and dropped from the page. Secret envelopes are always kept so ingestSecret
     * can decrypt them. Other custom messages (110) are hidden only when they neither parse nor
     * form a visible call signal.
     */
    private fun keepFromPage(m: Message): Boolean = when (Protocol.parseCustom(m)?.type) {
        "edit" -> {
            val e = Protocol.parseCustom(m)!!
            val tgt = e.json.optString("targetClientMsgID")
            // This runs inside a filter, before the page is merged into messages. An edit whose
            // target is in the same page is therefore parked, and it is applied by the
            // resolvePendingEdits call that follows the merge.
            if (tgt.isNotBlank()) applyEdit(m.sendID, tgt, e.json.optString("newText"))
            // Returning false drops the signal from the page.
            false
        }
        "reaction" -> { applyReactionMsg(m); false }
        "secret" -> true
        // 110 = 自定义消息：无法解析且不是可见通话信令的不显示
        else -> !hiddenCustom(m)
    }

    /** 消息是否属于本会话（群聊按 groupID，单聊按对方 userID）。 */
    private fun belongsHere(m: Message): Boolean =
        if (!groupID.isNullOrEmpty()) m.groupID == groupID else {
            val p = peerUserID ?: return false
            // In a one-to-one chat, non-group messages in either direction between us and the peer
            // belong here. Without a peer ID, nothing matches.
            m.groupID.isNullOrEmpty() && (m.sendID == p || m.recvID == p)
        }

    /** 跳到指定日期：拉取该日期附近的消息合并进列表，回调第一条的 clientMsgID（无结果或失败回调 null）。 */
    fun jumpToDate(dateMs: Long, onDone: (String?) -> Unit = {}) {
        viewModelScope.launch {
            // Failures and empty results both call onDone with null.
            runCatching { IM.jumpToDate(conversationID, dateMs) }
                .onSuccess { list ->
                    if (list.isEmpty()) {
                        onDone(null)
                    } else {
                        // The set is seeded with the IDs already listed. add returns false for a
                        // repeat, so the filter drops messages already shown, duplicates inside
                        // the page, and any message without a clientMsgID.
                        val clientIDs = _messages.value.mapNotNull { it.clientMsgID }.toMutableSet()
                        val newItems = list.filter { m -> m.clientMsgID?.let { clientIDs.add(it) } ?: false }
                            .filter { keepFromPage(it) }
                        // The fetched page can fall anywhere in time, so the merged list is
                        // re-sorted by sendTime instead of being prepended.
                        _messages.value = (_messages.value + newItems).sortedBy { it.sendTime }
                        // Binds parked edits, including those folded from this page, now that
                        // their targets are listed.
                        resolvePendingEdits()
                        // Only new items are decrypted. Envelopes listed earlier would be skipped
                        // by the secretTexts check anyway.
                        newItems.forEach { if (Protocol.parseCustom(it)?.type == "secret") ingestSecret(it) }
                        resolvePendingEdits()
                        // Reports the first ID of the raw result, even if that message was
                        // filtered out or was already listed.
                        onDone(list.firstOrNull()?.clientMsgID)
                    }
                }
                .onFailure { _error.value = it.message; onDone(null) }
        }
    }

    fun loadHistory() {
        if (loadingMore) return
        if (noMoreHistory) return
        loadingMore = true
        viewModelScope.launch {
            // The current first message is the anchor, so each call requests the page before it.
            // With an empty list the anchor is null.
            runCatching { IM.history(conversationID, _messages.value.firstOrNull()) }
                .onSuccess { result ->
                    val page = result.messageList.orEmpty()
                    // Only an empty page ends paging. A non-empty page that is filtered down to
                    // nothing does not.
                    if (page.isEmpty()) noMoreHistory = true
                    val filtered = page.filter { keepFromPage(it) }
                    // The filtered older page goes in front of what is already listed.
                    _messages.value = filtered + _messages.value
                    resolvePendingEdits()
                    filtered.forEach { if (Protocol.parseCustom(it)?.type == "secret") ingestSecret(it) }
                    resolvePendingEdits()
                }
                .onFailure { _error.value = it.message }
            // Reset inside the coroutine after success or failure, so another call can only start
            // once this request has finished.
            loadingMore = false
        }
    }

    /** 引用预览文本。contentType：101 文本 / 102 图片 / 103 语音 / 104 视频 / 105 文件 / 110 自定义 / 114 引用。 */
    private fun quotePreviewOf(m: Message): String = when (m.contentType) {
        // Example: a text message gives its content, and an image gives the localized "[Photo]". A
        // secret envelope gives a generic label and not its raw custom data.
        101 -> m.textElem?.content.orEmpty()
        102 -> L10n.tr("[图片]", "[Photo]")
        103 -> L10n.tr("[语音]", "[Voice]")
        104 -> L10n.tr("[视频]", "[Video]")
        105 -> L10n.tr("[文件]", "[File]")
        114 -> m.quoteElem?.text.orEmpty()
        110 -> if (Protocol.parseCustom(m)?.type == "secret") L10n.tr("[密聊消息]", "[Secret message]") else "[消息]"
        else -> "[消息]"
    }

    /** 应用一条编辑：仅当编辑者是目标消息的发送者时生效；目标尚未载入则暂存。 */
    private fun applyEdit(sender: String?, targetClientMsgID: String, newText: String) {
        // Without a sender the edit is dropped, because authorship cannot be checked.
        val editor = sender ?: return
        val target = _messages.value.firstOrNull { it.clientMsgID == targetClientMsgID }
        // Parked by target ID. A later edit for the same target replaces the earlier one, so only
        // the last arrival gets checked.
        if (target == null) { pendingEdits[targetClientMsgID] = editor to newText; return }
        // An edit from anyone other than the original sender is ignored without any error.
        if (target.sendID == editor) _edits.value = _edits.value + (targetClientMsgID to newText)
    }

    /** 对已载入的目标消息核对并应用暂存的编辑。 */
    private fun resolvePendingEdits() {
        // Returns at once in the common case where nothing is parked.
        if (pendingEdits.isEmpty()) return
        for (m in _messages.value) {
            val cid = m.clientMsgID ?: continue
            // remove takes the entry out whether or not the author check passes, so a rejected
            // edit is discarded rather than checked again.
            val (editor, text) = pendingEdits.remove(cid) ?: continue
            if (m.sendID == editor) _edits.value = _edits.value + (cid to text)
        }
    }

    /** 应用/撤销 emoji 反应（本地聚合）。op=remove 从该人移除、否则加入；某 emoji 置空则删。 */
    private fun applyReactionCore(sender: String, targetClientMsgID: String, emoji: String, op: String) {
        // Example: A adds "x" to M, giving {M:{x:{A}}}. B adds "x", giving {M:{x:{A,B}}}. A
        // removes, leaving {M:{x:{B}}}. B removes, and M disappears entirely. Any op other than
        // "remove" counts as an add. Fresh copies are built so the StateFlow receives a new map.
        val mm = _reactions.value.toMutableMap()
        val byEmoji = (mm[targetClientMsgID] ?: emptyMap()).toMutableMap()
        val users = (byEmoji[emoji] ?: emptySet()).toMutableSet()
        if (op == "remove") users.remove(sender) else users.add(sender)
        if (users.isEmpty()) byEmoji.remove(emoji) else byEmoji[emoji] = users
        if (byEmoji.isEmpty()) mm.remove(targetClientMsgID) else mm[targetClientMsgID] = byEmoji
        _reactions.value = mm
    }

    /** 把一条反应信令应用到本地聚合。 */
    private fun applyReactionMsg(m: Message) {
        // A signal that Protocol.parseReaction cannot read is dropped.
        val ev = Protocol.parseReaction(m) ?: return
        applyReactionCore(ev.sender, ev.targetClientMsgID, ev.emoji, ev.op)
    }

    /** 给/撤对 [msg] 的 [emoji] 反应：已点 →撤销，否则 →添加；本地应用 + 发信令（加密模式下优先走密封信封）。 */
    fun react(msg: Message, emoji: String) {
        val cid = msg.clientMsgID ?: return
        // The toggle is decided from local state: if myUserID is already in the set for this
        // emoji, the op becomes remove.
        val mine = _reactions.value[cid]?.get(emoji)?.contains(myUserID) == true
        val op = if (mine) "remove" else "add"
        viewModelScope.launch {
            runCatching {
                // Applied locally before sending, so the UI updates at once. A failed send only
                // sets error and leaves the local change in place.
                applyReactionCore(myUserID, cid, emoji, op)
                val peer = peerUserID
                if (_secretMode.value && !isGroup() && peer != null) {
                    val payload = JSONObject().put("kind", "reaction").put("targetClientMsgID", cid).put("emoji", emoji).put("op", op)
                    val env = E2E.buildSecretEnvelope(ctx, bridge, imToken, myUserID, peer, payload)
                    // A sealed reaction goes to the peer as a one-to-one message. When no envelope
                    // can be built, a plain reaction signal is sent instead.
                    if (env != null) { IM.send(env, peer, null); } else {
                        val sig = Protocol.buildReaction(cid, emoji, op); sig.sendID = myUserID
                        IM.send(sig, peerUserID, groupID)
                    }
                } else {
                // Group chats, and chats with secret mode off, send the plain signal to whichever
                // target is set.
                val sig = Protocol.buildReaction(cid, emoji, op)
                sig.sendID = myUserID
                IM.send(sig, peerUserID, groupID)
            }}.onFailure { _error.value = it.message }
        }
    }

    /** 批量转发（逐条，失败只跳过不中断；回调成功条数） */
    fun forwardMany(msgs: List<Message>, recvID: String?, gid: String?, onDone: (Int) -> Unit) {
        viewModelScope.launch {
            // Messages are forwarded one at a time. Example: five messages that include one secret
            // envelope report 4, because forwardOne throws for the envelope.
            var ok = 0
            for (m in msgs) {
                runCatching { forwardOne(m, recvID, gid) }.onSuccess { ok++ }
            }
            onDone(ok)
        }
    }

    /** 转发单条到目标。单聊目标(gid==null)先尝试密封转发，不行再明文转发；密聊信封不转发（第三方解不开）。 */
    suspend fun forwardOne(m: Message, recvID: String?, gid: String?) {
        // check throws IllegalStateException, which forwardMany counts as a failure and the caller
        // of forwardOne must handle.
        check(!E2E.isSecret(m)) { L10n.tr("密聊消息不支持转发", "Secret messages can't be forwarded") }
        // Sealing is attempted only toward a single user. When it returns false, the plain forward
        // below runs.
        if (recvID != null && gid == null && trySecretForward(m, recvID)) return
        val fwd = IM.createForward(m)
        IM.send(fwd, recvID, gid)
    }

    /** 字节加密→上传密文，返回 (url, key, iv)。 */
    private suspend fun encryptAndUpload(bytes: ByteArray): Triple<String, String, String> {
        val (enc, key, iv) = E2E.encryptBlob(bytes)
        // A timestamp-named cache file holds the ciphertext. It is deleted in finally after the
        // upload, which is given a separate timestamped name.
        val encFile = File(ctx.cacheDir, "fenc_${System.currentTimeMillis()}.bin")
        val encUrl = try { encFile.writeBytes(enc); IM.uploadFile(encFile.absolutePath, "fwd_${System.currentTimeMillis()}.bin") } finally { encFile.delete() }
        return Triple(encUrl, key, iv)
    }

    /** 密封转发：按消息类型重组内容装入密封信封发给 [recvID]。
     *  机器人目标、已是密封消息、对方无公钥或不支持的类型 → false，由调用方明文转发。 */
    private suspend fun trySecretForward(m: Message, recvID: String): Boolean {
        // Bot targets always get the plain forward.
        if (recvID == "bot_ai" || recvID == "bot_manager") return false
        if (E2E.isSecret(m)) return false
        // A failing key lookup counts the same as having no keys, so the message falls back to a
        // plain forward instead of failing.
        val secOK = runCatching { E2E.peerHasKeys(ctx, bridge, imToken, myUserID, recvID) }.getOrNull()
        if (secOK != true) return false
        return when (m.contentType) {
            101 -> trySecretSend(recvID, JSONObject().put("kind", "text").put("text", m.textElem?.content.orEmpty()))
            // Prefers the full picture URL and falls back to the snapshot. JPEG is assumed as the
            // MIME type.
            102 -> trySecretSendMedia(recvID, m.pictureElem?.sourcePicture?.url ?: m.pictureElem?.snapshotPicture?.url, "image", "image/jpeg")
            103 -> trySecretSendMedia(recvID, m.soundElem?.sourceUrl, "voice", "audio/mp4", JSONObject().put("duration", m.soundElem?.duration ?: 0L))
            104 -> trySecretSendMedia(recvID, m.videoElem?.videoUrl, "video", "video/mp4", JSONObject().put("duration", m.videoElem?.duration ?: 0L))
            105 -> trySecretSendMedia(recvID, m.fileElem?.sourceUrl, "file", "application/octet-stream", JSONObject().put("fileName", m.fileElem?.fileName ?: "file").put("size", m.fileElem?.fileSize ?: 0L))
            // A quote is re-sealed as a text payload built from quoteElem.text.
            114 -> trySecretSend(recvID, JSONObject().put("kind", "text").put("text", m.quoteElem?.text.orEmpty()))
            110 -> {
                // Custom data that is not valid JSON returns false, so the plain forward is used.
                val j = runCatching { JSONObject(m.customElem?.data.orEmpty()) }.getOrNull() ?: return false
                // Only the contact, effect and roundvideo custom types are re-sealed. Any other
                // type returns false.
                when (j.optString("taltetroType")) {
                    "contact" -> trySecretSend(recvID, JSONObject().put("kind", "contact").put("userID", j.optString("userID")).put("nickname", j.optString("nickname")).put("faceURL", j.optString("faceURL")))
                    "effect" -> trySecretSend(recvID, JSONObject().put("kind", "effect").put("text", j.optString("text")).put("effect", j.optString("effect")))
                    "roundvideo" -> trySecretSendMedia(recvID, j.optString("url").takeIf { it.isNotEmpty() }, "roundvideo", "video/mp4", JSONObject().put("duration", j.optLong("duration")))
                    else -> false
                }
            }
            else -> false
        }
    }

    /** 组密封信封发往单聊 [recvID]；封装失败（null）→false。 */
    private suspend fun trySecretSend(recvID: String, payload: JSONObject): Boolean {
        // Returns false only when the envelope cannot be built. A failure in IM.send throws to the
        // caller.
        val env = E2E.buildSecretEnvelope(ctx, bridge, imToken, myUserID, recvID, payload) ?: return false
        IM.send(env, recvID, null); return true
    }

    /** 密封媒体转发：下载原文件→加密上传→payload{kind,url,key,iv,mime,...}→密封信封。 */
    private suspend fun trySecretSendMedia(recvID: String, url: String?, kind: String, mime: String, extra: JSONObject = JSONObject()): Boolean {
        // Without a source URL there is nothing to download, so the plain forward takes over.
        if (url.isNullOrEmpty()) return false
        // The whole downloaded file is read into memory before it is encrypted.
        val plain = Media.download(ctx, url).readBytes()
        val (encUrl, key, iv) = encryptAndUpload(plain)
        val payload = extra.put("kind", kind).put("url", encUrl).put("key", key).put("iv", iv).put("mime", mime)
        return trySecretSend(recvID, payload)
    }

    /** 批量删除 */
    fun deleteMany(msgs: List<Message>) {
        // Messages are deleted one at a time. Those without a clientMsgID are skipped. Failures
        // are not reported, and only successful deletions are marked.
        viewModelScope.launch {
            for (m in msgs) {
                val cid = m.clientMsgID ?: continue
                runCatching { IM.deleteMessage(conversationID, cid) }
                    .onSuccess { _deletedIDs.value = _deletedIDs.value + cid }
            }
        }
    }

    val targetRecvID: String? get() = peerUserID

    val targetGroupID: String? get() = groupID

    val convID: String get() = conversationID

    /** 发送文字：编辑态→编辑原消息；加密模式单聊→密封信封（封装不成则明文）；否则普通文本/引用。 */
    fun sendText(text: String) {
        if (text.isBlank()) return
        // Edit mode takes priority over both quoting and secret mode.
        val original = _editing.value
        if (original != null) {
            // Cleared before the coroutine starts, so pressing send again does not repeat the
            // edit.
            _editing.value = null
            val peer = peerUserID
            // The edit travels the same way as the original: sealed if the original was a secret
            // envelope, plain otherwise.
            val wasSecret = Protocol.parseCustom(original)?.type == "secret"
            viewModelScope.launch {
                runCatching {
                    val target = original.clientMsgID ?: return@runCatching
                    // The local map is updated before sending, so the new text shows at once even
                    // if the signal later fails.
                    _edits.value = _edits.value + (target to text)
                    val env = if (wasSecret && peer != null) {
                        val payload = JSONObject().put("kind", "edit").put("targetClientMsgID", target).put("text", text)
                        E2E.buildSecretEnvelope(ctx, bridge, imToken, myUserID, peer, payload)
                    } else null
                    if (env != null) {
                        IM.send(env, peer, null)
                    } else {
                        // For a secret original whose envelope cannot be built, this throws into
                        // error instead of sending the new text as a plain signal.
                        check(!wasSecret) { "Unable to build secret envelope for edit" }
                        val sig = Protocol.buildEdit(target, text)
                        sig.sendID = myUserID
                        IM.send(sig, peerUserID, groupID)
                    }
                }.onFailure { _error.value = it.message }
            }
            return
        }
        if (_secretMode.value && !isGroup()) {
            val peer = peerUserID ?: return
            // The text is trimmed before sealing.
            val t = text.trim()
            val quoted = _quoting.value
            viewModelScope.launch {
                _sending.value = true
                runCatching {
                    val payload = if (quoted != null) {
                        // The quoted text comes from the cached decrypted JSON when there is one.
                        // If the cache entry is missing, is not JSON, or has a blank text field,
                        // quotePreviewOf supplies it.
                        val cached = _secretTexts.value[quoted.clientMsgID ?: ""]
                        val quotedText = if (cached != null) {
                            runCatching { JSONObject(cached).optString("text").takeIf { !it.isBlank() } }.getOrNull()
                                ?: quotePreviewOf(quoted)
                        } else quotePreviewOf(quoted)
                        JSONObject().put("kind", "quote").put("text", t).put("quoted",
                            JSONObject().put("text", quotedText).put("senderNickname", quoted.senderNickname ?: quoted.sendID ?: ""))
                    } else {
                        JSONObject().put("kind", "text").put("text", t)
                    }
                    val env = E2E.buildSecretEnvelope(ctx, bridge, imToken, myUserID, peer, payload)
                    if (env == null) {
                        // 对方无公钥：退回明文
                        _quoting.value = null
                        // The plain fallback is listed and dispatched like any other send.
                        val plain = if (quoted != null) IM.createQuote(t, quoted) else IM.createText(t)
                        _messages.value = _messages.value + plain
                        dispatch(plain)
                    } else {
                        // The quote is cleared only after building has finished, so a thrown error
                        // keeps the quote for another try.
                        _quoting.value = null
                        _secretTexts.value = _secretTexts.value + ((env.clientMsgID ?: "") to payload.toString())
                        _messages.value = _messages.value + env
                        dispatch(env)
                    }
                }.onFailure { _error.value = it.message ?: L10n.tr("加密失败", "Encryption failed") }
                _sending.value = false
            }
            return
        }
        // Plain path: the quote is taken and cleared before the message is created, and
        // sendMessage then lists and dispatches the result.
        val quoted = _quoting.value
        _quoting.value = null
        sendMessage { if (quoted != null) IM.createQuote(text, quoted) else IM.createText(text) }
    }

    /** 静音发送：不切换发送态，对方不收通知（ex.silent）；加密模式单聊时同 [sendText]。 */
    fun sendTextSilent(text: String) {
        if (text.isBlank()) return
        if (_secretMode.value && !isGroup()) {
            sendText(text)
            return
        }
        viewModelScope.launch {
            val r = runCatching {
                // Unlike the dispatch paths, the message is listed only after sendSilent returns
                // it, and no progress or failed state is tracked for it.
                val msg = IM.createText(text.trim())
                IM.sendSilent(msg, peerUserID, groupID)
            }
            r.onSuccess { msg -> _messages.value = _messages.value + msg }
            r.onFailure { e -> _error.value = e.message }
        }
    }

    /** 发送已构建好的消息 */
    fun sendBuilt(msg: Message) { viewModelScope.launch { _messages.value = _messages.value + msg; dispatch(msg) } }

    /** 加密模式单聊时把 [env] 装入密封信封发送；不满足条件或封装失败 → false。 */
    private suspend fun trySendSecretEnvelope(env: JSONObject): Boolean {
        // Sends through IM.send instead of dispatch and lists the message only after the send
        // returns. An exception from the send goes to the caller's runCatching.
        val peer = peerUserID ?: return false
        if (!_secretMode.value || isGroup()) return false
        val msg = E2E.buildSecretEnvelope(ctx, bridge, imToken, myUserID, peer, env) ?: return false
        IM.send(msg, peer, null)
        _secretTexts.value = _secretTexts.value + ((msg.clientMsgID ?: "") to env.toString())
        _messages.value = _messages.value + msg
        return true
    }

    /** 发名片：customMessage taltetroType=contact（userID/nickname/faceURL）。 */
    fun sendContactCard(userID: String, nickname: String, faceURL: String) {
        viewModelScope.launch {
            runCatching {
                val env = JSONObject().put("kind", "contact").put("userID", userID).put("nickname", nickname).put("faceURL", faceURL)
                // When sealing is not possible, the plain contact card is sent. An exception from
                // a sealed send goes to error with no plain fallback.
                if (!trySendSecretEnvelope(env)) sendBuiltAwait(Protocol.buildContactCard(userID, nickname, faceURL))
            }.onFailure { _error.value = it.message ?: L10n.tr("发送失败", "Send failed") }
        }
    }

    /** 发文字特效消息（customMessage taltetroType=effect）。 */
    fun sendEffectMessage(text: String, effect: String) {
        viewModelScope.launch {
            runCatching {
                val env = JSONObject().put("kind", "effect").put("text", text).put("effect", effect)
                // Same pattern as the contact card: it tries the sealed effect first, then falls
                // back to the plain custom message.
                if (!trySendSecretEnvelope(env)) sendBuiltAwait(Protocol.buildEffect(text, effect))
            }.onFailure { _error.value = it.message }
        }
    }

    /** 发圆形视频消息：可密封时走密封媒体，否则上传后发 taltetroType=roundvideo。 */
    fun sendRoundVideo(bytes: ByteArray, durationSec: Long) {
        viewModelScope.launch {
            runCatching {
                // A sealed round video is encrypted and uploaded by buildSecretMediaMessage.
                // Otherwise the raw MP4 is written to a temp file, uploaded, and then deleted.
                if (secretMediaEligible()) {
                    val payload = JSONObject().put("duration", durationSec)
                    val msg = buildSecretMediaMessage(bytes, "roundvideo", "video/mp4", "round_${System.currentTimeMillis()}.bin", payload)
                    _messages.value = _messages.value + msg; dispatch(msg)
                } else {
                val tmp = File(ctx.cacheDir, "rv_${System.currentTimeMillis()}.mp4")
                val url = try { tmp.writeBytes(bytes); IM.uploadFile(tmp.absolutePath, "round_${System.currentTimeMillis()}.mp4") } finally { tmp.delete() }
                sendBuiltAwait(Protocol.buildRoundVideo(url, durationSec))
                }
            }.onFailure { _error.value = it.message }
        }
    }

    /** 加入消息列表并发送（挂起直到发送结束）。 */
    private suspend fun sendBuiltAwait(msg: Message) { _messages.value = _messages.value + msg; dispatch(msg) }

    /** 发图片：压缩后按路径发送；可密封时走密封媒体。 */
    fun sendImage(ctx: Context, uri: Uri) = sendMessage {
        // Compressed before the branch, so the plain image and the sealed image use the same JPEG
        // file.
        val jpg = Media.compressImage(ctx, uri)
        if (!secretMediaEligible()) IM.createImage(jpg.absolutePath)
        else buildSecretMediaMessage(jpg.readBytes(), "image", "image/jpeg", "simg_" + System.currentTimeMillis() + ".bin")
    }

    /** 发文件：复制进缓存（保留原文件名）后发送；可密封时走密封媒体。 */
    fun sendFile(ctx: Context, uri: Uri) = sendMessage {
        // The original file name is kept, both for the plain message and for the sealed metadata.
        val (temp, name) = Media.copyFileWithName(ctx, uri)
        if (!secretMediaEligible()) IM.createFile(temp.absolutePath, name)
        else {
            // The MIME type comes from the lowercased extension; for example, "Report.PDF" is
            // looked up as "pdf". A name without a dot, or an extension the map does not know,
            // falls back to application/octet-stream.
            val mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
                ?: "application/octet-stream"
            val meta = JSONObject()
                .put("fileName", name)
                .put("size", temp.length())
            buildSecretMediaMessage(temp.readBytes(), "file", mime, "sfile_" + System.currentTimeMillis() + ".bin", meta)
        }
    }

    /** 发视频：复制进缓存、取时长与首帧后发送；可密封时走密封媒体。 */
    fun sendVideo(ctx: Context, uri: Uri) = sendMessage {
        val f = Media.copyToCache(ctx, uri, "vid")
        // The duration and MIME subtype are read once and used by both branches.
        val m = Media.videoMeta(ctx, f)
        if (!secretMediaEligible()) IM.createVideo(f.absolutePath, m.mimeSubtype, m.durationSec, m.snapshotPath)
        else buildSecretMediaMessage(f.readBytes(), "video", "video/${m.mimeSubtype}", "svid_${System.currentTimeMillis()}.bin", JSONObject().put("duration", m.durationSec))
    }

    /** 阅后即焚媒体：可密封时走密封媒体，否则上传后发 viewonce 消息。ttlSec>0 时带过期时间。 */
    fun sendViewOnce(bytes: ByteArray, mime: String, uploadName: String, mediaType: String, ttlSec: Long) {
        viewModelScope.launch {
            _sending.value = true
            runCatching {
                // Example: ttlSec 30 sent at T milliseconds gives expireAt T + 30000. A ttlSec of
                // 0 or less stores 0.
                val expireAt = if (ttlSec > 0) System.currentTimeMillis() + ttlSec * 1000 else 0L
                val vo = if (secretMediaEligible()) {
                    val payload = JSONObject().put("mediaType", mediaType).put("ttlSec", ttlSec).put("expireAt", expireAt)
                    buildSecretMediaMessage(bytes, "viewonce", mime, uploadName, payload)
                } else {
                // The temp name puts the timestamp before uploadName. The file is deleted in
                // finally after the upload.
                val tmp = File(ctx.cacheDir, "vo_${System.currentTimeMillis()}_$uploadName")
                val url = try { tmp.writeBytes(bytes); IM.uploadFile(tmp.absolutePath, uploadName) } finally { tmp.delete() }
                Protocol.buildViewOnce(mediaType, url, ttlSec = ttlSec, expireAt = expireAt)
                }
                // Both branches end in the same list-then-dispatch step.
                _messages.value = _messages.value + vo
                dispatch(vo)
            }.onFailure { _error.value = it.message }
            _sending.value = false
        }
    }

    /** 发语音：[durationSec] = 录制秒数；可密封时走密封媒体。 */
    fun sendSound(path: String, durationSec: Long) {
        if (durationSec < 1) return   // 少于 1 秒不发
        // Both branches read the recorded file at path. Sealed voice carries the duration inside
        // its payload.
        sendMessage {
            if (!secretMediaEligible()) IM.createSound(path, durationSec)
            else {
                val plain = File(path).readBytes()
                buildSecretMediaMessage(plain, "voice", "audio/mp4",
                    "svoice_${System.currentTimeMillis()}.bin", JSONObject().put("duration", durationSec))
            }
        }
    }

    /**
     * Shared path for most sends. create may suspend for compression, upload or sealing, and
     * anything it throws only sets error. On success the message is listed before dispatch, and
     * sending stays true until dispatch finishes.
     */
    private fun sendMessage(create: suspend () -> Message) {
        viewModelScope.launch {
            _sending.value = true
            runCatching { create() }
                .onFailure { _error.value = it.message }
                .onSuccess { m ->
                    _messages.value = _messages.value + m
                    dispatch(m)
                }
            _sending.value = false
        }
    }

    /** 发送中消息 clientMsgID → 0..100 进度 */
    private val _sendProgress = MutableStateFlow<Map<String, Int>>(emptyMap())
    /**
     * An entry exists only while dispatch is running for that message.
     */
    val sendProgress: StateFlow<Map<String, Int>> = _sendProgress

    /**
     * Sends through IM.send with a progress callback. On success the returned message replaces the
     * listed one, matched by clientMsgID.
     */
    private suspend fun dispatch(msg: Message) {
        val cid = msg.clientMsgID.orEmpty()
        runCatching {
            // Example: a callback value of 37.8 is stored as 37, and anything above 100 is clamped
            // to 100.
            IM.send(msg, peerUserID, groupID) { p -> _sendProgress.value = _sendProgress.value + (cid to p.toInt().coerceIn(0, 100)) }
        }
            .onSuccess { sent ->
                // 换成 SDK 返回的消息
                _messages.value = _messages.value.map { if (it.clientMsgID == msg.clientMsgID) sent else it }
                // 重发成功清失败态
                _failedIDs.value = _failedIDs.value - cid
            }
            .onFailure { _failedIDs.value = _failedIDs.value + cid; _error.value = it.message }
        // Removed whether sending succeeded or failed, so only messages still in flight have an
        // entry.
        _sendProgress.value = _sendProgress.value - cid
    }

    /**
     * Goes through sendMessage, so it lists, dispatches and toggles sending like other sends.
     */
    fun sendSticker(emoji: String) = sendMessage { Protocol.buildSticker(emoji) }

    /** 重试发送一条失败消息 */
    fun retry(msg: Message) { viewModelScope.launch { _failedIDs.value = _failedIDs.value - (msg.clientMsgID ?: ""); dispatch(msg) } }

    /** 设置（null 取消）引用 */
    fun quote(msg: Message?) { _quoting.value = msg; if (msg != null) _editing.value = null }
    /** 进编辑态 */
    fun startEdit(msg: Message) { _editing.value = msg; _quoting.value = null }
    fun cancelEdit() { _editing.value = null }

    /** 输入状态：focus=true 表示正在输入（仅单聊）。 */
    fun notifyTyping(focus: Boolean) { if (peerUserID != null) IM.changeInputStates(conversationID, focus) }

    /** 群公告 */
    fun setAnnouncement(text: String) {
        // loadGroup runs only after the change succeeds and refreshes groupInfo.
        val gid = groupID ?: return
        viewModelScope.launch {
            runCatching { IM.setGroupNotification(gid, text); loadGroup() }
                .onFailure { _error.value = it.message }
        }
    }

    /** 全员禁言开关（群状态 3 = 已全员禁言） */
    fun toggleMuteAll() {
        val gid = groupID ?: return
        // Reads the cached status, so the direction of the toggle depends on the last loadGroup.
        val muted = _groupInfo.value?.status == 3
        viewModelScope.launch {
            runCatching { IM.changeGroupMute(gid, !muted); loadGroup() }
                .onFailure { _error.value = it.message }
        }
    }

    fun renameGroup(name: String) {
        val gid = groupID ?: return
        // Blank names are ignored, and other names are trimmed before they are sent.
        if (name.isBlank()) return
        viewModelScope.launch {
            runCatching { IM.setGroupName(gid, name.trim()); loadGroup() }
                .onFailure { _error.value = it.message }
        }
    }

    /** 对本群执行任意群操作，完成后刷新群信息 */
    fun groupAction(action: suspend (String) -> Unit) {
        // Any failure, whether from the action or from the refresh call, goes to error.
        val gid = groupID ?: return
        viewModelScope.launch {
            runCatching { action(gid); loadGroup() }
                .onFailure { _error.value = it.message }
        }
    }

    /** 退群（dismiss=true 解散） */
    fun leaveGroup(dismiss: Boolean, onDone: () -> Unit) {
        // onDone runs only when the quit or dismiss succeeds.
        val gid = groupID ?: return
        viewModelScope.launch {
            runCatching { if (dismiss) IM.dismissGroup(gid) else IM.quitGroup(gid) }
                .onSuccess { onDone() }
                .onFailure { _error.value = it.message }
        }
    }

    /** 撤回 */
    fun revoke(msg: Message) {
        viewModelScope.launch {
            // On success the message is marked as revoked by this user, without waiting for the
            // revoked flow.
            runCatching { IM.revoke(conversationID, msg.clientMsgID) }
                .onSuccess { _revokedIDs.value = _revokedIDs.value + ((msg.clientMsgID ?: "") to true) }
                .onFailure { _error.value = it.message }
        }
    }

    /** 删除单条消息（本地） */
    fun delete(msg: Message) {
        // On success the ID is added to deletedIDs, and the messages list is left as it is.
        viewModelScope.launch {
            runCatching { IM.deleteMessage(conversationID, msg.clientMsgID) }
                .onSuccess { _deletedIDs.value = _deletedIDs.value + (msg.clientMsgID ?: "") }
                .onFailure { _error.value = it.message }
        }
    }

    /** 删除确认框：勾选了"同时为对方删除"且是自己的消息时先撤回，再删除。 */
    fun deleteMessageForUi(msg: Message, alsoRevokeForPeer: Boolean) { if (alsoRevokeForPeer) revoke(msg); delete(msg) }

    fun clearError() { _error.value = null }
}
