/*
 * Runs at most one call at a time and publishes it as a nullable CallState, where null means idle.
 * The local actions (starting a 1:1 or group call, accepting, ending) change that state and send
 * JSON signals as IM custom messages. A single collector started by bind passes every new IM
 * message to handleMessage, which changes the same state on incoming invite, accept and end
 * signals. Each change is keyed by roomID, so signals for another room are dropped or answered
 * with busy. bind must run first, because the user ID, token and context all come from it.
 */
package com.taltetro.app.call

import android.content.Context
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.E2E
import com.taltetro.app.im.IM
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

object CallManager {
    /**
     * Main keeps state changes on one thread. SupervisorJob keeps one failing child from
     * cancelling the scope and the signal listener.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val bridge = BridgeApi()

    private var myUserID = ""
    private var myImToken = ""
    /**
     * Ring timeout of the current outgoing 1:1 call. It is cancelled once that call is answered or
     * ended.
     */
    private var timeoutJob: Job? = null
    private var signalJob: Job? = null

    private val _call = MutableStateFlow<CallState?>(null)
    val call: StateFlow<CallState?> = _call

    /**
     * Application context set by bind. deriveCallKey returns null while it is unset.
     */
    private var appCtx: Context? = null

    /** 绑定当前用户并开始监听通话信令；再次绑定只更新用户，监听只有一个 */
    fun bind(ctx: Context, userID: String, imToken: String) {
        appCtx = ctx.applicationContext
        myUserID = userID
        myImToken = imToken
        // The isActive check lets a listener that has finished or failed be started again, while a
        // running one is never duplicated.
        if (signalJob?.isActive != true) signalJob = scope.launch { IM.newMessages.collect { handleMessage(it) } }
    }

    /** 为 1:1 通话派生端到端媒体密钥；失败时返回 null。*/
    private suspend fun deriveCallKey(peerID: String, roomID: String): String? {
        val ctx = appCtx ?: return null
        return try { E2E.callKey(ctx, bridge, myImToken, myUserID, peerID, roomID) }
        catch (_: Throwable) { null }   // 派生失败：不加密，照常通话
    }

    fun startCall(peerID: String, peerNick: String, callType: String) {
        // Any existing call, including a ringing incoming one, makes a new start a silent no-op.
        if (_call.value != null) return
        _call.value = CallState(dir = CallDir.OUT, peerID = peerID, peerNick = peerNick, roomID = null,
            callType = callType, status = CallStatus.CALLING)
        // The identity checks against pending after each suspension detect that this exact call
        // was ended or replaced, even by a state with equal fields.
        val pending = _call.value
        scope.launch {
            try {
                val token = bridge.invite(myImToken, myUserID)
                if (_call.value !== pending) return@launch
                // e2ee=1 告知接听方可派生通话密钥
                sendSignal(peerID, "invite", token.roomID, callType, e2ee = true)
                // If the call was ended while the invite was in flight, endCall had no roomID and
                // sent nothing, so cancel is sent here to stop the peer ringing.
                if (_call.value !== pending) {
                    sendSignal(peerID, "cancel", token.roomID, callType)
                    return@launch
                }
                _call.value = _call.value?.copy(status = CallStatus.RINGING, roomID = token.roomID,
                    lkToken = token.lkToken, wsUrl = token.wsUrl, iceServers = token.iceServers)
                timeoutJob?.cancel()
                timeoutJob = scope.launch {
                    delay(45_000)
                    val cur = _call.value
                    // Ends the call only if it is still this room, still RINGING and outgoing, so
                    // a late timer cannot end a later call.
                    if (cur != null && cur.roomID == token.roomID &&
                        cur.status == CallStatus.RINGING && cur.dir == CallDir.OUT) {
                        sendSignal(cur.peerID, "timeout", token.roomID, cur.callType)
                        _call.value = null
                    }
                }
            } catch (_: Throwable) { _call.value = null }
        }
    }

