/*
 * Both the object and the lambda hang up the call by delegating to CallManager.endCall.
 */
package com.taltetro.app

import com.taltetro.app.call.CallManager

/** 挂断：结束当前通话 */
object EndCallAction : () -> Unit {
    override fun invoke() = CallManager.endCall()
}

internal val endCallAction: () -> Unit = { CallManager.endCall() }
