package com.taltetro.app.call

import com.taltetro.app.data.BridgeApi

/**
 * The current call as CallManager publishes it: who, which room, and the LiveKit token and key the
 * overlay connects with. [e2eeKey] is set only when both sides derived the end-to-end call key.
 */
data class CallState(
    val dir: CallDir,
    val peerID: String,
    val peerNick: String,
    val roomID: String?,
    val callType: String,
    val status: CallStatus,
    val lkToken: String? = null,
    val wsUrl: String? = null,
    val iceServers: List<BridgeApi.IceServerDef> = emptyList(),
    val activeAt: Long = 0,
    val isGroup: Boolean = false,
    val groupID: String = "",
    val peerE2EE: Boolean = false,
    val e2eeKey: String? = null,
)