    /** 发起群通话：向群发送 ginvite，不设超时；发起方直接进入 ACTIVE。*/
    fun startGroupCall(groupID: String, groupName: String, callType: String) {
        if (_call.value != null) return
        _call.value = CallState(dir = CallDir.OUT, peerID = "", peerNick = groupName, roomID = null,
            callType = callType, status = CallStatus.CALLING, isGroup = true, groupID = groupID)
        val pending = _call.value
        scope.launch {
            try {
                val token = bridge.groupInvite(myImToken, myUserID, groupID)
                if (_call.value !== pending) return@launch
                // Group calls have no ringing phase or timeout; the caller becomes ACTIVE once
                // ginvite is sent.
                sendSignal("", "ginvite", token.roomID, callType, groupID)
                _call.value = _call.value?.copy(status = CallStatus.ACTIVE, roomID = token.roomID,
                    lkToken = token.lkToken, wsUrl = token.wsUrl, iceServers = token.iceServers)
            } catch (_: Throwable) { _call.value = null }
        }
    }

    fun acceptCall() {
        val cur = _call.value ?: return
        // An outgoing call whose roomID the bridge has not yet returned cannot be accepted, so
        // nothing happens.
        val roomID = cur.roomID ?: return
        scope.launch {
            try {
                val token = bridge.accept(myImToken, myUserID, roomID)
                // 接听方派生密钥 → 回 accept 时携带 e2ee=1，发起方随之派生密钥
                val key = if (cur.isGroup || !cur.peerE2EE) null else deriveCallKey(cur.peerID, roomID)
                if (!cur.isGroup) {
                    sendSignal(cur.peerID, "accept", roomID, cur.callType, e2ee = key != null)
                }
                // If the call was ended or replaced during the suspensions, the roomID check stops
                // the ACTIVE state from being written back.
                if (_call.value?.roomID == roomID) _call.value = cur.copy(status = CallStatus.ACTIVE, lkToken = token.lkToken,
                    wsUrl = token.wsUrl, iceServers = token.iceServers, activeAt = System.currentTimeMillis(),
                    e2eeKey = key)
            } catch (_: Throwable) { _call.value = null }
        }
    }

    fun endCall() {
        val cur = _call.value ?: return
        timeoutJob?.cancel()
        if (!cur.isGroup) {
            // The signal follows the state: ACTIVE gives hangup, a not-yet-active outgoing call
            // gives cancel, and a ringing incoming call gives reject.
            val signal = when {
                cur.status == CallStatus.ACTIVE -> "hangup"
                cur.dir == CallDir.OUT -> "cancel"
                else -> "reject"
            }
            // Duration is in whole seconds and at least 1. A hangup 2,500 ms after activeAt sends
            // 2; one after 300 ms sends 1 rather than 0, which sendSignal would omit.
            val duration = if (signal == "hangup" && cur.activeAt > 0)
                ((System.currentTimeMillis() - cur.activeAt) / 1000).coerceAtLeast(1) else 0L
            val roomID = cur.roomID
            if (roomID != null) {
                scope.launch { sendSignal(cur.peerID, signal, roomID, cur.callType, duration = duration) }
            }
        }
        // State is cleared at once; the signal is sent afterwards in the scope.
        _call.value = null
    }

    private suspend fun sendSignal(recvID: String, type: String, roomID: String,
                                   callType: String, groupID: String = "",
                                   duration: Long = 0, e2ee: Boolean = false) {
        val obj = JSONObject()
            .put("taltetroSignal", type)
            .put("roomID", roomID)
            .put("callType", callType)
            .put("from", myUserID)
            .put("ts", System.currentTimeMillis())
        // Optional fields are written only when set. The receiver reads them with optString,
        // optLong and optInt defaults.
        if (groupID.isNotEmpty()) obj.put("groupID", groupID)
        if (duration > 0) obj.put("duration", duration)
        if (e2ee) obj.put("e2ee", 1)   // 标记本端已启用 E2EE
        try {
            val msg = IM.createCustom(obj.toString(), "", "taltetro-call")
            // Group signals go to groupID, and recvID is ignored.
            val sent = if (groupID.isNotEmpty()) IM.send(msg, recvID = null, groupID = groupID)
            else IM.send(msg, recvID = recvID, groupID = null)
            // 终态信令同时在本地派发一份（发出后的消息，带收件人）
            if (type in setOf("hangup", "cancel", "timeout", "reject", "busy")) {
                IM.emitLocal(sent)
            }
        } catch (e: Throwable) { if (type == "invite" || type == "ginvite") throw e }
    }

