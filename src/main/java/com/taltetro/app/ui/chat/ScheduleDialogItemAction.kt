/*
 * Packages one schedule item's update as a no-argument callback that starts updateScheduleItem in
 * the stored scope, passing it the shared items state.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.taltetro.app.data.BridgeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the action for one schedule item in [scope]. */
class ScheduleDialogItemAction(
    private val scope: CoroutineScope,
    private val bridge: BridgeApi,
    private val imToken: String,
    private val myUserID: String,
    private val item: BridgeApi.ScheduleItem,
    private val items: MutableState<List<BridgeApi.ScheduleItem>>,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        // Returns without waiting, because the update runs later as a coroutine in scope.
        scope.launch { updateScheduleItem(bridge, imToken, myUserID, item, scope, items, context) }
    }
}
