/*
 * Copies the group's current invite link, read from shared Compose state, to the system clipboard
 * under the label "invite", then confirms with a short localized toast.
 */
package com.taltetro.app.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n

internal class CopyInviteLinkClick(
    private val context: Context,
    private val inviteLink: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("invite", readInviteLink(inviteLink)))
        Toast.makeText(context, L10n.tr("已复制", "Copied"), Toast.LENGTH_SHORT).show()
    }
}
