/*
 * Compose calls dispose when the owning effect leaves composition, and this resets the shared
 * AppState conversation ID to null.
 */
package com.taltetro.app

import androidx.compose.runtime.DisposableEffectResult
import com.taltetro.app.core.AppState

/** dispose 时清空 `currentConversationID` */
class ClearConversationOnDispose : DisposableEffectResult {
    override fun dispose() {
        AppState.currentConversationID = null
    }
}
