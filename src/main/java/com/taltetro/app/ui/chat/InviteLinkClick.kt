/*
 * Click handler for the invite-link button that resolves the group ID and launches an
 * InviteLinkJob on the given coroutine scope. The click returns at once, and the job does the
 * suspending bridge call.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.taltetro.app.data.BridgeApi
import io.openim.android.sdk.models.GroupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 群分享链接：关着点→生成并复制到剪贴板；开着点→撤销（立即作废）。 */
internal class InviteLinkClick(
    private val groupInfo: GroupInfo?,
    private val scope: CoroutineScope, private val inviteLink: MutableState<String>,
    private val bridge: BridgeApi, private val imToken: String, private val myUserID: String,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // A null group or null group ID makes the tap do nothing: no job is launched and no toast
        // is shown.
        val gid = groupInfo?.groupID ?: return
        scope.launch {
            // Each tap launches its own job with the values captured when this handler was built.
            InviteLinkJob(inviteLink, bridge, imToken, myUserID, gid, context).run()
        }
    }
}
