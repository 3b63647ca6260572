package com.taltetro.app.im

/** IM 连接状态。 */
enum class ConnState { IDLE, CONNECTING, CONNECTED, FAILED, KICKED, TOKEN_EXPIRED }
