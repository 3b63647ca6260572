/*
 * On click, looks up the peer's safety code and either opens the dialog by storing the code in
 * safetyCodeText or explains in a toast why there is none.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click handler for the chat screen — safety code lookup. */
internal class SafetyCodeClick(
    private val scope: CoroutineScope,
    private val viewModel: ChatViewModel,
    private val context: Context,
    private val safetyCodeText: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        // The lookup suspends, so it runs in the given scope and invoke returns at once.
        scope.launch {
            val code = viewModel.safetyCode()
            // A null code leaves the dialog closed.
            if (code == null) {
                Toast.makeText(context, L10n.tr("对方还未开通密聊（未发布公钥）", "They haven't enabled secret chat (no public key)"), Toast.LENGTH_SHORT).show()
            } else {
                safetyCodeText.value = code
            }
        }
    }
}
