/*
 * Handles a menu click by closing the menu, copying the message's text to the clipboard, then
 * showing a short toast whose text comes from L10n.tr.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.taltetro.app.core.L10n
import io.openim.android.sdk.models.Message

internal class CopyMenuAction(
    private val clipboard: ClipboardManager,
    private val editedText: String?,
    private val secretPlain: String?,
    private val msg: Message,
    private val context: Context,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        // Takes the first non-null of editedText, secretPlain, then textOf(msg). For example, with
        // editedText null and secretPlain "hi", it copies "hi".
        clipboard.setText(AnnotatedString(editedText ?: secretPlain ?: textOf(msg)))
        Toast.makeText(context, L10n.tr("已复制", "Copied"), Toast.LENGTH_SHORT).show()
    }
}
