/*
 * Sends the trimmed nickname to IM.setSelfInfo and raises the saving flag while it runs. On
 * success it reloads self and nickname and shows the translated "saved" toast, and on failure it
 * toasts the error message.
 */
package com.taltetro.app.ui.profile

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.taltetro.app.core.L10n
import com.taltetro.app.im.IM

import io.openim.android.sdk.models.UserInfo

suspend fun saveProfile(
    saving: MutableState<Boolean>,
    nickname: MutableState<String>,
    context: Context,
    self: MutableState<UserInfo?>,
    lang: State<String>,
) {
    saving.setSaving(true)
    runCatching {
        // Trimming means an input of " Bob " is saved as "Bob".
        IM.setSelfInfo(nickname.getNickname().trim())
    }.onSuccess {
        reload(self, nickname)
        Toast.makeText(context, L10n.t("saved", lang.getLang()), Toast.LENGTH_SHORT).show()
    }.onFailure {
        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
    }
    // runCatching absorbs any failure, so this line runs after either outcome and the flag never
    // stays set.
    saving.setSaving(false)
}
