package com.taltetro.app.call

import kotlin.jvm.internal.Lambda

// Default click handler that does nothing
internal object CtrlButtonNoop : Lambda<Unit>(0), Function0<Unit> {
    /**
     * A single shared instance, so using it as a default never allocates a new handler.
     */
    override fun invoke() {
    }
}
