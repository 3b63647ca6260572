/*
 * Click handler that holds one privacy choice, a key and an id, along with scope, state, bridge,
 * token, user ID and context. When invoked, it passes all of them to setPrivacyLevel, with key and
 * id last.
 */
package com.taltetro.app.ui.profile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.taltetro.app.data.BridgeApi

import kotlinx.coroutines.CoroutineScope

class ProfilePrivacySelect(
    private val key: String,
    private val id: String,
    private val scope: CoroutineScope,
    private val privacyLevels: MutableState<Map<String, String>>,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val userID: String,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        setPrivacyLevel(scope, privacyLevels, bridge, imToken, userID, context, key, id)
    }
}
