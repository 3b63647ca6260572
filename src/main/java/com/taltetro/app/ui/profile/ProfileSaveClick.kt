/*
 * Click handler that starts saveProfile on the given scope with the saving flag, nickname, self
 * user, context and language it holds.
 */
package com.taltetro.app.ui.profile

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import io.openim.android.sdk.models.UserInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileSaveClick(
    private val scope: CoroutineScope,
    private val saving: MutableState<Boolean>,
    private val nickname: MutableState<String>,
    private val context: Context,
    private val self: MutableState<UserInfo?>,
    private val lang: State<String>,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the click does not wait for the save to finish.
        scope.launch { saveProfile(saving, nickname, context, self, lang) }
    }
}
