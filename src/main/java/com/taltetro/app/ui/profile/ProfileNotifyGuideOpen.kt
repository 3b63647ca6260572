/*
 * Click handler that sets the showNotifyGuide state to true each time.
 */
package com.taltetro.app.ui.profile

import androidx.compose.runtime.MutableState

class ProfileNotifyGuideOpen(private val showNotifyGuide: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setShowNotifyGuide(showNotifyGuide, true)
    }
}
