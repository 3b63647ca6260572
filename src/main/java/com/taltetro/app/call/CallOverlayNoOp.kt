package com.taltetro.app.call

/**
 * One shared instance, so every use passes the same do-nothing callback.
 */
private object CallOverlayNoOp : () -> Unit {
    override fun invoke() {}
}
