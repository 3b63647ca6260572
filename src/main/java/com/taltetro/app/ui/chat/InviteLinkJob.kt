/*
 * Toggles a group's invite link. When the shared link state holds text, the job asks the bridge to
 * revoke the link; otherwise it asks for a new one. On success it clears the state or stores the
 * new link, and for a new link it also copies it to the clipboard. A thrown failure is caught,
 * leaves the state unchanged and shows a toast with the exception message.
 */
package com.taltetro.app.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi

/** 群分享链接：关着点→生成并复制到剪贴板；开着点→撤销（立即作废）。 */
internal class InviteLinkJob(
    private val inviteLink: MutableState<String>,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserID: String,
    private val gid: String,
    private val context: Context,
) {
    suspend fun run() {
        // Non-blank state counts as an active link, so this tap revokes it; empty or
        // whitespace-only state counts as no link.
        if (!readInviteLink(inviteLink).isBlank()) {
            runCatching { bridge.inviteRevoke(imToken, myUserID, gid) }.onSuccess {
                writeInviteLink(inviteLink, "")
                Toast.makeText(context, L10n.tr("已撤销，旧链接立即失效", "Revoked; the old link is now invalid"), Toast.LENGTH_SHORT).show()
            }.onFailure { Toast.makeText(context, L10n.t("revokeFail") + ": " + it.message, Toast.LENGTH_SHORT).show() }
            // Returning here keeps a revoke tap from also creating a new link.
            return
        }
        runCatching { bridge.inviteCreate(imToken, myUserID, gid) }.onSuccess { r ->
            writeInviteLink(inviteLink, r.link)
            context.getSystemService(Context.CLIPBOARD_SERVICE).let { cm ->
                (cm as ClipboardManager).setPrimaryClip(ClipData.newPlainText("invite", r.link))
            }
            Toast.makeText(context, L10n.tr("链接已生成并复制", "Link generated & copied"), Toast.LENGTH_SHORT).show()
        }.onFailure { Toast.makeText(context, L10n.t("generateFail") + ": " + it.message, Toast.LENGTH_SHORT).show() }
    }
}