    private fun handleMessage(msg: Message) {
        // Only custom messages of this content type are examined.
        if (msg.contentType != 110) return
        val data = msg.customElem?.data ?: return
        val obj = try { JSONObject(data) } catch (_: Throwable) { return }
        // Falls back to the "klyroSignal" key when "taltetroSignal" is absent.
        val type = obj.optString("taltetroSignal").ifEmpty { obj.optString("klyroSignal") }
        if (type.isEmpty()) return
        // The sender must be non-empty. A JSON "from" that differs from the sender is rejected,
        // and messages from this user are dropped.
        val from = msg.sendID?.takeIf { it.isNotEmpty() } ?: return
        val claimedFrom = obj.optString("from")
        if (claimedFrom.isNotEmpty() && claimedFrom != from) return
        if (from == myUserID) return
        val roomID = obj.optString("roomID")

        when (type) {
            "invite" -> {
                // Invites older than 60 s are ignored. A missing ts reads as 0 and so always
                // counts as stale.
                if (System.currentTimeMillis() - obj.optLong("ts") > 60_000) return
                val current = _call.value
                if (current != null) {
                    // 已在通话中：同一 roomID 视为重复投递，否则回 busy
                    if (current.roomID != roomID) scope.launch { sendSignal(from, "busy", roomID, current.callType) }
                    return
                }
                // callType defaults to "video". peerE2EE keeps the inviter's e2ee flag for
                // acceptCall.
                _call.value = CallState(dir = CallDir.IN, peerID = from,
                    peerNick = msg.senderNickname ?: from,
                    roomID = roomID, callType = obj.optString("callType").ifEmpty { "video" },
                    status = CallStatus.RINGING, peerE2EE = obj.optInt("e2ee") == 1)
            }
            "accept" -> {
                // 只处理本端发起、roomID 相同的呼叫
                val current = _call.value ?: return
                if (current.roomID != roomID || current.dir != CallDir.OUT) return
                timeoutJob?.cancel()
                if (obj.optInt("e2ee") == 1 && !current.isGroup) {
                    // 对端已派生密钥，发起方也派生后再进入 ACTIVE
                    scope.launch {
                        // key is null if derivation fails; the call still becomes ACTIVE,
                        // unencrypted.
                        val key = deriveCallKey(current.peerID, roomID)
                        val cur = _call.value
                        // Checks roomID rather than identity, so an update made meanwhile to the
                        // same call is kept.
                        if (cur != null && cur.roomID == roomID) _call.value =
                            cur.copy(status = CallStatus.ACTIVE, activeAt = System.currentTimeMillis(),
                                     e2eeKey = key)
                    }
                    return
                }
                // Without the e2ee flag, the caller becomes ACTIVE at once with no key.
                _call.value = current.copy(status = CallStatus.ACTIVE, activeAt = System.currentTimeMillis())
            }
            "cancel", "timeout", "hangup", "reject", "busy" -> {
                // 只结束 roomID 相同的当前通话
                val current = _call.value ?: return
                if (current.roomID != roomID) return
                timeoutJob?.cancel()
                _call.value = null
            }
            "ginvite" -> {
                // 超过 5 分钟的旧邀请不弹来电
                if (System.currentTimeMillis() - obj.optLong("ts") > 5 * 60_000) return
                // Unlike 1:1 invites, a group invite that arrives during another call gets no busy
                // reply.
                if (_call.value != null) return
                _call.value = CallState(dir = CallDir.IN, peerID = from,
                    peerNick = msg.senderNickname ?: from, roomID = roomID,
                    callType = obj.optString("callType").ifEmpty { "video" },
                    status = CallStatus.RINGING, isGroup = true, groupID = obj.optString("groupID"))
            }
        }
    }
}
