package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import io.openim.android.sdk.models.GroupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Toggles a bot's membership in the group, marking it busy while the request runs.
 * On success the bot list is replaced with the returned one; on failure a toast is shown.
 */
internal class GroupBotAction(
    private val bot: BridgeApi.GroupBot,
    private val scope: CoroutineScope,
    private val botBusy: MutableState<String>,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserID: String,
    private val groupInfo: GroupInfo?,
    private val bots: MutableState<List<BridgeApi.GroupBot>>,
    private val context: android.content.Context,
) : () -> Unit {
    override fun invoke() {
        // Only one bot can be marked busy at a time, and a later click replaces the earlier ID.
        botBusy.value = bot.botID
        scope.launch {
            val r =
                runCatching {
                    // Flips the bot's current membership. With no group info, an empty group ID is
                    // sent.
                    bridge.groupBotSet(imToken, myUserID, groupInfo?.groupID ?: "", bot.botID, !bot.inGroup)
                }
            r.onSuccess { updated -> bots.value = updated }
            // A failure leaves the bot list unchanged. The exception message is shown, or a
            // fallback if it has none.
            r.onFailure {
                android.widget.Toast.makeText(
                    context,
                    it.message ?: L10n.tr("操作失败", "Action failed"),
                    android.widget.Toast.LENGTH_SHORT,
                ).show()
            }
            // Cleared after either outcome, because runCatching catches the failure.
            botBusy.value = ""
        }
    }
}
