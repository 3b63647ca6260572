package com.taltetro.app.call

/**
 * Stage of a call: CALLING while the room is being requested, RINGING until the other side answers,
 * ACTIVE once connected.
 */
enum class CallStatus { CALLING, RINGING, ACTIVE }
